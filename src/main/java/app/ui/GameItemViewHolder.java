/*
 * Holds public references to the views of one list row; the constructor only passes the row view
 * up, so whoever creates the holder must assign each field, and fields stay null until then.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class GameItemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView amountText;
    public TextView statusText;
    public TextView timeText;
    public Button actionButton;
    public Button secondaryButton;
    public CircleImageView avatarImage;
    public CircleImageView logoImage;

    public GameItemViewHolder(View itemView) {
        super(itemView);
    }
}
