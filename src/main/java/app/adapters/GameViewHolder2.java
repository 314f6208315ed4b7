/*
 * Holds the views of one game card row plus the DashboardGame it shows. The constructor only
 * passes the root view to the superclass, so every field is null until assigned after
 * construction. The game field lets code that holds the holder reach the row's current data.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.model.DashboardGame;

import app.widget.Indicator;

public final class GameViewHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextView closeTime;
    public TextView dateText;
    public View bottomBar;
    public TextView gameName;
    public TextView statusText;
    public TextView amountText;
    public DashboardGame game;
    public TextView subtitleText;
    public ImageView gameIcon;
    public TextView resultText;
    public Indicator indicator;
    public View topBar;
    public TextView openTime;
    public TextView marketStatus;
    public TextView pointsText;

    public GameViewHolder2(View view) {
        super(view);
    }
}
