/*
 * Shows the rules render as the whole content view. menuScreen closes the screen. The render's
 * destroy is called when the activity is destroyed.
 */
package com.dallevel.wordblitz.screen.rules;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.wordblitz.screen.rules.render.RulesRender;

public class RulesActivity extends Activity {

    private RulesRender rulesRender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rulesRender = new RulesRender(this);
        setContentView(rulesRender);
    }

    /**
     * The menu opened this screen, so closing it shows the menu again.
     */
    public void menuScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        rulesRender.destroy();
        super.onDestroy();
    }

}
