/*
 * Builds a fixed Button from two GameHelper images, placed at y 1193 like the Submit, Info and
 * Pause buttons, and starts it on its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class ClearButton extends Button{
	        
    public ClearButton (){
    	
       	upImage 	=	GameHelper.getImage(179, 590, 160, 80);
		downImage 	=	GameHelper.getImage(179, 688, 160, 80);
	 		
		x = 192;
		y = 1193;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
    }
	        
}
