/*
 * Handles the three buttons of the document preview by kind. Kind 0 passes the document's URL and
 * type to another app through a chooser. Kind 1 steps the activity's page index down and any other
 * kind steps it up; both then ask the activity to render the page again.
 */
package support;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.SupportDocumentPreviewActivity;

/**
 * Document preview buttons: 0 opens the document in another app, 1 shows the previous page, 2 the
 * next page.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final SupportDocumentPreviewActivity activity;
    public final int kind;

    public PreviewClickListener(SupportDocumentPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(activity.mediaUrl), TextUtils.isEmpty(activity.mimeType) ? "*/*" : activity.mimeType);
                    activity.startActivity(Intent.createChooser(intent, "Open with"));
                } catch (Exception e) {
                    Toast.makeText(activity, "No app can open this file", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                // renderPage draws whichever page the changed index now names, so the index must
                // be updated before the call.
                activity.pageIndex--;
                activity.renderPage();
                return;
            default:
                activity.pageIndex++;
                activity.renderPage();
        }
    }
}
