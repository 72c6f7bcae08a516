package com.views.purchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Base for purchase screens: owns a BillingProcessor and gives subclasses ownership checks and
 * purchase calls.
 */
public class BaseActivity extends Activity {
    private BillingProcessor bp;
    protected Activity mActivity;
    protected boolean isPurchased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;
        initBilling();
    }


    private void initBilling() {
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store's purchase result goes to the processor, which reports it to billingHandler.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    BillingProcessor.IBillingHandler billingHandler = new BillingProcessor.IBillingHandler() {
        @Override
        public void onProductPurchased(final @NonNull String productId, final @Nullable TransactionDetails details) {
            try {
                // Set for whatever product was bought and held only in memory; ownership checks
                // elsewhere ask the processor instead.
                isPurchased = true;
            }catch (Exception e){

            }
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
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        // Like checkPaySUB, requires onCreate to have run so bp exists.
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB){
        return bp.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity,idIAP);
    }

    public void paymentSUB(String idSUB){
        bp.subscribe(mActivity,idSUB);
    }




    public void initBackgroundVideo(final VideoView videoView, String idVideo, final boolean loop){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int id = com.coread.adsdkandroid2019.R.xml.network_security_config;
                Log.d("SDK_TEST","id...+"+id);
                // Builds an android.resource URI from the package name and Config.ID_BANNERVIDEO.
                String urlPatch = "android.resource://" + getPackageName() + "/"+Config.ID_BANNERVIDEO;
                Uri uri = Uri.parse(urlPatch);
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();
                // Looping is set in onPrepared because the MediaPlayer exists only once
                // preparation finishes; with loop false the video plays once.
                if (loop == true) {
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);

                        }
                    });
                }
            }
        });

    }


    /**
     * Sets a screen built in code: the background filling it, and the buttons in a column
     * centred on top.
     */
    protected void initScreen(View background, Button... buttons) {
        FrameLayout screenMain = new FrameLayout(this);
        FrameLayout.LayoutParams paramsFull = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        screenMain.addView(background, paramsFull);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        for (Button button : buttons) {
            column.addView(button);
        }
        screenMain.addView(column, paramsFull);
        setContentView(screenMain);
    }

    protected ImageView newImage(String asset) throws IOException {
        ImageView image = new ImageView(this);
        InputStream in = getAssets().open(asset);
        Drawable drawable = Drawable.createFromStream(in, null);
        in.close();
        image.setBackground(drawable);
        return image;
    }

    protected Button newButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Returns null, after printing the stack trace, when no class has that name.
     */
    public Class<?> getClass(String name) {
        Class<?> cl = null;
        try {
            cl = Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cl;
    }

    public  void iAPFreeClick(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }

    public void iAPSubClick(){
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }

    public void saleClick(){
        // nextInt(5) gives 0 to 4: 1 buys IAP_3, 2 buys IAP_4, 3 buys IAP_2, and both 0 and 4 fall
        // to IAP_5, so IAP_5 comes up two times in five.
        int choice = new Random().nextInt(5);
        switch (choice){
            case 1:
                paymentIAP(Config.PRODUCT_ID_IAP_3);
                break;
            case 2:
                paymentIAP(Config.PRODUCT_ID_IAP_4);
                break;
            case 3:
                paymentIAP(Config.PRODUCT_ID_IAP_2);
                break;
            default:
                paymentIAP(Config.PRODUCT_ID_IAP_5);
                break;
        }
    }

}
