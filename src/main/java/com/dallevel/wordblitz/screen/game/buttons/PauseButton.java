/*
 * Builds a fixed Button from two GameHelper images at x 544, y 1193, the rightmost of the four
 * buttons on that row, and sizes it from the up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class PauseButton extends Button{
	        
    public PauseButton (){
        	
       	upImage 	=	GameHelper.getImage(538, 590, 160, 80);
		downImage 	=	GameHelper.getImage(538, 688, 160, 80);
 		
		x = 544;
		y = 1193;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
