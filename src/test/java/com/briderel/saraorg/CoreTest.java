package com.briderel.saraorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.appcompat.widget.d4_2;
import androidx.fragment.app.x_2;

import app.wallet.DialogResultListener2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void alertShowsMessageAndOkClosesItThroughItsListener() {
        x_2 activity = Robolectric.buildActivity(x_2.class).setup().get();
        d4_2 alert = new d4_2("Saved", "true");
        alert.j(activity);
        alert.g = new DialogResultListener2(this, alert, 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(shown).getMessage().toString());
        assertTrue(shown.isShowing());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(shown.isShowing());
    }
}
