/*
 * Handles the player's touch control of tiles and the word being spelled. selectLetter takes a
 * touched tile out of GameBoard.fallingLetters. moveLetter then slides it one cell at a time
 * toward the finger while updating which grid cells are taken. releaseLetter puts the tile back on
 * the board if it moved; if it never moved, it frees the tile's cell and adds its letter and
 * points to the spelled word. Score, the current word, the list of accepted words and display
 * flags are static so other game classes can read and reset them.
 */
package com.dallevel.wordblitz.screen.game.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.dallevel.wordblitz.controls.FingerAction;
import com.dallevel.wordblitz.helper.GameHelper;
import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

import java.util.ArrayList;

public class Player
{
	public static String spelledWord;
	public static int score;
	public static int wordScore;
	public static long finalScore;
	public static int rank;
	
	public static ArrayList<String> wordList;
	public static boolean drawPlayerWordList;
	public static boolean displayGameOverWordList;
	
	/**
	 * True while a tile is held by the player.
	 */
	private boolean isControllingLetter;
	/**
	 * Records whether the held tile has moved since it was picked up, which decides how
	 * releaseLetter handles it.
	 */
	private boolean isMovingLetter;
	
	private Letter playerLetter;

	private Bitmap wordListBackground;
	private Bitmap wordListBackground02;
	
	private Typeface font;
	private Typeface wordListFont;
	
	private FingerAction fingerAction[];
	public Point fingerLocation;	
	/**
	 * Indices into fingerAction, passed to fingerHelper as codeNeg and codePos.
	 */
	public final int FINGER_MOVE_LEFT = 0;
	public final int FINGER_MOVE_RIGHT = 1;
	public final int FINGER_MOVE_UP = 2;
	public final int FINGER_MOVE_DOWN = 3;
	
	//	a b c d e f g h i  j  k l m  n o p  q  r s t u v  w  x y  z
	private static char[] alphabet = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
	/**
	 * Points per letter, indexed like alphabet and Letter.character; for example 'q' (index 16) is
	 * worth 10.
	 */
	private int[] pointValue = {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10};
	
	public Player()
	{
		wordListBackground = GameLoader.loadImage("images/gameScreen/display_word_list.png");
		wordListBackground02 = GameLoader.loadImage("images/gameScreen/display_word_list02.png");
		
		fingerAction = new FingerAction[4];
		fingerAction[FINGER_MOVE_LEFT] = new FingerAction("moveLeft");
		fingerAction[FINGER_MOVE_RIGHT] = new FingerAction("moveRight");
		fingerAction[FINGER_MOVE_UP] = new FingerAction("moveUp");
		fingerAction[FINGER_MOVE_DOWN] = new FingerAction("moveDown");
		fingerLocation = new Point();
		
		spelledWord = "";
		score = 0;
		wordScore = 0;

		font = Typeface.create("Arial", Typeface.NORMAL);
		wordListFont = Typeface.create("Arial", Typeface.NORMAL);
		
		wordList = new ArrayList<String>();
		drawPlayerWordList = false;
		displayGameOverWordList = false;
	}
	
	public synchronized void moveLetter()
	{		
		if (isControllingLetter)
		{		
			// Left and right exclude each other, but down is checked separately, so one call can
			// move the tile sideways and then down.
			if (fingerAction[FINGER_MOVE_LEFT].isMoving())
			{
				int nextColumn = playerLetter.column - 1;
				if (nextColumn >= 0)
				{
					if (GameBoard.grid[playerLetter.row][nextColumn].occupied == 0)
					{
						// Moves only when the finger lies left of the tile's left edge, one cell
						// per call; with xPos 240 and the finger at 150, the tile moves to 160,
						// then to 80 on a later call.
						if (playerLetter.xPos > fingerLocation.x)
						{
							playerLetter.xPos -= GameBoard.LETTER_MOVEMENT;
							// The new cell is marked as taken before the old one is freed, and the
							// column is updated to match the new xPos.
							GameBoard.grid[playerLetter.row][nextColumn].occupied = 1;
							GameBoard.grid[playerLetter.row][playerLetter.column].occupied = 0;
							playerLetter.column = nextColumn;
							isMovingLetter = true;
						}
					}
				}
			}
			else if (fingerAction[FINGER_MOVE_RIGHT].isMoving())
			{
				int nextColumn = playerLetter.column + 1;
				if (nextColumn < GameBoard.NUMBER_OF_COLUMN)
				{
					if (GameBoard.grid[playerLetter.row][nextColumn].occupied == 0)
					{
						// Moving right needs the finger past the tile's right edge (xPos + width).
						if (playerLetter.xPos + playerLetter.width < fingerLocation.x)
						{
							playerLetter.xPos += GameBoard.LETTER_MOVEMENT;
							GameBoard.grid[playerLetter.row][nextColumn].occupied = 1;
							GameBoard.grid[playerLetter.row][playerLetter.column].occupied = 0;
							playerLetter.column = nextColumn;
							isMovingLetter = true;
						}
					}
				}
			}
			if (fingerAction[FINGER_MOVE_DOWN].isMoving())
			{
				int nextRow = playerLetter.row + 1;
				if (nextRow < GameBoard.NUMBER_OF_ROWS)
				{
					if (GameBoard.grid[nextRow][playerLetter.column].occupied == 0)
					{
						// Moving down needs the finger below the tile's bottom edge.
						if (playerLetter.yPos + playerLetter.height < fingerLocation.y)
						{
							playerLetter.yPos += GameBoard.LETTER_MOVEMENT;
							GameBoard.grid[nextRow][playerLetter.column].occupied = 1;
							GameBoard.grid[playerLetter.row][playerLetter.column].occupied = 0;
							playerLetter.row = nextRow;
							isMovingLetter = true;
						}
					}
				}
			}
		}
	}
	
	public synchronized void selectLetter(int xTouch, int yTouch)
	{
		if (!isControllingLetter)
		{
			for (int i = 0; i < GameBoard.fallingLetters.size(); i++)
			{
				Letter tempLetter = GameBoard.fallingLetters.get(i);
				// Bounds are strict, so a touch exactly on a tile's edge selects nothing.
				if (xTouch > tempLetter.xPos && xTouch < (tempLetter.xPos + tempLetter.width)
					&& yTouch > tempLetter.yPos && yTouch < (tempLetter.yPos + tempLetter.height))
				{
					playerLetter = GameBoard.fallingLetters.get(i);
					playerLetter.playerSelectedLetter();
					isControllingLetter = true;
					isMovingLetter = false;
					// Taken out of the list, the tile is no longer advanced or drawn by GameBoard;
					// Player draws it, and its grid cell stays marked as taken while it is held.
					GameBoard.fallingLetters.remove(i);
					break;
				}
			}
		}
	}
	
	public synchronized void releaseLetter()
	{
		if (isControllingLetter)
		{
			if (isMovingLetter)
			{
				isControllingLetter = false;
				isMovingLetter = false;
				playerLetter.playerDefaultLetter();				
				// A moved tile goes back into the list with its normal image; its cell is already
				// marked as taken by moveLetter.
				GameBoard.fallingLetters.add(playerLetter);
				playerLetter = null;
			}
			else // the letter is used to spell a word
			{
				isControllingLetter = false;
				isMovingLetter = false;
				// A tile that never moved is used up: its cell is freed and the tile itself is
				// dropped.
				GameBoard.grid[playerLetter.row][playerLetter.column].occupied = 0;
				// For example, releasing an unmoved 'k' (index 10) adds "k" to the word and 5 to
				// wordScore.
				char c = alphabet[playerLetter.character];
				spelledWord += String.valueOf(c);
				wordScore += pointValue[playerLetter.character];
				playerLetter = null;
			}
		}
	}
	
	/**
	 * Puts the spelled letters back as red tiles above the grid, left to right from column 0.
	 * Every 9 letters they start one row higher; for 11 letters, 9 go at y=0 and 2 at y=-80. A
	 * letter whose spot is taken goes higher still. The word is cleared afterwards.
	 */
	public static void returnLettersToGameBoard()
	{		
		if (spelledWord.length() > 0)
		{
			int column = 0;
			int y = 0;				
			
			for (int i = 0; i < spelledWord.length(); i++)
			{
				if (column >= GameBoard.NUMBER_OF_COLUMN)
				{
					column = 0;
					y -= GameBoard.LETTER_MOVEMENT;
				}
				char c = spelledWord.charAt(i);
				// Each character is looked up in alphabet; a character not found there adds no
				// tile and takes no column.
				for (int j = 0; j < alphabet.length; j++)
				{
					if (c == alphabet[j])
					{						
						int beginningColorSpot =  j * GameBoard.LETTER_MOVEMENT;
						// Red tiles come from sprite row 4 (y=320) and their selected look from
						// row 5 (y=400).
						int redLetterTop = 4 * GameBoard.LETTER_MOVEMENT;
						Bitmap redLetter = Bitmap.createBitmap(GameHelper.spritemap, beginningColorSpot, redLetterTop, GameBoard.LETTER_MOVEMENT, GameBoard.LETTER_MOVEMENT);
						Bitmap selectLetter = Bitmap.createBitmap(GameHelper.spritemap, beginningColorSpot, 5 * GameBoard.LETTER_MOVEMENT, GameBoard.LETTER_MOVEMENT, GameBoard.LETTER_MOVEMENT);
						
						int xPos =  column * GameBoard.LETTER_MOVEMENT;							
						int yPos = y;
						
						// Prevent two different letters from using the same location
						for (int k = 0; k < GameBoard.fallingLetters.size(); k++)
						{
							Letter nextLetter = GameBoard.fallingLetters.get(k);
							if (xPos == nextLetter.xPos)
							{
								if (yPos == nextLetter.yPos)
								{
									yPos -= GameBoard.LETTER_MOVEMENT;
									// Setting k to -1 restarts the scan after moving up a cell, so
									// the new spot is checked against every tile again.
									k = -1;
								}
							}
						}

						// Row 0 is passed even for tiles above the grid; Letter.update moves them
						// by yPos until they reach y=0 and then claims row 0.
						GameBoard.fallingLetters.add(new Letter(redLetter, selectLetter, xPos, yPos, 0, column, j));
						column++;
						break;
					}
				}
			}
			clear();
		}
	}
	
	public void draw(Canvas dbg, Paint paint)
	{
		// The held tile is not in fallingLetters, so it is drawn here.
		if (isControllingLetter)
		{
			playerLetter.draw(dbg, paint);
		}
		
		// Display player's accumulated score
		int fontSize = 70;
		paint.setColor(Color.YELLOW);
		paint.setTextSize(fontSize);
		paint.setTypeface(font);
		int x = 199;
		int y = 60;
		dbg.drawText(String.valueOf(score), x, y, paint);
		
		// The width of the score text lets the " +n" word score start 2 px after it.
		float scoreWidth = paint.measureText(String.valueOf(score));

		float scoreX = x + scoreWidth + 2;
		
		// Display the player's word score
		if (spelledWord.length() > 0)
		{			
			// Display word spelt
			paint.setColor(Color.rgb(255, 255, 255));
			paint.setTextSize(50);
			paint.setTypeface(font);
			String uppercaseText = spelledWord.toUpperCase();
			float width = paint.measureText(uppercaseText);
			// Centers the word across a 720 px width; text 200 px wide starts at x=260.
			int centerX = Math.round((720.0F - width) / 2);
			y = 1173;
			dbg.drawText(uppercaseText, centerX, y, paint);
		
			// Display word score
			fontSize = 40;
			y = 60;
			paint.setColor(Color.rgb(255, 153, 0));
			paint.setTextSize(fontSize);
			paint.setTypeface(font);
			String wordPlayerScore = " +" + String.valueOf(wordScore);
			dbg.drawText(wordPlayerScore, scoreX, y, paint);
		}
		
		if (drawPlayerWordList)
		{
			displayWordList(dbg, paint);
		}
	}
	
	public void gameIsOverWordList(Canvas dbg, Paint paint)
	{
		displayWordList(dbg, paint);
	}
	
	public synchronized void fingerHelper(int codeNeg, int codePos, int amount)
	{
		FingerAction action;
		// A negative amount uses the codeNeg action and anything else, zero included, uses
		// codePos; for example fingerHelper(FINGER_MOVE_LEFT, FINGER_MOVE_RIGHT, -12) calls
		// move(12) on the left action.
		if (amount < 0)
		{
			action = fingerAction[codeNeg];
		}
		else
		{
			action = fingerAction[codePos];
		}
		if (action != null)
		{
			// move is given the magnitude of the amount and release is called right after it.
			action.move(Math.abs(amount));
			action.release();
		}
	}
	
	public synchronized void resetAllFingerActions()
	{
		for (int i = 0; i < fingerAction.length; i++)
		{
			if (fingerAction[i] != null)
			{
				fingerAction[i].reset();
			}
		}
	}
	
	public static void clear()
	{
		spelledWord = "";
		wordScore = 0;
	}
	
	/**
	 * True only if an identical word is already in wordList.
	 */
	public static boolean checkSubmittedWord(String spelledWord)
	{
		boolean status = false;
		for (int i = 0; i < wordList.size(); i++)
		{
			String getWord = wordList.get(i);
			if (spelledWord.equals(getWord))
			{
				status = true;
				break;
			}
		}
		return status;
	}
	
	public static void addToWordList(String spelledWord)
	{
		// Adds the word without checking for duplicates; checkSubmittedWord does that check.
		wordList.add(spelledWord);
	}	
	
	/**
	 * Only the play and game-over states draw a background. Words wrap at 720 px, with 40 px between
	 * words and between lines.
	 */
	private void displayWordList(Canvas dbg, Paint paint)
	{
		int x = 0;
		int y = GameBoard.LETTER_MOVEMENT;
		
		switch (PlayGameRender.currentState)
		{
			case PlayGameRender.PLAY_MODE:
				dbg.drawBitmap(wordListBackground, x, y, paint);
				break;
			case PlayGameRender.GAME_OVER_MODE:
				dbg.drawBitmap(wordListBackground02, x, y, paint);
				break;
		}
		
		paint.setColor(Color.BLACK);
		int fontSize = 35;
		paint.setTextSize(fontSize);
		paint.setTypeface(wordListFont);
		
		x = 190;
		y = 117;
		// The number of words found is drawn at (190, 117).
		dbg.drawText(String.valueOf(wordList.size()), x, y, paint);
		
		x = 30;
		y = 168;
		int amountOfSpace = 40;
		boolean displayedOnNextLine = false;
		
		for (int i = 0; i < wordList.size(); i++)
		{
			String word = wordList.get(i);
			
			float wordWidth = paint.measureText(word);

			float testWidth = x + wordWidth;

			// Moves to a new line when the word's right edge would pass 720 px.
			if (testWidth > 720.0F)
			{
				x = 30;
				y += amountOfSpace;
				displayedOnNextLine = true;
			}

			dbg.drawText(word, x, y, paint);
			// Both branches set x to the word's left edge plus its width plus 40; a wrapped word
			// 100 px wide leaves x at 170.
			if (!displayedOnNextLine)
			{
				x = (int) testWidth + amountOfSpace;
			}
			else
			{
				displayedOnNextLine = false;
				x = (int) (x + paint.measureText(wordList.get(i)) + amountOfSpace);
			}
		}
	}

	public void destroy()
	{
		wordList.clear();
		// Static methods that use wordList need a new Player to have been constructed after this
		// runs.
		wordList = null;
		wordListBackground.recycle();
		wordListBackground02.recycle();
	}
}
