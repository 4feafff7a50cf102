package com.briderel.saraorg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.saraorg.dashbord.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command's launcher (README): the app as a signed-in user opens it, against the
 * backend stand-in, with the rates screen shown; prints the texts on the screen.
 */
public class StartApp extends TestSupport {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_rates).performClick();
        idle();
        await(() -> !main.supportItems.isEmpty() && !text(main, R.id.idkinjackpotjodi).isEmpty());
        System.out.println("Stand-in at " + server.url() + "; the start screen shows:");
        print(main.getWindow().getDecorView());
    }

    public static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
