/*
 * Holds one market card's views, looked up once in GameListAdapter.onCreateViewHolder so binding
 * needs no lookups. The public fields stay null until the adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Market card holder for {@link GameListAdapter}. */
public final class GameViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView time1View;
    public TextView time2View;
    public TextView resultView;
    public TextView statusView;
    public LinearLayout cardLayout;
    public LinearLayout detailsLayout;
    public ImageView statusIcon;

    public GameViewHolder(View v) { super(v); }
}
