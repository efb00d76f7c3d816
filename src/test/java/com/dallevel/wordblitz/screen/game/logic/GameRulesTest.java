/*
 * Tests the game rules without any screen. Each test builds a new board and player, whose state is
 * static, and calls the submit service's handler directly on the test thread. They cover
 * dictionary lookup, scoring, the return of rejected words' letters, the blitzmaster bonus, the
 * entry of letters from above the board, and the game-over condition.
 */
package com.dallevel.wordblitz.screen.game.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private GameBoard board;

    @Before
    public void newGame() {
        board = new GameBoard();
        // The Player instance is thrown away. Only its effect on the static state is needed.
        new Player();
    }

    private void submit(String word, int points) {
        Player.spelledWord = word;
        Player.wordScore = points;
        // spelledWord and wordScore are set as the screen would leave them, and the handler reads
        // the word from the extra. It runs synchronously, so its result can be checked at once.
        new SubmitWordService().onHandleIntent(new Intent().putExtra(SubmitWordService.SERVICE_KEY, word));
        assertEquals("", Player.spelledWord);
    }

    private int occupiedCells() {
        int occupied = 0;
        for (GameBoard.Grid[] row : GameBoard.grid) {
            for (GameBoard.Grid cell : row) {
                occupied += cell.occupied;
            }
        }
        return occupied;
    }

    @Test
    public void dictionaryAcceptsOnlyExactWordsOfItsListsUpToElevenLetters() {
        Dictionary dictionary = new Dictionary();
        assertTrue(dictionary.checkWord("a"));
        assertTrue(dictionary.checkWord("zebra"));
        assertTrue(dictionary.checkWord("abandonment"));
        // Lookup is exact and case-sensitive, so a capital or a missing last letter fails.
        assertFalse(dictionary.checkWord("Zebra"));
        assertFalse(dictionary.checkWord("zebr"));
        assertFalse(dictionary.checkWord("xyzzy"));
        // Eleven letters is the longest length accepted, so a thirteen-letter word fails, and so
        // does the empty string.
        assertFalse(dictionary.checkWord("abbreviations"));
        assertFalse(dictionary.checkWord(""));
    }

    @Test
    public void serviceScoresNewWordsAndPutsBackMisspelledAndRepeatedOnes() {
        submit("xqxqxqxqxq", 90);
        // A misspelled word subtracts its points (0 - 90) and puts its ten letters back after the
        // 16 on the board.
        assertEquals(-90, Player.score);
        assertEquals(26, GameBoard.fallingLetters.size());
        Letter first = GameBoard.fallingLetters.get(16);
        Letter tenth = GameBoard.fallingLetters.get(25);
        assertEquals(0, first.yPos);
        assertEquals(23, first.character);
        assertEquals(0, tenth.xPos);
        // The first returned letter sits at y 0 and has index 23, the word's first letter. The
        // tenth starts a new row at x 0 and y -80, so returned letters stack in rows above the
        // board.
        assertEquals(-80, tenth.yPos);

        submit("cat", 5);
        // A new valid word adds its points: -90 + 5 = -85.
        assertEquals(-85, Player.score);
        assertEquals(1, Player.wordList.size());
        assertEquals(26, GameBoard.fallingLetters.size());

        submit("cat", 5);
        assertEquals(-85, Player.score);
        assertEquals(1, Player.wordList.size());
        // A repeated word scores nothing, and its three letters come back: 26 + 3 = 29.
        assertEquals(29, GameBoard.fallingLetters.size());
    }

    @Test
    public void blitzmasterGivesFiftyAndRemovesHalfTheLettersFreeingTheirCells() {
        submit("blitzmaster", 20);
        // Starting from 0, blitzmaster scores 50 rather than the 20 passed in, and it is recorded
        // as submitted.
        assertEquals(50, Player.score);
        assertTrue(Player.checkSubmittedWord("blitzmaster"));
        assertEquals(8, GameBoard.fallingLetters.size());
        // Half of the 16 letters go, and the grid counts exactly their 8 remaining cells.
        assertEquals(8, occupiedCells());
    }

    @Test
    public void lettersAboveTheBoardFallFreelyThenEnterTheTopRowOnlyWhenItIsFree() {
        Bitmap tile = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Letter letter = new Letter(tile, tile, 0, -80, 0, 0, 0);
        GameBoard.grid[0][0].occupied = 1;
        long start = ShadowSystem.currentTimeMillis();
        letter.update(start + 700);
        assertEquals(0, letter.yPos);
        letter.update(start + 1400);
        // Each update is 700 ms further on. With the top cell taken, the letter reaches y 0 and
        // waits there.
        assertEquals(0, letter.yPos);
        GameBoard.grid[0][0].occupied = 0;
        letter.update(start + 2100);
        assertEquals(80, letter.yPos);
        // Once the cell is free, the next step moves the letter to y 80 and marks cell (0, 0) as
        // taken.
        assertEquals(1, GameBoard.grid[0][0].occupied);
    }

    @Test
    public void theGameEndsOnlyWhenAColumnWithItsTopTwoCellsTakenIsFull() {
        PlayGameRender.currentState = PlayGameRender.PLAY_MODE;
        Player.drawPlayerWordList = true;
        for (int row = 0; row < GameBoard.NUMBER_OF_ROWS; row++) {
            GameBoard.grid[row][0].occupied = row == 7 ? 0 : 1;
        }
        board.update(0);
        // Column 0 with every cell taken except row 7 does not end the game.
        assertEquals(PlayGameRender.PLAY_MODE, PlayGameRender.currentState);
        GameBoard.grid[7][0].occupied = 1;
        board.update(0);
        assertEquals(PlayGameRender.GAME_OVER_MODE, PlayGameRender.currentState);
        // Taking row 7 ends the game and hides the word list.
        assertFalse(Player.drawPlayerWordList);
    }

}
