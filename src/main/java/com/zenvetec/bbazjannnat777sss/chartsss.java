package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import app.bidding.callback.ResponseDispatcher;
import app.ui.DelayedAction;
import app.ui.GridBlinkRunnable;

import network.ApiClient;

/**
 * Chart list, modelled on Timetable. "games" picks the market list (0 main, 1 starline, 2 gali
 * disawar), and "gamename" (a market's card) that market alone; ResponseDispatcher(22) fills the
 * list, whose cells open the jodi and panel charts.
 */
public class chartsss extends AppCompatActivity {

    public View overlayLayout;
    public Handler loadingHandler;

    /** Fades the overlay out, then DelayedAction(4) hides it. */
    public static void hideLoading(chartsss c) {
        if (c.overlayLayout == null) return;
        c.overlayLayout.animate().alpha(0f).setDuration(220).withEndAction(new DelayedAction(4, c)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartsss);
        overlayLayout = findViewById(R.id.progress_bar);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        String games = getIntent().getStringExtra("games");
        String gameName = getIntent().getStringExtra("gamename");
        TextView title = findViewById(R.id.txtlogo);
        title.setText(!TextUtils.isEmpty(gameName) ? gameName + " Chart"
                : "1".equals(games) ? "Starline Chart" : "2".equals(games) ? "Gali Disawar Chart" : "Jodi Chart");

        GridLayout grid = findViewById(R.id.floatingBgGrid);
        loadingHandler = new Handler();
        loadingHandler.post(new GridBlinkRunnable(this, grid.getChildCount(), grid));

        // The same dashboard call as the market lists; the marker picks which list comes back.
        String marker = "1".equals(games) ? "ZENVETECStarline" : "2".equals(games) ? "ZENVETECDisawar" : "";
        Basic_SendData request = new Basic_SendData(SavedValues.get(this, "USERNAME"), SavedValues.get(this, "TOKEN"), getString(R.string.app_id), marker);
        ApiClient.getClient().create(api.class).Dashboard(request).enqueue(new ResponseDispatcher(22, this));
    }
}
