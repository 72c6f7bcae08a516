package com.views.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;

import java.util.Random;

/**
 * Static product IDs, preference keys and the pacing state for the in-game sale screen.
 */
public class Config {
    public static final String LICENSE_KEY ="YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP ="iap.grannyfootball.19.99";
    public static final String PRODUCT_ID_IAP_2 ="iap.grannyfootball.14.99";
    public static final String PRODUCT_ID_IAP_3 ="iap.grannyfootball.9.99";
    public static final String PRODUCT_ID_IAP_4 ="iap.grannyfootball.7.99";
    public static final String PRODUCT_ID_IAP_5 ="iap.grannyfootball.4.99";
    public static final String MERCHANT_ID = null;
    public static final String ID_BANNERVIDEO = "c";
    public static final boolean IS_VIDEO_BANNER = false;
    public static final String MAIN_GAME_CLASS = "com.pridario.cr7grannyhorror.grannyplayfootball.CR7Granny";


    public static final String NAME_SHARE_PREFERENT_CURRENT_TIME = "share_current_time";
    public static final String NAME_TIME = "time";
    public static final String NAME_ACTIVE = "allactive";
    public static final String NAME_ISFIST = "isFist";
    public static final String NAME_COUNT_SESSION = "countsession";
    /**
     * These counters are static, so they last for the process and restart at zero with it; the
     * persisted counters live in the preferences file.
     */
    static int count = 0;
    static  int countshow = 0;
    static long timeshowed = 0;

    public static final int REQUESTCODE = 101;
    static int countMiss = 0;


    public static void initFistAd(Activity mContext){
        ConfigInApp.getInstance().initData(mContext);
    }

    public static void showPayInside(Activity mContext, VAdShow vadShow,PAdShow padShow) {
        try {
            count++;
            // Activation needs the stored time reached and the stored session count below
            // getTotalsession().
            if (System.currentTimeMillis() >= restoringPreferencesTime(mContext)
                    && restoringPreferencesCountSession(mContext) < ConfigInApp.getInstance().getTotalsession()) {
                savingPreferencesActive(mContext, true);
            }
            // count is 1 only on the first call per process; that call may open the sale screen
            // without any duration check.
            if (count == 1 && restoringPreferencesActive(mContext)) {
                Log.d("SDK_TEST","lan dau");
                countshow++;
                savingPreferencesCountSession(mContext, restoringPreferencesCountSession(mContext) + 1);
                disablePay(mContext);
                // Any other orientation opens nothing, yet the session is already counted.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Intent intent = new Intent(mContext, SaleActivityL.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    mContext.startActivityForResult(intent, REQUESTCODE);
                    timeshowed = System.currentTimeMillis();

                }
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, SaleActivityP.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    mContext.startActivityForResult(intent, REQUESTCODE);
                    timeshowed = System.currentTimeMillis();
                }
            }
            // Shows continue while gettotal() >= countshow before the increment; with a total of
            // 3, at most four screens open per process.
            if (count >= 2 && ConfigInApp.getInstance().getConfigInsideInApp().gettotal()>=countshow && restoringPreferencesActive(mContext)) {
                // getduration() is in minutes: a duration of 5 means 300000 ms must pass since the
                // last screen, otherwise an ad shows.
                if (timeshowed + convertTimeMili(ConfigInApp.getInstance().getConfigInsideInApp().getduration()) <= System.currentTimeMillis()) {
                    countshow++;
                    Log.d("SDK_TEST"," lan "+countshow);
                    savingPreferencesCountSession(mContext, restoringPreferencesCountSession(mContext) + 1);
                    disablePay(mContext);
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Intent intent = new Intent(mContext, SaleActivityL.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mContext.startActivityForResult(intent, REQUESTCODE);
                        timeshowed = System.currentTimeMillis();

                    }
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(mContext, SaleActivityP.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mContext.startActivityForResult(intent, REQUESTCODE);
                        timeshowed = System.currentTimeMillis();
                    }
                } else {
                    showQC(mContext,vadShow,padShow);
                }

            }else {
                // The first call always lands here because count is 1, so the first miss shows no
                // ad; from the second miss on, showQC runs.
                countMiss++;
                if (countMiss-1>0){
                    showQC(mContext,vadShow,padShow);
                }
            }
        } catch (Exception e) {

        }
    }

    public static void showQC(Activity mContext, VAdShow vadShow,PAdShow padShow){
        // Picks either ad with equal chance. In CR7Granny both stay null until the ad SDK's
        // onComplete, and then no ad shows.
        if (vadShow == null || padShow == null) {
            return;
        }
        if(new Random().nextBoolean()){
            vadShow.showAd();
        }else {
            padShow.showAd();
        }
    }

    public static void disablePay(Activity mContext) {
        if (restoringPreferencesActive(mContext)
                && restoringPreferencesCountSession(mContext) > ConfigInApp.getInstance().getTotalsession()) {
            savingPreferencesActive(mContext, false);
            Log.d("SDK_TEST", "disable payyy");
        }

    }

    public static long convertTimeMili(long time) {
        // Minutes to milliseconds: 2 becomes 120000.
        return time * 60 * 1000;
    }

    public static void savingPreferencesTime(Activity context, long time) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(NAME_TIME, time);
        // commit writes synchronously, so a read made right after sees the new value.
        editor.commit();

    }

    public static long restoringPreferencesTime(Activity context) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        // Default 0 means that before any time is stored, the time check passes at once.
        return pre.getLong(NAME_TIME, 0);
    }

    public static void savingPreferencesActive(Activity context, boolean active) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(NAME_ACTIVE, active);
        editor.commit();
    }

    public static boolean restoringPreferencesActive(Activity context) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        return pre.getBoolean(NAME_ACTIVE, false);
    }

    public static void savingPreferencesIsFist(Activity context, boolean isFist) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(NAME_ISFIST, isFist);
        editor.commit();
    }

    public static boolean restoringPreferencesIsFist(Activity context) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        return pre.getBoolean(NAME_ISFIST, false);
    }

    public static void savingPreferencesCountSession(Activity context, int count) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(NAME_COUNT_SESSION, count);
        editor.commit();
    }

    public static int restoringPreferencesCountSession(Activity context) {
        final SharedPreferences pre = context.getSharedPreferences(NAME_SHARE_PREFERENT_CURRENT_TIME,
                Context.MODE_PRIVATE);
        return pre.getInt(NAME_COUNT_SESSION, 0);
    }



}
