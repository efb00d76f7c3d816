/*
 * Builds a fixed Button from two GameHelper images at x 76, y 631, a row it shares with
 * QuitButton, and sizes it from its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class PlayButton extends Button{
	        
    public PlayButton (){
    	
       	upImage 	=	GameHelper.getImage(1438, 947, 218, 107);
		downImage 	=	GameHelper.getImage(1438, 1100, 218, 107);
 		
		x = 76;
		y = 631;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
