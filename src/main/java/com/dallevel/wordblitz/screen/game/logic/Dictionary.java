/*
 * Tells whether a word is valid by opening one word-list file chosen from the word's first letter
 * and its length, then reading it line by line for an exact match. checkWord is synchronized
 * because every call reuses the single scanner field.
 */
package com.dallevel.wordblitz.screen.game.logic;

import com.dallevel.wordblitz.loader.GameLoader;

import java.util.Scanner;

public class Dictionary
{
	private Scanner scanner;
	
	public Dictionary()
	{
	}
	
	public synchronized boolean checkWord(String spelledWord)
	{
		boolean spelledCorrectly = false;
		
		// An empty word skips the lookup and returns false without opening any file.
		int numberOfCharacters = spelledWord.length();
		if (numberOfCharacters > 0)
		{
			String subFolder = String.valueOf(spelledWord.charAt(0));
			// For example, "dog" has first letter 'd' and length 3, so it opens "d/three.txt".
			String path = subFolder + "/" + file(numberOfCharacters);
			scanner = GameLoader.loadDictionary(path);
			while (scanner.hasNext())
			{
				String nextWord = scanner.nextLine();
				// The match is exact and case-sensitive against a whole line.
				if (spelledWord.equals(nextWord)) 
				{
					spelledCorrectly = true;
					break;
				}
			}
			// The break leaves the loop, so the scanner is closed whether or not a match was
			// found.
			scanner.close();
			return spelledCorrectly;
		}		
		return spelledCorrectly;
	}
	
	private String file(int number)
	{
		String fileName = "";
		
		// Only lengths 1 through 11 are given a file name here.
		switch(number)
		{
			case 1:
				fileName = "one.txt";
				break;
			case 2:
				fileName = "two.txt";
				break;
			case 3:
				fileName = "three.txt";
				break;
			case 4:
				fileName = "four.txt";
				break;
			case 5:
				fileName = "five.txt";
				break;
			case 6:
				fileName = "six.txt";
				break;
			case 7:
				fileName = "seven.txt";
				break;
			case 8:
				fileName = "eight.txt";
				break;
			case 9:
				fileName = "nine.txt";
				break;
			case 10:
				fileName = "ten.txt";
				break;
			case 11:
				fileName = "eleven.txt";
				break;
		}		
		
		return fileName;
	}
}
