package com.views.purchase;

/**
 * The splash part of ConfigInApp: whether a tap on the splash may open the payment screen.
 */
public class ConfigSplashInApp {
    boolean isActive;

    public boolean getisActive() {
        return isActive;
    }
}
