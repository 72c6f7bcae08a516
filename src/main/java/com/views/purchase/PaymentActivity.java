/*
 * Builds the payment screen from a background and three buttons, handing them to BaseActivity's
 * initScreen. The background is a VideoView set up from Config.ID_BANNERVIDEO when
 * Config.IS_VIDEO_BANNER is on, and the payment.png image otherwise. The two buy buttons go to
 * iAPFreeClick and iAPSubClick. Play starts the game activity named by Config.MAIN_GAME_CLASS and
 * closes this screen.
 */
package com.views.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

/**
 * Payment screen opened from the splash: two buy buttons and a button that goes on to the game.
 */
public class PaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // As in SplashActivity, a failure such as payment.png failing to open leaves no content view.
        try {
            View background;
            // With the flag on, payment.png is never opened, so only the video can fail here.
            if (Config.IS_VIDEO_BANNER) {
                VideoView videoView = new VideoView(this);
                initBackgroundVideo(videoView, Config.ID_BANNERVIDEO, true);
                background = videoView;
            } else {
                background = newImage("payment.png");
            }
            initScreen(background,
                    newButton("Buy 19.99", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            iAPFreeClick();
                        }
                    }),
                    newButton("Buy 14.99", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            iAPSubClick();
                        }
                    }),
                    newButton("Play", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            nextToMain();
                        }
                    }));
        } catch (Exception e) {

        }
    }

    private void nextToMain() {
        Intent intent = new Intent(PaymentActivity.this, getClass(Config.MAIN_GAME_CLASS));
        // NO_ANIMATION switches off the transition into the game.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // finish takes the payment screen off the back stack, so Back from the game does not come
        // here.
        finish();
    }
}
