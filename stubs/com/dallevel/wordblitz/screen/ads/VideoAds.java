/*
 * Stand-in for the ad network's rewarded video screen, which is not rebuilt here. It plays no
 * video: it reports the video as watched to the end and closes, back to the game.
 */
package com.dallevel.wordblitz.screen.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

public class VideoAds extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PlayGameRender.COMPLETED_AD = true;
        finish();
    }

}
