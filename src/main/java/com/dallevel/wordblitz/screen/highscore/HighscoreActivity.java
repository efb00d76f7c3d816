/*
 * Builds one fixed-width text table from the score database as the screen is created, then puts it
 * in a text view. The back button only finishes this screen.
 */
package com.dallevel.wordblitz.screen.highscore;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallevel.wordblitz.R;
import com.dallevel.wordblitz.screen.game.database.DatabaseHandler;
import com.dallevel.wordblitz.screen.game.database.Scores;

/**
 * Lists the ranked scores as the table holds them when the screen opens.
 */
public class HighscoreActivity extends Activity {

    /**
     * The first two columns are left-aligned to 3 and 16 characters and the numbers are
     * right-aligned to 6, so the rows line up in a fixed-width font. A name longer than 16
     * characters is not cut and pushes the later columns of its row to the right.
     */
    private static final String ROW = "%-3s%-16s%6s%6s%6s %s%n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscore);

        StringBuilder rows = new StringBuilder(String.format(ROW, "#", "Name", "Score", "Words", "Time", "Date"));
        DatabaseHandler db = new DatabaseHandler(this);
        for (Scores score : db.getAllScores()) {
            rows.append(String.format(ROW, score.getRank(), score.getName(), score.getScore(),
                    score.getWordCount(), score.getGameTime(), score.getDate()));
        }
        // All rows are already in the builder at this point, so the handler can be closed before
        // the view is filled.
        db.close();
        ((TextView) findViewById(R.id.scores)).setText(rows);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
