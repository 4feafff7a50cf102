/*
 * Opens Razorpay's checkout in a WebView for one order. The page is built inline from the intent
 * extras and PaymentConfig, and PaymentWebViewClient in mode 0 watches its navigation for the
 * success page.
 */
package com.briderel.saraorg.point;

import android.os.Bundle;
import android.webkit.WebView;

import app.wallet.PaymentWebViewClient;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

import core.PaymentConfig;

/**
 * Razorpay's checkout for an order (extras "point", in paise, and "orderid"); when the page
 * reaches the success page, PaymentWebViewClient records the order's payments.
 */
public class UpiGatewayActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        String orderId = getIntent().getStringExtra("orderid");
        WebView webView = findViewById(R.id.webviewpayment);
        // JavaScript must be on, because the page is only a script that loads checkout.js and
        // opens the checkout.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, orderId, findViewById(R.id.txtloading), 0));
        // With redirect true, Razorpay sends the WebView to callback_url, which is
        // PaymentConfig.razorpaySuccessUrl followed by "success.html". The PaymentConfig values
        // stay empty until they are set.
        String checkout = "<html><body><script src=\"https://checkout.razorpay.com/v1/checkout.js\"></script><script>"
                + "new Razorpay({key: '" + PaymentConfig.razorpayKey + "', amount: '" + getIntent().getStringExtra("point")
                + "', currency: 'INR', order_id: '" + orderId + "', callback_url: '" + PaymentConfig.razorpaySuccessUrl
                + "success.html', redirect: true}).open();</script></body></html>";
        // The success URL also serves as the base URL, so the inline page loads with that origin
        // rather than a blank one.
        webView.loadDataWithBaseURL(PaymentConfig.razorpaySuccessUrl, checkout, "text/html", "utf-8", null);
    }
}
