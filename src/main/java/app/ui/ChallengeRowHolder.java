package app.ui;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one follow-list row: avatar and name, pointsText for the handle and
 * rankText for the badge.
 */
public final class ChallengeRowHolder extends RecyclerView.ViewHolder {
    public TextView rankText;
    public TextView nameText;
    public TextView pointsText;
    public CircleImageView avatarImage;

    public ChallengeRowHolder(View view) {
        super(view);
    }
}
