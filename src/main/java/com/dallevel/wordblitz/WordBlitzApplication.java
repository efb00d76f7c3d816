package com.dallevel.wordblitz;

import android.app.Application;

import com.dallevel.wordblitz.loader.GameLoader;

/**
 * Loads the screen size and the sprite sheet before any screen is built, whichever screen the app
 * starts on.
 */
public class WordBlitzApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GameLoader.load(this);
    }

}
