package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import u0.V_2;

/**
 * The constructor leaves all fields null; the creator of the holder must set them.
 */
public final class TitleViewHolder extends V_2 {
    public ImageView iconView;
    public TextView titleView, subtitleView;
    public TitleViewHolder(View v) { super(v); }
}
