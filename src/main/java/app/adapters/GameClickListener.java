/*
 * Handles taps on a dashboard game card for GameListAdapter2. Mode 0 opens the chart screen for
 * the game. Any other mode acts only while the adapter's mode is "0": it vibrates briefly, then
 * either opens GameStage with the game's name and times or, if the market is closed or its time
 * has run out, shows a "Market Closed" toast through the adapter's callbacks.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.GameStage;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.chartsss;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import android.widget.Toast;
import app.ui.MainScreenCallbacks;

public final class GameClickListener implements View.OnClickListener {
    public final int mode;
    public final DashboardGame game;
    public final GameListAdapter2 owner;

    public GameClickListener(GameListAdapter2 adp, DashboardGame g, int i) {
        mode = i;
        owner = adp;
        game = g;
    }

    public @Override // android.view.View.OnClickListener
    void onClick(View view) {
        Intent intent;
        DashboardGame g = game;
        GameListAdapter2 adp = owner;
        switch (mode) {
            case 0:
                intent = new Intent(adp.context, chartsss.class);
                intent.putExtra("gamename", g.getGame_name());
                // FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
                // context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adp.context.startActivity(intent);
                return;
            default:
                Context ctx = adp.context;
                // When the adapter's mode is anything but "0", this tap does nothing at all.
                if ("0".equals(adp.mode)) {
                    // A missing vibrator, or an exception thrown by it, is ignored so the tap
                    // still proceeds.
                    try {
                        Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) {
                            long pulseDurationMs = 70L;
                            v.vibrate(pulseDurationMs);
                        }
                    } catch (Exception ignored) {
                    }
                    boolean isClosed = "0".equals(g.getMarket_status());
                    // A closed market skips the time check. Otherwise a result of zero or less
                    // from remainingTime on the open and close times counts as expired.
                    boolean isExpired = !isClosed && GameListAdapter2.remainingTime(g.getOpen_time(), g.getClose_time()) <= 0L;
                    if (!isClosed && !isExpired) {
                        intent = new Intent(ctx, GameStage.class);
                        intent.putExtra("gamename", g.getGame_name());
                        intent.putExtra("opentime", g.getOpen_time());
                        intent.putExtra("closetime", g.getClose_time());
                        // This listener always sends "0" as the "para" extra.
                        intent.putExtra("para", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else {
                        // With no callbacks attached, a tap on a closed or expired market gives no
                        // feedback.
                        MainScreenCallbacks callbacks = adp.callbacks;
                        if (callbacks != null) {
                            String gameName = g.getGame_name();
                            Main_Screen mainScreen = callbacks.mainScreen;
                            Toast.makeText(mainScreen, "Market Closed: " + gameName, 0).show();
                        }
                    }
                }
                return;
        }
    }
}
