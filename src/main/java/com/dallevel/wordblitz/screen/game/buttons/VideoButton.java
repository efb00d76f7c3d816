/*
 * Builds a Button from two GameHelper images at x 484, y 3, the same origin Remove75Button uses,
 * and sizes it from its up image.
 */
package com.dallevel.wordblitz.screen.game.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class VideoButton extends Button{
	
	/**
	 * Starts false, unlike the flags of the three Remove buttons, which start true.
	 */
	public boolean	isActive ;
	
    public VideoButton (){
    	
       	upImage 	=	GameHelper.getImage(1050, 696, 232, 70);
		downImage 	=	GameHelper.getImage(1327, 696, 232, 70);
	 		
		x = 484;
		y = 3;
		width  = upImage.getWidth();
		height = upImage.getHeight();
		
		this.currentImage = upImage;
		
		isActive = false;
		
    }
	        
}
