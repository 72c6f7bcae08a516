package com.views.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Sale screen that the game opens in landscape: a buy button, and a close button that returns
 * whether a product was bought as the boolean extra "comeback".
 */
public class SaleActivityL extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in SplashActivity, a failure such as sale.png failing to open leaves no content view.
        try {
            initScreen(newImage("sale.png"),
                    newButton("Buy", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            saleClick();
                        }
                    }),
                    newButton("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            close();
                        }
                    }));
        } catch (Exception e) {

        }
    }

    private void close() {
        Intent data = new Intent();
        data.putExtra("comeback", isPurchased);
        setResult(RESULT_OK, data);
        finish();
    }
}
