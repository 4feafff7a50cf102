/*
 * Retrofit callback that checks a game's betting state. When the game isn't open, it shows the
 * server's msg as a toast anchored on the given view. HTTP and JSON errors are dropped silently.
 */
package handlers;

import android.view.View;

import com.briderel.saraorg.starline.StarlineDataScreen;

import messages.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The game's status on a game screen: unless the game is open for betting (game_status "1"), the
 * server's message is shown.
 */
public class WalletCallback implements Callback<RequestParams> {
    public final View anchor;

    public WalletCallback(StarlineDataScreen screen) {
        this(screen.headline);
    }

    public WalletCallback(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onResponse(Call<RequestParams> call, Response<RequestParams> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // The || short-circuits: when status isn't "true", game_status is never read, so an
            // answer without it still shows msg. For example, status "true" with game_status "0"
            // shows msg, while "true" with "1" shows nothing.
            if (!jsonObject.getString("status").equals("true") || !jsonObject.getString("game_status").equals("1")) {
                MessageHelper.make(anchor, jsonObject.getString("msg")).display();
            }
        } catch (JSONException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call<RequestParams> call, Throwable t) {
    }
}
