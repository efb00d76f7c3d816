/*
 * Robolectric tests of the launch path. The file also holds helpers that the game-screen tests
 * reuse: finding a screen's view, reading a pixel at a game-space point, advancing the main
 * looper's clock, and sending touches converted from game space to screen pixels. The tests check
 * the splash's colour, its one-time table seeding and its handoff to the menu, the menu's three
 * targets, and that the rules button leaves only after a press that begins on it.
 */
package com.dallevel.wordblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dallevel.wordblitz.helper.GameHelper;
import com.dallevel.wordblitz.screen.game.GameActivity;
import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.highscore.HighscoreActivity;
import com.dallevel.wordblitz.screen.menu.MenuActivity;
import com.dallevel.wordblitz.screen.rules.RulesActivity;
import com.dallevel.wordblitz.splash.SplashActivity;
import com.dallevel.wordblitz.splash.render.SplashRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The screen's own view, the game-space render where the screen has one. */
    public static View screen(Activity activity) {
        // The content frame's first child is the view given to setContentView. For layout-based
        // screens, this is the layout's root.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The colour the screen shows at a point of the game space. */
    public static int pixel(Activity activity, int gameX, int gameY) {
        View view = screen(activity);
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Maps game space to view pixels by integer scaling, the reverse of GameRender's stretch.
        // On a 480x800 view, for example, (360, 640) reads pixel (240, 400). The colour is that of
        // the last frame drawn into the buffer.
        return shown.getPixel(gameX * view.getWidth() / 720, gameY * view.getHeight() / 1280);
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward and runs everything posted up to that time. This
        // includes render frames every 16 ms and delayed runnables such as the splash handoff.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch at a point of the 720x1280 game space, given to the view in screen pixels. */
    public static void touch(View view, int action, int gameX, int gameY) {
        long now = SystemClock.uptimeMillis();
        // Scales by the real screen size and adds half a game pixel, so truncation on the way back
        // lands on the intended point. With a width of 1080, for example, gameX 100 becomes
        // 150.75, which scales back to 100.5 and truncates to 100.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                (gameX + 0.5f) * GameHelper.ACTUAL_SCREEN_WIDTH / 720, (gameY + 0.5f) * GameHelper.ACTUAL_SCREEN_HEIGHT / 1280, 0));
    }

    public static void tap(View view, int gameX, int gameY) {
        touch(view, MotionEvent.ACTION_DOWN, gameX, gameY);
        touch(view, MotionEvent.ACTION_UP, gameX, gameY);
        // Lets at least one frame run after the lift, so that state changed during update is
        // visible to the asserts.
        idle(20);
    }

    @Test
    public void splashShowsItsImageFillsTheScoreTableOnceAndOpensTheMenu() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(20);
        assertTrue(screen(splash) instanceof SplashRender);
        assertEquals(Color.rgb(20, 70, 110), pixel(splash, 360, 640));
        assertEquals(7, new DatabaseHandler(splash).getTotalScores());
        // Nothing is started before SPLASH_TIME has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(2000);
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(7, new DatabaseHandler(splash).getTotalScores());
    }

    @Test
    public void menuOpensPlayRulesAndHighScores() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int[] buttons = {R.id.play, R.id.rules, R.id.high_scores};
        Class<?>[] screens = {GameActivity.class, RulesActivity.class, HighscoreActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // performClick runs the listener at once, and getNextStartedActivity consumes the
            // intent, so each pass of the loop sees only its own button's start.
            menu.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void rulesMenuButtonReturnsOnlyWhenLiftedAfterAPressOnIt() {
        Activity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
        View render = screen(rules);
        idle(20);
        assertEquals(Color.rgb(30, 90, 50), pixel(rules, 360, 640));
        assertEquals(Color.rgb(30, 80, 160), pixel(rules, 260, 1200));
        // A tap away from the button leaves the screen open.
        tap(render, 100, 600);
        assertFalse(rules.isFinishing());

        // The press begins inside the button, but the lift comes far outside it. The test expects
        // the lift to count anyway, as Button.release does not check where the finger is.
        touch(render, MotionEvent.ACTION_DOWN, 360, 1235);
        idle(20);
        assertFalse(rules.isFinishing());
        touch(render, MotionEvent.ACTION_UP, 10, 10);
        idle(20);
        assertTrue(rules.isFinishing());
    }

}
