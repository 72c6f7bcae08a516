package com.pridario.cr7grannyhorror.grannyplayfootball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.coread.adsdkandroid2019.Constant;
import com.coread.adsdkandroid2019.OnListenerInitData;
import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;
import com.unity3d.player.UnityPlayerActivity;
import com.views.purchase.Config;

/**
 * Game activity that schedules the periodic upsell check and holds the two ad objects used as
 * fallbacks.
 */
public class CR7Granny extends UnityPlayerActivity {
    private BillingProcessor bp;

    PAdShow padShow;
    VAdShow vadShow;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First check fires 3 * 60 * 1000 = 180000 ms (three minutes) after creation; every later
        // one comes 150000 ms after the previous.
        showCountTime((3 * 60 * 1000));
        initBilling();
        Constant.initFistAd(this, new OnListenerInitData() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                // vadShow and padShow stay null until this callback runs; onError leaves them
                // null.
                vadShow = new VAdShow(CR7Granny.this);
                padShow = new PAdShow(CR7Granny.this);
            }
        });

    }


    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(final @NonNull String productId, final @Nullable TransactionDetails details) {
        }
        @Override
        public void onPurchaseHistoryRestored() {
        }

        @Override
        public void onBillingError(final int errorCode, final @Nullable Throwable error) {
            showToastMsg("Buy Error");
        }

        @Override
        public void onBillingInitialized() {
        }
    };

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CR7Granny.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        // Requires initBilling to have run, since bp is null until then.
        return bp.isPurchased(idIAP);
    }


    private void showCountTime(int time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
                // Reschedules itself after each check, so the loop runs until onDestroy removes it.
                showCountTime((150 * 1000));

            }
        }, time);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void check() {

        // The upsell path is taken only when none of the five product IDs is owned; owning any one
        // of them skips it.
        if (!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2) && !checkPayIAP(Config.PRODUCT_ID_IAP_3) &&
                !checkPayIAP(Config.PRODUCT_ID_IAP_4) && !checkPayIAP(Config.PRODUCT_ID_IAP_5)) {
            Config.showPayInside(CR7Granny.this,vadShow,padShow);
        }
    }
    private void showVideoAd(){
        Config.showQC(CR7Granny.this,vadShow,padShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                // Reads the extra from data, so a RESULT_OK return on REQUESTCODE is expected to
                // carry an intent; a missing "comeback" counts as false and shows an ad.
                boolean comeback = data.getBooleanExtra("comeback", false);
                if (comeback == false) {
                    showVideoAd();
                }
            }
        }
    }
}
