/*
 * Shows one card per dashboard market and decides whether each market can be played now.
 * onBindViewHolder fills the text fields and derives an open or closed state from the market
 * status flag and from the close time compared with the current Asia/Kolkata time. It then colors
 * the status line and attaches two click listeners. The derived marketRunning value goes into
 * GameOpenListener, which later reads this adapter's context, mode and status fields. mode is
 * fixed at construction and picks both the row layout here and the screen GameOpenListener opens.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.callbacks.MultiCallback;
import app.ui.ButtonClickListener2;
import app.ui.LocalizedText;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Market-card adapter. Inflates r_startline when {@code mode} is "1" and
 * r_newstartmb otherwise.
 */
public final class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final String mode;
    public final List<DashboardGame> games;

    // Handler for taps on a closed market; when null a plain toast is shown.
    public MultiCallback status;

    public GameListAdapter(Context context, String mode, List<DashboardGame> games) {
        this.context = context;
        // A null list becomes an immutable empty list, so binding never null-checks games. Any
        // other list is kept by reference, so outside edits appear after a notify call.
        this.games = games == null ? Collections.<DashboardGame>emptyList() : games;
        this.mode  = mode;
    }

    @Override public int getItemCount() { return games == null ? 0 : games.size(); }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode "1" picks r_startline; anything else uses r_newstartmb.
        int resId = "1".equals(mode) ? R.layout.r_startline : R.layout.r_newstartmb;
        View v = LayoutInflater.from(context).inflate(resId, parent, false);
        GameViewHolder h = new GameViewHolder(v);
        h.nameView     = (TextView) v.findViewById(R.id.text_gname);
        h.time1View    = (TextView) v.findViewById(R.id.txt_tttime);
        h.time2View    = (TextView) v.findViewById(R.id.txt_ddtime);
        h.resultView   = (TextView) v.findViewById(R.id.txt_mmresult);
        h.statusView   = (TextView)  v.findViewById(R.id.txt_market_status);
        h.cardLayout   = (LinearLayout) v.findViewById(R.id.linear_r_newstartmain);
        h.detailsLayout= (LinearLayout) v.findViewById(R.id.linear_r_startdetails);
        h.statusIcon   = (ImageView)    v.findViewById(R.id.img_r_status_icon);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder vh = (GameViewHolder) holder;
        DashboardGame g = games.get(position);

        String gameName = g.getGame_name();
        vh.nameView.setText(gameName == null ? "" : gameName);
        String result = g.getResult();
        vh.resultView.setText(result == null ? "" : result);
        String time1 = g.getTime1();
        vh.time1View.setText(time1 == null ? "" : time1);
        String time2 = g.getTime2();
        vh.time2View.setText(time2 == null ? "" : time2);

        // Status "0" means the market is switched off.
        String marketStatus = g.getMarket_status();
        // A null status does not count as off. Only the exact string "0" switches the market off.
        boolean marketOff = "0".equals(marketStatus != null ? marketStatus : "");

        g.getOpen_time();
        String closeTime = g.getClose_time();

        // Stays -1 unless the close time yields a valid hour and minute. For example, " 21:30:00 "
        // trims and splits into 21, 30 and 00, giving 21*60+30 = 1290, while "25:00" or "9" leave
        // -1.
        int closeMinutes = -1;
        if (closeTime != null) {
            try {
                // Accept HH:mm, H:mm, or HH:mm:ss
                String normalized = closeTime.trim();
                String[] parts = normalized.split(":");
                if (parts.length >= 2) {
                    int h = Integer.parseInt(parts[0]);
                    int m = Integer.parseInt(parts[1]);
                    if (h >= 0 && h <= 23 && m >= 0 && m <= 59) {
                        closeMinutes = h * 60 + m;
                    }
                }
            } catch (Exception ignored) {
                // Keep closeMinutes = -1 when parsing fails
            }
        }

        // The current time, as minutes since midnight, is read only when a close time parsed, and
        // it always uses the Asia/Kolkata zone whatever the device zone is.
        int nowMinutes = -1;
        if (closeMinutes >= 0) {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
            nowMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        }

        // A missing or unparsable close time makes beforeCloseTime false, which shows "Close For
        // Today". The comparison is inclusive: with a close time of 1290, the market runs at 1290
        // and is closed at 1291.
        boolean beforeCloseTime = (closeMinutes >= 0) && (nowMinutes <= closeMinutes);
        boolean marketRunning = !marketOff && beforeCloseTime;

        View icon = vh.statusIcon;
        // Market Off wins over the close-time check, and both closed states share the red color
        // and the off icon.
        if (marketOff) {
            vh.statusView.setText(LocalizedText.localize("Market Off"));
            vh.statusView.setTextColor(Color.parseColor("#BD2014"));
            icon.setBackgroundResource(R.drawable.rect_marketoff2);
        } else if (!beforeCloseTime) {
            vh.statusView.setText(LocalizedText.localize("Close For Today"));
            vh.statusView.setTextColor(Color.parseColor("#BD2014"));
            icon.setBackgroundResource(R.drawable.rect_marketoff2);
        } else {
            vh.statusView.setText(LocalizedText.localize("Market is Running"));
            vh.statusView.setTextColor(Color.parseColor("#4CAF50"));
            icon.setBackgroundResource(R.drawable.rect_marketon2);
        }

        // The card and its details area get separate listeners, and only the details listener
        // receives the running state.
        vh.cardLayout.setOnClickListener(
                new ButtonClickListener2(27, this, g));
        vh.detailsLayout.setOnClickListener(
                new GameOpenListener(this, marketRunning, g));
    }

}
