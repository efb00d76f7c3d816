/*
 * Builds a fixed Button from two GameHelper images at x 646, y 3, the rightmost of the three
 * Remove buttons.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class Remove25Button extends Button{
	
	/**
	 * Public flag that starts true here; nothing in this class reads or changes it.
	 */
	public boolean	isActive ;
	
    public Remove25Button (){
    	
       	upImage 	=	GameHelper.getImage(937, 595, 70, 70);
		downImage 	=	GameHelper.getImage(937, 696, 70, 70);
	 		
		x = 646;
		y = 3;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
		isActive = true;
		
    }
	        
}
