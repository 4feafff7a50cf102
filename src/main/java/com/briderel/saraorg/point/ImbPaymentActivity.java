package com.briderel.saraorg.point;

import android.os.Bundle;
import android.webkit.WebView;

import app.wallet.PaymentWebViewClient;

import com.briderel.saraorg.R;
import com.briderel.saraorg.utils.BaseActivity;

/**
 * IMB's payment page (extras "payment_url" and "orderid") inside the app; it closes once the page
 * reaches the success page and the order's payments are read. Nothing in this version opens it:
 * the IMB page opens in the browser (PaymentUrlCallback).
 */
public class ImbPaymentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        WebView webView = findViewById(R.id.webviewpayment);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, getIntent().getStringExtra("orderid"), findViewById(R.id.txtloading), 1));
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
    }
}
