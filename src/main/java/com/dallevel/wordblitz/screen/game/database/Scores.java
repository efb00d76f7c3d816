package com.dallevel.wordblitz.screen.game.database;

/**
 * Holds one high-score row. Rank is the table key.
 */
public class Scores {
	
	//private variables
	private int rank;
	private String name;
	private long score;
	private int wordCount;
	private long gameTime;
	/**
	 * Stored as given in the DATE column, with no parsing or format check here.
	 */
	private String date;
	
	// Empty constructor
	public Scores(){
		
	}
	// constructor
	public Scores(int Rank, String Name, long Score, int WordCount, long GameTime, String Date){
		
		this.rank 		= Rank;
		this.name 		= Name;
		this.score 		= Score;
		this.wordCount 	= WordCount;
		this.gameTime	= GameTime;
		this.date 		= Date;
	}
	
	// getting rank
	public int getRank(){
		return this.rank;
	}
	
	// setting rank
	public void setRank(int Rank){
		this.rank = Rank;
	}
	
	// getting name
	public String getName(){
		return this.name;
	}
	
	// setting name
	public void setName(String Name){
		this.name = Name;
	}
	
	// getting score
	public long getScore(){
		return this.score;
	}
	
	// setting score
	public void setScore(long Score){
		this.score = Score;
	}
	
	// getting word count
	public int getWordCount(){
		return this.wordCount;
	}
	// setting word count
	public void setWordCount(int WordCount){
		this.wordCount = WordCount;
	}
	
	// getting game time
	public long getGameTime(){
		return this.gameTime;
	}
	// setting game time
	public void setGameTime(long GameTime){
		this.gameTime = GameTime;
	}
	
	// getting date
	public String getDate(){
		return this.date;
	}
	// setting date
	public void setDate(String Date){
		this.date = Date;
	}
	
}
