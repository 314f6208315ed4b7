/*
 * Holds the views of one RecyclerView row: avatar, level, rank, name and points. The constructor
 * only passes the row view to the superclass, so these fields stay null until something assigns
 * them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView avatarImage;
    public TextView levelText;
    public TextView rankText;
    public TextView nameText;
    public TextView pointsText;
    public View itemView;

    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
