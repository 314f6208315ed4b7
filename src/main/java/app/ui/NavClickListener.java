/*
 * Click listener for the Starline screen that opens another activity, chosen by mode. Mode 0
 * returns to Main_Screen, and mode 1 opens History for the winning list. Every other mode opens
 * History for the bid list. Both History launches set the same three extras, and only the values
 * of "type" and "types" differ.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.History;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Starline;

public final class NavClickListener implements View.OnClickListener {
    public final int mode;
    public final Starline host;

    /**
     * mode is fixed at construction, so one instance always does the same navigation.
     */
    public NavClickListener(Starline starline, int mode) {
        this.mode = mode;
        this.host = starline;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.host;
        switch (mode) {
            case 0: {
                int defaultZero = Starline.DEFAULT_ZERO;
                // Throws a NullPointerException at once if the host is null.
                context.getClass();
                Intent intent = new Intent(context, Main_Screen.class);
                // FLAG_ACTIVITY_CLEAR_TOP, so an existing Main_Screen is
                // brought forward and the activities above it are finished, instead of a new copy
                // being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            case 1: {
                int defaultZero = Starline.DEFAULT_ZERO;
                context.getClass();
                Intent intent = new Intent(context, History.class);
                // Only the "type" and "types" values differ from the default branch; "para" is "1"
                // in both.
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "swinning");
                intent.putExtra("para", "1");
                context.startActivity(intent);
                return;
            }
            // Any mode other than 0 or 1 lands here.
            default: {
                int defaultZero = Starline.DEFAULT_ZERO;
                context.getClass();
                Intent intent = new Intent(context, History.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "sbid");
                intent.putExtra("para", "1");
                context.startActivity(intent);
                return;
            }
        }
    }
}
