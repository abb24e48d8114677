/*
 * Declares the JSON POST calls that Retrofit turns into asynchronous requests; each sends a
 * JsonObject body and delivers the JSON reply or an error to its Callback.
 */
package com.jaldalia.lovebox.rest;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface RestApiInterface {
    @POST("/api/login/")
    void login(@Body JsonObject username, Callback<JsonObject> response);

    @POST("/api/favorite/event/")
    void editFavoriteEvent(@Body JsonObject favoriteEvent, Callback<JsonObject > response);

    @POST("/api/register/")
    void register(@Body JsonObject username, Callback<JsonObject> response);

    @POST("/api/events/")
    void getFavoriteEvents(@Body JsonObject username, Callback<JsonObject> response);
}
