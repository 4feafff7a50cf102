/*
 * Watches a WebView that shows a payment page for one of two screens. Kind 0 serves
 * UpiGatewayActivity and any other kind serves ImbPaymentActivity, and the activity passed in must
 * have the matching type or the cast in onPageFinished fails. Every finished page hides the
 * loading text. When the URL equals that screen's success page, the client asks the gateway API
 * for the payments tied to referenceId under a Basic authorization header and passes the reply to
 * a handler bound to the activity. SSL errors close the screen.
 */
package app.wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briderel.saraorg.point.ImbPaymentActivity;
import com.briderel.saraorg.point.UpiGatewayActivity;
import common.ApiResponseHandler;
import app.network.ApiService;
import app.network.RazorpayRetrofit;
import app.screens.ResponseCallback;
import core.PaymentConfig;
import auth.AuthUtil;

public final class PaymentWebViewClient extends WebViewClient {
    public final int kind;
    public final Activity activity;
    public final String referenceId;
    public final TextView loadingView;

    public PaymentWebViewClient(Activity activity, String str, TextView textView, int i4) {
        this.kind = i4;
        this.activity = activity;
        this.referenceId = str;
        this.loadingView = textView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        int i4 = this.kind;
        Activity activity = this.activity;
        String str = this.referenceId;
        View view2 = this.loadingView;
        switch (i4) {
            case 0:
                super.onPageFinished(view, url);
                // 8 is View.GONE; the loading text is hidden after every finished page, not only
                // the success page.
                view2.setVisibility(8);
                // The match is exact string equality, so a success URL with a query string or
                // fragment appended does not start the lookup.
                if (url.equals(PaymentConfig.razorpaySuccessUrl + "success.html")) {
                    UpiGatewayActivity upiGatewayActivity = (UpiGatewayActivity) activity;
                    upiGatewayActivity.getClass();
                    // The credentials are PaymentConfig's key and secret joined by a colon and
                    // Base64-encoded. NO_WRAP keeps a trailing newline out of the header value.
                    String strB = AuthUtil.buildAuthHeader("Basic ", Base64.encodeToString((PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpaySecret).getBytes(), Base64.NO_WRAP));
                    // referenceId from the constructor goes to getOrderPayments, and
                    // ResponseCallback receives the activity, the code 4 and the same id.
                    RazorpayRetrofit.getRetrofit().create(ApiService.class).getOrderPayments(strB, str).enqueue(new ResponseCallback(upiGatewayActivity, 4, str));
                }
                break;
            default:
                super.onPageFinished(view, url);
                view2.setVisibility(8);
                if (url.equals(PaymentConfig.imbSuccessUrl + "success.html")) {
                    ImbPaymentActivity imbPaymentActivity = (ImbPaymentActivity) activity;
                    imbPaymentActivity.getClass();
                    // Both kinds send the same PaymentConfig credentials; only the success URL and
                    // the reply handler differ.
                    String strB2 = AuthUtil.buildAuthHeader("Basic ", Base64.encodeToString((PaymentConfig.razorpayKey + ":" + PaymentConfig.razorpaySecret).getBytes(), Base64.NO_WRAP));
                    RazorpayRetrofit.getRetrofit().create(ApiService.class).getOrderPayments(strB2, str).enqueue(new ApiResponseHandler(1, imbPaymentActivity));
                }
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(view, url, favicon);
                break;
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        int i4 = this.kind;
        Activity activity = this.activity;
        switch (i4) {
            case 0:
                // Any SSL error finishes the activity. The handler passed in is not used.
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }

    // Links that are not http(s), such as a UPI app's, are handed to an outside app; the payment's
    // own http(s) pages load in the WebView, so it can reach the success page.
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int i4 = this.kind;
        Activity activity = this.activity;
        switch (i4) {
            case 0:
                String string = request.getUrl().toString();
                if (!string.startsWith("https") && !string.startsWith("http")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        // Request code 2001 is what the activity's result handling will see when
                        // the outside app returns.
                        activity.startActivityForResult(intent, 2001);
                    } catch (ActivityNotFoundException unused) {
                    }
                    // true is returned even when no app can open the link, so the WebView never
                    // tries to load a non-web URL itself; the missing-app error is ignored.
                    return true;
                }
                // Returning false lets the WebView load http and https pages itself.
                return false;
            default:
                String string2 = request.getUrl().toString();
                if (!string2.startsWith("https") && !string2.startsWith("http")) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse(request.getUrl().toString()));
                        activity.startActivityForResult(intent2, 2001);
                    } catch (ActivityNotFoundException unused2) {
                    }
                    return true;
                }
                return false;
        }
    }
}
