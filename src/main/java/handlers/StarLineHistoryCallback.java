package handlers;

import com.briderel.saraorg.starline.StarLineActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the Starline rates, each as "stake-win" (e.g. "10-95").
 */
public final class StarLineHistoryCallback implements Callback<RequestParams> {
    public final StarLineActivity activity;
    public final LoadingDialog loadingDialog;

    public StarLineHistoryCallback(StarLineActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                JSONObject rates = jsonObject.getJSONArray("game_rates").getJSONObject(0);
                activity.singleDigitRate.setText(rates.getString("single_digit_val_1") + "-" + rates.getString("single_digit_val_2"));
                activity.singlePanaRate.setText(rates.getString("single_pana_val_1") + "-" + rates.getString("single_pana_val_2"));
                activity.doublePanaRate.setText(rates.getString("double_pana_val_1") + "-" + rates.getString("double_pana_val_2"));
                activity.triplePanaRate.setText(rates.getString("tripple_pana_val_1") + "-" + rates.getString("tripple_pana_val_2"));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
