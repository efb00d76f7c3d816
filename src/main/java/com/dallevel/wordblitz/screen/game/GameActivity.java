/*
 * Shows the play render as the whole content view, and calls the render's destroy when the
 * activity is destroyed, before the activity's own teardown.
 */
package com.dallevel.wordblitz.screen.game;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

public class GameActivity extends FragmentActivity {

    private PlayGameRender playGameRender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playGameRender = new PlayGameRender(this);
        setContentView(playGameRender);
    }

    @Override
    protected void onDestroy() {
        playGameRender.destroy();
        super.onDestroy();
    }

}
