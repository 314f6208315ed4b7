/*
 * Builds the game-rates list. For each entry of RATES it adds one text row to rateList, showing
 * the label and the two values stored under that entry's keys. Those values are read through
 * SavedValues each time the screen is created. The back button only finishes the activity.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.SavedValues;

/**
 * Game rates: each row joins the two stored values of one game type with a hyphen, as Starline
 * does for its times. DashboardCallback stores them from the dashboard reply.
 */
public class GameRates extends AppCompatActivity {

    /**
     * Each entry is {label, first key, second key}, and the rows appear in this array's order.
     */
    public static final String[][] RATES = {
            {"Single Digit", "digit1", "digit11"}, {"Jodi Digit", "digit2", "digit22"},
            {"Single Panna", "panna1", "panna11"}, {"Double Panna", "panna2", "panna22"},
            {"Triple Panna", "panna3", "panna33"}, {"Half Sangam", "sangam1", "sangam11"},
            {"Full Sangam", "sangam2", "sangam22"}, {"Left Digit", "digit3", "digit33"},
            {"Right Digit", "digit4", "digit44"}, {"Gali Jodi", "digit5", "digit55"}};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.rateList);
        for (String[] rate : RATES) {
            TextView row = new TextView(this);
            row.setTextSize(16);
            row.setPadding(24, 20, 24, 20);
            row.setTextColor(getResources().getColor(R.color.black));
            // With "10" stored under digit1 and "95" under digit11, the first row reads "Single
            // Digit : 10-95".
            row.setText(rate[0] + " : " + SavedValues.get(this, rate[1]) + "-" + SavedValues.get(this, rate[2]));
            list.addView(row);
        }
    }
}
