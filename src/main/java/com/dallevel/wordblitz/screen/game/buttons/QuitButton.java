/*
 * Builds a fixed Button from two GameHelper images at x 435, y 631, right of PlayButton, and
 * starts it on its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class QuitButton extends Button{
	        
    public QuitButton (){
    	
       	upImage 	=	GameHelper.getImage(1693, 947, 218, 107);
		downImage 	=	GameHelper.getImage(1693, 1100, 218, 107);
 		
		x = 435;
		y = 631;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
