package app.notify;

import com.onesignal.common.events.i_2;

import ua.PromptContext;

/**
 * Prompts the user for permission and notifies subscribed handlers.
 */
public interface PushPermissionPrompt extends i_2 {
    Object prompt(boolean fallbackToSettings, PromptContext context);
    boolean getCanRequestPermission();
    @Override
    boolean getHasSubscribers();
    @Override
    void subscribe(Object handler);
    @Override
    void unsubscribe(Object handler);
}
