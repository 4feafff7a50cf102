package handlers;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game of the games lists: its id, name, opening time, today's result and betting state.
 */
public class StarlineItem implements Serializable {
    public String gameId;
    public String gameName;
    public String openTime;
    public String result;
    public String msg;
    public String msgStatus;

    public final StarlineItem read(JSONObject item) throws JSONException {
        gameId = item.getString("game_id");
        gameName = item.getString("game_name");
        openTime = item.getString("open_time");
        result = item.getString("open_result");
        msg = item.getString("msg");
        msgStatus = item.getString("msg_status");
        return this;
    }
}
