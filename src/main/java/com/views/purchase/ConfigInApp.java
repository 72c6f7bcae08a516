package com.views.purchase;

import android.app.Activity;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Pacing of the upsell, read from the settings file configinapp.json in the app's assets.
 */
public class ConfigInApp {
    private static ConfigInApp instance;
    private long delaysession;
    private int totalsession;
    private ConfigSplashInApp configSplashInApp = new ConfigSplashInApp();
    private ConfigInsideInApp configInsideInApp = new ConfigInsideInApp();

    public static ConfigInApp getInstance() {
        if (instance == null) {
            instance = new ConfigInApp();
        }
        return instance;
    }

    public void initData(Activity activity) {
        try {
            InputStream in = activity.getAssets().open("configinapp.json");
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            delaysession = json.getLong("delaysession");
            totalsession = json.getInt("totalsession");
            configSplashInApp.isActive = json.getJSONObject("splash").getBoolean("isActive");
            JSONObject inside = json.getJSONObject("inside");
            configInsideInApp.total = inside.getInt("total");
            configInsideInApp.duration = inside.getLong("duration");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Minutes after the first launch before the upsell may activate. */
    public long getDelaysession() {
        return delaysession;
    }

    /** The stored session count must stay below this for the upsell to activate. */
    public int getTotalsession() {
        return totalsession;
    }

    public ConfigSplashInApp getConfigSplashInApp() {
        return configSplashInApp;
    }

    public ConfigInsideInApp getConfigInsideInApp() {
        return configInsideInApp;
    }
}
