package handlers;

import android.view.View;

import messages.MessageHelper;

/**
 * A game type card of a game screen. The bid screens the cards stand for are not part of this
 * app, so a tap says so for the game.
 */
public class DataClickListener implements View.OnClickListener {
    public final StarlineItem game;

    /** Every card says the same, whichever screen and card code it has. */
    public DataClickListener(Object screen, StarlineItem game, int code) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        MessageHelper.make(view, game.gameName + ": bidding is not available in this app").display();
    }
}
