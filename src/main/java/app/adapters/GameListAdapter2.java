package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.ui.LocalizedText;
import app.ui.MainScreenCallbacks;
import app.widget.Indicator;

/**
 * Market cards of the dashboard. mode is the account flag: "0" lets a card open the game, any
 * other value shows the cards only. The chart icon opens the market's chart either way.
 */
public final class GameListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String mode;
    public final List<DashboardGame> games;
    // Set by the dashboard; a tap on a closed market is reported through its screen.
    public MainScreenCallbacks callbacks;

    public GameListAdapter2(Context context, String mode, List<DashboardGame> games) {
        this.context = context;
        this.mode = mode;
        this.games = games;
    }

    /**
     * Milliseconds until the market closes today, Asia/Kolkata time ("HH:mm" or "HH:mm:ss"); zero
     * or less once it has closed, and for a time that does not parse. A close time before the open
     * time belongs to the next day.
     */
    public static long remainingTime(String open, String close) {
        long closeAt = secondsOf(close);
        if (closeAt < 0) {
            return 0L;
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        long nowAt = now.get(Calendar.HOUR_OF_DAY) * 3600L + now.get(Calendar.MINUTE) * 60L + now.get(Calendar.SECOND);
        long openAt = secondsOf(open);
        if (openAt > closeAt && nowAt >= openAt) {
            closeAt += 24 * 3600L;
        }
        return (closeAt - nowAt) * 1000L;
    }

    public static long secondsOf(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 3600L + Integer.parseInt(parts[1]) * 60L + (parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.r_game_list2, parent, false);
        GameViewHolder2 h = new GameViewHolder2(v);
        h.cardView = v.findViewById(R.id.cardView);
        h.gameName = v.findViewById(R.id.text_gname);
        h.resultText = v.findViewById(R.id.txt_mmresult);
        h.openTime = v.findViewById(R.id.txt_tttime);
        h.closeTime = v.findViewById(R.id.txt_ddtime);
        h.marketStatus = v.findViewById(R.id.txt_market_status);
        h.indicator = (Indicator) v.findViewById(R.id.indicator);
        h.gameIcon = v.findViewById(R.id.img_r_status_icon);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder2 h = (GameViewHolder2) holder;
        DashboardGame g = games.get(position);
        h.game = g;
        h.gameName.setText(g.getGame_name());
        h.resultText.setText(g.getResult());
        h.openTime.setText(LocalizedText.translate("Open") + " " + g.getTime1());
        h.closeTime.setText(LocalizedText.translate("Close") + " " + g.getTime2());
        boolean open = !"0".equals(g.getMarket_status()) && remainingTime(g.getOpen_time(), g.getClose_time()) > 0L;
        h.marketStatus.setText(LocalizedText.localize(open ? "Market is Running" : "Market Closed"));
        h.marketStatus.setTextColor(Color.parseColor(open ? "#4CAF50" : "#BD2014"));
        h.indicator.setOpen(open);
        h.gameIcon.setOnClickListener(new GameClickListener(this, g, 0));
        h.cardView.setOnClickListener(new GameClickListener(this, g, 1));
        // Cards come in one after another; DelayedViewTask grows each to full size.
        View card = h.itemView;
        card.setAlpha(0f);
        card.setScaleX(0.94f);
        card.setScaleY(0.94f);
        card.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        card.postDelayed(new DelayedViewTask(this, card, 0), 60L * Math.min(position, 8));
    }

    /** The entrance is over: the card no longer needs its own drawing layer. */
    public final void finishEntrance(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
