package handlers;

import android.view.View;

import com.briderel.saraorg.starline.StarlineDataScreen;

import messages.MessageHelper;

/**
 * A game type card of a game screen. The bid screens the cards stand for are not part of this
 * app, so a tap says so for the game.
 */
public class DataClickListener implements View.OnClickListener {
    public final Object screen;
    public final StarlineItem game;
    public final int code;

    public DataClickListener(StarlineDataScreen screen, StarlineItem game, int code) {
        this((Object) screen, game, code);
    }

    public DataClickListener(Object screen, StarlineItem game, int code) {
        this.screen = screen;
        this.game = game;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        MessageHelper.make(view, game.gameName + ": bidding is not available in this app").display();
    }
}
