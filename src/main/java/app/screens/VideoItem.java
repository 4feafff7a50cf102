/*
 * Holds one video entry's link and content text, as read from the videos response.
 */
package app.screens;

public final class VideoItem {
    public String link;
    public String content;
}
