package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a mode 1 statement row. ReportAdapter fills its fields after inflating the layout.
 */
public final class HelpCallback extends RecyclerView.ViewHolder {
    public TextView remarkText;
    public TextView dateText;
    public TextView amountText;
    public TextView debitCreditText;
    public View indicatorBar;

    public HelpCallback(View view) {
        super(view);
    }
}
