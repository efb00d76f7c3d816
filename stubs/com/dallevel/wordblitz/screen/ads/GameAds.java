/*
 * Stand-in for the ad network's interstitial ad screen, which is not rebuilt here. It shows no ad
 * and closes at once, so the player lands on the menu below it.
 */
package com.dallevel.wordblitz.screen.ads;

import android.app.Activity;
import android.os.Bundle;

public class GameAds extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }

}
