/*
 * Builds a fixed Button from two GameHelper images at x 368, y 1193, between Clear and Pause, and
 * takes its width and height from the up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class InfoButton extends Button{
	        
    public InfoButton (){
    	
       	upImage 	=	GameHelper.getImage(358, 590, 160, 80);
		downImage 	=	GameHelper.getImage(358, 688, 160, 80);
	 		
		x = 368;
		y = 1193;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
