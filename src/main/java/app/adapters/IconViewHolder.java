package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import u0.V_2;

/**
 * These fields are not set by the constructor; the creator of the holder must set them.
 */
public final class IconViewHolder extends V_2 {
    public ImageView iconView;
    public TextView  titleView, subtitleView;
    public IconViewHolder(View v) { super(v); }
}
