/*
 * Binds SupportCallHistoryItem entries from a list to rows inflated from item_call_history. The
 * call's title, detail and a direction-plus-time line go into NotificationHolder's title,
 * description and remark slots. The list is held by reference, so changes the caller makes to it
 * show up once the adapter is notified.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.SupportCallHistoryItem;

import java.util.ArrayList;

import app.adapters.NotificationHolder;

/**
 * Rows of the support call history: the call kind, its status and length, and when and which way
 * it went.
 */
public final class CallHistoryAdapter extends RecyclerView.Adapter<NotificationHolder> {
    /**
     * This is a raw ArrayList, and each element is cast to SupportCallHistoryItem on bind, so any
     * other element type throws ClassCastException there.
     */
    public final ArrayList items;

    public CallHistoryAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history, parent, false);
        NotificationHolder holder = new NotificationHolder(view);
        holder.title = view.findViewById(R.id.callHistoryTitle);
        holder.description = view.findViewById(R.id.callHistoryDetail);
        holder.remark = view.findViewById(R.id.callHistoryTime);
        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        SupportCallHistoryItem item = (SupportCallHistoryItem) items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDetail());
        // Only a direction of exactly "incoming" reads Incoming. Any other value, null included,
        // is shown as Outgoing.
        holder.remark.setText(("incoming".equals(item.getDirection()) ? "Incoming · " : "Outgoing · ") + item.getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
