package com.dallevel.wordblitz.controls;

/**
 * One direction of a finger's drag. A move of some distance followed by a release makes isMoving
 * answer true once.
 */
public class FingerAction {

    private final String name;

    private int amount;
    private boolean moving;

    public FingerAction(String name) {
        this.name = name;
    }

    public void move(int amount) {
        this.amount += amount;
    }

    public void release() {

        if (amount > 0) {
            moving = true;
        }
        amount = 0;
    }

    public boolean isMoving() {

        boolean wasMoving = moving;
        moving = false;
        return wasMoving;
    }

    public void reset() {
        amount = 0;
        moving = false;
    }

}
