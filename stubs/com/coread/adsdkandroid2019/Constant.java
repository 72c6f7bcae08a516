package com.coread.adsdkandroid2019;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's entry point. No ad network is reached: the SDK is ready at once,
 * unless a test has set initFails, when it reports an error instead.
 */
public class Constant {
    public static boolean initFails;

    public static void initFistAd(Activity activity, OnListenerInitData listener) {
        if (initFails) {
            listener.onError();
        } else {
            listener.onComplete();
        }
    }
}
