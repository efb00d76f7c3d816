/*
 * Builds a fixed Button from two GameHelper images at y 1178, the row it shares with the Home and
 * Save buttons, and starts it on its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class GameOverWordsButton extends Button{
	        
    public GameOverWordsButton (){
    	
       	upImage 	=	GameHelper.getImage(707, 1070, 209, 87);
		downImage 	=	GameHelper.getImage(707, 1178, 209, 87);
	 		
		x = 263;
		y = 1178;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
