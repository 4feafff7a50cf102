package app.network;

import j6.k_2;
import j6.n_2;
import j6.o_2;

import app.payment.OrderResponse;
import app.payment.PaymentListResponse;
import app.payment.PaymentResponse;
import app.wallet.AuthInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RazorpayRetrofit {
    public static Retrofit retrofit;

    /**
     * Built once on first use. Custom adapters are registered for PaymentResponse,
     * PaymentListResponse and OrderResponse. No client with the token interceptor is set, so
     * authorization must come from the per-call header.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            o_2 gsonBuilder = new o_2();
            gsonBuilder.b(new AuthInterceptor(0), PaymentResponse.class);
            gsonBuilder.b(new AuthInterceptor(1), PaymentListResponse.class);
            gsonBuilder.b(new k_2(29), OrderResponse.class);
            n_2 gson = gsonBuilder.a();
            retrofit = new Retrofit.Builder().baseUrl("https://api.razorpay.com/").addConverterFactory(GsonConverterFactory.create(gson)).build();
        }
        return retrofit;
    }
}
