package app.network;

import a0.y_2;

import android.content.Context;

import app.prefs.PrefsHelper;
import app.wallet.DialogResultListener2;

import f6.x_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import mb.b0_2;
import mb.c0_2;
import mb.f0_2;
import mb.g0_2;
import mb.k0_2;
import mb.l0_2;
import mb.r_2;
import mb.s;
import mb.v_2;

import ob.g_2;
import ob.k_2;

import pb.f_2;

/**
 * mode selects the behaviour of a. Mode 0 adds the stored bearer token. Mode 1 answers from the
 * cache or revalidates against the network. Any other mode opens a network exchange. value holds
 * the application Context in mode 0 and the b0_2 client otherwise.
 */
public final class ApiInterceptor implements v_2 {

    public final int mode;
    public final Object value;

    public ApiInterceptor(int mode, b0_2 client) {
        this.mode = mode;
        this.value = client;
    }

    /**
     * Returns a copy with the body cleared, so a response attached to another response does not
     * carry a body. A null response or one without a body is returned unchanged.
     */
    public static l0_2 stripResponseBody(l0_2 response) {
        if (response != null && response.q != null) {
            k0_2 builder = new k0_2(response);
            builder.g = null;
            response = builder.a();
        }
        return response;
    }

    /**
     * Always mode 0. It keeps the application context, so the interceptor does not hold on to the
     * caller's Context.
     */
    public ApiInterceptor(Context context) {
        this.mode = 0;
        this.value = context.getApplicationContext();
    }

    // 0: adds the stored JWT; 1: answers from or revalidates the cache; other: opens the exchange
    @Override // mb.v_2
    public final l0_2 a(f_2 chain) {
        switch (this.mode) {
            case 0: {
                String token = PrefsHelper.getString((Context) this.value, "jwt_token");
                f0_2 builder = new f0_2(chain.e);
                // An empty stored token sends the request with no Authorization header.
                if (!token.isEmpty()) {
                    builder.c.c("Authorization", "Bearer " + token);
                }
                return chain.a(builder.a());
            }
            case 1: {
                Object held = this.value;
                y_2.t(held);
                System.currentTimeMillis();
                g0_2 request = chain.e;
                DialogResultListener2 strategy = new DialogResultListener2(request, (l0_2) null);
                if (request != null) {
                    // The cache control is parsed from the request headers once and kept in
                    // request.f for later calls.
                    mb.d_2 cacheControl = request.f;
                    if (cacheControl == null) {
                        cacheControl = mb.d_2.a(request.c);
                        request.f = cacheControl;
                    }
                    // When the j flag is set, both the network and cache candidates become null,
                    // which leads to the 504 response below.
                    if (cacheControl.j) {
                        strategy = new DialogResultListener2((g0_2) null, (l0_2) null);
                    }
                }
                g0_2 networkRequest = (g0_2) strategy.dialog;
                l0_2 cacheResponse = (l0_2) strategy.callback;
                y_2.t(held);
                // There is nothing to send and nothing cached, so a 504 with an empty body is
                // built. k is -1 and l is the current time, since nothing went over the network.
                if (networkRequest == null && cacheResponse == null) {
                    k0_2 builder = new k0_2();
                    builder.a = chain.e;
                    builder.b = c0_2.HTTP_1_1;
                    builder.c = 504;
                    builder.d = "Unsatisfiable Request (only-if-cached)";
                    builder.g = nb.b_2.d;
                    builder.k = -1L;
                    builder.l = System.currentTimeMillis();
                    return builder.a();
                }
                // Cache-only: the cached response is returned, with a body-less copy of itself
                // attached as cacheResponse.
                if (networkRequest == null) {
                    k0_2 builder = new k0_2(cacheResponse);
                    l0_2 strippedCache = stripResponseBody(cacheResponse);
                    if (strippedCache != null) {
                        k0_2.b("cacheResponse", strippedCache);
                    }
                    builder.i = strippedCache;
                    return builder.a();
                }
                l0_2 networkResponse = chain.a(networkRequest);
                if (cacheResponse != null) {
                    if (networkResponse.m == 304) {
                        k0_2 builder = new k0_2(cacheResponse);
                        ArrayList namesAndValues = new ArrayList(20);
                        s cachedHeaders = cacheResponse.p;
                        // The header array holds names and values side by side, so 6 entries mean
                        // 3 headers.
                        int cachedCount = cachedHeaders.a.length / 2;
                        for (int i = 0; i < cachedCount; i++) {
                            String name = cachedHeaders.d(i);
                            String headerValue = cachedHeaders.g(i);
                            // A cached header is dropped if it is a Warning whose value starts
                            // with "1". Otherwise it is kept when it is a content header, a
                            // hop-by-hop header, or absent from the network response.
                            if ((!"Warning".equalsIgnoreCase(name) || !headerValue.startsWith("1")) && (isContentHeader(name) || !isEndToEndHeader(name) || networkResponse.p.c(name) == null)) {
                                y5.d_2.m.getClass();
                                namesAndValues.add(name);
                                namesAndValues.add(headerValue.trim());
                            }
                        }
                        s networkHeaders = networkResponse.p;
                        int networkCount = networkHeaders.a.length / 2;
                        // Then every end-to-end, non-content header from the network response is
                        // added, replacing the cached value for the same name.
                        for (int i = 0; i < networkCount; i++) {
                            String name = networkHeaders.d(i);
                            if (!isContentHeader(name) && isEndToEndHeader(name)) {
                                y5.d_2 internal = y5.d_2.m;
                                String headerValue = networkHeaders.g(i);
                                internal.getClass();
                                namesAndValues.add(name);
                                namesAndValues.add(headerValue.trim());
                            }
                        }
                        String[] headerArray = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
                        r_2 headersBuilder = new r_2();
                        Collections.addAll(headersBuilder.a, headerArray);
                        builder.f = headersBuilder;
                        // Timings come from the network response, not from the cached one.
                        builder.k = networkResponse.u;
                        builder.l = networkResponse.v;
                        l0_2 strippedCache = stripResponseBody(cacheResponse);
                        if (strippedCache != null) {
                            k0_2.b("cacheResponse", strippedCache);
                        }
                        builder.i = strippedCache;
                        l0_2 strippedNetwork = stripResponseBody(networkResponse);
                        if (strippedNetwork != null) {
                            k0_2.b("networkResponse", strippedNetwork);
                        }
                        builder.h = strippedNetwork;
                        builder.a();
                        networkResponse.q.close();
                        y_2.t(held);
                        throw null;
                    }
                    // For any status other than 304, the network response is used. The cached body
                    // goes to nb.b_2.c and only a stripped copy of the cached response stays
                    // attached.
                    nb.b_2.c(cacheResponse.q);
                }
                k0_2 builder = new k0_2(networkResponse);
                l0_2 strippedCache = stripResponseBody(cacheResponse);
                if (strippedCache != null) {
                    k0_2.b("cacheResponse", strippedCache);
                }
                builder.i = strippedCache;
                l0_2 strippedNetwork = stripResponseBody(networkResponse);
                if (strippedNetwork != null) {
                    k0_2.b("networkResponse", strippedNetwork);
                }
                builder.h = strippedNetwork;
                l0_2 response = builder.a();
                y_2.t(held);
                return response;
            }
            default: {
                g0_2 request = chain.e;
                k_2 transmitter = chain.b;
                // Non-GET requests are flagged to finder.b.
                boolean notGet = !request.b.equals("GET");
                // The check runs under the same lock as the assignment below. A released
                // transmitter, or one whose previous exchange is still open, rejects the new
                // request.
                synchronized (transmitter.b) {
                    if (!transmitter.o) {
                        x_2 openExchange = transmitter.j;
                        if (openExchange != null) {
                            throw new IllegalStateException("cannot make a new request because the previous response is still open: please call response.close()");
                        }
                    } else {
                        throw new IllegalStateException("released");
                    }
                }
                ob.d_2 finder = transmitter.h;
                b0_2 client = transmitter.a;
                int connectTimeout = chain.g;
                int readTimeout = chain.h;
                int writeTimeout = chain.i;
                boolean retryOnFailure = client.D;
                pb.c_2 codec;
                try {
                    // keeps the IOException handler below reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    codec = finder.b(connectTimeout, readTimeout, writeTimeout, retryOnFailure, notGet).g(client, chain);
                } catch (g_2 e) {
                    synchronized (finder.c) {
                        finder.h = true;
                    }
                    throw e;
                } catch (IOException e) {
                    synchronized (finder.c) {
                        finder.h = true;
                    }
                    throw new g_2(e);
                }
                x_2 exchange = new x_2(transmitter, transmitter.c, transmitter.d, transmitter.h, codec);
                // The new exchange is published and the k and l flags are reset together under
                // transmitter.b.
                synchronized (transmitter.b) {
                    transmitter.j = exchange;
                    transmitter.k = false;
                    transmitter.l = false;
                }
                return chain.b(request, transmitter, exchange);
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
