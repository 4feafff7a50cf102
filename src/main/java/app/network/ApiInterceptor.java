package app.network;

import android.content.Context;

import prefs.PrefsHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * mode selects the behaviour of intercept. Mode 0 adds the stored bearer token; the cache and
 * network exchange run inside OkHttp itself. value holds the application Context in mode 0.
 */
public final class ApiInterceptor implements Interceptor {

    public final int mode;
    public final Object value;

    /**
     * Always mode 0. It keeps the application context, so the interceptor does not hold on to the
     * caller's Context.
     */
    public ApiInterceptor(Context context) {
        this.mode = 0;
        this.value = context.getApplicationContext();
    }

    // 0: adds the stored JWT; other: passes the request on as it is
    @Override // mb.v_2
    public final Response intercept(Chain chain) throws IOException {
        switch (this.mode) {
            case 0: {
                String token = PrefsHelper.getString((Context) this.value, "jwt_token");
                Request.Builder builder = chain.request().newBuilder();
                // An empty stored token sends the request with no Authorization header.
                if (!token.isEmpty()) {
                    builder.addHeader("Authorization", "Bearer " + token);
                }
                return chain.proceed(builder.build());
            }
            default: {
                return chain.proceed(chain.request());
            }
        }
    }

    /**
     * Matches Content-Length, Content-Encoding and Content-Type, ignoring case.
     */
    public static boolean isContentHeader(String name) {
        return "Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name);
    }

    /**
     * Returns false only for the listed hop-by-hop names, compared ignoring case; every other name
     * counts as end-to-end.
     */
    public static boolean isEndToEndHeader(String name) {
        return ("Connection".equalsIgnoreCase(name) || "Keep-Alive".equalsIgnoreCase(name) || "Proxy-Authenticate".equalsIgnoreCase(name) || "Proxy-Authorization".equalsIgnoreCase(name) || "TE".equalsIgnoreCase(name) || "Trailers".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name) || "Upgrade".equalsIgnoreCase(name)) ? false : true;
    }
}
