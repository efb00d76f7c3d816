/*
 * Builds a fixed Button from two GameHelper images at x 16, y 1193, the leftmost of the row it
 * shares with Clear, Info and Pause.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class SubmitButton extends Button{
	        
    public SubmitButton (){
    	
       	upImage 	=	GameHelper.getImage(0, 590, 160, 80);
		downImage 	=	GameHelper.getImage(0, 688, 160, 80);
	 		
		x = 16;
		y = 1193;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
