/*
 * Builds the rules screen's menu button from two 217x80 images fetched through GameHelper and
 * starts it showing the up image.
 */
package com.dallevel.wordblitz.screen.rules.buttons;

import com.dallevel.wordblitz.controls.Button;
import com.dallevel.wordblitz.helper.GameHelper;

public class MenuButton extends Button {

    public MenuButton() {
        super();
        upImage = GameHelper.getImage(1959, 959, 217, 80);
        downImage = GameHelper.getImage(1959, 1078, 217, 80);

        // Position is in the 720x1280 game space that RulesRender scales touches into.
        x = 252;
        y = 1195;

        width = upImage.getWidth();
        height = upImage.getHeight();

        currentImage = upImage;
    }

}
