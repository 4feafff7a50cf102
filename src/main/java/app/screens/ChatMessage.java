/*
 * Holds one chat entry's reply text, insert date and reply type, as filled from the history
 * response.
 */
package app.screens;

import java.io.Serializable;

public final class ChatMessage implements Serializable {
    public String reply;
    public String insertDate;
    public String replyType;
}
