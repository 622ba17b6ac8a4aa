package com.vellerex.everestxpressdelivery.retrofit;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>Description : To build the retrofit client for a base url</p>
 */
public class RetrofitClient {

    /**
     * JVM system property naming the server to use instead of the one in the code, as
     * scheme://host:port; the code's path is kept.
     */
    public static final String SERVER_PROPERTY = "delivery.server";

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns url with the scheme, host and port of the server property when it is set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        if (server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
