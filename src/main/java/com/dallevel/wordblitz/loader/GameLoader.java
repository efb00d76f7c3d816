package com.dallevel.wordblitz.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.dallevel.wordblitz.helper.GameHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads images and dictionary lists from the app's assets.
 */
public class GameLoader {

    private static AssetManager assets;

    /**
     * Called once when the app starts, before any render is built.
     */
    public static void load(Context context) {

        assets = context.getAssets();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        GameHelper.ACTUAL_SCREEN_WIDTH = metrics.widthPixels;
        GameHelper.ACTUAL_SCREEN_HEIGHT = metrics.heightPixels;

        GameHelper.spritemap = loadImage("images/spritemap.png");
    }

    public static Bitmap loadImage(String path) {

        try (InputStream stream = assets.open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            throw new IllegalStateException("Missing image " + path, e);
        }
    }

    /**
     * A list that does not exist reads as empty, so every word looked up in it is not a word.
     */
    public static Scanner loadDictionary(String path) {

        try {
            return new Scanner(assets.open("dictionary/" + path), "UTF-8");
        } catch (IOException e) {
            return new Scanner("");
        }
    }

}
