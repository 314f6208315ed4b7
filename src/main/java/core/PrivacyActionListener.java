package core;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportPrivacyActivity;

import java.io.File;

/**
 * Privacy buttons: 0 clears the support files kept on this device (the cached previews), 1 asks
 * support to delete the user's support data, 2 asks for an export of it.
 */
public final class PrivacyActionListener implements View.OnClickListener {
    public final SupportPrivacyActivity activity;
    public final int kind;

    public PrivacyActionListener(SupportPrivacyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                File[] files = activity.getCacheDir().listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) file.delete();
                    }
                }
                Toast.makeText(activity, "Offline support cache cleared", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                activity.submitRequest("deletion");
                return;
            default:
                activity.submitRequest("export");
        }
    }
}
