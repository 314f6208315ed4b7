package app.ui;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import recycler.BaseViewHolder;

/**
 * Holds the rank, name, points and avatar views for one challenge row.
 */
public final class ChallengeRowHolder extends BaseViewHolder {
    public TextView rankText;
    public TextView nameText;
    public TextView pointsText;
    public CircleImageView avatarImage;

    public ChallengeRowHolder(View view) {
        super(view);
    }
}
