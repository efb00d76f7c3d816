package com.dallevel.wordblitz.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image button in game space. A touch inside it shows the down image, the lift shows the up
 * image again, and the press is then reported once by buttonIsPress.
 */
public class Button {

    protected Bitmap upImage;
    protected Bitmap downImage;
    protected Bitmap currentImage;

    protected int x;
    protected int y;
    protected int width;
    protected int height;

    private boolean pressed;
    private boolean clicked;

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(currentImage, x, y, paint);
    }

    public boolean isPressed(int touchX, int touchY) {

        boolean inside = touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
        if (inside) {
            pressed = true;
            currentImage = downImage;
        }
        return inside;
    }

    public void release() {

        currentImage = upImage;
        if (pressed) {
            pressed = false;
            clicked = true;
        }
    }

    public boolean buttonIsPress() {

        boolean wasClicked = clicked;
        clicked = false;
        return wasClicked;
    }

    public void destroy() {
        upImage.recycle();
        downImage.recycle();
    }

}
