/*
 * Inflates the chart layout and sets up its WebView to load a remote chart page, with JavaScript
 * enabled, images loaded automatically and a wide viewport. The WebView is kept in a public field
 * so other code can reach the same view after the layout is created.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.t_2;

import com.briderel.saraorg.R;

import app.network.ApiClient;

public class ChartFragment extends t_2 {
    public WebView webView;

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_chart, viewGroup, false);
        WebView webView = (WebView) inflate.findViewById(R.id.webviewchart);
        this.webView = webView;
        webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(0);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        this.webView.setWebViewClient(new WebViewClient());
        WebView webView2 = this.webView;
        ApiClient.getInstance(h()).getClass();
        webView2.loadUrl("https://appapi.example/chart");
        this.webView.getSettings().setUseWideViewPort(true);
        return inflate;
    }
}
