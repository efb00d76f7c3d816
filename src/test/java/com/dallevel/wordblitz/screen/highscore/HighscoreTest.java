/*
 * Robolectric tests for saving and listing high scores, run against one DatabaseHandler on the
 * test application. storeScores seeds ranked rows directly, and saveAfterGame drives a
 * GameActivity to its game over screen, taps Save and answers the name dialog. The save tests then
 * check both the activity's outcome and the table contents. Further tests open HighscoreActivity
 * on seeded rows and call the handler's add and update methods directly.
 */
package com.dallevel.wordblitz.screen.highscore;

import static com.dallevel.wordblitz.StartTest.idle;
import static com.dallevel.wordblitz.StartTest.screen;
import static com.dallevel.wordblitz.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevel.wordblitz.R;
import com.dallevel.wordblitz.screen.game.GameActivity;
import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.game.database.Scores;
import com.dallevel.wordblitz.screen.game.logic.EnterName;
import com.dallevel.wordblitz.screen.game.logic.GameBoard;
import com.dallevel.wordblitz.screen.game.logic.Player;
import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HighscoreTest {

    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    private void storeScores(int... scores) {
        for (int rank = 1; rank <= scores.length; rank++) {
            // Rank r gets word count r, game time 10*r and day 0r, so rank 2 is "P2", 2, 20,
            // "01/02/2026", which the list and shift checks rely on.
            db.addScore(new Scores(rank, "P" + rank, scores[rank - 1], rank, 10 * rank, "01/0" + rank + "/2026"));
        }
    }

    /** Plays a game to its end with the given score, taps Save and answers the name dialog. */
    private GameActivity saveAfterGame(int score, String name, int button) {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The static score must be set before idling so the finished game carries it.
        Player.score = score;
        for (int row = 0; row < GameBoard.NUMBER_OF_ROWS; row++) {
            // Marks the first cell of every grid row occupied, so the idle steps that follow reach
            // the game's end.
            GameBoard.grid[row][0].occupied = 1;
        }
        idle(40);
        // The Save button is expected at this screen point; it opens the name dialog looked up by
        // tag "playerName".
        tap(screen(game), 610, 1220);
        EnterName dialog = (EnterName) game.getSupportFragmentManager().findFragmentByTag("playerName");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ((EditText) shown.findViewById(R.id.player_name)).setText(name);
        shown.getButton(button).performClick();
        // Lets the click's work, the save and any activity start, finish before assertions.
        idle(20);
        return game;
    }

    @Test
    public void doneStoresTheScoreAtItsRankMovingTheLowerRowsDown() {
        // 450 falls between 500 and 400, so it should take rank 2.
        storeScores(500, 400, 300, 200, 100, 50, 10);
        GameActivity game = saveAfterGame(450, "Alexander the Great", DialogInterface.BUTTON_POSITIVE);
        assertEquals(HighscoreActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());

        // The table stays at seven rows: the inserted 450 pushes every lower row down and the old
        // 10 drops off the end.
        assertEquals(7, db.getTotalScores());
        Scores saved = db.getScore(2);
        // The name is cut to its first 15 characters.
        assertEquals("Alexander the G", saved.getName());
        assertEquals(450, saved.getScore());
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), saved.getDate());
        long[] after = {500, 450, 400, 300, 200, 100, 50};
        for (int rank = 1; rank <= 7; rank++) {
            assertEquals(after[rank - 1], db.getScore(rank).getScore());
        }
        assertEquals("P2", db.getScore(3).getName());
        // The shifted row keeps its whole record, here game time 20 from former rank 2.
        assertEquals(20, db.getScore(3).getGameTime());
    }

    @Test
    public void cancelStoresNothingAndTheGameOverScreenStays() {
        storeScores(500, 400, 300, 200, 100, 50, 10);
        GameActivity game = saveAfterGame(450, "Nobody", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        assertEquals(PlayGameRender.GAME_OVER_MODE, PlayGameRender.currentState);
        assertEquals("P2", db.getScore(2).getName());
        assertEquals(400, db.getScore(2).getScore());
    }

    @Test
    public void theListShowsTheStoredRanksAndBackCloses() {
        storeScores(500, 400, 300, 200, 100, 50, 10);
        Activity list = Robolectric.buildActivity(HighscoreActivity.class).setup().get();
        String[] rows = ((TextView) list.findViewById(R.id.scores)).getText().toString().split("\n");
        // One line precedes the seven ranks, so rows[2] is rank 2.
        assertEquals(8, rows.length);
        // Fixed-width columns: rank, padded name, score, word count, game time, date.
        assertEquals("2  P2                 400     2    20 01/02/2026", rows[2]);
        list.findViewById(R.id.back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void tableAddsOnlyNewRanksAndUpdatesByRank() {
        // Nothing is seeded here, so the table starts empty.
        assertEquals(0, db.getTotalScores());
        db.addScore(new Scores(1, "Ann", 120, 4, 60, "12/17/2026"));
        db.addScore(new Scores(1, "Dup", 1, 1, 1, "12/18/2026"));
        // Adding at an existing rank is ignored, so Ann stays and the count stays 1.
        assertEquals(1, db.getTotalScores());
        assertEquals("Ann", db.getScore(1).getName());

        assertEquals(1, db.updateScore(new Scores(1, "Bob", 200, 5, 70, "12/19/2026")));
        // updateScore returns the rows changed: 0 for a missing rank, and it inserts nothing.
        assertEquals(0, db.updateScore(new Scores(2, "Cy", 1, 1, 1, "12/19/2026")));
        Scores updated = db.getAllScores().get(0);
        assertEquals("Bob", updated.getName());
        assertEquals(200, updated.getScore());
        assertEquals(5, updated.getWordCount());
        assertEquals(70, updated.getGameTime());
        assertEquals("12/19/2026", updated.getDate());
        assertEquals(1, db.getTotalScores());
    }

}
