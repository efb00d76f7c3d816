/*
 * Draws one full-screen splash image at the origin each frame and has no per-frame state to
 * update. The bitmap is loaded once in the constructor and freed in destroy.
 */
package com.dallevel.wordblitz.splash.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.render.GameRender;

public class SplashRender extends GameRender {

    private Bitmap splashScreenImage;

    public SplashRender(Context context) {
        super(context);

        splashScreenImage = GameLoader.loadImage("images/splashScreen/splash_background.png");

    }

    @Override
    public void update(long elapsedTime) {

    }

    @Override
    public void draw(Canvas dbg, Paint paint) {

        dbg.drawBitmap(splashScreenImage, 0, 0, paint);

    }

    @Override
    public void destroy() {

        // Drawing a recycled bitmap throws, so draw must not be called after this.
        splashScreenImage.recycle();

    }

}
