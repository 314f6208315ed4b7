/*
 * Handles status and Volley errors for SocialProfileActivity. A successful status reloads the
 * profile. A failed status hides the loading bar and shows the given message or a fallback. A
 * network error swaps the avatar for a placeholder icon.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

public final class ProfileLoadCallback implements StatusCallback, Response.ErrorListener {
    public final SocialProfileActivity activity;

    public ProfileLoadCallback(SocialProfileActivity socialProfileActivity) {
        this.activity = socialProfileActivity;
    }

    @Override
    public void onResult(String str, boolean z) {
        SocialProfileActivity socialProfileActivity = this.activity;
        if (z) {
            int i = SocialProfileActivity.DEFAULT_ZERO;
            socialProfileActivity.loadProfile();
        } else {
            // 8 is View.GONE; the short toast (0) uses the given text, or fixed wording when it is
            // null.
            socialProfileActivity.loadingBar.setVisibility(8);
            Toast.makeText(socialProfileActivity, str == null ? "Unable to open profile" : str, 0).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError errorInfo) {
        // Only the avatar image reacts to a Volley error; the loading bar is left as it is.
        this.activity.avatarView.setImageResource(R.drawable.ic_detailed_dps_icon);
    }
}
