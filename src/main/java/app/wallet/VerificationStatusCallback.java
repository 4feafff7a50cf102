/*
 * Copies the first entry of the result array in a successful reply into WithdrawPointFragment's
 * verificationStatus and activeBanking fields. When status is not "true", both fields keep their
 * previous values, which start as empty strings. No view is updated here.
 */
package app.wallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerificationStatusCallback implements Callback {

    public final WithdrawPointFragment fragment;

    public VerificationStatusCallback(WithdrawPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject apiresponse = new JSONObject(response.body().toString());

            if (apiresponse.getString("status").equals("true")) {
                JSONArray result = apiresponse.getJSONArray("result");
                // Only index 0 is read. An empty result array makes getJSONObject throw
                // JSONException, which is rethrown as RuntimeException.
                JSONObject json = result.getJSONObject(0);
                fragment.verificationStatus = json.getString("verifivation_status");
                fragment.activeBanking = json.getString("active_banking");
            }
        } catch (JSONException e) {
            // HTTP errors and network failures reach an empty onFailure and leave both fields
            // unchanged.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
