/*
 * Plain holder with an icon and two text views, each left null until the code creating it assigns
 * them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView  titleView, subtitleView;
    public IconViewHolder(View v) { super(v); }
}
