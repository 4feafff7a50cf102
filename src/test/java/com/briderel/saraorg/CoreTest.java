/*
 * Exercises shared networking and UI pieces against the test server from TestSupport. It covers
 * the Authorization header ApiClient adds from the stored jwt_token, the order-and-payments flow
 * through RazorpayRetrofit with a basic-auth header, and an alert wired to DialogResultListener2
 * the same way PaymentCallback wires it.
 */
package com.briderel.saraorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;

import androidx.appcompat.widget.d4_2;
import androidx.fragment.app.x_2;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.RazorpayRetrofit;
import app.payment.OrderResponse;
import app.payment.PaymentResponse;
import app.wallet.DialogResultListener2;

import auth.AuthUtil;

import core.PaymentConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.PrefsHelper;

import requests.RequestParams;

public class CoreTest extends TestSupport {

    @Test
    public void everyRequestCarriesTheStoredBearerTokenAndNoneWithoutOne() throws Exception {
        ApiClient.getInstance(app).service.getAppKey(new RequestParams()).execute();
        assertEquals("Bearer jwt-" + token, server.lastHeader("api-get-app-key", "Authorization"));
        // An empty stored token must drop the header entirely rather than send a bare Bearer
        // prefix.
        PrefsHelper.putString(app, "jwt_token", "");
        ApiClient.getInstance(app).service.getAppKey(new RequestParams()).execute();
        assertNull(server.lastHeader("api-get-app-key", "Authorization"));
    }

    @Test
    public void razorpayOrderIsCreatedAndItsPaymentsReadWithTheConfiguredKey() throws Exception {
        PaymentConfig.razorpayKey = "rzp_test_standin";
        PaymentConfig.razorpaySecret = "standin_secret";
        // NO_WRAP keeps Base64 from appending a line break, which would make the key:secret pair
        // an invalid header value.
        String auth = AuthUtil.buildAuthHeader("Basic ", Base64.encodeToString((PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpaySecret).getBytes(), Base64.NO_WRAP));
        ApiService razorpay = RazorpayRetrofit.getRetrofit().create(ApiService.class);
        RequestParams body = new RequestParams();
        body.put("amount", "50000");
        body.put("currency", "INR");
        OrderResponse order = razorpay.createPaymentOrder(auth, body).execute().body();
        assertEquals(50000, order.amount);
        // Until markPaid the order has no payments; after it, the server reports one captured
        // payment whose amount and txnRef match the order.
        assertTrue(razorpay.getOrderPayments(auth, order.id).execute().body().items.isEmpty());
        server.markPaid(order.id);
        PaymentResponse payment = razorpay.getOrderPayments(auth, order.id).execute().body().items.get(0);
        assertEquals(50000, payment.amount);
        assertEquals("captured", payment.status);
        assertEquals(order.id, payment.txnRef);
        assertTrue(payment.captured);
        // The same body sent with wrong credentials must be rejected with 401, which shows that
        // the passing calls above had their key and secret checked.
        assertEquals(401, razorpay.createPaymentOrder("Basic wrong", body).execute().code());
    }

    @Test
    public void alertShowsMessageAndOkClosesItThroughItsListener() {
        x_2 activity = Robolectric.buildActivity(x_2.class).setup().get();
        d4_2 alert = new d4_2("Saved", "true");
        alert.j(activity);
        alert.g = new DialogResultListener2(this, alert, 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(shown).getMessage().toString());
        // Clicking OK must close the dialog, which shows the listener is connected to it.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(shown.isShowing());
    }
}
