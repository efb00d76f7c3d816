/*
 * Builds a fixed Button from two GameHelper images at x 507, y 1178, the rightmost of the row it
 * shares with Home and GameOverWords.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class SaveButton extends Button{
	        
    public SaveButton (){
    	
       	upImage 	=	GameHelper.getImage(951, 1070, 209, 87);
		downImage 	=	GameHelper.getImage(951, 1178, 209, 87);
	 		
		x = 507;
		y = 1178;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
