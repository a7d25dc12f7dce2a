/*
 * Splash screen that waits 3100 ms and then either fetches the ad configuration or, when offline,
 * goes straight to the intro. The fetch goes through Retrofit's AdsApi. The response body is
 * turned back into JSON text with Gson, its "data" member is parsed as a nested object, and its
 * fields are copied into AppPreferences under fixed keys that other screens read, such as
 * FBADSBANNER, FBADSBANNER1 and FBADSNATIVE1. Every online outcome (success, non-200 status,
 * failed request, JSON error or network failure) ends by starting FreeAllHDAnyVideo_Start and
 * finishing this screen. onDestroy cancels the pending delayed check.
 */
package freeall.hdvideo.anyvideodownloader.pro.downloader_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import freeall.hdvideo.anyvideodownloader.pro.AdsApi;
import freeall.hdvideo.anyvideodownloader.pro.AppConfig;
import freeall.hdvideo.anyvideodownloader.pro.AppPreferences;
import freeall.hdvideo.anyvideodownloader.pro.NetworkUtils;
import freeall.hdvideo.anyvideodownloader.pro.R;
import freeall.hdvideo.anyvideodownloader.pro.guidelines.Intro_1_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeAllHDAnyVideo_Screen extends AppCompatActivity {
    /**
     * Kept in a field so onDestroy can remove the same delayed runnable that onCreate posted.
     */
    private final Handler handler = new Handler();

    /**
     * Sends the request with enqueue, so the method returns at once and the result arrives in
     * onResponse or onFailure. The raw Call and Callback types leave response.body() as an Object,
     * which is why it is re-serialized below.
     */
    public void Opner_Ads_api_call() {

        Call call = AppConfig.getClient().create(AdsApi.class)
                .getAdId("YOUR_AD_CONFIG_APP_ID");
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                int statusCode = response.code();
                try {
                    // isSuccessful covers every 2xx code, and the inner check narrows this to
                    // exactly 200. A 204, for example, goes to the else branch, so nothing is
                    // stored and the start screen opens.
                    if (response.isSuccessful()) {


                        if (statusCode == 200) {

                            // The body is converted back to JSON text with Gson so org.json can
                            // read it. getString on "data" coerces a nested object to its JSON
                            // text, which is then parsed again.
                            String response_success = new Gson().toJson(response.body());

                            JSONObject resonse = new JSONObject(response_success);
                            String data = resonse.getString("data");
                            JSONObject data_of_resonse = new JSONObject(data);
                            // Every key is read before any value is written. A single missing key
                            // throws JSONException, so none of the setString calls below run, and
                            // the catch block opens the start screen.
                            String StartApp_AdsID = data_of_resonse.getString("StartApp_AdsID");
                            String Facebook_Ads_Banner_ID = data_of_resonse.getString("Facebook_Ads_Banner_ID");
                            String Facebook_Ads_Banner_ID1 = data_of_resonse.getString("Facebook_Ads_Banner_ID1");
                            String Facebook_Ads_Interstitial_ID = data_of_resonse.getString("Facebook_Ads_Interstitial_ID");
                            String Facebook_Ads_Interstitial_ID1 = data_of_resonse.getString("Facebook_Ads_Interstitial_ID1");
                            String Facebook_Ads_Interstitial_ID2 = data_of_resonse.getString("Facebook_Ads_Interstitial_ID2");
                            String Facebook_Ads_Interstitial_ID3 = data_of_resonse.getString("Facebook_Ads_Interstitial_ID3");
                            String Facebook_Ads_Native_ID = data_of_resonse.getString("Facebook_Ads_Native_ID");
                            String Facebook_Ads_Native_ID1 = data_of_resonse.getString("Facebook_Ads_Native_ID1");
                            String Facebook_Ads_Native_ID2 = data_of_resonse.getString("Facebook_Ads_Native_ID2");
                            String Facebook_Ads_Native_ID3 = data_of_resonse.getString("Facebook_Ads_Native_ID3");
                            String Facebook_Ads_Native_ID4 = data_of_resonse.getString("Facebook_Ads_Native_ID4");
                            String Facebook_Ads_Native_ID5 = data_of_resonse.getString("Facebook_Ads_Native_ID5");
                            String Facebook_Ads_Native_ID6 = data_of_resonse.getString("Facebook_Ads_Native_ID6");
                            String Facebook_Ads_Native_ID7 = data_of_resonse.getString("Facebook_Ads_Native_ID7");

                            String is_Active = data_of_resonse.getString("is_Active");

                            String AppUpdate_NEW_PCK = data_of_resonse.getString("new_app_pkg");
                            String UpdateString = data_of_resonse.getString("update_app_msg");

                            // These preference keys are the ones the other screens read. For
                            // example, the dashboard uses FBADSBANNER and FBADSNATIVE1, and the
                            // bookmark list uses FBADSBANNER1.
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "STARTAPPADSID", StartApp_AdsID);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSBANNER", Facebook_Ads_Banner_ID);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSBANNER1", Facebook_Ads_Banner_ID1);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSINTERSTITIAL", Facebook_Ads_Interstitial_ID);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSINTERSTITIAL1", Facebook_Ads_Interstitial_ID1);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSINTERSTITIAL2", Facebook_Ads_Interstitial_ID2);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSINTERSTITIAL3", Facebook_Ads_Interstitial_ID3);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE", Facebook_Ads_Native_ID);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE1", Facebook_Ads_Native_ID1);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE2", Facebook_Ads_Native_ID2);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE3", Facebook_Ads_Native_ID3);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE4", Facebook_Ads_Native_ID4);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE5", Facebook_Ads_Native_ID5);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE6", Facebook_Ads_Native_ID6);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "FBADSNATIVE7", Facebook_Ads_Native_ID7);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "APP_IS_ACTIVE", is_Active);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "APP_NEW_PACKAGE", AppUpdate_NEW_PCK);
                            AppPreferences.setString(FreeAllHDAnyVideo_Screen.this, "APP_UPDATE_MASSAGE", UpdateString);


                            startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, FreeAllHDAnyVideo_Start.class));
                            finish();


                        } else {
                            startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, FreeAllHDAnyVideo_Start.class));
                            finish();
                        }
                    } else {
                        startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, FreeAllHDAnyVideo_Start.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, FreeAllHDAnyVideo_Start.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, FreeAllHDAnyVideo_Start.class));
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appcompact_design_screen_begning);


        // Waits 3100 ms before the network check. The Handler is created with the activity, on the
        // main thread, so run() also executes there. Leaving the splash first removes it in onDestroy.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Online, the next screen is chosen by the config callback. Offline, no config is
                // fetched, and the user goes to Intro_1_Activity instead of the start screen.
                if (NetworkUtils.fun_isInternetOn(FreeAllHDAnyVideo_Screen.this)) {

                    Opner_Ads_api_call();

                } else {

                    startActivity(new Intent(FreeAllHDAnyVideo_Screen.this, Intro_1_Activity.class));
                    finish();

                }
            }
        }, 3100);
    }

    @Override
    protected void onDestroy() {
        // Passing a null token removes every pending runnable and message on this handler, not
        // just one.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
