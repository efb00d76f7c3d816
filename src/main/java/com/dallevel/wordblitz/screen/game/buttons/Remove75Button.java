/*
 * Builds a fixed Button from two GameHelper images at x 484, y 3, the same position VideoButton
 * uses.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class Remove75Button extends Button{
	
	/**
	 * Starts true, whereas VideoButton's flag for this same position starts false.
	 */
	public boolean	isActive ;
	
    public Remove75Button (){
    	
       	upImage 	=	GameHelper.getImage(775, 595, 70, 70);
		downImage 	=	GameHelper.getImage(775, 696, 70, 70);
	 		
		x = 484;
		y = 3;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
		isActive = true;
		
    }
	        
}
