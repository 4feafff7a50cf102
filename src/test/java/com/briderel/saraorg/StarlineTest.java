/*
 * Covers the Starline screens through Robolectric against the test server, in the same order as
 * the KingJackpot tests. It tests games and rates with refresh, the notification switch, row
 * clicks, the history link and pause, then one game's screen online and offline. It also covers
 * paged bid history with its error alerts and results for today and a picked date. Its static
 * refresh helper is also used by JackpotTest.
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
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briderel.saraorg.starline.StarBitHistoryActivity;
import com.briderel.saraorg.starline.StarLineActivity;
import com.briderel.saraorg.starline.StarlineDataScreen;
import com.briderel.saraorg.starline.StarlineResultActivity;

import handlers.DataCallback;
import handlers.HistoryCallback;
import handlers.StarLineHistoryCallback;
import handlers.StarlineItem;
import handlers.WalletCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import listeners.NotificationListener;

import loading.LoadingDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

import retrofit2.Response;

public class StarlineTest extends TestSupport {

    /**
     * Triggers a SwipeRefreshLayout's registered listener directly by reading it from the layout's
     * private mListener field through reflection; if that field is absent from the library in use,
     * getDeclaredField throws NoSuchFieldException.
     */
    public static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void gamesAndRatesLoadRefreshNotifyHistoryBackAndPause() throws Exception {
        // Storing 1 beforehand makes the switch start checked, so the click below turns it off.
        PrefsHelper.putInt(app, "starline_notification", 1);
        ActivityController<StarLineActivity> controller = Robolectric.buildActivity(StarLineActivity.class).setup();
        StarLineActivity starline = controller.get();
        // The wait covers both the game list and the rate views.
        await(() -> starline.items.size() == 3 && text(starline, R.id.tpanarate).equals("10-7000"));
        assertEquals("10-95", text(starline, R.id.sdigitrat));
        assertEquals("Morning Star", ((TextView) row(starline.pointList, 0).findViewById(R.id.rowtitle)).getText().toString());

        // The list is emptied so that only a reload through the refresh listener can bring it back
        // to three.
        starline.items.clear();
        refresh(starline.swipeRefresh);
        await(() -> starline.items.size() == 3);

        assertTrue(starline.notificationSwitch.isChecked());
        starline.notificationSwitch.performClick();
        assertEquals(0, PrefsHelper.getInt(app, "starline_notification"));
        await(() -> sentBy("api-updatenotification-setting", token));
        assertEquals(0, server.lastRequest("api-updatenotification-setting").get("starline_notification").getAsInt());
        // NotificationListener must take a refused answer and an empty JSON object without
        // throwing.
        for (Response answer : new Response[]{refused(), answer("{}")}) {
            new NotificationListener(starline, 1).onResponse(null, answer);
        }

        // The first row opens the game screen with its StarlineItem, id 1, as the stralineobject
        // extra.
        row(starline.pointList, 0).performClick();
        Intent game = nextStarted(starline);
        assertEquals("1", ((StarlineItem) game.getSerializableExtra("stralineobject")).gameId);
        starline.historyLayout.performClick();
        assertEquals(StarBitHistoryActivity.class.getName(), nextStarted(starline).getComponent().getClassName());

        LoadingDialog loading = new LoadingDialog();
        // StarLineHistoryCallback must dismiss the loading dialog for an empty game_rates list and
        // for a refused answer, and neither may overwrite the single digit rate shown.
        for (Response answer : new Response[]{answer("{\"status\":\"true\",\"game_rates\":[]}"), refused()}) {
            loading.show(starline);
            new StarLineHistoryCallback(starline, loading).onResponse(null, answer);
            assertFalse(loading.dialog.isShowing());
        }
        assertEquals("10-95", text(starline, R.id.sdigitrat));

        // Pausing must cancel the call stored in the request field.
        controller.pause();
        assertTrue(starline.request.isCanceled());
        starline.backIcon.performClick();
        assertTrue(starline.isFinishing());
    }

    @Test
    public void gameScreenShowsTheGameStatusAndWalletAndOfflineItsCardsDoNothing() throws Exception {
        // For this game, with msg_status 2 and a result already set, the status check must end in
        // the Betting is Closed for Today toast.
        StarlineItem game = new StarlineItem().read(new JSONObject("{\"game_id\":\"3\",\"game_name\":\"Evening Star\",\"open_time\":\"06:00 PM\",\"open_result\":\"450-9\",\"msg\":\"\",\"msg_status\":\"2\"}"));
        Intent open = new Intent(app, StarlineDataScreen.class).putExtra("stralineobject", game);
        StarlineDataScreen screen = Robolectric.buildActivity(StarlineDataScreen.class, open).setup().get();
        // The headline is the game name followed by King Starline.
        assertEquals("Evening Star King Starline", screen.headline.getText().toString());
        await(() -> screen.walletText.getText().toString().equals("1000") && "Betting is Closed for Today".equals(ShadowToast.getTextOfLatestToast()));
        // Refused or empty wallet and status answers must leave the wallet at the value already
        // shown.
        for (Response answer : new Response[]{refused(), answer("{}")}) {
            new WalletCallback(screen).onResponse(null, answer);
            new DataCallback(screen).onResponse(null, answer);
        }
        assertEquals("1000", screen.walletText.getText().toString());
        screen.singlePana.performClick();
        // Bid buttons only show a toast naming the game; this screen takes no bids.
        assertEquals("Evening Star: bidding is not available in this app", ShadowToast.getTextOfLatestToast());
        screen.backIcon.performClick();
        assertTrue(screen.isFinishing());

        // Offline, the bid cards get no click listeners, but back still works.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StarlineDataScreen offline = Robolectric.buildActivity(StarlineDataScreen.class, open).setup().get();
        assertFalse(offline.singleDigit.hasOnClickListeners());
        assertTrue(offline.backIcon.hasOnClickListeners());
    }

    @Test
    public void bidHistoryPagesByFiftyNeverBeforeTheFirstAndShowsRefusals() {
        StarBitHistoryActivity history = Robolectric.buildActivity(StarBitHistoryActivity.class).setup().get();
        await(() -> history.items.size() == 3);
        // Next moves the offset to 50; the empty page shows No Data Available and clears the list.
        history.nextButton.performClick();
        assertEquals("No Data Available", alertMessage());
        assertEquals(50, history.start);
        assertEquals(0, history.items.size());
        // Clicking previous twice from 50 stops at 0, and the reload asks the server for start 0.
        history.previousButton.performClick();
        history.previousButton.performClick();
        assertEquals(0, history.start);
        await(() -> history.items.size() == 3);
        assertEquals(0, server.lastRequest("api-starline-bid-history-datafilter").get("start").getAsInt());
        // The filter must reset the offset to 0 from any page.
        history.start = 50;
        history.filterLayout.performClick();
        assertEquals(0, history.start);

        LoadingDialog loading = new LoadingDialog();
        loading.show(history);
        // A network failure, a refused answer and a false status all show the unable_to_load_data
        // alert, and the refused and false-status answers also take down the loading dialog.
        new HistoryCallback(history, loading).onFailure(null, new IOException("down"));
        assertEquals(history.getString(R.string.unable_to_load_data), alertMessage());
        for (Response answer : new Response[]{refused(), answer("{\"status\":\"false\"}")}) {
            loading.show(history);
            new HistoryCallback(history, loading).onResponse(null, answer);
            assertEquals(history.getString(R.string.unable_to_load_data), alertMessage());
            assertFalse(loading.dialog.isShowing());
        }
        history.backIcon.performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void resultsLoadForTodayAndForAPickedDate() {
        StarlineResultActivity results = Robolectric.buildActivity(StarlineResultActivity.class).setup().get();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), results.dateText.getText().toString());
        await(() -> results.items.size() == 2);
        // This screen opens its picker from dateLayout rather than from the date text.
        results.dateLayout.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December because DatePicker months count from zero. The picked date shows
        // with slashes but is sent as app_date with dashes, and its results differ in count from
        // today's.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("01/12/2026", results.dateText.getText().toString());
        await(() -> results.items.size() == 3);
        assertEquals("01-12-2026", server.lastRequest("api-starline-result-data").get("app_date").getAsString());
        results.backIcon.performClick();
        assertTrue(results.isFinishing());
    }
}
