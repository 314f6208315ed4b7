/*
 * Lists markets in one of two sections fixed at construction. When the viewType field is 0, each
 * row's two cells open a web page for that market. For any other value, rows show the market name
 * and two times cleaned by formatTime. RecyclerView's own viewType argument is ignored, so the
 * field alone chooses layout and binding for every row. Both sections share lastPosition, so each
 * row animates in only the first time a higher position is bound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AnimationStarter;
import app.ui.TouchEffectListener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Live / Chart timings list. Section 0 (Live) uses r_liveod with two tappable
 * web links per row; any other section (Chart) uses r_chartod and shows the
 * formatted times.
 */
public final class GameRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<DashboardGame> games;
    /** 0 = Live section, anything else = Chart section. */
    public final int viewType;
    /**
     * Highest position already animated. The starting -1 lets position 0 animate on its first
     * bind.
     */
    public int lastPosition = -1;

    public GameRowAdapter(Context context, List<DashboardGame> games, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.games   = games;
    }

    @Override public int getItemCount() {
        // Both branches count the same way, and a null list gives zero rows.
        switch (viewType) {
            case 0:  return games == null ? 0 : games.size();
            default: return games == null ? 0 : games.size();
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {   // Live
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.r_liveod, parent, false);
                StatViewHolder h = new StatViewHolder(v);
                h.nameView  = (TextView) v.findViewById(R.id.text_gname_od);
                h.time1View = (TextView) v.findViewById(R.id.txt_tttime_od);
                h.time2View = (TextView) v.findViewById(R.id.txt_ddtime_od);
                return h;
            }
            default: {  // Chart
                View v = LayoutInflater.from(context).inflate(R.layout.r_chartod, parent, false);
                StatViewHolder h = new StatViewHolder(v);
                h.nameView  = (TextView) v.findViewById(R.id.text_gname_od);
                h.time1View = (TextView) v.findViewById(R.id.txt_tttime_od);
                h.time2View = (TextView) v.findViewById(R.id.txt_ddtime_od);
                // Chart rows get their touch effect and click handler once, at creation, with the
                // holder passed in, rather than on every bind.
                v.setOnTouchListener(new TouchEffectListener(16));
                v.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(15, h));
                return h;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                StatViewHolder h = (StatViewHolder) holder;
                DashboardGame g = games.get(position);
                String nm = g.getGame_name();
                h.nameView.setText(nm == null ? "" : nm.trim());
                // New listeners are attached on every bind, so a recycled row always opens the
                // market now at this position. The last argument, 0 or 1, selects which extra key
                // WebLinkListener uses.
                h.time1View.setOnClickListener(new WebLinkListener(this, g, position, 0));
                h.time2View.setOnClickListener(new WebLinkListener(this, g, position, 1));
                h.time1View.setOnTouchListener(new TouchEffectListener(14));
                h.time2View.setOnTouchListener(new TouchEffectListener(14));
                // New positions animate from alpha 0, 20 px lower and 97% scale. The delay is 45
                // ms per position, with the position capped at 8, so the longest wait is 360 ms.
                // Rebound rows are set back to rest values in case a recycled view stopped
                // mid-animation.
                if (position > lastPosition) {
                    android.view.View itemView4 = h.itemView;
                    itemView4.setAlpha(0f);
                    itemView4.setTranslationY(20f);
                    itemView4.setScaleX(0.97f);
                    itemView4.setScaleY(0.97f);
                    AnimationStarter.start(itemView4.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f)
                            .setStartDelay(Math.min(position, 8) * 45L)
                            .setDuration(300));
                    lastPosition = position;
                } else {
                    android.view.View itemView5 = h.itemView;
                    itemView5.setAlpha(1f);
                    itemView5.setTranslationY(0f);
                    itemView5.setScaleX(1f);
                    itemView5.setScaleY(1f);
                }
                break;
            }
            default: {
                StatViewHolder h = (StatViewHolder) holder;
                DashboardGame g = games.get(position);
                h.nameView.setText(g.getGame_name());
                String t1 = formatTime(g.getTime1());
                h.time1View.setText(t1);
                String t2 = formatTime(g.getTime2());
                h.time2View.setText(t2);
                if (position > lastPosition) {
                    android.view.View itemView = h.itemView;
                    itemView.setAlpha(0f);
                    itemView.setTranslationY(28f);
                    itemView.setScaleX(0.97f);
                    itemView.setScaleY(0.97f);
                    // The delay is 35 ms per position, capped at 180 ms, so position 6 and every
                    // later row start at 180 ms.
                    AnimationStarter.start(itemView.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f)
                            .setStartDelay(Math.min(position * 35L, 180L))
                            .setDuration(300));
                    lastPosition = position;
                }
                break;
            }
        }
    }

    /**
     * Accepts values like: "7:10", "07:10", " 7 : 10 PM", "7.10", "7-10 AM"
     * and normalizes to "H:mm", or "H:mm AM/PM" when a meridiem exists.
     */
    public static String formatTime(String raw) {
        // Null gives an empty string. Runs of whitespace collapse to single spaces before
        // matching.
        if (raw == null) return "";
        String t = raw.trim().replaceAll("\\s+", " ");
        // Requires one or two hour digits, one separator (colon, dot, dash or space), exactly two
        // minute digits and an optional AM or PM in any case. For example, "9-45 pm" becomes "9:45
        // PM". Hour digits are kept as written, so "07:10" stays "07:10".
        Pattern p = Pattern.compile("^\\s*(\\d{1,2})\\s*[:.\\- ]\\s*(\\d{2})(?:\\s*(AM|PM))?\\s*$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(t);
        if (m.matches()) {
            String hh = m.group(1);
            String mm = m.group(2);
            String mer = m.group(3);
            if (mer != null && !mer.trim().isEmpty()) {
                return hh + ":" + mm + " " + mer.toUpperCase(Locale.US);
            }
            return hh + ":" + mm;
        }
        // Keep unknown formats but compact separator.
        return t.replaceFirst("^(\\d{1,2})\\s+(\\d{2})$", "$1:$2");
    }
}
