/*
 * Handles a tap on a market card's details area. If the market was not running at bind time, it
 * vibrates briefly and shows a toast, picking the message and host activity from the adapter's
 * status callback. Otherwise it opens a game screen, passing the market name, open time and close
 * time as extras. The open flag is captured when the listener is built, so it reflects the last
 * bind and not the moment of the tap.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.GGameStage;
import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.GameStage;
import com.zenvetec.bbazjannnat777sss.Starline;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import app.bidding.callback.ResponseDispatcher;
import app.callbacks.MultiCallback;
import app.callbacks.SendRequest;

import android.widget.Toast;

/** Tap handler on a market card. Opens the game screen, or reports a closed market. */
public final class GameOpenListener implements View.OnClickListener {
    public final GameListAdapter adapter;
    public final boolean marketOpen;
    public final DashboardGame game;

    public GameOpenListener(GameListAdapter adapter, boolean marketOpen, DashboardGame game) {
        this.adapter = adapter;
        this.marketOpen = marketOpen;
        this.game = game;
    }

    @Override public void onClick(View v) {
        GameListAdapter a = adapter;
        Context appCtx = a.context;
        DashboardGame g = game;
        boolean open = marketOpen;

        if (!open) {
            // Any exception from vibrating is swallowed, so the closed-market toast still shows.
            try {
                Vibrator vibrator = (Vibrator) appCtx.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
            } catch (Exception ignored) {
            }

            MultiCallback status = a.status;
            if (status != null) {
                String gameName = g.getGame_name();
                if (gameName == null) {
                    gameName = "";
                }
                // The callback's kind chooses the toast host. Kind 15 uses the GaliDesawar reached
                // through a ResponseDispatcher target, and every other kind casts its target to
                // SendRequest and uses its Starline activity, so status.target must match its
                // kind.
                switch (status.kind) {
                    default: Toast.makeText((Starline) ((SendRequest) status.target).activity, "Market is closed: " + gameName, 0).show(); break;
                    case 15: Toast.makeText((GaliDesawar) ((ResponseDispatcher) status.target).target, gameName + " is closed", 0).show(); break;
                }
            } else {
                // With no callback set, the toast uses the adapter's context.
                Toast.makeText(appCtx, "Market is closed", 0).show();
            }
            return;
        }

        String mode = a.mode;
        // Mode "1" opens GameStage and also sends the mode as "para". Any other mode opens
        // GGameStage without it. Null fields are sent as empty strings.
        if ("1".equals(mode)) {
            Intent intent = new Intent(appCtx, GameStage.class);
            String gameName = g.getGame_name();
            intent.putExtra("gamename", gameName == null ? "" : gameName);
            String openTime = g.getOpen_time();
            intent.putExtra("opentime", openTime == null ? "" : openTime);
            String closeTime = g.getClose_time();
            intent.putExtra("closetime", closeTime == null ? "" : closeTime);
            intent.putExtra("para", mode);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (!(appCtx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            appCtx.startActivity(intent);
        } else {
            Intent intent = new Intent(appCtx, GGameStage.class);
            String gameName = g.getGame_name();
            intent.putExtra("gamename", gameName == null ? "" : gameName);
            String openTime = g.getOpen_time();
            intent.putExtra("opentime", openTime == null ? "" : openTime);
            String closeTime = g.getClose_time();
            intent.putExtra("closetime", closeTime == null ? "" : closeTime);
            if (!(appCtx instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            appCtx.startActivity(intent);
        }
    }

}
