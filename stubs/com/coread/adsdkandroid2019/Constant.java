package com.coread.adsdkandroid2019;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's entry point. No ad network is reached: the SDK is ready at once.
 */
public class Constant {
    public static void initFistAd(Activity activity, OnListenerInitData listener) {
        listener.onComplete();
    }
}
