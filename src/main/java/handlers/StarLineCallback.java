/*
 * ListCallback for the Starline games list. It turns each JSON item into a StarlineItem and
 * records the call on the screen before the rows are handled.
 */
package handlers;

import app.screens.ListCallback;

import com.briderel.saraorg.starline.StarLineActivity;

import loading.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fills the Starline games list; keeps the call so the screen can cancel it when it pauses.
 */
public final class StarLineCallback extends ListCallback {
    public final StarLineActivity screen;

    public StarLineCallback(StarLineActivity screen, LoadingDialog loadingDialog) {
        super(screen, loadingDialog, screen.items, screen.adapter, "result");
        this.screen = screen;
    }

    @Override
    public Object row(JSONObject item) throws JSONException {
        // read throws JSONException if any of its six keys is missing.
        return new StarlineItem().read(item);
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        // The call is stored before super.onResponse, so the screen already holds it when the list
        // updates.
        screen.request = call;
        super.onResponse(call, response);
    }
}
