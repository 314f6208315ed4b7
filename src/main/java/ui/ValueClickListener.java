package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.PointView;

/**
 * Opens a link held as text; kind 15 is PointView's UPI card, whose upi://pay link any installed
 * UPI app can answer, chosen by the user.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String value;

    public ValueClickListener(int kind, Object target, String value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        PointView pointView = (PointView) target;
        try {
            pointView.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(value)), "Pay with"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(pointView, "No UPI app found", Toast.LENGTH_SHORT).show();
        }
    }
}
