/*
 * Holds the title, description and remark text views of one notification row; each starts null
 * until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NotificationHolder extends RecyclerView.ViewHolder {
    public TextView description;
    public TextView remark;
    public TextView title;

    public NotificationHolder(View view) {
        super(view);
    }
}
