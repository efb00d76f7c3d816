/*
 * One tile on the board: its letter index, grid row and column, pixel position, and a normal and a
 * selected image, with image holding the one in use. update moves the tile down one 80 px cell no
 * more than once per 700 ms and keeps the occupied flags of GameBoard.grid in step with its row. A
 * tile above the grid (yPos below 80) is not drawn and claims no cell until it steps into row 0.
 */
package com.dallevel.wordblitz.screen.game.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Letter
{
	/**
	 * Index into the alphabet, 0 for 'a' through 25 for 'z'.
	 */
	public int character;
	public int column;
	public int height;
	public int row;
	public int width;
	public int xPos;
	public int yPos;
	
	private Bitmap defaultImage;
	private Bitmap selectImage;
	/**
	 * The image currently drawn, switched between defaultImage and selectImage.
	 */
	private Bitmap image;
	
	private long moveLetterStartTime;
	private long moveLetterCurrentTime;
	
	public Letter(Bitmap defaultImage, Bitmap selectImage, int xPos, int yPos, int row, int column, int character)
	{
		this.defaultImage = defaultImage;
		this.selectImage = selectImage;

		this.xPos = xPos;
		this.yPos = yPos;
		this.row = row;
		this.column = column;
		
		width = defaultImage.getWidth();
		height = defaultImage.getHeight();
		
		this.character = character;
		image = defaultImage;
		
		moveLetterStartTime = System.currentTimeMillis();
	}

	public void update(long currentTime)
	{
		moveLetterCurrentTime = currentTime - moveLetterStartTime;
		
		if (moveLetterCurrentTime >= 700)
		{
			int nextLetterPos = yPos + GameBoard.LETTER_MOVEMENT;
			// A tile at y=0 enters row 0 only if that cell is free; otherwise it stays where it is
			// and tries again on a later step.
			if (nextLetterPos == GameBoard.LETTER_MOVEMENT)
			{
				if (GameBoard.grid[0][column].occupied == 0)
				{
					yPos += GameBoard.LETTER_MOVEMENT;
					GameBoard.grid[0][column].occupied = 1;
				}
			}
			else // move letter
			{
				// Tiles higher than y=0 (for example y=-80) move down without checking any cell,
				// because they are not on the grid yet.
				if (nextLetterPos <= 0)
				{
					yPos += GameBoard.LETTER_MOVEMENT;
				}
				else
				{
					// Inside the grid the tile drops only into a free cell below it; it takes the
					// new cell and frees the old one, and a tile in row 12 stays put.
					int nextRow = row + 1;
					if (nextRow < GameBoard.NUMBER_OF_ROWS)
					{
						if (GameBoard.grid[nextRow][column].occupied == 0)
						{
							yPos += GameBoard.LETTER_MOVEMENT;
							GameBoard.grid[nextRow][column].occupied = 1;
							GameBoard.grid[row][column].occupied = 0;
							row += 1;
						}
					}
				}
			}
			moveLetterCurrentTime = 0;
			// The timer restarts whether or not the tile moved, so a blocked tile tries again 700
			// ms later.
			moveLetterStartTime = System.currentTimeMillis();
		}
	}
	
	public void draw(Canvas dbg, Paint paint)
	{
		// Tiles above the grid's top edge are not drawn.
		if (yPos >= GameBoard.LETTER_MOVEMENT)
		{
			dbg.drawBitmap(image, xPos, yPos, paint);
		}
	}
	
	public void playerSelectedLetter()
	{
		image = selectImage;
	}
	
	public void playerDefaultLetter()
	{
		image = defaultImage;
	}
	
	public Bitmap getSelectedImage()
	{
		return selectImage;
	}
}
