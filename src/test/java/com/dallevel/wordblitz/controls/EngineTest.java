/*
 * Unit tests of the input helpers and the dictionary loader. A button reports a press once, and
 * only after the lift. A drag direction fires once, after a released non-zero move, and reset
 * drops a pending one. Missing dictionary lists read as empty.
 */
package com.dallevel.wordblitz.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.screen.game.buttons.SubmitButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void buttonReportsAPressOnceAfterTheLiftAndShowsItsState() {
        SubmitButton button = new SubmitButton();
        // (15, 1200) is outside the submit button's box, so the release that follows makes no
        // click.
        assertFalse(button.isPressed(15, 1200));
        button.release();
        assertFalse(button.buttonIsPress());

        assertTrue(button.isPressed(100, 1230));
        assertTrue(button.currentImage == button.downImage);
        // Not reported while the button is still held, since clicked is set only in release.
        assertFalse(button.buttonIsPress());
        button.release();
        assertTrue(button.currentImage == button.upImage);
        assertTrue(button.buttonIsPress());
        assertFalse(button.buttonIsPress());
    }

    @Test
    public void fingerActionMovesOnceAfterAReleasedMoveOnly() {
        FingerAction action = new FingerAction("moveRight");
        // A total of 0 fails release's amount > 0 check, as a negative total would.
        action.move(0);
        action.release();
        assertFalse(action.isMoving());

        action.move(5);
        assertFalse(action.isMoving());
        action.release();
        assertTrue(action.isMoving());
        assertFalse(action.isMoving());

        action.move(5);
        action.release();
        // reset clears the moving flag that release has already set.
        action.reset();
        assertFalse(action.isMoving());
    }

    @Test
    public void dictionaryListsThatDoNotExistReadAsEmpty() {
        assertEquals("cab", GameLoader.loadDictionary("c/three.txt").nextLine());
        assertFalse(GameLoader.loadDictionary("x/eight.txt").hasNext());
        // A directory path gives an empty scanner, just like a missing file.
        assertFalse(GameLoader.loadDictionary("c/").hasNext());
    }

}
