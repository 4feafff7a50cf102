/*
 * Loads the deposit limits into AddPointFragment. min_amt goes into selectedMethod and max_amt
 * into retryCount, which PointsButtonListener uses as the inclusive lower and upper bounds of an
 * entered amount. Each value is read with get().toString() before Integer.parseInt, so a JSON
 * number 100 and a string "100" both give 100, but 100.5 throws NumberFormatException.
 */
package app.wallet;

import prefs.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LimitsCallback implements Callback {
    public final AddPointFragment fragment;

    public LimitsCallback(AddPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        response.body().toString();
        try {
            JSONObject req_param = new JSONObject(response.body().toString());

            fragment.selectedMethod = Integer.parseInt(req_param.get("min_amt").toString());
            fragment.retryCount = Integer.parseInt(req_param.get("max_amt").toString());

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // This line runs only after both limits parse, because a JSON error is rethrown before the
        // label is refreshed.
        fragment.walletText.setText(PrefsHelper.getPref(fragment.h(), "wallet_amt"));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
