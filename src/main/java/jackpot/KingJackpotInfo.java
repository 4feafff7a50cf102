package jackpot;

import handlers.StarlineItem;

/**
 * A King Jackpot game: the same fields as a Starline game.
 */
public final class KingJackpotInfo extends StarlineItem {
}
