/*
 * Lists report rows in a RecyclerView, using one of four layouts chosen by mode: 0 for payment
 * reports, 1 for help line history, 2 for deposit requests, and any other value for notifications.
 * The mode is set once in a constructor and every override switches on it. onCreateViewHolder
 * picks the layout and holder class, and onBindViewHolder casts the holder and the list element to
 * the matching types. Modes 0 to 2 hold PaymentResponseData and color rows by type, mode or
 * status, while notification rows hold Notificationlist and render HTML. The context and list are
 * held as given.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.Notificationlist;
import com.zenvetec.bbazjannnat777sss.model.PaymentResponseData;

import java.util.ArrayList;
import java.util.List;

import app.ui.LocalizedText;

public final class ReportAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime. Creation and binding must agree on it, because the holder
     * created for one mode is cast to that mode's class when bound.
     */
    public final int mode;
    /**
     * Used to inflate rows instead of the parent's context, so it must be non-null before the
     * first row is created.
     */
    public Context context;
    public List items;

    /**
     * Selects deposit request mode and leaves context and items unset; the public fields must be
     * assigned before the RecyclerView asks for a count or a row.
     */
    public ReportAdapter() {
        this.mode = 2;
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    int getItemCount() {
        // Modes 0 to 2 call size on the list directly and need a non-null list. The notification
        // mode treats a null list as empty, but it needs an ArrayList because it casts.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                ArrayList arrayList = (ArrayList) this.items;
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    long getItemId(int position) {
        // In modes 0 to 2 the position itself is the id, so ids move with their rows when items
        // are inserted or removed; other modes use the RecyclerView default.
        switch (this.mode) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    int getItemViewType(int position) {
        // Returning the position gives each row of modes 0 to 2 its own view type, so the recycled
        // pool only hands a holder back to a row with the same position number. onCreateViewHolder
        // ignores the type and chooses by mode.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return position;
        }
        return super.getItemViewType(position);
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        switch (this.mode) {
            // Payment rows: the type sets the sign, label and color of the amount, then the mode
            // can override only the balance color.
            case 0:
                PaymentHolder paymentHolder = (PaymentHolder) viewHolder;
                PaymentResponseData paymentResponseData = (PaymentResponseData) items.get(index);
                paymentHolder.remark.setText(paymentResponseData.getRemark());
                paymentHolder.date.setText(paymentResponseData.getDate() + " , " + paymentResponseData.getTime());
                paymentHolder.businessAmount.setText(paymentResponseData.getBamount());
                StringBuilder sb = new StringBuilder();
                sb.append(LocalizedText.translate("Current Balence : "));
                sb.append(paymentResponseData.getAamount());
                paymentHolder.balanceText.setText(sb.toString());
                // getType must be non-null here, because equals is called on it. Example: type
                // "paid" with mode "deposit" turns the amount, label, balance and bar red, then
                // the last check turns only the balance green.
                if (paymentResponseData.getType().equals("paid")) {
                    paymentHolder.amountText.setText(LocalizedText.translate("-") + paymentResponseData.getAmount());
                    paymentHolder.amountText.setTextColor(Color.parseColor("#FF0000"));
                    paymentHolder.debitCreditLabel.setText(LocalizedText.translate("Debit : ") + paymentResponseData.getAmount());
                    paymentHolder.debitCreditLabel.setTextColor(Color.parseColor("#FF0000"));
                    paymentHolder.balanceText.setTextColor(Color.parseColor("#FF0000"));
                    paymentHolder.indicatorBar.setBackgroundColor(Color.parseColor("#FF0000"));
                }
                // A type that is neither "paid" nor "received" sets no amount text or colors,
                // leaving whatever the view already held.
                if (paymentResponseData.getType().equals("received")) {
                    paymentHolder.amountText.setText(LocalizedText.translate("+") + paymentResponseData.getAmount());
                    paymentHolder.amountText.setTextColor(Color.parseColor("#4CAF50"));
                    paymentHolder.debitCreditLabel.setText(LocalizedText.translate("Credit : ") + paymentResponseData.getAmount());
                    paymentHolder.debitCreditLabel.setTextColor(Color.parseColor("#4CAF50"));
                    paymentHolder.balanceText.setTextColor(Color.parseColor("#4CAF50"));
                    paymentHolder.indicatorBar.setBackgroundColor(Color.parseColor("#4CAF50"));
                }
                if ("withdraw".equals(paymentResponseData.getMode())) {
                    paymentHolder.balanceText.setTextColor(Color.parseColor("#FF0000"));
                }
                if ("deposit".equals(paymentResponseData.getMode())) {
                    paymentHolder.balanceText.setTextColor(Color.parseColor("#4CAF50"));
                    return;
                }
                return;
            case 1:
                // Help line rows: the remark and date always show, while the amount, label and
                // colors are set only for a non-empty type.
                HelpCallback helpCallback = (HelpCallback) viewHolder;
                PaymentResponseData historyData = (PaymentResponseData) items.get(index);
                helpCallback.remarkText.setText(historyData.getRemark());
                helpCallback.dateText.setText(historyData.getDate() + " , " + historyData.getTime());
                if (!TextUtils.isEmpty(historyData.getType())) {
                    // "received" is green with a Credit label, and any other non-empty type is red
                    // with a Debit label. ".00" is appended to the amount as it stands, so amount
                    // "500" ends the label with "500.00".
                    if (historyData.getType().equals("received")) {
                        historyData.getAmount();
                        helpCallback.amountText.setText(LocalizedText.translate("Current Balance : ") + historyData.getAmount());
                        helpCallback.debitCreditText.setText(LocalizedText.translate("Credit ") + historyData.getAmount() + ".00");
                        helpCallback.amountText.setTextColor(Color.parseColor("#4CAF50"));
                        helpCallback.debitCreditText.setTextColor(Color.parseColor("#4CAF50"));
                        helpCallback.indicatorBar.setBackgroundColor(Color.parseColor("#4CAF50"));
                        return;
                    }
                    helpCallback.amountText.setText(LocalizedText.translate("Current Balance : ") + historyData.getAmount());
                    helpCallback.debitCreditText.setText(LocalizedText.translate("Debit ") + historyData.getAmount() + ".00");
                    helpCallback.amountText.setTextColor(Color.parseColor("#FF0000"));
                    helpCallback.debitCreditText.setTextColor(Color.parseColor("#FF0000"));
                    helpCallback.indicatorBar.setBackgroundColor(Color.parseColor("#FF0000"));
                    return;
                }
                return;
            case 2:
                // Deposit rows always put the translated "- " before the amount and show the
                // payment mode in the status text.
                ImageViewTarget imageViewTarget = (ImageViewTarget) viewHolder;
                PaymentResponseData depositData = (PaymentResponseData) items.get(index);
                imageViewTarget.remarkText.setText(depositData.getRemark());
                imageViewTarget.dateText.setText(depositData.getDate() + " , " + depositData.getTime());
                imageViewTarget.amountText.setText(LocalizedText.translate("- ") + depositData.getAmount());
                // The status picks the color of the side strip and the amount: "success" is green,
                // "pending" amber and any other non-empty value red. An empty status leaves both
                // colors untouched and the status text unset.
                if (!TextUtils.isEmpty(depositData.getStatus())) {
                    if (depositData.getStatus().equals("success")) {
                        imageViewTarget.statusText.setBackgroundResource(R.drawable.button_shape);
                        imageViewTarget.statusText.setText(depositData.getMode());
                        imageViewTarget.sideStatus.setBackgroundColor(Color.parseColor("#4BAB43"));
                        imageViewTarget.amountText.setTextColor(Color.parseColor("#4BAB43"));
                        return;
                    } else if (depositData.getStatus().equals("pending")) {
                        imageViewTarget.statusText.setBackgroundResource(R.drawable.button_shape);
                        imageViewTarget.statusText.setText(depositData.getMode());
                        imageViewTarget.sideStatus.setBackgroundColor(Color.parseColor("#E0AE36"));
                        imageViewTarget.amountText.setTextColor(Color.parseColor("#E0AE36"));
                        return;
                    } else {
                        imageViewTarget.statusText.setBackgroundResource(R.drawable.button_shape);
                        imageViewTarget.statusText.setText(depositData.getMode());
                        imageViewTarget.sideStatus.setBackgroundColor(Color.parseColor("#EA3333"));
                        imageViewTarget.amountText.setTextColor(Color.parseColor("#EA3333"));
                        return;
                    }
                }
                return;
            default:
                // Notification rows cast the list to ArrayList and parse the title, description
                // and remark as HTML.
                NotificationHolder notificationHolder = (NotificationHolder) viewHolder;
                Notificationlist notificationlist = (Notificationlist) ((ArrayList) this.items).get(index);
                notificationHolder.title.setText(Html.fromHtml(notificationlist.getNtitle()));
                notificationHolder.description.setText(Html.fromHtml(notificationlist.getNdesc()));
                notificationHolder.remark.setText(Html.fromHtml(notificationlist.getRemark2()));
                return;
        }
    }

    public @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PaymentHolder paymentHolder;
        switch (this.mode) {
            // Only this mode leaves the switch by break and returns through the shared variable
            // after it; the other modes return inside their case.
            case 0:
                // Each mode inflates its own layout with attachToRoot false, because RecyclerView
                // adds the row itself, then looks up the holder's views by id.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.cardview_payment_reports, viewGroup, false);
                paymentHolder = new PaymentHolder(inflate);
                paymentHolder.remark = inflate.findViewById(R.id.report_remark);
                paymentHolder.date = inflate.findViewById(R.id.report_date);
                paymentHolder.businessAmount = inflate.findViewById(R.id.business_txt);
                paymentHolder.debitCreditLabel = inflate.findViewById(R.id.report_debit_credit);
                paymentHolder.amountText = inflate.findViewById(R.id.report_amount);
                paymentHolder.balanceText = inflate.findViewById(R.id.balence_txt);
                paymentHolder.indicatorBar = inflate.findViewById(R.id.view_behind_cardview_id);
                break;
            case 1:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.cardview_help_line, viewGroup, false);
                HelpCallback helpCallback = new HelpCallback(inflate);
                helpCallback.remarkText = inflate.findViewById(R.id.remark_txt);
                helpCallback.dateText = inflate.findViewById(R.id.date_txt);
                helpCallback.amountText = inflate.findViewById(R.id.amount_txt);
                helpCallback.debitCreditText = inflate.findViewById(R.id.debit_credit_txt);
                helpCallback.indicatorBar = inflate.findViewById(R.id.view_behind_cardview_id);
                return helpCallback;
            case 2:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.cardview_deposit_requests, viewGroup, false);
                ImageViewTarget imageViewTarget = new ImageViewTarget(inflate);
                imageViewTarget.remarkText = inflate.findViewById(R.id.remark_txt);
                imageViewTarget.dateText = inflate.findViewById(R.id.date_txt);
                imageViewTarget.statusText = inflate.findViewById(R.id.status_txt);
                imageViewTarget.amountText = inflate.findViewById(R.id.amount_txt);
                imageViewTarget.sideStatus = inflate.findViewById(R.id.side_status);
                return imageViewTarget;
            default:
                inflate = LayoutInflater.from(this.context).inflate(R.layout.cardview_notifications, viewGroup, false);
                NotificationHolder notificationHolder = new NotificationHolder(inflate);
                notificationHolder.title = inflate.findViewById(R.id.title);
                notificationHolder.description = inflate.findViewById(R.id.desc);
                notificationHolder.remark = inflate.findViewById(R.id.logdated);
                return notificationHolder;
        }
        return paymentHolder;
    }

    /**
     * The list is kept by reference, so the caller's later changes show on the next bind once the
     * adapter is notified.
     */
    public ReportAdapter(Context context, List items, int mode2) {
        this.mode = mode2;
        this.context = context;
        this.items = items;
    }
}
