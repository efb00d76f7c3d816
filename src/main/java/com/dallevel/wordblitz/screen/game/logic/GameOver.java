/*
 * Draws the game-over panel: a background one cell below the top, then five figures in 75 px black
 * text at x=465. In order, the figures are the number of words found, the play time, the score,
 * the final score and the rank. All of them are read from static fields of Player and
 * PlayGameRender; update does nothing.
 */
package com.dallevel.wordblitz.screen.game.logic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.dallevel.wordblitz.loader.GameLoader;
import com.dallevel.wordblitz.screen.game.render.PlayGameRender;

public class GameOver
{
	private Bitmap background;
	private Typeface font;
	
	public GameOver()
	{
		background = GameLoader.loadImage("images/gameScreen/game_over02.png");
		this.font = Typeface.create("Arial", Typeface.NORMAL);
	}
	
	public void update(long elapsedTime)
	{

	}
	
	public void draw(Canvas dbg, Paint paint)
	{
		// The background is offset by one cell (80 px), as the board grid is.
		dbg.drawBitmap(background, 0, GameBoard.LETTER_MOVEMENT, paint);
		
		int fontSize = 75;
		paint.setColor(Color.BLACK);
		paint.setTextSize(fontSize);
		paint.setTypeface(font);
		
		drawWordTotal(dbg, paint);
		drawWordTime(dbg, paint);
		drawWordScore(dbg, paint);
		drawFinalScore(dbg, paint);
		drawRank(dbg, paint);
	}
	
	public void destroy()
	{
		background.recycle();
	}	
	
	private void drawWordTotal(Canvas dbg, Paint paint)
	{
		String wordTotal = String.valueOf(Player.wordList.size());
		int x = 465;
		int y = 450;
		dbg.drawText(wordTotal, x, y, paint);
	}
	
	private void drawWordTime(Canvas dbg, Paint paint)
	{
		String wordTime = String.valueOf(PlayGameRender.playerGameTime);
		int x = 465;
		// 80 * 7 + 40 gives y=600, halfway between the rows at 450 and 750, keeping a 150 px
		// spacing.
		int y = GameBoard.LETTER_MOVEMENT * 7 + GameBoard.LETTER_MOVEMENT / 2;
		dbg.drawText(wordTime, x, y, paint);
	}
	
	private void drawWordScore(Canvas dbg, Paint paint)
	{
		String wordScore = String.valueOf(Player.score);
		int x = 465;
		int y = 750;
		dbg.drawText(wordScore, x, y, paint);
	}
	
	private void drawFinalScore(Canvas dbg, Paint paint)
	{
		String finalScore = String.valueOf(Player.finalScore);
		int x = 465;
		int y = 900;
		dbg.drawText(finalScore, x, y, paint);
	}		
	
	private void drawRank(Canvas dbg, Paint paint)
	{
		// Ranks 1 through 7 are drawn as a number; any other value draws the text "Not Rank"
		// instead.
		if (Player.rank >= 1 && Player.rank <= 7)
		{
			String rank = String.valueOf(Player.rank);
			int x = 465;
			int y = 1050;
			dbg.drawText(rank, x, y, paint);
		}
		else
		{
			// The smaller 60 px size stays set on the caller's paint after this method returns.
			paint.setTextSize(60);
			String rank = "Not Rank";
			int x = 465;
			int y = 1050;
			dbg.drawText(rank, x, y, paint);	
		}
	}
}
