package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a mode 2 request row (deposit or withdraw). ReportAdapter fills its fields after
 * inflating the layout.
 */
public final class ImageViewTarget extends RecyclerView.ViewHolder {
    public TextView remarkText;
    public TextView dateText;
    public TextView statusText;
    public TextView amountText;
    public View sideStatus;

    public ImageViewTarget(View view) {
        super(view);
    }
}
