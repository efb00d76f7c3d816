package com.dallevel.wordblitz.helper;

import android.graphics.Bitmap;

/**
 * The real screen size that touches are scaled from, and the sprite sheet that the letters and
 * buttons are cut from. GameLoader fills both when the app starts.
 */
public class GameHelper {

    public static int ACTUAL_SCREEN_WIDTH;
    public static int ACTUAL_SCREEN_HEIGHT;

    public static Bitmap spritemap;

    public static Bitmap getImage(int x, int y, int width, int height) {
        return Bitmap.createBitmap(spritemap, x, y, width, height);
    }

}
