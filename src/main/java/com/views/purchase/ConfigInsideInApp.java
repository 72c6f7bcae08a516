package com.views.purchase;

/**
 * The in-game part of ConfigInApp: how many sale screens one run may open, and the minutes
 * between them.
 */
public class ConfigInsideInApp {
    int total;
    long duration;

    public int gettotal() {
        return total;
    }

    public long getduration() {
        return duration;
    }
}
