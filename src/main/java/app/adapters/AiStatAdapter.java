/*
 * Binds a list of per-market AI statistics into cards inside a RecyclerView. onCreateViewHolder
 * inflates r_aistat and stores the header views and the five column layouts, with their digit,
 * jodi and panna texts, on an AiStatViewHolder. onBindViewHolder fills the name and date, then
 * calls getSetAt and bindSetColumn once for each column index from 0 to 4. Callers fill the public
 * stats list directly. lastAnimatedPosition is kept across binds, so a card's entrance animation
 * plays only the first time a higher position is bound.
 */
package app.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.AiLinkedSet;
import com.zenvetec.bbazjannnat777sss.model.AiMarketStat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.AnimationStarter;

import app.ui.LocalizedText;

/**
 * AI statistics list: one card per market with five digit/jodi/panna columns.
 */
public final class AiStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for getItemCount and onBindViewHolder, changed directly by callers, so each
     * change needs a matching notify call on the adapter.
     */
    public final ArrayList<AiMarketStat> stats = new ArrayList<AiMarketStat>();
    /**
     * Highest position whose card has already animated. The starting value of -1 lets position 0
     * animate on the first bind, and setting it back to -1 makes every card animate again.
     */
    public int lastAnimatedPosition = -1;

    @Override
    public int getItemCount() {
        return stats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiStatViewHolder h = (AiStatViewHolder) holder;
        AiMarketStat stat = stats.get(position);

        // ── Market name ────────────────────────────────────────────────────
        h.nameView.setText(stat.getGameName());

        // ── Today's date ───────────────────────────────────────────────────
        // Reformat yyyy-MM-dd to dd MMM yyyy; anything unparsable is shown as is.
        String todayStr = stat.getToday();
        // Locale.ENGLISH keeps the month abbreviation in English on any device. A null or
        // unparsable value lands in the catch, and the raw string is shown as it is.
        try {
            SimpleDateFormat srcFmt  = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat destFmt = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            java.util.Date d = srcFmt.parse(todayStr);
            if (d != null) todayStr = destFmt.format(d);
        } catch (Exception ignored) {}
        h.dateView.setText(todayStr);

        // ── One column per set; missing sets leave an empty column ─────────
        List<AiLinkedSet> sets = stat.getSets();

        // All five columns are bound on every call, even when sets is null or holds fewer than
        // five entries, so a recycled card never keeps another market's column values.
        bindSetColumn(h, 0, getSetAt(0, sets));
        bindSetColumn(h, 1, getSetAt(1, sets));
        bindSetColumn(h, 2, getSetAt(2, sets));
        bindSetColumn(h, 3, getSetAt(3, sets));
        bindSetColumn(h, 4, getSetAt(4, sets));

        // ── Animation ──────────────────────────────────────────────────────
        if (position > lastAnimatedPosition) {
            View v = h.itemView;
            v.setAlpha(0f);
            v.setTranslationY(80f);
            v.setScaleX(0.94f);
            v.setScaleY(0.94f);
            v.setRotationX(8f);

            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
            ObjectAnimator slideUp= ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 80f, 0f);
            ObjectAnimator sX     = ObjectAnimator.ofFloat(v, View.SCALE_X, 0.94f, 1f);
            ObjectAnimator sY     = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0.94f, 1f);
            ObjectAnimator rotX   = ObjectAnimator.ofFloat(v, View.ROTATION_X, 8f, 0f);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(fadeIn, slideUp, sX, sY, rotX);
            // The delay is 70 ms per position, capped at 350 ms. Position 3 waits 210 ms, and
            // position 5 or any later position waits 350 ms.
            set.setStartDelay(Math.min(position * 70L, 350L));
            set.setDuration(450);
            set.setInterpolator(new DecelerateInterpolator());
            set.start();

            lastAnimatedPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.r_aistat, parent, false);
        AiStatViewHolder holder = new AiStatViewHolder(v);
        holder.nameView   = v.findViewById(R.id.text_gname_aistat_gbr);
        holder.dateView   = v.findViewById(R.id.txt_tttime_aistat_gbr);
        holder.col0Layout = v.findViewById(R.id.linear_aistat_gbr_c0);
        holder.col1Layout = v.findViewById(R.id.linear_aistat_gbr_c1);
        holder.col2Layout = v.findViewById(R.id.linear_aistat_gbr_c2);
        holder.col3Layout = v.findViewById(R.id.linear_aistat_gbr_c3);
        holder.col4Layout = v.findViewById(R.id.linear_aistat_gbr_c4);
        holder.digit0View = v.findViewById(R.id.txtview_aistat_gbr_digit_c0);
        holder.digit1View = v.findViewById(R.id.txtview_aistat_gbr_digit_c1);
        holder.digit2View = v.findViewById(R.id.txtview_aistat_gbr_digit_c2);
        holder.digit3View = v.findViewById(R.id.txtview_aistat_gbr_digit_c3);
        holder.digit4View = v.findViewById(R.id.txtview_aistat_gbr_digit_c4);
        holder.jodi0View  = v.findViewById(R.id.txtview_aistat_gbr_jodi_c0);
        holder.jodi1View  = v.findViewById(R.id.txtview_aistat_gbr_jodi_c1);
        holder.jodi2View  = v.findViewById(R.id.txtview_aistat_gbr_jodi_c2);
        holder.jodi3View  = v.findViewById(R.id.txtview_aistat_gbr_jodi_c3);
        holder.jodi4View  = v.findViewById(R.id.txtview_aistat_gbr_jodi_c4);
        holder.panna0View = v.findViewById(R.id.txtview_aistat_gbr_panna_c0);
        holder.panna1View = v.findViewById(R.id.txtview_aistat_gbr_panna_c1);
        holder.panna2View = v.findViewById(R.id.txtview_aistat_gbr_panna_c2);
        holder.panna3View = v.findViewById(R.id.txtview_aistat_gbr_panna_c3);
        holder.panna4View = v.findViewById(R.id.txtview_aistat_gbr_panna_c4);
        return holder;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    public static AiLinkedSet getSetAt(int index, List<AiLinkedSet> sets) {
        // Returns null for a null list or an index past its end, which bindSetColumn turns into a
        // hidden column. With three sets, indexes 3 and 4 give null.
        if (sets == null || index >= sets.size()) return null;
        return sets.get(index);
    }

    public static void bindSetColumn(AiStatViewHolder h, int col, AiLinkedSet data) {
        View col_view;
        TextView digit, jodi, panna;

        // Index 4, or any value outside 0 to 3, maps to the last column.
        switch (col) {
            case 0: col_view = h.col0Layout; digit = h.digit0View; jodi = h.jodi0View; panna = h.panna0View; break;
            case 1: col_view = h.col1Layout; digit = h.digit1View; jodi = h.jodi1View; panna = h.panna1View; break;
            case 2: col_view = h.col2Layout; digit = h.digit2View; jodi = h.jodi2View; panna = h.panna2View; break;
            case 3: col_view = h.col3Layout; digit = h.digit3View; jodi = h.jodi3View; panna = h.panna3View; break;
            default:col_view = h.col4Layout; digit = h.digit4View; jodi = h.jodi4View; panna = h.panna4View; break;
        }

        if (data == null) {
            // No data for this slot — hide the whole column (keeps layout gap)
            col_view.setVisibility(View.INVISIBLE);
            // The texts are still reset to a localized "--" so the column does not keep a recycled
            // card's old values.
            digit.setText(LocalizedText.localize("--"));
            jodi.setText(LocalizedText.localize("--"));
            panna.setText(LocalizedText.localize("--"));
            return;
        }

        // Visibility is restored explicitly because the same holder may have hidden this column
        // for an earlier market with fewer sets.
        col_view.setVisibility(View.VISIBLE);
        digit.setText(data.getDigit());
        jodi.setText(data.getJodi());
        panna.setText(data.getPanna());

        // Staggered fade-slide per column
        col_view.setAlpha(0f);
        col_view.setTranslationX(35f);
        // Each column waits 75 ms times its index, so columns 0 to 4 start at 0, 75, 150, 225 and
        // 300 ms. This is set up on every bind that has data, not only on first appearance.
        AnimationStarter.start(col_view.animate()
                .alpha(1f).translationX(0f)
                .setStartDelay(col * 75L)
                .setDuration(320));
    }


}
