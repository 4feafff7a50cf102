package com.briderel.saraorg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.RazorpayRetrofit;

import backend.BackendStandIn;

import com.google.gson.JsonParser;

import java.util.UUID;

import okhttp3.ResponseBody;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

import retrofit2.Response;

/**
 * Each test runs as a newly signed-in user of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    public static BackendStandIn server;
    public Context app;
    public String token;

    @Before
    public void signIn() throws Exception {
        if (server == null) {
            server = BackendStandIn.start();
        }
        System.setProperty("saraorg.api.url", server.url());
        System.setProperty("saraorg.razorpay.url", server.url());
        ApiClient.instance = null;
        RazorpayRetrofit.retrofit = null;
        app = RuntimeEnvironment.getApplication();
        token = "user-" + UUID.randomUUID();
        PrefsHelper.putString(app, "appKey", "standin-app-key");
        PrefsHelper.putString(app, "uniqueToken", token);
        PrefsHelper.putString(app, "jwt_token", "jwt-" + token);
        PrefsHelper.putString(app, "usermobile", "9000000001");
        PrefsHelper.putString(app, "userName", "Test User");
    }

    /** Lets the answers to requests still under way arrive before the next test starts. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 200;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until done holds (callbacks arrive on it). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether the last request on path came from the user. */
    public static boolean sentBy(String path, String user) {
        return server.lastRequest(path) != null && server.lastRequest(path).get("unique_token").getAsString().equals(user);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog lastAlert;

    /** Waits for an alert shown since the last call, and returns its message. */
    public static String alertMessage() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        lastAlert = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shadowOf(lastAlert).getMessage().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays the list out and returns its row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    /** A server answer with the given JSON. */
    public static Response<RequestParams> answer(String json) {
        return Response.success(new RequestParams(JsonParser.parseString(json).getAsJsonObject()));
    }

    /** A server answer with an HTTP error status, which has no body. */
    public static <T> Response<T> refused() {
        return Response.error(500, ResponseBody.create(null, "{}"));
    }
}
