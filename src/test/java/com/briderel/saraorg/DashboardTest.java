/*
 * Drives MainActivity and the screens it opens through Robolectric against the test server. It
 * covers the startup values saved in prefs, the support button choosing between an open ticket's
 * chat and a questions dialog, chat sending and reloading, the videos list and player, the rate
 * tables, and the chart page. Most tests also feed refused or incomplete answers straight into a
 * callback's onResponse with a null call, to check that cleanup happens and earlier state
 * survives.
 */
package com.briderel.saraorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.screens.ChatHistoryCallback;
import app.screens.SendMessageCallback;
import app.screens.VideosCallback;

import com.briderel.saraorg.apppages.ChatActivity;
import com.briderel.saraorg.apppages.HowtoPlayvideoActivity;
import com.briderel.saraorg.apppages.VideosActivity;
import com.briderel.saraorg.dashbord.DigitRatesCallback;
import com.briderel.saraorg.dashbord.MainActivity;
import com.briderel.saraorg.dashbord.MainDataCallback;
import com.briderel.saraorg.dashbord.PanaRatesCallback;
import com.briderel.saraorg.dashbord.SangamRateCallback;
import com.briderel.saraorg.dashbord.StarRatesFragment;
import com.briderel.saraorg.dashbord.SupportDataCallback;
import com.briderel.saraorg.dashbord.TicketOpenCallback;

import java.io.IOException;

import loading.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

import retrofit2.Response;

public class DashboardTest extends TestSupport {

    /**
     * Every test that opens the main screen starts here and waits until the three support
     * questions have arrived, so later assertions do not race the startup requests.
     */
    public MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.supportItems.size() == 3);
        return main;
    }

    @Test
    public void startStoresTheValuesTheScreensReadAndLoadsTheSupportQuestions() {
        // Clearing appKey first means the await below only passes once startup has fetched and
        // stored a new key.
        PrefsHelper.putString(app, "appKey", "");
        MainActivity main = start();
        await(() -> !PrefsHelper.getString(app, "whatsapp_no1").isEmpty() && !PrefsHelper.getString(app, "appKey").isEmpty());
        assertEquals("standin-app-key", PrefsHelper.getString(app, "appKey"));
        assertEquals("1", PrefsHelper.getString(app, "withdraw_status"));
        assertEquals("9000000001", PrefsHelper.getString(app, "adminmobile"));
        assertEquals("How do I add points?", main.supportItems.get(0).quesTitle);
        // Refused or status-only answers must not clear what startup loaded: the question list
        // stays at three and withdraw_status keeps its value.
        new SupportDataCallback(main).onResponse(null, refused());
        for (Response answer : new Response[]{refused(), answer("{\"status\":\"true\"}")}) {
            new MainDataCallback(main, 1).onResponse(null, answer);
        }
        assertEquals(3, main.supportItems.size());
        assertEquals("1", PrefsHelper.getString(app, "withdraw_status"));
    }

    @Test
    public void supportOpensTheOpenTicketsChatOrElseListsTheQuestions() {
        // With a ticket open for this user, the support button must start ChatActivity carrying
        // that ticket's id.
        String ticket = server.openTicket(token);
        MainActivity main = start();
        main.findViewById(R.id.btn_support).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ticket, chat.getStringExtra("ticketId"));

        // Switching uniqueToken to a value no ticket was opened for makes the same click show the
        // questions dialog instead, with one row per question.
        PrefsHelper.putString(app, "uniqueToken", "no-ticket-" + token);
        main.findViewById(R.id.btn_support).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.supportlist) != null);
        Dialog questions = ShadowDialog.getLatestDialog();
        LinearLayout list = questions.findViewById(R.id.supportlist);
        assertEquals(3, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("How do I add points?"));
        questions.findViewById(R.id.closeimg).performClick();
        assertTrue(!questions.isShowing());
        LoadingDialog loading = new LoadingDialog();
        loading.show(main);
        // A refused ticket lookup must still take down the loading dialog.
        new TicketOpenCallback(main, loading).onResponse(null, refused());
        assertFalse(loading.dialog.isShowing());
    }

    @Test
    public void chatLoadsSendsLongerMessagesAndReloadsAndBackCloses() {
        String ticket = server.openTicket(token);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("ticketId", ticket)).setup().get();
        // The ticket starts with one message, so a count of one means the history has loaded.
        await(() -> chat.messages.size() == 1);
        chat.messageInput.setText("x");
        chat.findViewById(R.id.sendbtn).performClick();
        // A one-character message must not reach the server; settle gives any request time to
        // arrive before sentBy is checked.
        settle();
        assertFalse(sentBy("api-user-chat-send", token));
        chat.messageInput.setText("Where is my deposit?");
        chat.findViewById(R.id.sendbtn).performClick();
        await(() -> chat.messages.size() == 2);
        assertEquals("Where is my deposit?", chat.messages.get(1).reply);
        // A sent message appears as the reply text of a new entry, and the input box is cleared.
        assertEquals("", chat.messageInput.getText().toString());
        // The user's own message uses the typeuser2 layout and hides typeuser1.
        View own = row(chat.findViewById(R.id.chatRecycle), 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.typeuser2).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.typeuser1).getVisibility());
        chat.messageInput.setText("Still here?");
        new SendMessageCallback(chat).onResponse(null, refused());
        new ChatHistoryCallback(chat).onResponse(null, refused());
        // Refused answers to sending or to reloading must leave the typed text and the message
        // list as they were.
        assertEquals("Still here?", chat.messageInput.getText().toString());
        assertEquals(2, chat.messages.size());
        chat.findViewById(R.id.backicon).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void videosListEachVideoAndACardOpensIt() {
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        await(() -> videos.videoList.size() == 2);
        View card = row(videos.findViewById(R.id.videoRecycle), 0);
        assertEquals("How to add points", ((TextView) card.findViewById(R.id.textHeading)).getText().toString());
        assertEquals("https://www.youtube.com/watch?v=standin1", ((TextView) card.findViewById(R.id.textvideolink)).getText().toString());
        // The card's click starts HowtoPlayvideoActivity; building that activity from the same
        // intent proves the link travels with it into the WebView.
        card.findViewById(R.id.cardvideo).performClick();
        Intent play = nextStarted(videos);
        assertEquals(HowtoPlayvideoActivity.class.getName(), play.getComponent().getClassName());
        HowtoPlayvideoActivity player = Robolectric.buildActivity(HowtoPlayvideoActivity.class, play).setup().get();
        assertEquals("https://www.youtube.com/watch?v=standin1", shadowOf((WebView) player.findViewById(R.id.webviewvideo)).getLastLoadedUrl());
    }

    @Test
    public void videosShowTheServersRefusalOrAFailureInAnAlert() {
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog();
        loading.show(videos);
        // A false status shows the server's msg, while a network failure and a refused answer both
        // fall back to the unable_to_load_data string.
        new VideosCallback(videos, loading).onResponse(null, answer("{\"status\":\"false\",\"msg\":\"No videos yet\"}"));
        assertEquals("No videos yet", alertMessage());
        new VideosCallback(videos, loading).onFailure(null, new IOException("down"));
        assertEquals(videos.getString(R.string.unable_to_load_data), alertMessage());
        // The loading dialog is shown again so that the final check proves the refused path
        // dismisses it.
        loading.show(videos);
        new VideosCallback(videos, loading).onResponse(null, refused());
        assertEquals(videos.getString(R.string.unable_to_load_data), alertMessage());
        assertFalse(loading.dialog.isShowing());
    }

    @Test
    public void ratesFillTheirViewsAndOfflineNothingIsRequested() {
        MainActivity main = start();
        main.findViewById(R.id.btn_rates).performClick();
        idle();
        // Both the jackpot jodi rate and the starTpanaV2 rate must arrive before the other views
        // are read.
        await(() -> text(main, R.id.idkinjackpotjodi).equals("10-95") && text(main, R.id.starTpanaV2).equals("7000"));
        assertEquals("950", text(main, R.id.jodi_digit_val_2));
        assertEquals("100000", text(main, R.id.full_sangam_val_2));
        StarRatesFragment rates = (StarRatesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        LoadingDialog loading = new LoadingDialog();
        // SangamRateCallback must dismiss the loading dialog both for an empty game_rates list and
        // for a refused answer.
        for (Response answer : new Response[]{answer("{\"status\":\"true\",\"game_rates\":[]}"), refused()}) {
            loading.show(main);
            new SangamRateCallback(rates, loading).onResponse(null, answer);
            assertFalse(loading.dialog.isShowing());
        }
        // Refused digit and pana rate answers must leave the values already shown untouched.
        new DigitRatesCallback(rates).onResponse(null, refused());
        new PanaRatesCallback(rates).onResponse(null, refused());
        assertEquals("10-95", text(main, R.id.idkinjackpotjodi));

        // Offline, the fragment must show the toast and send nothing: the marked uniqueToken would
        // appear in the last api-game-rates request if one had been sent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrefsHelper.putString(app, "uniqueToken", "offline-" + token);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new StarRatesFragment()).commitNow();
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        assertNotEquals("offline-" + token, server.lastRequest("api-game-rates").get("unique_token").getAsString());
    }

    @Test
    public void chartLoadsItsPageWithJavaScriptOn() {
        MainActivity main = start();
        // Opening the chart must load the chart address in the WebView with JavaScript enabled.
        main.findViewById(R.id.btn_chart).performClick();
        idle();
        WebView chart = main.findViewById(R.id.webviewchart);
        assertEquals("https://appapi.example/chart", shadowOf(chart).getLastLoadedUrl());
        assertTrue(chart.getSettings().getJavaScriptEnabled());
    }
}
