/*
 * Same shape as IconViewHolder: an icon and two text views, public and unset until the code
 * creating it assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView, subtitleView;
    public TitleViewHolder(View v) { super(v); }
}
