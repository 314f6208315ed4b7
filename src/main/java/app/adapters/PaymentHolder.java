/*
 * Holds the views of one payment report row: amount, balance, business amount, date, debit or
 * credit label, colored side bar and remark. All start null until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PaymentHolder extends RecyclerView.ViewHolder {
    public TextView amountText;
    public TextView balanceText;
    public TextView businessAmount;
    public TextView date;
    public TextView debitCreditLabel;
    public LinearLayout indicatorBar;
    public TextView remark;

    public PaymentHolder(View view) {
        super(view);
    }
}
