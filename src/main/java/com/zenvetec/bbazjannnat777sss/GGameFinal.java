/*
 * Sets up a digit-entry form for one game type. The type and name come from the launching intent,
 * and the date field is filled with today's date. The type picks the choices: "8" and "9" offer
 * single digits 0 to 9 and "10" offers two-digit pairs 00 to 99. Empty or unknown types show a
 * toast and finish. Clicks on the back icon, the non-focusable game field and the submit button
 * are all handled by GameFinalClickListener, told apart by index.
 */
package com.zenvetec.bbazjannnat777sss;

import T1.ViewEndAction;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import util.AnimationStarter;

import app.ui.GameFinalClickListener;
import app.ui.LocalizedText;

import android.widget.Toast;

public class GGameFinal extends AppCompatActivity {

    public AutoCompleteTextView gameInput;
    public EditText amountInput;
    
    public Button submitButton;
    
    public String gameType = "";
    public String gameName = "";
    
    public String[] options;
    public boolean[] selected;
    public final ArrayList selections = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_game_final);
        
        gameInput = findViewById(R.id.gameInput);
        amountInput = findViewById(R.id.amountInput);

        
        EditText dateInput = findViewById(R.id.dateInput);
        // Formats today as full month name, day and four-digit year.
        String currentDate = DateFormat.format("MMMM d, yyyy", new Date().getTime()).toString();
        if (dateInput != null) {
            dateInput.setText(currentDate);
        }
        
        // Handle intent data
        Intent intent = getIntent();
        gameType = intent.getStringExtra("game");

        // Null extras become "" and are trimmed, so "  8 " still matches case "8".
        if (gameType == null) gameType = "";
        gameType = gameType.trim();
        gameName = intent.getStringExtra("gamename");

        if (gameName == null) gameName = "";
        gameName = gameName.trim();
        String openingTime = intent.getStringExtra("opentime");
        String closingTime = intent.getStringExtra("closetime");

        // Caps the game field at 400 characters and the amount at 10.
        gameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // Toolbar back button
        ImageView back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new GameFinalClickListener(this, 0));
        }

        TextView titleText = findViewById(R.id.titleText);
        // Toast duration 0 is Toast.LENGTH_SHORT. finish does not return, so the listeners below
        // are still set, and options stays null in this branch.
        if (TextUtils.isEmpty(gameType)) {
            Toast.makeText(this, "Game type not specified", 0).show();
            finish();
        } else {
            String gt = gameType.trim();
            switch (gt) {
                case "8":
                    if (titleText != null) titleText.setText(LocalizedText.get("Left Digit"));
                    options = new String[]{"0","1","2","3","4","5","6","7","8","9"};
                    // selected runs parallel to options, all false at first, so selected[i] marks
                    // options[i].
                    selected = new boolean[options.length];
                    break;
                case "9":
                    if (titleText != null) titleText.setText(LocalizedText.get("Right Digit"));
                    options = new String[]{"0","1","2","3","4","5","6","7","8","9"};
                    selected = new boolean[options.length];
                    break;
                case "10":
                    if (titleText != null) titleText.setText(LocalizedText.get("Jodi Digit"));
                    options = new String[100];
                    for (int i = 0; i < 100; i++) {
                        // "%02d" pads to two digits: 7 becomes "07", giving 100 entries from "00"
                        // to "99".
                        options[i] = String.format(Locale.US, "%02d", i);
                    }
                    selected = new boolean[options.length];
                    break;


                default:
                    options = new String[0];
                    Toast.makeText(this, "Invalid game type", 0).show();
                    finish();
                    break;
            }
        }
        // Not focusable, so a tap does not raise the keyboard and goes to listener index 2
        // instead.
        gameInput.setFocusable(false);
        gameInput.setOnClickListener(new GameFinalClickListener(this, 2));

        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new GameFinalClickListener(this, 1));

    }

    /**
     * Null views are ignored. Otherwise the view goes to AnimationStarter.scale with 0.94 on both
     * axes and 70 ms, and the animation starts with a ViewEndAction as its end action.
     */
    public static void animatePress(View v) {
        if (v == null) return;
        AnimationStarter.scale(v, 0.94f, 0.94f, 70L).withEndAction(new ViewEndAction(v, 3)).start();
    }

}
