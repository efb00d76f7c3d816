/*
 * Builds a fixed Button from two GameHelper images at x 565, y 3, between the Remove75 and
 * Remove25 buttons.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class Remove50Button extends Button{
	
	/**
	 * Public flag set true at construction; this class itself never reads it.
	 */
	public boolean	isActive ;
	
    public Remove50Button (){
    	
       	upImage 	=	GameHelper.getImage(856, 595, 70, 70);
		downImage 	=	GameHelper.getImage(856, 696, 70, 70);
	 		
		x = 565;
		y = 3;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
		isActive = true;
		
    }
	        
}
