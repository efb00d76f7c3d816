/*
 * Menu screen. It wires three layout buttons so that a click starts the play, rules or high-score
 * screen. It holds no state and does not finish, so it stays beneath the screen it opened.
 */
package com.dallevel.wordblitz.screen.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallevel.wordblitz.R;
import com.dallevel.wordblitz.screen.game.GameActivity;
import com.dallevel.wordblitz.screen.highscore.HighscoreActivity;
import com.dallevel.wordblitz.screen.rules.RulesActivity;

public class MenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        openOnClick(R.id.play, GameActivity.class);
        openOnClick(R.id.rules, RulesActivity.class);
        openOnClick(R.id.high_scores, HighscoreActivity.class);
    }

    /**
     * screen is final so that the anonymous listener can capture it. The listener starts the
     * activity from the menu's own context.
     */
    private void openOnClick(int buttonId, final Class<? extends Activity> screen) {

        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, screen));
            }
        });
    }

}
