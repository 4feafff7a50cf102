/*
 * ListCallback for the King Jackpot games grid. It turns each JSON item into a KingJackpotInfo and
 * records the call on the screen before the rows are handled.
 */
package jackpot;

import app.screens.ListCallback;

import com.briderel.saraorg.kingjackpot.KingJackpotActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fills the King Jackpot games grid; keeps the call so the screen can cancel it when it pauses.
 */
public final class JackpotRatesCallback extends ListCallback {
    public final KingJackpotActivity screen;

    public JackpotRatesCallback(KingJackpotActivity screen, LoadingDialog loadingDialog) {
        super(screen, loadingDialog, screen.items, screen.adapter, "result");
        this.screen = screen;
    }

    @Override
    public Object row(JSONObject item) throws JSONException {
        // KingJackpotInfo inherits read, which throws JSONException if any of its six keys is
        // missing.
        return new KingJackpotInfo().read(item);
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        // The call is stored before super.onResponse, so the screen already holds it when the grid
        // updates.
        screen.pendingCall = call;
        super.onResponse(call, response);
    }
}
