/*
 * Holds the views of one leaderboard row (rank, name, an extra line, points and a round avatar)
 * for a RecyclerView adapter to fill.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardRowHolder extends RecyclerView.ViewHolder {

    public TextView rankText;
    public TextView nameText;
    public TextView extraText;
    public TextView pointsText;
    public CircleImageView avatarImage;

    public LeaderboardRowHolder(View view) {
        super(view);
    }
}
