package com.views.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

/**
 * Launch screen: a tap sends the user either to the payment screen or to the game.
 */
public class SplashActivity extends BaseActivity {
    LinearLayout screenMain;
    ImageView bgSplash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
        Config.initFistAd(SplashActivity.this);
        // Runs after initFistAd, so initData has been called before getDelaysession is read.
        isFist();


    }


    private void initView(Context context) {
        // Any failure, such as splash.png failing to open, is caught and leaves no content view
        // and no tap handler.
        try {
            screenMain = new LinearLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            screenMain.setLayoutParams(paramsRoot);
            bgSplash = new ImageView(context);
            LinearLayout.LayoutParams paramsbgSplash = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            bgSplash.setLayoutParams(paramsbgSplash);
            InputStream splash = getAssets().open("splash.png");
            Drawable drawbgSplash = Drawable.createFromStream(splash, null);
            splash.close();
            bgSplash.setBackground(drawbgSplash);
            bgSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SplashActivity.this.taptoPlay();
                }
            });
            screenMain.addView(bgSplash);
            setContentView(screenMain);
        } catch (Exception e) {

        }
    }

    private void taptoPlay() {
        try{
            // Same activation rule as showPayInside: stored time reached and session count below
            // getTotalsession().
            if (System.currentTimeMillis()>= Config.restoringPreferencesTime(SplashActivity.this)
                    && Config.restoringPreferencesCountSession(SplashActivity.this)<ConfigInApp.getInstance().getTotalsession()){
                Config.savingPreferencesActive(SplashActivity.this,true);

            }else {
                Log.d("SDK_TEST","disable pay");
            }
        } catch (Exception e){

        }

        if (Config.restoringPreferencesActive(SplashActivity.this)){
            Log.d("SDK_TEST", " active");
            if(ConfigInApp.getInstance().getConfigSplashInApp().getisActive()){
                // Payment opens only when active, the splash config is active and none of the five
                // products is owned.
                if (!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2) && !checkPayIAP(Config.PRODUCT_ID_IAP_3) &&
                        !checkPayIAP(Config.PRODUCT_ID_IAP_4) && !checkPayIAP(Config.PRODUCT_ID_IAP_5)){
                    nextToPayment();
                }else {
                    nextToMain();
                }
            }else {
                nextToMain();
            }
        }else {
            Log.d("SDK_TEST", "no active");
            nextToMain();
        }
    }


    private void nextToMain() {
        // The game class is looked up by name; getClass returns null if MAIN_GAME_CLASS does not
        // resolve.
        Intent intent = new Intent(SplashActivity.this, getClass(Config.MAIN_GAME_CLASS));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void nextToPayment(){
        Intent intent = new Intent(SplashActivity.this, PaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void isFist(){
        // First launch only: stores now plus the delay in minutes (a delay of 10 gives now +
        // 600000 ms) and starts inactive, so the upsell cannot activate before then.
        if(Config.restoringPreferencesIsFist(SplashActivity.this) == false){
            Config.savingPreferencesIsFist(SplashActivity.this,true);
            Config.savingPreferencesTime(SplashActivity.this,Config.convertTimeMili(ConfigInApp.getInstance().getDelaysession())+System.currentTimeMillis());
            Config.savingPreferencesActive(SplashActivity.this,false);
        }

    }

}
