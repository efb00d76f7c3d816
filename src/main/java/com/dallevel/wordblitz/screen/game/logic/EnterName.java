/*
 * Shows a dialog that asks for the player's name and reports the result through two static fields.
 * Constructing the fragment sets finished to false and name to empty. Pressing Done copies the
 * text field into name and then sets finished, so code that waits on finished can read name once
 * it turns true. Cancel closes the dialog and leaves finished false.
 */
package com.dallevel.wordblitz.screen.game.logic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.dallevel.wordblitz.R;

public class EnterName extends DialogFragment
{
	/**
	 * These are static and shared by every instance, so each new EnterName clears the previous
	 * result.
	 */
	public static boolean finished;
	public static String name;
	
	public EnterName()
	{
		finished = false;
		name = "";
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
	{
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        // Create the edit text layout
        View textView = getActivity().getLayoutInflater().inflate(R.layout.player_name, null);
        final EditText playerName = textView.findViewById(R.id.player_name);
        
        // Set the layout for the dialog and add action buttons
        builder.setView(textView).setPositiveButton(R.string.done, new DialogInterface.OnClickListener()
        {
									               public void onClick(DialogInterface dialog, int id)
									               {
									            	   // name is assigned before finished is set.
									            	   name = playerName.getText().toString();
									            	   finished = true;
									               }
									           })
									           .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
									           {
									               public void onClick(DialogInterface dialog, int id)
									               {
									                   // Cancelling does not touch name or finished.
									                   EnterName.this.getDialog().cancel();
									               }
									           });      
        // create the AlertDialog object and return it
        return builder.create();
    }
}
