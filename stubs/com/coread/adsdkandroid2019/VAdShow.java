package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's video ad. No ad network is reached: showing it leaves a log line
 * under the SDK_TEST tag.
 */
public class VAdShow {
    public VAdShow(Activity activity) {
    }

    public void showAd() {
        Log.d("SDK_TEST", "show ad: " + getClass().getSimpleName());
    }
}
