package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Game-type menu of one market. para "0" is a main market and offers every bid screen; para "1"
 * is a starline market and offers the open-only starline games. Each button opens its bid screen
 * with the extras the bid screens read: game (the game-type id), gamename, opentime, closetime,
 * disable and starlines.
 */
public class GameStage extends AppCompatActivity implements View.OnClickListener {

    /** Label, screen and game-type id of each main-market game. */
    public static final Object[][] GAMES = {
            {"Single Digit", singledigit.class, "1"}, {"Single Digit Bulk", singledigitbulk.class, "1"},
            {"Jodi Digit", jodidigit.class, "2"}, {"Jodi Bulk", jodibulk.class, "2"},
            {"Single Panna", singlepanna.class, "3"}, {"Single Panna Bulk", singlepanabulk.class, "3"},
            {"Double Panna", doublepanna.class, "4"}, {"Double Panna Bulk", doublepanabulk.class, "4"},
            {"Triple Panna", triplepanna.class, "5"}, {"SP DP TP", spdptp.class, "6"},
            {"Panna Family", spdptp2.class, "7"}, {"Jodi Family", spdptp3.class, "2"},
            {"SP Motor", spmotor.class, "3"}, {"DP Motor", dpmotor.class, "4"}};
    /** A starline market has the open session only and no jodi. */
    public static final Object[][] STARLINE_GAMES = {
            {"Single Digit", singledigit.class, "1"}, {"Single Panna", singlepanna.class, "3"},
            {"Double Panna", doublepanna.class, "4"}, {"Triple Panna", triplepanna.class, "5"}};

    public String gameName, openTime, closeTime, para;
    public Object[][] games;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        para = getIntent().getStringExtra("para");
        ((TextView) findViewById(R.id.titleText)).setText(gameName);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        games = "1".equals(para) ? STARLINE_GAMES : GAMES;
        LinearLayout list = findViewById(R.id.gameTypeList);
        for (int i = 0; i < games.length; i++) {
            Button button = new Button(this);
            button.setText((String) games[i][0]);
            button.setTag(i);
            button.setOnClickListener(this);
            list.addView(button);
        }
    }

    @Override
    public final void onClick(View view) {
        Object[] game = games[(Integer) view.getTag()];
        Intent intent = new Intent(this, (Class<?>) game[1]);
        intent.putExtra("game", (String) game[2]);
        intent.putExtra("gamename", gameName);
        intent.putExtra("opentime", openTime);
        intent.putExtra("closetime", closeTime);
        // Once the open time has passed only the close session is left to bid on.
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        intent.putExtra("disable", openTime != null && now.compareTo(openTime) >= 0 ? "disable" : "");
        intent.putExtra("starlines", "1".equals(para) ? "yes" : "no");
        startActivity(intent);
    }
}
