/*
 * Lazily builds one Retrofit shared by all callers. Its Gson registers AuthInterceptor instances,
 * told apart by their numeric argument, as type adapters for the three payment response types. A
 * system property can override the base URL.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.payment.OrderResponse;
import app.payment.PaymentListResponse;
import app.payment.PaymentResponse;
import app.wallet.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RazorpayRetrofit {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(PaymentResponse.class, new AuthInterceptor(0));
            gsonBuilder.registerTypeAdapter(PaymentListResponse.class, new AuthInterceptor(1));
            gsonBuilder.registerTypeAdapter(OrderResponse.class, new AuthInterceptor(29));
            Gson gson = gsonBuilder.create();
            // No client is set, so ApiInterceptor never runs here and only headers passed on each
            // call are sent.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("saraorg.razorpay.url", "https://api.razorpay.com/")).addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return retrofit;
    }
}
