/*
 * Fills rate text views from the first entry of "game_rates". Views and key prefixes are parallel
 * arrays, so views[i] shows the rate for rates[i]. The activity constructor wires the four
 * Starline rates, while subclasses pass their own view and prefix pairs.
 */
package handlers;

import android.widget.TextView;

import com.briderel.saraorg.starline.StarLineActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows game rates, each as "stake-win" (e.g. "10-95"): here the four Starline rates.
 */
public class StarLineHistoryCallback implements Callback<RequestParams> {
    public final LoadingDialog loadingDialog;
    public final TextView[] views;
    /**
     * Key prefixes: there must be at least as many as views, because the loop runs over
     * views.length.
     */
    public final String[] rates;

    public StarLineHistoryCallback(StarLineActivity activity, LoadingDialog loadingDialog) {
        this(loadingDialog, new TextView[]{activity.singleDigitRate, activity.singlePanaRate, activity.doublePanaRate, activity.triplePanaRate},
                new String[]{"single_digit", "single_pana", "double_pana", "tripple_pana"});
    }

    public StarLineHistoryCallback(LoadingDialog loadingDialog, TextView[] views, String[] rates) {
        this.loadingDialog = loadingDialog;
        this.views = views;
        this.rates = rates;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // The dialog is dismissed only after the HTTP check. The error path reaches onFailure,
        // which dismisses it, so every path closes the dialog.
        loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (jsonObject.getString("status").equals("true")) {
                // Only element 0 is read; any further entries are ignored.
                JSONObject gameRates = jsonObject.getJSONArray("game_rates").getJSONObject(0);
                for (int i = 0; i < views.length; i++) {
                    // For example, single_digit_val_1 "10" and single_digit_val_2 "95" give
                    // "10-95".
                    views[i].setText(gameRates.getString(rates[i] + "_val_1") + "-" + gameRates.getString(rates[i] + "_val_2"));
                }
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
        loadingDialog.dismiss();
    }
}
