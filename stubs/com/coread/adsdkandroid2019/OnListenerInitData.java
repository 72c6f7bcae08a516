package com.coread.adsdkandroid2019;

/**
 * Stand-in for the ad SDK's init listener: told whether the SDK is ready.
 */
public interface OnListenerInitData {
    void onError();

    void onComplete();
}
