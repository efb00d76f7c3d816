/*
 * Runs the game screen as a per-frame state machine keyed on currentState: update polls button
 * presses and advances the board, draw paints the board, buttons and player letters plus a pause
 * or game-over overlay, and onTouch turns raw touches into 720x1280 game coordinates for the
 * buttons and the player. Touch handlers only mark buttons pressed or released; the matching
 * actions run on the next update through the checkGameInput, checkPauseInput and
 * checkGameOverInput helpers. Game state is shared through static fields of Player, GameBoard and
 * EnterName, and words are checked off the UI thread by starting SubmitWordService with an intent.
 * At game over the final score is ranked once against the stored scores and, if ranked, saved.
 */
package com.dallevel.wordblitz.screen.game.render;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.dallevel.wordblitz.helper.GameHelper;
import com.dallevel.wordblitz.render.GameRender;
import com.dallevel.wordblitz.screen.ads.GameAds;
import com.dallevel.wordblitz.screen.ads.VideoAds;
import com.dallevel.wordblitz.screen.game.GameActivity;
import com.dallevel.wordblitz.screen.game.buttons.ClearButton;
import com.dallevel.wordblitz.screen.game.buttons.GameOverWordsButton;
import com.dallevel.wordblitz.screen.game.buttons.HomeButton;
import com.dallevel.wordblitz.screen.game.buttons.InfoButton;
import com.dallevel.wordblitz.screen.game.buttons.PauseButton;
import com.dallevel.wordblitz.screen.game.buttons.PlayButton;
import com.dallevel.wordblitz.screen.game.buttons.QuitButton;
import com.dallevel.wordblitz.screen.game.buttons.Remove25Button;
import com.dallevel.wordblitz.screen.game.buttons.Remove50Button;
import com.dallevel.wordblitz.screen.game.buttons.Remove75Button;
import com.dallevel.wordblitz.screen.game.buttons.SaveButton;
import com.dallevel.wordblitz.screen.game.buttons.SubmitButton;
import com.dallevel.wordblitz.screen.game.buttons.VideoButton;
import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.game.database.Scores;
import com.dallevel.wordblitz.screen.game.logic.EnterName;
import com.dallevel.wordblitz.screen.game.logic.GameBoard;
import com.dallevel.wordblitz.screen.game.logic.GameOver;
import com.dallevel.wordblitz.screen.game.logic.Letter;
import com.dallevel.wordblitz.screen.game.logic.PauseGame;
import com.dallevel.wordblitz.screen.game.logic.Player;
import com.dallevel.wordblitz.screen.game.logic.SubmitWordService;
import com.dallevel.wordblitz.screen.highscore.HighscoreActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PlayGameRender extends GameRender implements android.view.View.OnTouchListener
{
	public static final int PLAY_MODE = 1;
	public static final int PAUSE_MODE = 2;
	public static final int GAME_OVER_MODE = 3;
	/**
	 * Public and static, so any class can switch the mode; this class itself moves only between
	 * PLAY_MODE and PAUSE_MODE.
	 */
	public static int currentState;
	private GameBoard gameBoard;
	private GameOver gameOver;
	private PauseGame pauseGame;
	private Remove25Button remove25Button;
	private Remove50Button remove50Button;
	private Remove75Button remove75Button;
	private VideoButton videoButton;
	private SubmitButton submitButton;
	private ClearButton clearButton;
	private InfoButton infoButton;
	private PauseButton pauseButton;
	private HomeButton homeButton;
	private SaveButton saveButton;
	private GameOverWordsButton gameOverWordsButton;
	private PlayButton playButton;
	private QuitButton quitButton;
	private Player player;
	private Point touchLocation;
	/**
	 * Multipliers that map screen pixels to the fixed 720x1280 game space used by all hit tests.
	 */
	private float deltaX;
	private float deltaY;
	private Intent submitWordService;
	private GameActivity gameActivity;
	/**
	 * Play-time clock: playerStartTime marks the start of the current second, addTime is the
	 * milliseconds since then, and playerGameTime counts whole seconds played.
	 */
	private long playerStartTime;
	private long addTime;
	public static long playerGameTime;
	private FragmentManager manager;
	/**
	 * Guards calculateRank so it runs only on the first game-over frame.
	 */
	private boolean hasRank;
	/**
	 * The game-over code treats this list as sorted by rank, best first, and keeps its length
	 * unchanged when a score is inserted.
	 */
	private List<Scores> scores;
	private DatabaseHandler db;
	private Bitmap noSaveButton;
	
	//one video ad per game
	private int videoSelection;
	/**
	 * Public static flags, so they can be set from outside this renderer; update reads them on
	 * every play frame.
	 */
	public static boolean COMPLETED_AD;
	public static boolean AD_ERROR;

	public PlayGameRender(GameActivity gameActivity)
	{
		super(gameActivity);
		this.gameActivity = gameActivity;
		manager = gameActivity.getSupportFragmentManager();
		setOnTouchListener(this);
		
		touchLocation = new Point();
		
		gameBoard = new GameBoard();
		gameOver = new GameOver();
		pauseGame = new PauseGame();
		player =  new Player();
		
		remove25Button = new Remove25Button();
		remove50Button = new Remove50Button();
		remove75Button = new Remove75Button();
		videoButton = new VideoButton();
		submitButton = new SubmitButton();
		clearButton = new ClearButton();
		infoButton = new InfoButton();
		pauseButton = new PauseButton();
		homeButton = new HomeButton();
		saveButton = new SaveButton();
		gameOverWordsButton = new GameOverWordsButton();
		playButton = new PlayButton();
		quitButton = new QuitButton();
		
		db = new DatabaseHandler(gameActivity);
		
		//scale touch coordinates from the real screen to the 720x1280 game screen
		deltaX = 720.0f/GameHelper.ACTUAL_SCREEN_WIDTH;
		deltaY = 1280.0f/GameHelper.ACTUAL_SCREEN_HEIGHT;

		currentState = PLAY_MODE;
		// One intent is reused for every submission; putExtra overwrites the previous word under
		// the same key.
		submitWordService = new Intent(gameActivity, SubmitWordService.class);
		playerStartTime = System.currentTimeMillis();
		addTime = 0;
		playerGameTime = 0;
		hasRank = false;
		scores = db.getAllScores();
		
		COMPLETED_AD = false;
		AD_ERROR = false;
		videoSelection = 0;
		
		noSaveButton = GameHelper.getImage(1200, 1182, 201, 79);
	}
	@Override
	public void update(long elapsedTime)
	{
		// Called every frame before the mode branch; its body is empty.
		checkSystemInput();
		switch(currentState)
		{
			case PLAY_MODE:
			{
				checkGameInput();
				
				// Clearing the flag makes the reward apply once: the video button goes away and
				// all three remove buttons come back.
				if(COMPLETED_AD)
				{
					COMPLETED_AD = false;
					
					videoButton.isActive = false;
					
					remove25Button.isActive = true;
					remove50Button.isActive = true;
					remove75Button.isActive = true;
				}
				
				// This flag is not cleared, so from the first error on, every play frame hides all
				// four power-up buttons. It runs after checkGameInput, so it also overrides that
				// method turning the video button back on.
				if(AD_ERROR)
				{
					videoButton.isActive = false;
					
					remove25Button.isActive = false;
					remove50Button.isActive = false;
					remove75Button.isActive = false;
				}
				
				long currentTime = System.currentTimeMillis();
				addTime = currentTime - playerStartTime;
				
				// Only whole seconds are credited and the remainder is dropped: a frame at 1030 ms
				// adds one second and the extra 30 ms is lost because the start time is reset to
				// now.
				if(addTime >= 1000)
				{
					playerGameTime += 1;
					addTime = 0;
					playerStartTime = System.currentTimeMillis();
				}
				gameBoard.update(elapsedTime);
				break;
			}
			case PAUSE_MODE:
			{
				checkPauseInput();
				pauseGame.update(elapsedTime);
				break;
			}
			case GAME_OVER_MODE:
			{
				if(!hasRank)
				{
					calculateRank();
				}
				checkGameOverInput();
				gameOver.update(elapsedTime);
				break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) 
	{
		gameBoard.draw(canvas, paint);
		
		// The board and buttons are drawn first so the player's letters and any overlay sit on
		// top.
		if(remove25Button.isActive)
		{
			remove25Button.draw(canvas, paint);
		}
		
		if(remove50Button.isActive)
		{
			remove50Button.draw(canvas, paint);
		}
		
		if(remove75Button.isActive)
		{
			remove75Button.draw(canvas, paint);
		}
		
		if(videoButton.isActive)
		{
			videoButton.draw(canvas, paint);
		}
		
		submitButton.draw(canvas, paint);
		clearButton.draw(canvas, paint);
		infoButton.draw(canvas, paint);
		pauseButton.draw(canvas, paint);
		
		player.draw(canvas, paint);		
		
		switch(currentState)
		{
			case PAUSE_MODE:
			{

				pauseGame.draw(canvas, paint);
				playButton.draw(canvas, paint);
				quitButton.draw(canvas, paint);
				break;
			}
			case GAME_OVER_MODE:
			{
				gameOver.draw(canvas, paint);
				
				if(Player.displayGameOverWordList)
				{
					player.gameIsOverWordList(canvas, paint);
				}
				homeButton.draw(canvas, paint);
			
				// Ranks 1 to 7 qualify for saving; rank 0 means no stored score was beaten, and a
				// disabled button image is drawn in place of the save button.
				if(Player.rank >= 1 && Player.rank <=7)
				{
					saveButton.draw(canvas, paint);
				}
				else
				{
					canvas.drawBitmap(noSaveButton, 507, 1178, paint);
				}
				gameOverWordsButton.draw(canvas, paint);
				break;
			}
		}
		
	}

	@Override
	public void destroy()
	{
		// After this the renderer must not update, draw or take touches, because the buttons are
		// set to null.
		gameBoard.destroy();
		gameOver.destroy();
		pauseGame.destroy();
		player.destroy();
		
		noSaveButton.recycle();
		
		remove25Button.destroy();
		remove50Button.destroy();
		remove75Button.destroy();
		videoButton.destroy();
		submitButton.destroy();
		clearButton.destroy();
		infoButton.destroy();
		pauseButton.destroy();
		homeButton.destroy();
		saveButton.destroy();
		gameOverWordsButton.destroy();
		playButton.destroy();
		quitButton.destroy();
		
		remove25Button = null;
		remove50Button = null;
		remove75Button = null;
		videoButton = null;
		submitButton = null;
		clearButton = null;
		infoButton = null;
		pauseButton = null;
		homeButton = null;
		saveButton = null;
		gameOverWordsButton = null;
		playButton = null;
		quitButton = null;
		scores.clear();
		db.close();
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// The scaled position is kept for every hit test below.
				touchLocation.x = (int) (event.getX()*deltaX);
				touchLocation.y = (int) (event.getY()*deltaY);
				switch(currentState)
				{
					case PLAY_MODE:
					{
						// Inactive power-up buttons ignore touches, so a hidden button cannot be
						// pressed.
						if(remove25Button.isActive)
						{
							remove25Button.isPressed(touchLocation.x, touchLocation.y);
						}
						
						if(remove50Button.isActive)
						{
							remove50Button.isPressed(touchLocation.x, touchLocation.y);
						}
						
						if(remove75Button.isActive)
						{
							remove75Button.isPressed(touchLocation.x, touchLocation.y);
						}
						
						if(videoButton.isActive)
						{
							videoButton.isPressed(touchLocation.x, touchLocation.y);
						}
						
						submitButton.isPressed(touchLocation.x, touchLocation.y);
						clearButton.isPressed(touchLocation.x, touchLocation.y);
						infoButton.isPressed(touchLocation.x, touchLocation.y);
						pauseButton.isPressed(touchLocation.x, touchLocation.y);
						
						// Letters can only be picked up between y 80 and 1120 in game coordinates,
						// which keeps button touches from also grabbing a letter.
						if(touchLocation.y >= 80 && touchLocation.y <=1120)
						{
							player.selectLetter(touchLocation.x, touchLocation.y);
						}
						
						break;
					}
					case PAUSE_MODE:
					{
						playButton.isPressed(touchLocation.x, touchLocation.y);
						quitButton.isPressed(touchLocation.x, touchLocation.y);
						break;
					}
					case GAME_OVER_MODE:
					{
						homeButton.isPressed(touchLocation.x, touchLocation.y);
						
						// A save press is only registered while the score is ranked, although the
						// release below runs for every game-over touch.
						if(Player.rank >= 1 && Player.rank <=7)
						{
							saveButton.isPressed(touchLocation.x, touchLocation.y);
						}
						
						gameOverWordsButton.isPressed(touchLocation.x, touchLocation.y);
						break;
					}
				}
				
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				switch(currentState)
				{
					case PLAY_MODE:
					{
						if(remove25Button.isActive)
						{
							remove25Button.release();
						}
						
						if(remove50Button.isActive)
						{
							remove50Button.release();
						}
						
						if(remove75Button.isActive)
						{
							remove75Button.release();
						}
						
						if(videoButton.isActive)
						{
							videoButton.release();
						}
						submitButton.release();
						clearButton.release();
						infoButton.release();
						pauseButton.release();
						
						player.releaseLetter();	
						break;
					}
					case PAUSE_MODE:
					{
						playButton.release();
						quitButton.release();
						break;
					}
					case GAME_OVER_MODE:
					{
						homeButton.release();
						saveButton.release();
						gameOverWordsButton.release();
						break;
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				switch(currentState)
				{
					case PLAY_MODE:
					{
						// dx and dy are the movement since the last recorded finger position in
						// game coordinates, and each is passed to fingerHelper with the pair of
						// direction constants for its axis.
						int dx = (int) (event.getX() * deltaX) - player.fingerLocation.x;
					    int dy = (int) (event.getY() * deltaY) - player.fingerLocation.y;
					    player.fingerHelper(player.FINGER_MOVE_LEFT, player.FINGER_MOVE_RIGHT, dx);
					    player.fingerHelper(player.FINGER_MOVE_UP, player.FINGER_MOVE_DOWN, dy);
					    
					    // Recorded after the deltas are taken, so the next move event measures
					    // from this position.
					    player.fingerLocation.x = (int) (event.getX() * deltaX);
					    player.fingerLocation.y = (int) (event.getY() * deltaY);
					    player.moveLetter();
						break;
					}
				}
				break;
			}
		}
		// Returning true consumes the event; without that on ACTION_DOWN, Android would not
		// deliver the later MOVE and UP events of the gesture.
		return true;
	}
	
	private void checkSystemInput()
	{
		
	}
	
	private void checkGameInput()
	{
		// The else-if chain acts on at most one remove button per frame, and each button is turned
		// off once used.
		if(remove25Button.buttonIsPress())
		{
			removeLetter(0.25f);
			remove25Button.isActive = false;
		}
		else if(remove50Button.buttonIsPress())
		{
			removeLetter(0.5f);
			remove50Button.isActive = false;
		}
		else if(remove75Button.buttonIsPress())
		{
			removeLetter(0.75f);
			remove75Button.isActive = false;
		}
		
		// Once all three remove buttons are spent, the video button appears, but only while no
		// video ad has been launched this game.
		if(!remove25Button.isActive && !remove50Button.isActive && !remove75Button.isActive && videoSelection < 1)
		{
			videoButton.isActive = true;
		}
		
		if(submitButton.buttonIsPress())
		{
			// Empty words are not sent. The service checks the word on its own worker thread and
			// changes Player's static score and letters from there.
			if(Player.spelledWord.length() > 0)
			{
				submitWordService.putExtra(SubmitWordService.SERVICE_KEY, Player.spelledWord);
				gameActivity.startService(submitWordService);
			}
		}
		else if(clearButton.buttonIsPress())
		{
			Player.returnLettersToGameBoard();
		}
		else if(infoButton.buttonIsPress())
		{
			Player.drawPlayerWordList = !Player.drawPlayerWordList;
		}
		else if(pauseButton.buttonIsPress())
		{
			currentState = PAUSE_MODE;
			// Pausing costs 10 points each time.
			Player.score -=10;
		}
		
		// videoSelection caps the game at one video ad; the reward comes back through
		// COMPLETED_AD.
		if(videoButton.buttonIsPress() && videoSelection <1)
		{
			videoSelection++;
			gameActivity.startActivity(new Intent(gameActivity, VideoAds.class));
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private void checkGameOverInput()
	{
		if(homeButton.buttonIsPress())
		{
			// Leaving goes through the ad screen and finishes this activity, ending the game.
			gameActivity.startActivity(new Intent(gameActivity, GameAds.class));
			gameActivity.finish();
		}
		else if(gameOverWordsButton.buttonIsPress())
		{
			Player.displayGameOverWordList = !Player.displayGameOverWordList;
		}
		
		if(Player.rank >= 1 && Player.rank <=7)
		{
			if(saveButton.buttonIsPress())
			{
				DialogFragment newFragment = new EnterName();
				newFragment.show(manager, "playerName");
			}
			
			// EnterName.finished is polled each frame, so the save runs on the first frame after
			// the name dialog sets it.
			if(EnterName.finished)
			{
				String playerName = "";
				// Only the first 15 characters are kept; the loop still walks the whole name but
				// skips characters from index 15 on.
				for(int i = 0; i < EnterName.name.length(); i++)
				{
				    if (i < 15)
				    {
				        playerName = playerName + String.valueOf(EnterName.name.charAt(i));
				    }
				}
				
				Calendar c = Calendar.getInstance(); 
				SimpleDateFormat simpleDateFormat = 
				     new SimpleDateFormat("MM/dd/yyyy");
				String currentDate = simpleDateFormat.format(c.getTime());
				
				// The new score goes in at index rank-1 (rank 3 lands at index 2), which pushes
				// the old entries down. Removing the last entry keeps the table's size, and every
				// entry is then renumbered from 1 and written back.
				scores.add(Player.rank - 1, new Scores(Player.rank,
						playerName, 
						Player.finalScore, 
						Player.wordList.size(),
						playerGameTime,
						currentDate));
				scores.remove(scores.size() - 1);
				
				int i=1;
				for(Scores sc : scores)
				{
					sc.setRank(i);
					db.updateScore(sc);
					i++;
				}
				
				// Reset before leaving so the same name is not saved again on a later frame.
				EnterName.finished = false;
				gameActivity.startActivity(new Intent(gameActivity, HighscoreActivity.class));
				gameActivity.finish();
			}
		}
	}
	
	private void checkPauseInput()
	{
		if(playButton.buttonIsPress())
		{
			currentState = PLAY_MODE;
			// Restarting the clock on resume keeps the paused time out of playerGameTime.
			addTime = 0;
			playerStartTime = System.currentTimeMillis();
		}
		else if(quitButton.buttonIsPress())
		{
			gameActivity.startActivity(new Intent(gameActivity, GameAds.class));
			gameActivity.finish();
		}
		
	}
			
	
	//do not lower below .25 or above .75
	private void removeLetter(float percentage)
	{
		int count = GameBoard.fallingLetters.size();
		// Math.round rounds halves up: with 10 falling letters and 0.25 it removes 3, at indexes
		// 2, 1 and 0. The loop walks backward so that remove(i) does not shift indexes it has yet
		// to visit, and each removed letter's grid cell is marked unoccupied.
		int total = Math.round(count*percentage);
		for(int i = total-1; i>=0;i--)
		{
			Letter letter = GameBoard.fallingLetters.get(i);
			GameBoard.grid[letter.row][letter.column].occupied = 0;
			//removes not just from gameboard but form actual list of falling letters
			GameBoard.fallingLetters.remove(i);
		}
	}
	
	private void calculateRank()
	{
		// Example: 12 words, 95 seconds and a score of 40 give a final score of 147.
		Player.finalScore = Player.wordList.size() + playerGameTime + Player.score;
		Player.rank = 0;
		
		// Walking from last to first, each beaten entry overwrites the rank, so the loop ends with
		// the best beaten rank. For scores 500, 300, 100 ranked 1 to 3, a final score of 350 beats
		// ranks 3 and 2 and ends at rank 2. A tie does not beat an entry, and the rank stays 0 if
		// nothing is beaten.
		for(int i=scores.size()-1; i>=0; i--)
		{
			long currentScore = scores.get(i).getScore();
			int currentRank = scores.get(i).getRank();
			
			if(Player.finalScore > currentScore)
			{
				Player.rank = currentRank;
			}
		}
		hasRank = true;
	}
}
