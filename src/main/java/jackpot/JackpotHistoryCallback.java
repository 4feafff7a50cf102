package jackpot;

import com.briderel.saraorg.kingjackpot.KingJackpotActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the King Jackpot jodi rate as "stake-win", as the rates screen does.
 */
public final class JackpotHistoryCallback implements Callback<RequestParams> {
    public final KingJackpotActivity activity;
    public final LoadingDialog loadingDialog;

    public JackpotHistoryCallback(KingJackpotActivity activity, LoadingDialog loadingDialog) {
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
                activity.jodiRatesText.setText(rates.getString("single_digit_val_1") + "-" + rates.getString("single_digit_val_2"));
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
