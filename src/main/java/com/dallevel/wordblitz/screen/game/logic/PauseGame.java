package com.dallevel.wordblitz.screen.game.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dallevel.wordblitz.loader.GameLoader;

public class PauseGame
{
	private Bitmap background;
	
	public PauseGame()
	{
		// Pause screen image, drawn one cell (80 px) below the top; update does nothing and
		// destroy frees the image.
		background = GameLoader.loadImage("images/gameScreen/pause_game_display.png");
	}
	
	public void update(long elapsedTime)
	{

	}
	
	public void draw(Canvas dbg, Paint paint)
	{
		dbg.drawBitmap(background, 0, GameBoard.LETTER_MOVEMENT, paint);
	}	
	
	public void destroy()
	{
		background.recycle();
	}

}
