/*
 * Tests the splash screen's upsell delay and the screens a tap opens, and holds helpers the other
 * tests share. The helpers launch the splash, tap it, click a view by its text and advance the
 * main looper's clock by whole or fractional minutes. The first launch stores a due time 10
 * minutes ahead of the uptime clock, and later launches keep it. A tap before that time starts the
 * game; after it, the payment screen.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.pridario.cr7grannyhorror.grannyplayfootball.CR7Granny;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void registerStore() {
        Launch.registerStore();
    }

    static void idleMinutes(double minutes) {
        // Minutes become milliseconds with the fraction kept, so 2.5 idles 150000 ms; every looper
        // task due in that span runs, the game's timer included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (minutes * 60 * 1000)));
    }

    /** Clicks the one view on the activity's screen that shows the text. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Failing unless exactly one view matches stops a click landing on the wrong view; the
        // text serves as the failure message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Taps the splash and returns the screen that it starts. */
    static Intent tap(SplashActivity splash) {
        splash.bgSplash.performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchStoresTheDelayAndLaterLaunchesKeepIt() {
        // Read before launch because the clock only moves when the looper is idled, so the stored
        // time must equal this value exactly.
        long due = SystemClock.uptimeMillis() + 10 * 60 * 1000;
        SplashActivity splash = launch();
        assertEquals(due, Config.restoringPreferencesTime(splash));
        assertFalse(Config.restoringPreferencesActive(splash));
        idleMinutes(1);
        // A second launch a minute later still reads back the first due time, so the stored value
        // is not replaced.
        launch();
        assertEquals(due, Config.restoringPreferencesTime(splash));
    }

    @Test
    public void tapOpensTheGameBeforeTheDelayAndThePaymentScreenAfterIt() {
        SplashActivity splash = launch();
        assertEquals(CR7Granny.class.getName(), tap(splash).getComponent().getClassName());
        // Idling exactly 10 minutes reaches the due time, so the next tap opens the payment screen
        // with type 0 and stores the upsell as active.
        idleMinutes(10);
        Intent payment = tap(splash);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(0, payment.getIntExtra("type", -1));
        assertTrue(Config.restoringPreferencesActive(splash));
    }

    @Test
    public void paymentScreenBuysThroughTheStoreAndPlays() {
        SplashActivity splash = launch();
        idleMinutes(10);
        // The payment screen is built from the intent the tap started.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, tap(splash)).setup().get();
        click(payment, "Buy 19.99");
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        click(payment, "Buy 14.99");
        // With nothing owned, both buy buttons fail with one toast each.
        assertEquals(2, ShadowToast.shownToastCount());
        click(payment, "Play");
        assertEquals(CR7Granny.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // Play finishes the payment screen as well as starting the game.
        assertTrue(payment.isFinishing());
    }
}
