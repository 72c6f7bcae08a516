package com.coread.adsdkandroid2019;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's picture ad. No ad network is reached: showing it leaves a log line
 * under the SDK_TEST tag, as VAdShow does.
 */
public class PAdShow extends VAdShow {
    public PAdShow(Activity activity) {
        super(activity);
    }
}
