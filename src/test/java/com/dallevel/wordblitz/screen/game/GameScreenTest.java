/*
 * Drives the real game screen through touches at game-space points and through time advanced on
 * the main looper. It reads the board and player state, which are static and are replaced by each
 * new game. Helpers place taps on letter centres, find letters with room to move, and run the
 * submit service on its worker looper. The tests cover falling and entering letters, spelling,
 * dragging, submitting, clearing, the word list, pause and quit, the removal buttons with their
 * video ad, and game over with ranking.
 */
package com.dallevel.wordblitz.screen.game;

import static com.dallevel.wordblitz.StartTest.idle;
import static com.dallevel.wordblitz.StartTest.pixel;
import static com.dallevel.wordblitz.StartTest.screen;
import static com.dallevel.wordblitz.StartTest.tap;
import static com.dallevel.wordblitz.StartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dallevel.wordblitz.screen.ads.GameAds;
import com.dallevel.wordblitz.screen.ads.VideoAds;
import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.game.database.Scores;
import com.dallevel.wordblitz.screen.game.logic.GameBoard;
import com.dallevel.wordblitz.screen.game.logic.Letter;
import com.dallevel.wordblitz.screen.game.logic.Player;
import com.dallevel.wordblitz.screen.game.logic.SubmitWordService;
import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private View render;

    /** Opens a new game, after closing the one before as leaving the screen does. */
    private void start() {
        if (controller != null) {
            // Tearing down the previous game removes its render from the window, which ends its
            // frame loop before the next game replaces the static state.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        render = screen(game);
    }

    private void tapLetter(Letter letter) {
        // Tiles are 80x80, so a letter's centre lies 40 game pixels in from its top-left corner.
        tap(render, letter.xPos + 40, letter.yPos + 40);
    }

    /** A letter with a free cell below, or with free cells beside it and below that on the right. */
    private Letter letterWithRoom(int columnStep) {
        for (Letter letter : GameBoard.fallingLetters) {
            int column = letter.column + columnStep;
            // The bounds checks come before any indexing. For columnStep 0, only the cell below
            // must be free. For 1, the cell to the right and the cell below it must both be free.
            if (column < 9 && letter.row < 12 && GameBoard.grid[letter.row + 1][column].occupied == 0
                    && (columnStep == 0 || GameBoard.grid[letter.row][column].occupied == 0)) {
                return letter;
            }
        }
        throw new AssertionError("no letter with room");
    }

    /** Runs the service as Android would, on its own worker thread, and waits until it has handled the word. */
    private static void runService(Intent intent) {
        // The command is queued on a background looper, and idling every looper except the main
        // one runs the handler before this returns.
        Robolectric.buildService(SubmitWordService.class, intent).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    private String nextStarted() {
        return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lettersStartInFreeCellsFallAndEnterOnTheirTimersWhileTheTimeCounts() {
        start();
        int occupied = 0;
        for (GameBoard.Grid[] row : GameBoard.grid) {
            for (GameBoard.Grid cell : row) {
                // Summing occupied counts the taken cells when each is 0 or 1, as the tests set
                // them.
                occupied += cell.occupied;
            }
        }
        assertEquals(16, GameBoard.fallingLetters.size());
        // Sixteen taken cells for sixteen letters means that each starting letter holds its own
        // cell.
        assertEquals(16, occupied);

        Letter faller = letterWithRoom(0);
        int y = faller.yPos;
        // A letter with a free cell below has not moved by 650 ms but has dropped exactly one
        // 80-pixel row by 750 ms.
        idle(650);
        assertEquals(y, faller.yPos);
        idle(100);
        assertEquals(y + 80, faller.yPos);
        assertEquals(0, PlayGameRender.playerGameTime);
        idle(300);
        // Game time counts whole seconds: it is still 0 at 750 ms and 1 at 1050 ms.
        assertEquals(1, PlayGameRender.playerGameTime);
        assertEquals(16, GameBoard.fallingLetters.size());
        idle(200);
        // A seventeenth letter enters between 1050 and 1250 ms.
        assertEquals(17, GameBoard.fallingLetters.size());
    }

    @Test
    public void aTapSpellsTheLetterAndAddsItsPoints() {
        start();
        Letter letter = GameBoard.fallingLetters.get(3);
        // Index 16 counted from a = 0 is q. The test expects a tapped q to add 10 to the word
        // score, leave the list and free its cell.
        letter.character = 16;
        tapLetter(letter);
        assertEquals("q", Player.spelledWord);
        assertEquals(10, Player.wordScore);
        assertFalse(GameBoard.fallingLetters.contains(letter));
        assertEquals(0, GameBoard.grid[letter.row][letter.column].occupied);
    }

    @Test
    public void aHeldLetterDraggedRightThenDownMovesCellByCell() {
        start();
        Letter letter = letterWithRoom(1);
        int row = letter.row;
        int column = letter.column;
        int x = letter.xPos + 40;
        int y = letter.yPos + 40;
        touch(render, MotionEvent.ACTION_DOWN, x, y);
        touch(render, MotionEvent.ACTION_MOVE, x + 80, y);
        // The column changes during the drag, before any lift. Each 80-pixel move is one cell.
        assertEquals(column + 1, letter.column);
        touch(render, MotionEvent.ACTION_MOVE, x + 80, y + 80);
        touch(render, MotionEvent.ACTION_UP, x + 80, y + 80);
        assertEquals(column + 1, letter.column);
        // The downward step is checked only after the lift, and the letter keeps its place in the
        // list rather than being spelled.
        assertEquals(row + 1, letter.row);
        assertEquals(1, GameBoard.grid[row + 1][column + 1].occupied);
        assertEquals(0, GameBoard.grid[row][column].occupied);
        assertTrue(GameBoard.fallingLetters.contains(letter));
        assertEquals("", Player.spelledWord);
    }

    @Test
    public void submitSendsTheSpelledWordToTheDictionaryAndNeverAnEmptyOne() {
        start();
        // Alphabet indices for c, a and t. Index 0 is read again on each pass because a tap
        // removes that letter from the list.
        int[] cat = {2, 0, 19};
        for (int i = 0; i < cat.length; i++) {
            Letter letter = GameBoard.fallingLetters.get(0);
            letter.character = cat[i];
            tapLetter(letter);
        }
        // The submit button lies around (90, 1230). The word leaves through a started service,
        // whose intent carries it as an extra.
        tap(render, 90, 1230);
        Intent submitted = shadowOf(game).getNextStartedService();
        assertEquals("cat", submitted.getStringExtra(SubmitWordService.SERVICE_KEY));
        runService(submitted);
        assertEquals("", Player.spelledWord);
        // 5 points for cat, from a starting score of 0.
        assertEquals(5, Player.score);
        assertTrue(Player.wordList.contains("cat"));

        tap(render, 90, 1230);
        // With the spelled word empty, the same tap starts no service.
        assertNull(shadowOf(game).getNextStartedService());
    }

    @Test
    public void clearPutsTheSpelledLettersBackAboveTheBoard() {
        start();
        tapLetter(GameBoard.fallingLetters.get(0));
        // The clear button lies around (260, 1230). The score is unchanged, since only a
        // submission scores.
        tap(render, 260, 1230);
        assertEquals("", Player.spelledWord);
        assertEquals(0, Player.score);
        Letter back = GameBoard.fallingLetters.get(15);
        assertEquals(0, back.yPos);
        // The spelled letter is appended after the 15 left on the board, at the top-left corner
        // (0, 0).
        assertEquals(0, back.xPos);
    }

    @Test
    public void infoShowsAndHidesTheWordList() {
        start();
        // The info button lies around (440, 1230) and toggles the list. The pixel near the right
        // edge is expected in the list's panel colour.
        tap(render, 440, 1230);
        assertTrue(Player.drawPlayerWordList);
        assertEquals(Color.rgb(225, 240, 225), pixel(game, 700, 1100));
        tap(render, 440, 1230);
        assertFalse(Player.drawPlayerWordList);
    }

    @Test
    public void pauseCostsTenStopsTheClockAndQuitLeavesThroughTheAdScreen() {
        start();
        // The pause button lies around (620, 1230). It takes 10 points at once, so a new game's 0
        // becomes -10.
        tap(render, 620, 1230);
        assertEquals(PlayGameRender.PAUSE_MODE, PlayGameRender.currentState);
        assertEquals(-10, Player.score);
        idle(3000);
        // Three paused seconds add no letter, although one arrives within 1.25 s in play.
        assertEquals(16, GameBoard.fallingLetters.size());
        tap(render, 180, 680);
        assertEquals(PlayGameRender.PLAY_MODE, PlayGameRender.currentState);
        idle(500);
        // Resumed at (180, 680). Half a second later the clock still reads 0, so the paused
        // seconds were not counted.
        assertEquals(0, PlayGameRender.playerGameTime);

        tap(render, 620, 1230);
        // Quit lies around (540, 680). It starts the ad screen and finishes the game. The ad
        // screen then finishes itself as soon as it is set up.
        tap(render, 540, 680);
        assertEquals(GameAds.class.getName(), nextStarted());
        assertTrue(game.isFinishing());
        assertTrue(Robolectric.buildActivity(GameAds.class).setup().get().isFinishing());
    }

    @Test
    public void eachRemoveButtonWorksOnceThenTheVideoBringsThemBackOncePerGame() {
        start();
        int[] removeX = {680, 600, 520};
        // Removal buttons sit at x 680, 600 and 520. Each is tapped twice, but the counts 16, 12,
        // 6 and 1 show that only the first tap acts, removing 4, then 6, then 5 letters.
        int[] left = {12, 6, 1};
        for (int i = 0; i < removeX.length; i++) {
            assertFalse(PlayGameRender.COMPLETED_AD);
            tap(render, removeX[i], 38);
            tap(render, removeX[i], 38);
            assertEquals(left[i], GameBoard.fallingLetters.size());
        }
        tap(render, 600, 38);
        // With all three used, a removal tap starts the video ad instead.
        assertEquals(VideoAds.class.getName(), nextStarted());
        Activity video = Robolectric.buildActivity(VideoAds.class).setup().get();
        assertTrue(video.isFinishing());
        idle(20);
        for (int i = 0; i < removeX.length; i++) {
            tap(render, removeX[i], 38);
        }
        // After the video screen, each button works once more and clears the remaining letters.
        assertEquals(0, GameBoard.fallingLetters.size());
        tap(render, 600, 38);
        // The video is offered once per game, so a further tap starts nothing.
        assertNull(shadowOf(game).getNextStartedActivity());

        start();
        PlayGameRender.AD_ERROR = true;
        idle(20);
        tap(render, 680, 38);
        // With AD_ERROR set in a new game, the removal tap leaves all 16 letters.
        assertEquals(16, GameBoard.fallingLetters.size());
    }

    @Test
    public void aFullColumnEndsTheGameWithTotalsRankWordsAndHome() {
        // An activity that is built but not set up is enough context for the database.
        DatabaseHandler db = new DatabaseHandler(Robolectric.buildActivity(Activity.class).get());
        int[] stored = {500, 400, 300, 200, 100, 50, 10};
        for (int rank = 1; rank <= 7; rank++) {
            db.addScore(new Scores(rank, "P" + rank, stored[rank - 1], 1, 1, "01/01/2026"));
        }
        int[] finals = {5, 400, 449};
        // The expected ranks follow from the stored scores 500, 400, 300, 200, 100, 50 and 10. A
        // final of 5 beats none, giving rank 0. A final of 400 ties second place and takes rank 3,
        // so a tie ranks below. A final of 449 falls between 500 and 400 and takes rank 2.
        int[] ranks = {0, 3, 2};
        for (int i = 0; i < finals.length; i++) {
            start();
            Player.score = finals[i];
            for (int row = 0; row < GameBoard.NUMBER_OF_ROWS; row++) {
                // Filling column 0 ends the game within the next frames.
                GameBoard.grid[row][0].occupied = 1;
            }
            idle(40);
            assertEquals(PlayGameRender.GAME_OVER_MODE, PlayGameRender.currentState);
            assertEquals(finals[i], Player.finalScore);
            assertEquals(ranks[i], Player.rank);
        }
        assertEquals(Color.rgb(30, 80, 160), pixel(game, 512, 1190));
        // (360, 1220) opens the game-over word list, and (110, 1220) leaves through the ad screen.
        tap(render, 360, 1220);
        assertTrue(Player.displayGameOverWordList);
        tap(render, 110, 1220);
        assertEquals(GameAds.class.getName(), nextStarted());
        assertTrue(game.isFinishing());
    }
}
