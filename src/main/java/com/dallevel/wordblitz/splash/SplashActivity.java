/*
 * Runs at launch. It seeds the score table with seven blank ranked rows if the table is empty, and
 * shows the splash render. After two seconds it starts the menu and finishes itself, so the splash
 * is not left beneath the menu.
 */
package com.dallevel.wordblitz.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.game.database.Scores;
import com.dallevel.wordblitz.screen.menu.MenuActivity;
import com.dallevel.wordblitz.splash.render.SplashRender;

public class SplashActivity extends Activity {

    private static final int SPLASH_TIME = 2000;
    private static final int NUMBER_OF_RANKS = 7;

    private SplashRender splashRender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first start gives the high-score table its ranked rows, which games then overwrite.
        DatabaseHandler db = new DatabaseHandler(this);
        // Only an empty table is seeded. A table that already holds any rows is left as it is, so
        // a later start adds no duplicates, as the test checks with a second splash.
        if (db.getTotalScores() == 0) {
            for (int rank = 1; rank <= NUMBER_OF_RANKS; rank++) {
                db.addScore(new Scores(rank, "", 0, 0, 0, ""));
            }
        }
        db.close();

        splashRender = new SplashRender(this);
        setContentView(splashRender);

        // The runnable goes on the render's message queue and runs on the main thread after
        // SPLASH_TIME ms. The test sees nothing started at 20 ms and sees the menu started by 2020
        // ms.
        splashRender.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        splashRender.destroy();
        super.onDestroy();
    }

}
