/*
 * Runs every screen's frames on the view's own message queue. Attaching stamps the clock and posts
 * the first run. Each run passes update the wall-clock milliseconds since the previous run, has
 * the subclass draw into the shared buffer, asks for a redraw, and posts itself again 16 ms later.
 * Detaching removes the pending run, which stops the loop. Subclasses therefore draw only in game
 * coordinates and never see screen pixels.
 */
package com.dallevel.wordblitz.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Base view of every screen. While the view is attached, each frame runs update, then draw onto a
 * 720x1280 game-space buffer, and the buffer is scaled onto the whole view.
 */
public abstract class GameRender extends View implements Runnable {

    private static final int FRAME_TIME = 16;

    private final Bitmap buffer;
    private final Canvas bufferCanvas;
    private final Paint paint;
    private final Rect screen;

    private long lastFrameTime;

    public GameRender(Context context) {
        super(context);

        // The buffer is made once and reused. Nothing here clears it between frames, so each
        // frame's draw must cover whatever it wants replaced.
        buffer = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        paint = new Paint();
        screen = new Rect();
    }

    public abstract void update(long elapsedTime);

    public abstract void draw(Canvas dbg, Paint paint);

    public abstract void destroy();

    @Override
    public void run() {

        long currentTime = System.currentTimeMillis();
        // The gap is measured with wall-clock time, so a stalled queue gives one large step rather
        // than several small ones. The first gap runs from onAttachedToWindow.
        update(currentTime - lastFrameTime);
        lastFrameTime = currentTime;

        draw(bufferCanvas, paint);
        invalidate();

        postDelayed(this, FRAME_TIME);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The rect is reset on every draw so that it follows size changes. With a null source
        // rect, the whole 720x1280 buffer is stretched over the view: on a 1080x1920 view, for
        // example, each game pixel covers 1.5x1.5 screen pixels.
        screen.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(buffer, null, screen, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        lastFrameTime = System.currentTimeMillis();
        post(this);
    }

    @Override
    protected void onDetachedFromWindow() {

        // The callback is removed before the view leaves the window, so no run can post itself
        // again.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

}
