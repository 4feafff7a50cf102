/*
 * Covers the KingJackpot screens through Robolectric against the test server. It tests the games
 * list with its refresh, notification switch, row clicks, history link and pause, then a single
 * game's screen online and offline. It also covers the bid history's paging and the results for
 * today and for a picked date.
 */
package com.briderel.saraorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.briderel.saraorg.kingjackpot.JackpotDataScreen;
import com.briderel.saraorg.kingjackpot.KingJackporResultActivity;
import com.briderel.saraorg.kingjackpot.KingJackpotActivity;
import com.briderel.saraorg.kingjackpot.KingJackpotBidHistory;

import jackpot.KingJackpotInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

public class JackpotTest extends TestSupport {

    @Test
    public void gamesAndJodiRateLoadRefreshNotifyHistoryBackAndPause() throws Exception {
        // The controller is kept so the test can pause the activity at the end.
        ActivityController<KingJackpotActivity> controller = Robolectric.buildActivity(KingJackpotActivity.class).setup();
        KingJackpotActivity jackpot = controller.get();
        await(() -> jackpot.items.size() == 3 && text(jackpot, R.id.jodirates).equals("10-95"));
        // The games grid lays out two columns.
        assertEquals(2, ((GridLayoutManager) jackpot.rateList.getLayoutManager()).getSpanCount());

        // Emptying the list first means the await below can only pass if the refresh listener
        // reloaded the games.
        jackpot.items.clear();
        StarlineTest.refresh(jackpot.refreshLayout);
        await(() -> jackpot.items.size() == 3);

        // The switch starts off; one click must store 1 locally and send jackpot_notification 1 to
        // the server.
        assertFalse(jackpot.notificationSwitch.isChecked());
        jackpot.notificationSwitch.performClick();
        assertEquals(1, PrefsHelper.getInt(app, "jackpot_notification"));
        await(() -> sentBy("api-updatenotification-setting", token));
        assertEquals(1, server.lastRequest("api-updatenotification-setting").get("jackpot_notification").getAsInt());

        // Row 1 is the second game, whose id the server gives as 12, and it travels to the next
        // screen as a serialized KingJackpotInfo.
        row(jackpot.rateList, 1).performClick();
        assertEquals("12", ((KingJackpotInfo) nextStarted(jackpot).getSerializableExtra("kingjackpotobject")).gameId);
        jackpot.historyLayout.performClick();
        assertEquals(KingJackpotBidHistory.class.getName(), nextStarted(jackpot).getComponent().getClassName());

        // Pausing must cancel the request still held in pendingCall.
        controller.pause();
        assertTrue(jackpot.pendingCall.isCanceled());
        jackpot.backIcon.performClick();
        assertTrue(jackpot.isFinishing());
    }

    @Test
    public void gameScreenShowsTheGameAndWalletAndOfflineItsCardsDoNothing() throws Exception {
        KingJackpotInfo game = new KingJackpotInfo();
        // Game 99 has empty times and results; its status check must end in the Game not found
        // toast while the wallet still loads.
        game.read(new JSONObject("{\"game_id\":\"99\",\"game_name\":\"Jackpot 11 AM\",\"open_time\":\"\",\"open_result\":\"\",\"msg\":\"\",\"msg_status\":\"1\"}"));
        Intent open = new Intent(app, JackpotDataScreen.class).putExtra("kingjackpotobject", game);
        JackpotDataScreen screen = Robolectric.buildActivity(JackpotDataScreen.class, open).setup().get();
        assertEquals("Jackpot 11 AM", screen.headline.getText().toString());
        await(() -> screen.walletText.getText().toString().equals("1000") && "Game not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", server.lastRequest("api-check-galidisswar-game-status").get("game_id").getAsString());
        screen.backIcon.performClick();
        assertTrue(screen.isFinishing());

        // With no active network, the game screen must leave its jodi card without a click
        // listener.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JackpotDataScreen offline = Robolectric.buildActivity(JackpotDataScreen.class, open).setup().get();
        assertFalse(offline.jodiCard.hasOnClickListeners());
    }

    @Test
    public void bidHistoryPagesByFiftyNeverBeforeTheFirst() {
        KingJackpotBidHistory history = Robolectric.buildActivity(KingJackpotBidHistory.class).setup().get();
        await(() -> history.items.size() == 3);
        // Next moves the offset forward by 50, and with nothing on that page the answer produces
        // the No Data Available alert.
        history.nextButton.performClick();
        assertEquals("No Data Available", alertMessage());
        assertEquals(50, history.startPage);
        // Two clicks on previous from 50 stop at 0 rather than going negative.
        history.previousButton.performClick();
        history.previousButton.performClick();
        assertEquals(0, history.startPage);
        await(() -> history.items.size() == 3);
        // Applying the filter must restart paging from offset 0.
        history.startPage = 50;
        history.filterLayout.performClick();
        assertEquals(0, history.startPage);
        history.backIcon.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void resultsLoadForTodayAndForAPickedDate() {
        KingJackporResultActivity results = Robolectric.buildActivity(KingJackporResultActivity.class).setup().get();
        // The date starts as today in dd/MM/yyyy form, and results load for it.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), results.dateText.getText().toString());
        await(() -> results.resultItems.size() == 2);
        results.dateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is December; the view shows the date with
        // slashes while the request's app_date uses dashes.
        picker.updateDate(2026, 11, 2);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        await(() -> results.resultItems.size() == 2 && "02-12-2026".equals(server.lastRequest("api-kingjackpot-result-data").get("app_date").getAsString()));
        assertEquals("02/12/2026", results.dateText.getText().toString());
        results.backIcon.performClick();
        assertTrue(results.isFinishing());
    }
}
