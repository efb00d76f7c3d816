package com.dallevel.wordblitz.screen.game.logic;

import android.app.IntentService;
import android.content.Intent;

public class SubmitWordService extends IntentService
{
	public static final String SERVICE_KEY = "SUBMIT_WORD_SERVICE";
	private final Dictionary dictionary;

	public SubmitWordService()
	{
		super("SubmitWordService");
		//NAME USED FOR THE SERVICE'S WORKER THREAD
		dictionary = new Dictionary();
	}
	@Override
	protected void onHandleIntent(Intent intent)
	{
		//KEY MUST MATCH THE ONE USED WHEN THE EXTRA WAS PUT ON THE INTENT
		String spelledWord = intent.getStringExtra(SERVICE_KEY);
		// This word skips the dictionary check: it adds a flat 50 points, removes half of the
		// falling letters and clears the spelled word.
		if(spelledWord.equals("blitzmaster"))
		{
			Player.score += 50;
			Player.addToWordList(Player.spelledWord);
			removeLetter(0.5f);
			Player.clear();
		}
		else
		{
			boolean spelledCorrectly = dictionary.checkWord(spelledWord);
			//if TRUE THEN WORD IS SPELT CORRECTLY
			if(spelledCorrectly)
			{
				//Now if it's true, we ensure the user has not previusly spelled the word
				boolean wordStatus = Player.checkSubmittedWord(spelledWord);
				
				// True means the word was already submitted, so the letters go back to the board
				// and the score does not change.
				if(wordStatus)
				{
					Player.returnLettersToGameBoard();
				}
				else
				{
					Player.score += Player.wordScore;
					Player.addToWordList(Player.spelledWord);
					Player.clear();
				}
			}
			else
			{
				// A misspelled word costs exactly the points it would have earned.
				Player.score -= Player.wordScore;
				Player.returnLettersToGameBoard();
			}
		}
	}
	
	//do not lower below .25 or above .75
	private void removeLetter(float percentage)
	{
		int count = GameBoard.fallingLetters.size();
		int total = Math.round(count*percentage);
		// Walks downward so that removing index i does not shift the indices still to be visited.
		for(int i = total-1; i>=0;i--)
		{
			Letter letter = GameBoard.fallingLetters.get(i);
			GameBoard.grid[letter.row][letter.column].occupied = 0;
			//removes not just from gameboard but form actual list of falling letters
			GameBoard.fallingLetters.remove(i);
		}
	}

}
