/*
 * Shows the rules screen as a background image with a menu button, turning taps into button
 * presses. onTouch records a press on ACTION_DOWN and clears it on ACTION_UP. update then polls
 * the button and calls rulesActivity.menuScreen when it reports a press, so navigation happens on
 * the update pass rather than in the touch handler. destroy recycles the background and nulls the
 * button, so update and draw must not run after it.
 */
package com.dallevel.wordblitz.screen.rules.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.dallevel.wordblitz.helper.GameHelper;
import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.render.GameRender;
import com.dallevel.wordblitz.screen.rules.RulesActivity;
import com.dallevel.wordblitz.screen.rules.buttons.MenuButton;

public class RulesRender extends GameRender implements View.OnTouchListener {

    private RulesActivity rulesActivity;

    private Bitmap background;

    private float deltaX, deltaY;

    private MenuButton menuButton;

    private Point touchLocation;

    public RulesRender(RulesActivity rulesActivity) {
        super(rulesActivity);

        this.rulesActivity = rulesActivity;

        // Without this registration the view gets no touches and the button can never be pressed.
        setOnTouchListener(this);

        background = GameLoader.loadImage("images/rulesScreen/rules_screen.png");

        // scale factors from real screen coordinates to the 720x1280 game space
        deltaX = 720f / GameHelper.ACTUAL_SCREEN_WIDTH;
        deltaY = 1280f / GameHelper.ACTUAL_SCREEN_HEIGHT;

        touchLocation = new Point();
        menuButton = new MenuButton();
    }

    @Override
    public void update(long elapsedTime) {

        if (menuButton.buttonIsPress())
            rulesActivity.menuScreen();

    }

    @Override
    public void draw(Canvas dbg, Paint paint) {

        dbg.drawBitmap(background, 0, 0, paint);

        menuButton.draw(dbg, paint);

    }

    @Override
    public void destroy() {

        background.recycle();
        menuButton.destroy();
        menuButton = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {

        int touchAction = e.getAction();

        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:

                // Raw touch coordinates are in device pixels. On a 1080-pixel-wide screen deltaX
                // is 720/1080 ≈ 0.667, so a tap at x=540 becomes 360 in game space.
                touchLocation.x = (int) (e.getX() * deltaX);
                touchLocation.y = (int) (e.getY() * deltaY);

                menuButton.isPressed(touchLocation.x, touchLocation.y);

                break;

            case MotionEvent.ACTION_UP:

                menuButton.release();

                break;

            default:
                break;
        }

        // Returning true consumes ACTION_DOWN, which Android requires before it delivers the
        // matching ACTION_UP to this view.
        return true;
    }
}
