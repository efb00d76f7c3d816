/*
 * Stores high-score rows in one SQLite table through SQLiteOpenHelper, one row per rank, with
 * columns for name, score, word count, game time and date. Scores objects go in through addScore
 * and updateScore and come back out of getScore and getAllScores. Rank is the key for every
 * single-row read, update and delete. Each method opens the database itself; addScore and
 * deleteScore close it afterwards, while the others leave it open.
 */
package com.dallevel.wordblitz.screen.game.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    
    // Database Name
    private static final String DATABASE_NAME = "HighScoreManager";
    
    // High score table name
    private static final String TABLE_NAME = "HighScores";
 
    // High score table column names
    private static final String KEY_RANK = "rank";
    private static final String KEY_NAME = "name";
    private static final String KEY_SCORE = "score";
    private static final String KEY_WORDCOUNT = "wordcount";
    private static final String KEY_GAMETIME = "gametime";
    private static final String KEY_DATE = "date";

	/**
	 * The null cursor factory selects the default; with version 1, onUpgrade runs only once that
	 * constant is raised.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Because rank is INTEGER PRIMARY KEY, it is the row key, so inserting a rank that already
		// exists fails instead of adding a second row.
		String CREATE_HIGHSCORE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
	                + KEY_RANK + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_SCORE
	                + " INTEGER," + KEY_WORDCOUNT + " INTEGER," + KEY_GAMETIME + " INTEGER," + KEY_DATE + " DATE" +")";
		
		db.execSQL(CREATE_HIGHSCORE_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Create tables again
        onCreate(db);
	}
	
	
	// Adding new score
	
	public void addScore(Scores score) {
		
		// The caller supplies the rank, which decides the slot the row fills; the result of insert
		// is not passed back to the caller.
		SQLiteDatabase db = this.getWritableDatabase();
		
	    ContentValues values = new ContentValues();
	    values.put(KEY_RANK, score.getRank());
	    values.put(KEY_NAME, score.getName());
	    values.put(KEY_SCORE, score.getScore());
	    values.put(KEY_WORDCOUNT, score.getWordCount());
	    values.put(KEY_GAMETIME, score.getGameTime());
	    values.put(KEY_DATE, score.getDate());
		
		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		db.close(); // Closing database connection
	}
	
	// Getting one score
	public Scores getScore(int rank) {
		
	    SQLiteDatabase db = this.getReadableDatabase();
	    
	    // Selects the row whose rank equals the argument, passing the rank as a bound string
	    // parameter.
	    Cursor cursor = db.query(TABLE_NAME, new String[] { KEY_RANK, KEY_NAME,
	    		KEY_SCORE, KEY_WORDCOUNT, KEY_GAMETIME, KEY_DATE }, KEY_RANK + "=?",
	            new String[] { String.valueOf(rank) }, null, null, null, null);
	    
	    if (cursor != null)
	        cursor.moveToFirst();

	    // Columns are read by position in the projection order above, and the numeric ones are
	    // parsed from their text form.
	    Scores score = new Scores(Integer.parseInt(cursor.getString(0)),
	    						  cursor.getString(1),
	    						  Integer.parseInt(cursor.getString(2)), 
	    						  Integer.parseInt(cursor.getString(3)),
	    						  Integer.parseInt(cursor.getString(4)),
	    						  cursor.getString(5));
	    cursor.close();
	    // return score
	    return score;
	}
	
	// Getting All Scores
	public List<Scores> getAllScores() {
		
	    List<Scores> ScoreList = new ArrayList<Scores>();
	    
	    // Select All Query
	    String selectQuery = "SELECT * FROM " + TABLE_NAME;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    // SELECT * returns columns in table order (rank, name, score, wordcount, gametime, date),
	    // and the index reads below depend on that order; an empty table skips the loop and
	    // returns an empty list.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    // looping through all rows and adding to list
	    if (cursor.moveToFirst()) {
	        do {
	            Scores score = new Scores();
	            score.setRank(Integer.parseInt(cursor.getString(0)));
	            score.setName(cursor.getString(1));
	            score.setScore(Integer.parseInt(cursor.getString(2)));
	            score.setWordCount(Integer.parseInt(cursor.getString(3)));
	            score.setGameTime(Integer.parseInt(cursor.getString(4)));
	            score.setDate(cursor.getString(5));
	            // Adding score to list
	            ScoreList.add(score);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	 
	    // return score list
	    return ScoreList;
	}
	
	public int getTotalScores() {
		    
		    // Counts by fetching every row and taking the cursor's size.
		    String countQuery = "SELECT * FROM " + TABLE_NAME;
		    SQLiteDatabase db = this.getReadableDatabase();
		    Cursor cursor = db.rawQuery(countQuery, null);
		    int count = cursor.getCount();
		    cursor.close();
		    
		    // return count
		    return count;
	}

	// Updating single score
	public int updateScore(Scores score) {
	    SQLiteDatabase db = this.getWritableDatabase();
	 
	    // Rank is left out of the values and used only in the WHERE clause, so an update never
	    // moves a row to another rank; the return is the number of rows changed, 0 when no row has
	    // that rank.
	    ContentValues values = new ContentValues();
	    values.put(KEY_NAME, score.getName());
	    values.put(KEY_SCORE, score.getScore());
	    values.put(KEY_WORDCOUNT, score.getWordCount());
	    values.put(KEY_GAMETIME, score.getGameTime());
	    values.put(KEY_DATE, score.getDate());
	 
	    // updating row
	    return db.update(TABLE_NAME, values, KEY_RANK + " =? ",
	            new String[] { String.valueOf(score.getRank()) });
	}
	
	// Deleting single score
		public void deleteScore(Scores score) {
		    // Only the rank of the given Scores is used, and a rank with no row deletes nothing.
		    SQLiteDatabase db = this.getWritableDatabase();
		    db.delete(TABLE_NAME, KEY_RANK + " =? ",
		            new String[] { String.valueOf(score.getRank()) });
		    db.close();
		}

}
