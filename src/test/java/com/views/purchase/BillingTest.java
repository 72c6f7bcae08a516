/*
 * Tests BaseActivity's billing calls against the billing service that Launch.registerStore binds.
 * They cover the ownership check, buys of unowned and owned products, and a store result fed back
 * through onActivityResult. Each test starts a fresh splash through SplashTest.launch and then
 * checks the toasts shown and isPurchased.
 */
package com.views.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.PlayStoreBillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private PlayStoreBillingService store;

    @Before
    public void registerStore() {
        // Runs each command inline on the calling thread, so work queued through AsyncTask
        // finishes within the call that queued it, before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        store = Launch.registerStore();
    }

    private BaseActivity start() {
        return SplashTest.launch();
    }

    @Test
    public void ownershipCheckAsksTheStore() {
        store.markOwned(Config.PRODUCT_ID_IAP_3);
        BaseActivity activity = start();
        assertFalse(activity.checkPayIAP(Config.PRODUCT_ID_IAP));
        assertTrue(activity.checkPayIAP(Config.PRODUCT_ID_IAP_3));
    }

    @Test
    public void purchaseAndSubscriptionOfUnownedProductEndInBuyError() {
        BaseActivity activity = start();
        activity.paymentIAP(Config.PRODUCT_ID_IAP);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        activity.paymentSUB(Config.PRODUCT_ID_IAP_2);
        // With nothing owned, the service answers billing unavailable to both the one-time buy and
        // the subscription, so each shows one toast, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isPurchased);
    }

    @Test
    public void buyingOwnedProductSetsIsPurchased() {
        // A buy of a marked product answers already owned, which the activity treats as bought:
        // isPurchased is set and no toast appears.
        store.markOwned(Config.PRODUCT_ID_IAP_2);
        BaseActivity activity = start();
        activity.iAPSubClick();
        assertTrue(activity.isPurchased);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void storeResultGoesToTheProcessor() {
        BaseActivity activity = start();
        // 32459 is the billing library's purchase flow request code; the store reports a cancel.
        activity.onActivityResult(32459, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        // The cancelled result ends in the same Buy Error toast as a refused buy, and isPurchased
        // stays false.
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPurchased);
    }
}
