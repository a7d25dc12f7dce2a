/*
 * Retrofit declaration of one GET request to api/ads, sending the app id as the app_id query
 * parameter and returning the reply as a Gson JsonObject.
 */
package freeall.hdvideo.anyvideodownloader.pro;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad-configuration server: for an app id it answers {"data": {...}} with the ad ids.
 */
public interface AdsApi {

    @GET("api/ads")
    Call<JsonObject> getAdId(@Query("app_id") String appId);
}
