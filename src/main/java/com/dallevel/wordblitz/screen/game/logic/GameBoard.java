/*
 * Keeps the 13-row by 9-column board and the list of falling tiles, both in static fields that
 * Letter and Player read and change directly. The constructor builds the grid, places 16 starting
 * tiles and starts the spawn timer. Each update adds a tile at the top once 1.2 seconds have
 * passed, advances every tile, then checks for a full column. Cells are 80 px square, so a pixel
 * position is a row or column times 80, and grid row 0 sits at y=80.
 */
package com.dallevel.wordblitz.screen.game.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dallevel.wordblitz.helper.GameHelper;
import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

import java.util.ArrayList;
import java.util.Random;

public class GameBoard
{	
	/**
	 * One cell's size in pixels, one sprite's size on the sprite sheet, and the distance a tile
	 * moves in one step.
	 */
	public static final int LETTER_MOVEMENT = 80;
	public static final int NUMBER_OF_COLUMN = 9;
	public static final int NUMBER_OF_ROWS = 13;	
	public static ArrayList<Letter> fallingLetters;
	
	public static Grid[][] grid;
	private final int BOTTOM_OF_GRID = 1040;
	/**
	 * Counts ordinary letters since the last forced vowel; after three of them the next new tile
	 * is a vowel.
	 */
	private int addRegularVowel = 0;
	
	private Bitmap background;
	private Bitmap backgroundGrid;
	
	private long addLetterStartTime;
	private long addLetterCurrentTime;
	
	public GameBoard()
	{
		background = GameLoader.loadImage("images/gameScreen/gameboard02.png");
		backgroundGrid = GameLoader.loadImage("images/gameScreen/grid.png");
		initializeGrid();		
		fallingLetters = new ArrayList<Letter>();
		addInitialLetters();
		addLetterStartTime = System.currentTimeMillis();
	}
	
	public void update(long elapsedTime)
	{ 
		long currentTime = System.currentTimeMillis();
		addLetters(currentTime);
		
		for (int i = 0; i < fallingLetters.size(); i++)
		{
			fallingLetters.get(i).update(currentTime);
		}
		
		checkColumnStatus();
	}
	
	public void draw(Canvas dbg, Paint paint)
	{
		dbg.drawBitmap(background, 0, 0, paint);
		
		for (int i = 0; i < fallingLetters.size(); i++)
		{
			fallingLetters.get(i).draw(dbg, paint);
		}
		
		// The grid overlay is drawn after the tiles so that it lies on top of them, starting at
		// y=80 to line up with row 0.
		dbg.drawBitmap(backgroundGrid, 0, LETTER_MOVEMENT, paint);
	}
	
	public void destroy()
	{
		background.recycle();
		backgroundGrid.recycle();
	}	
	
	private void initializeGrid()
	{
		grid = new Grid[NUMBER_OF_ROWS][NUMBER_OF_COLUMN];
		
		for (int row = 0; row < NUMBER_OF_ROWS; row++)
		{
			// Row 0 is at y=80 and row 12 is at y=1040; column 8 is at x=640.
			int y = row * LETTER_MOVEMENT + LETTER_MOVEMENT;
			for (int col = 0; col < NUMBER_OF_COLUMN; col++)
			{
				int x = 0 + col * LETTER_MOVEMENT;
				grid[row][col] = new Grid(x, y);
				grid[row][col].occupied = 0;
			}
		}		
	}
	
	private void addInitialLetters()
	{
		Random random = new Random();
		// Letter indices follow alphabet order, so these are a, e, i, o and u.
		int[] vowels = new int[] {0, 4, 8, 14, 20};
		int addVowels = 0;
		
		for (int i = 0; i < 16; i++)
		{
			// Determine what kind of letter will be added
			int letter;
			// Three random letters (which may also be vowels) are followed by one vowel taken from
			// the list.
			if (addVowels == 3)
			{
				letter = vowels[random.nextInt(5)];
				addVowels = 0;
			}
			else
			{
				letter = random.nextInt(26);
				addVowels++;
			}			
			
			// Determine what color the letter will be
			int color = random.nextInt(3);
			
			// Create the bitmaps
			int x = letter * LETTER_MOVEMENT;
			int y = color * LETTER_MOVEMENT;
			
			Bitmap defaultImage = Bitmap.createBitmap(GameHelper.spritemap, x, y, LETTER_MOVEMENT, LETTER_MOVEMENT);
			// The selected-look sprite for every letter sits in the sheet row at y=400.
			Bitmap selectImage = Bitmap.createBitmap(GameHelper.spritemap, x, 400, LETTER_MOVEMENT, LETTER_MOVEMENT);
			
			boolean keepLooking = true;
			
			// Random cells are drawn until an empty one turns up; 16 tiles on 117 cells leaves
			// room for each.
			while (keepLooking)
			{
				int row = random.nextInt(NUMBER_OF_ROWS);
				int col = random.nextInt(NUMBER_OF_COLUMN);
				
				if (grid[row][col].occupied == 0)
				{
					int xPos = grid[row][col].xPos;
					int yPos = grid[row][col].yPos;
					// Starting tiles go straight into grid cells at the cell's pixel position, and
					// the cell is marked as taken.
					fallingLetters.add(new Letter(defaultImage, selectImage, xPos, yPos, row, col, letter));
					grid[row][col].occupied = 1;
					keepLooking = false;
				}
			}
		}
	}
	
	private void addLetter()
	{
		Random random = new Random();
		int[] vowels = new int[] {0, 4, 8, 14, 20};
		
		// Determine what kind of letter will be added
		int letter;
		if (addRegularVowel == 3)
		{
			letter = vowels[random.nextInt(5)];
			addRegularVowel = 0;
		}
		else
		{
			letter = random.nextInt(26);
			addRegularVowel++;
		}			
		
		// Determine what color the letter will be
		int color = random.nextInt(3);
		
		// Create the bitmaps
		int x = letter * LETTER_MOVEMENT;
		int y = color * LETTER_MOVEMENT;
		
		Bitmap defaultImage = Bitmap.createBitmap(GameHelper.spritemap, x, y, LETTER_MOVEMENT, LETTER_MOVEMENT);
		Bitmap selectImage = Bitmap.createBitmap(GameHelper.spritemap, x, 400, LETTER_MOVEMENT, LETTER_MOVEMENT);

		// New tiles start at y=0, above the grid, in a random column; the cell in row 0 is claimed
		// only when Letter.update moves the tile down into it.
		int row = 0;
		int col = random.nextInt(NUMBER_OF_COLUMN);
		int xPos = row + col * LETTER_MOVEMENT;
		int yPos = 0;
		fallingLetters.add(new Letter(defaultImage, selectImage, xPos, yPos, row, col, letter));		
	}
	
	private void addLetters(long currentTime)
	{
		addLetterCurrentTime = currentTime - addLetterStartTime;
		// Spawns one tile per 1200 ms that has passed; the timer restarts from the clock after
		// each spawn.
		if (addLetterCurrentTime >= 1200)
		{
			addLetter();
			addLetterCurrentTime = 0;
			addLetterStartTime = System.currentTimeMillis();
		}
	}
	
	private void checkColumnStatus()
	{
		int column = 0;
		boolean fullCheck = false;
		
		// Check whether the top two cells of any column are occupied
		for (int col = 0; col < NUMBER_OF_COLUMN; col++)
		{
			// Only the first column whose top two cells are both taken is counted further.
			if (grid[0][col].occupied == 1 && grid[1][col].occupied == 1)
			{
				column = col;
				fullCheck = true;
				break;
			}
		}
		
		// If so, count the occupied cells of that column
		if (fullCheck)
		{
			int total = 0;
			for (int row = 0; row < NUMBER_OF_ROWS; row++)
			{
				if (grid[row][column].occupied == 1)
				{
					total++;
				}
			}
			
			// When all 13 cells of that column are taken, the state switches to game over and the
			// word list stops being drawn.
			if (total == NUMBER_OF_ROWS)
			{
				PlayGameRender.currentState = PlayGameRender.GAME_OVER_MODE;
				Player.drawPlayerWordList = false;
			}
		}
	}
	
	/**
	 * One board cell: the pixel position of its top-left corner and an occupied flag, 1 when a
	 * tile holds it and 0 when it is free.
	 */
	public class Grid
	{
		public final int xPos;
		public final int yPos;
		public int occupied;
		
		public Grid(int X, int Y)
		{
			this.xPos = X;
			this.yPos = Y;
		}
	}	
}
