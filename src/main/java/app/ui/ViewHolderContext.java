/*
 * Each instance listens to one switch, picked by index. On a flip it saves the new choice locally
 * and then sends it to the server. The local value therefore follows the switch whatever the
 * request's outcome, and the reply goes to a ResponseDispatcher whose kind depends on the switch.
 */
package app.ui;

import android.widget.CompoundButton;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.Notification;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.Basic_SendData;

import app.bidding.callback.ResponseDispatcher;
import network.ApiClient;

/**
 * Switches of the notification screen: 0 main markets, 1 gali, 2 starline. The choice is stored
 * as "1" or "0" and sent to the server; ResponseDispatcher 13 to 15 report a refusal.
 */
public final class ViewHolderContext implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by index, so index must be 0, 1 or 2; the same key names both the local setting and
     * the field sent to the server.
     */
    public static final String[] KEYS = {"mainnotification", "galinotification", "starlinenotification"};
    public final Notification context;
    public final int index;

    public ViewHolderContext(Notification context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        String flag = checked ? "1" : "0";
        SavedValues.put(context, KEYS[index], flag);
        // The last argument is a key=value pair; for example index 1 switched off sends
        // galinotification=0.
        Basic_SendData request = new Basic_SendData(SavedValues.get(context, "USERNAME"), SavedValues.get(context, "TOKEN"), context.getString(R.string.app_id), KEYS[index] + "=" + flag);
        // The dispatcher kind is 13 + index, giving 13, 14 or 15 for the three switches.
        ApiClient.getClient().create(api.class).NOTIFICATION(request).enqueue(new ResponseDispatcher(13 + index, this));
    }
}
