/*
 * Builds a fixed Button from two GameHelper images at x 15, y 1178, left of the GameOverWords and
 * Save buttons, and starts it on its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class HomeButton extends Button{
	        
    public HomeButton (){
    	
       	upImage 	=	GameHelper.getImage(459, 1070, 209, 87);
		downImage 	=	GameHelper.getImage(459, 1178, 209, 87);
	 		
		x = 15;
		y = 1178;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
