/*
 * Drives the game activity that a tap on the splash opens, advancing the main looper's clock so
 * the game's timer runs its upsell checks. Ads are counted from the SDK_TEST log lines that showAd
 * writes, and sale screens from the activities the game starts for a result. Further tests check
 * which sale screen each orientation opens and the result a buy and close return. They also check
 * what the game does with the comeback result when the ad SDK fails to initialise.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.coread.adsdkandroid2019.Constant;
import com.pridario.cr7grannyhorror.grannyplayfootball.CR7Granny;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private CR7Granny game;

    @Before
    public void startGame() {
        Launch.registerStore();
        // Config's counters last for the process: each test is a new run of the app.
        Config.count = 0;
        Config.countshow = 0;
        Config.timeshowed = 0;
        Config.countMiss = 0;
        // initFails is static as well, so it is cleared here; only the test that needs an ad SDK
        // error sets it.
        Constant.initFails = false;
    }

    private void play() {
        // The intent the splash starts on a tap becomes the game's launch intent; before the
        // upsell delay it names the game activity.
        game = Robolectric.buildActivity(CR7Granny.class, SplashTest.tap(SplashTest.launch())).setup().get();
        // Dropping the activities started during setup leaves only those started by the timer
        // checks for nextCheck to find.
        shadowOf(game).clearNextStartedActivities();
    }

    private static int ads() {
        int ads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK_TEST")) {
            // Only lines beginning with show ad count, one per showAd call on either ad class.
            if (item.msg.startsWith("show ad")) {
                ads++;
            }
        }
        return ads;
    }

    /** Lets the game's timer run to its next check and returns the sale screen that it opened. */
    private ShadowActivity.IntentForResult nextCheck(double minutes) {
        SplashTest.idleMinutes(minutes);
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void upsellPacingFollowsTheSettings() {
        play();
        StringBuilder outcomes = new StringBuilder();
        // The first wait is 3 minutes and each later one 2.5, so the eleventh check falls at 28. A
        // check that opens a sale screen is recorded as sale even if it also logged an ad.
        for (int check = 0; check < 11; check++) {
            int adsBefore = ads();
            ShadowActivity.IntentForResult sale = nextCheck(check == 0 ? 3 : 2.5);
            outcomes.append(sale != null ? "sale " : ads() > adsBefore ? "ad " : "none ");
        }
        // Checks at 3, 5.5, 8 ... minutes; the upsell is due at 10, and sale screens are 5 apart.
        assertEquals("none ad ad sale ad sale ad sale ad sale ad ", outcomes.toString());
        // Four sale screens were opened and the stored session count is 4; by the last check the
        // stored active flag is false again.
        assertEquals(4, Config.restoringPreferencesCountSession(game));
        assertFalse(Config.restoringPreferencesActive(game));
    }

    @Test
    public void saleScreenInLandscape() {
        // The qualifier must be set before play builds the activities, so that the game runs in
        // landscape and opens SaleActivityL.
        RuntimeEnvironment.setQualifiers("land");
        play();
        // Idling 10.5 minutes passes the checks at 3, 5.5 and 8 and reaches 10.5, the first after
        // the 10-minute delay, where a sale screen is due.
        ShadowActivity.IntentForResult sale = nextCheck(10.5);
        assertEquals(SaleActivityL.class.getName(), sale.intent.getComponent().getClassName());
        assertEquals(Config.REQUESTCODE, sale.requestCode);
    }

    @Test
    public void saleScreenInPortraitBuysAndClosesBackToAnAd() {
        play();
        Intent intent = nextCheck(10.5).intent;
        assertEquals(SaleActivityP.class.getName(), intent.getComponent().getClassName());
        // The sale screen is built from the very intent the game started, so the game can match
        // the result to that request.
        SaleActivityP sale = Robolectric.buildActivity(SaleActivityP.class, intent).setup().get();
        SplashTest.click(sale, "Buy");
        // With nothing owned the buy fails with a toast, so isPurchased stays false and comeback
        // goes back false.
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        SplashTest.click(sale, "Close");
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        Intent result = shadowOf(sale).getResultIntent();
        // Defaulting to true makes the assertion fail if the extra were absent.
        assertFalse(result.getBooleanExtra("comeback", true));
        int adsBefore = ads();
        // A comeback of false makes the game show exactly one ad.
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, result);
        assertEquals(adsBefore + 1, ads());
    }

    @Test
    public void closingTheSaleScreenWhenTheAdsFailedShowsNoAd() {
        // Set before play so the ad SDK reports an error while the game starts.
        Constant.initFails = true;
        play();
        Intent intent = nextCheck(10.5).intent;
        // The same result as in the portrait test, yet with the SDK failed no ad is shown.
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("comeback", false));
        assertEquals(0, ads());
    }
}
