package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Live row holder: game name plus two tappable cells. */
public final class StatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by GameRowAdapter for section 0 only; both time cells are click targets.
     */
    public TextView nameView;
    public TextView time1View;
    public TextView time2View;
    public StatViewHolder(View v) { super(v); }
}
