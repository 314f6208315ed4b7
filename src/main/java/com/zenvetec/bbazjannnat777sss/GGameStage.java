/*
 * Reads the market's name and times from the launching intent into fields, then builds one button
 * per GAMES row, each tagged with its row index. A click looks that row up and starts the next
 * screen with the same extras. Every target receives the name and close time; only the digit games
 * also get the open time and a game id.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ButtonClickListener2;

/**
 * Game-type menu of a Gali Desawar market: Left Digit, Right Digit and Jodi Digit open GGameFinal
 * with game 8, 9 and 10; the jodi grid opens NewGameFinal.
 */
public class GGameStage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each row holds a label and a game id; the empty id marks the grid entry.
     */
    public static final String[][] GAMES = {{"Left Digit", "8"}, {"Right Digit", "9"}, {"Jodi Digit", "10"}, {"Jodi Grid", ""}};

    /**
     * These may be null when the launching intent lacks the extra, and are forwarded unchanged.
     */
    public String gameName, openTime, closeTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        ((TextView) findViewById(R.id.titleText)).setText(gameName);
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(2, this, back));

        LinearLayout list = findViewById(R.id.gameTypeList);
        for (int i = 0; i < GAMES.length; i++) {
            Button button = new Button(this);
            button.setText(GAMES[i][0]);
            // onClick reads this index back, so the button order must follow GAMES.
            button.setTag(i);
            button.setOnClickListener(this);
            list.addView(button);
        }
    }

    @Override
    public final void onClick(View view) {
        // For example, the third button has tag 2, so game is "10" and GGameFinal opens for Jodi
        // Digit.
        String game = GAMES[(Integer) view.getTag()][1];
        Intent intent;
        if (game.isEmpty()) {
            // The grid counts down to the close time; it has no separate open session.
            intent = new Intent(this, NewGameFinal.class);
            intent.putExtra("maxtime", closeTime);
        } else {
            intent = new Intent(this, GGameFinal.class);
            intent.putExtra("game", game);
            intent.putExtra("opentime", openTime);
        }
        intent.putExtra("gamename", gameName);
        intent.putExtra("closetime", closeTime);
        startActivity(intent);
    }
}
