/*
 * Only stores view references: every field starts null, and the code that creates this holder must
 * look up and assign the views before binding a card, or binding fails on a null field.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One market card of AiStatAdapter: name, date and five digit/jodi/panna columns. */
public final class AiStatViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView dateView;
    /**
     * The 0 to 4 suffix numbers the five columns and is shared by the layout, digit, jodi and
     * panna fields below.
     */
    public LinearLayout col0Layout, col1Layout, col2Layout, col3Layout, col4Layout;
    public TextView digit0View, digit1View, digit2View, digit3View, digit4View;
    public TextView jodi0View, jodi1View, jodi2View, jodi3View, jodi4View;
    public TextView panna0View, panna1View, panna2View, panna3View, panna4View;
    /**
     * Passes the card view to RecyclerView.ViewHolder, which keeps it as itemView; no child views
     * are looked up here.
     */
    public AiStatViewHolder(View v) { super(v); }
}
