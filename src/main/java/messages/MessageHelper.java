package messages;

import android.view.View;
import android.widget.Toast;

/**
 * A short message shown over the screen that holds the given view.
 */
public final class MessageHelper {
    public final Toast toast;

    public MessageHelper(Toast toast) {
        this.toast = toast;
    }

    public static MessageHelper make(View view, String text) {
        return new MessageHelper(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public void display() {
        toast.show();
    }
}
