/*
 * Lazily creates one shared ApiService whose OkHttp client sends every request through
 * ApiInterceptor, which adds the stored bearer token.
 */
package app.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static ApiClient instance;
    public final ApiService service;

    public ApiClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor(context)).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("saraorg.api.url", "https://api.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        this.service = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed by later callers are
            // ignored.
            instance = new ApiClient(context);
        }
        return instance;
    }
}
