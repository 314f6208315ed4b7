/*
 * Opens the web screen for one market from a Live row cell. The two branches differ only in the
 * extra key: mode 0 sends the name as "gamename", and any other mode sends it as "gamenames".
 * FLAG_ACTIVITY_NEW_TASK is always set because the adapter's context is not required to be an
 * Activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.model.DashboardGame;
import com.zenvetec.bbazjannnat777sss.webactivity;

/** Tap handler on a Live row cell — opens that game's web page. */
public final class WebLinkListener implements View.OnClickListener {
    public final GameRowAdapter adapter;
    public final DashboardGame game;
    public final int mode;

    public WebLinkListener(GameRowAdapter adapter, DashboardGame game, int position, int mode) {
        this.adapter = adapter;
        this.game = game;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The name is read from the game at tap time, so a null name is passed on as a null extra.
        switch (mode) {
            case 0:
                Context ctx = adapter.context;
                Intent intent = new Intent(ctx, webactivity.class);
                intent.putExtra("gamename", game.getGame_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return;

            default:
                Context ctx2 = adapter.context;
                Intent intent2 = new Intent(ctx2, webactivity.class);
                intent2.putExtra("gamenames", game.getGame_name());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx2.startActivity(intent2);
                return;
        }
    }
}
