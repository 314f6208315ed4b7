package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ButtonClickListener2;
import app.ui.TtsInitListener;

/**
 * The final game screen as its callers know it: a title, a speech engine set up by
 * TtsInitListener 0, and a back button that returns to Main_Screen (ButtonClickListener2 3).
 */
public class GameFinal extends AppCompatActivity {
    public static final int STATE = 0;
    public static final int defaultFlag = 0;

    public TextToSpeech textToSpeech;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("gamename"));
        View back = findViewById(R.id.back);
        back.setOnClickListener(new ButtonClickListener2(3, this, back));
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }
}
