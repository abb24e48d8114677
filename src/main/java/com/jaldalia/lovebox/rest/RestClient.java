/*
 * Builds one shared Retrofit proxy for the API interface on first use and returns the same one on
 * later calls.
 */
package com.jaldalia.lovebox.rest;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaldalia.lovebox.AppController;
import com.jaldalia.lovebox.util.Util;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class RestClient {
    /**
     * Cached after the first getApi call.
     */
    private static RestApiInterface api;


    public static RestApiInterface getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient();
            client.setReadTimeout(5, TimeUnit.SECONDS);
            client.setConnectTimeout(5, TimeUnit.SECONDS);
            // Maps camelCase fields to lower_case_with_underscores names and serializes only
            // @Expose fields for typed models; JsonObject bodies, as used by the interface, pass
            // through as they are.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("http://mobile.eventapp.example")
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // Runs for each request, so the header always carries the currently
                            // stored token; if Util.getToken returns null, the value sent is the
                            // text "null".
                            request.addHeader("token", ""+ Util.getToken(AppController.getInstance()));
                        }
                    })
                    .setClient(new OkClient(client))
                    .setConverter(new GsonConverter(gson))
                    .build();
            api = restAdapter.create(RestApiInterface.class);
        }
        return api;
    }
}
