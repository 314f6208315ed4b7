/*
 * Shows a Volley-loaded image in a circular avatar view. On success, the result is drawn as a
 * bitmap. On failure, the view gets the default avatar drawable. The kind field picks a branch in
 * onErrorResponse, but every branch ends by setting that same drawable.
 */
package app.ui;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.SocialFollowListActivity;
import com.zenvetec.bbazjannnat777sss.SocialInboxActivity;

import de.hdodenhof.circleimageview.CircleImageView;
import com.zenvetec.bbazjannnat777sss.R;

/**
 * The same instance serves as both the success listener and the error listener for one request, so
 * both callbacks write to the same avatar view.
 */
public final class AvatarImageCallback implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final CircleImageView avatar;

    public AvatarImageCallback(CircleImageView avatar, int kind){
        this.kind = kind;
        this.avatar = avatar;
    }

    @Override
    public void onResponse(Object result){
        // The raw Listener hands over an Object; if it is not a Bitmap, the cast throws
        // ClassCastException.
        avatar.setImageBitmap((Bitmap) result);
    }

    // On load failure, fall back to the default avatar drawable
    @Override
    public void onErrorResponse(VolleyError errorInfo){
        CircleImageView circleImageView = this.avatar;
        // Kinds 1, 2 and 3 and any other value all set default_avatar, so the fallback image does
        // not change with kind. Kinds 2, 3 and the default branch first read a static field of
        // another activity.
        switch (this.kind) {
            case 1:
                circleImageView.setImageResource(R.drawable.default_avatar);
                return;
            case 2:
                int i2 = LeaderboardActivity.UNUSED_ZERO;
                circleImageView.setImageResource(R.drawable.default_avatar);
                return;
            case 3:
                int i3 = SocialFollowListActivity.INITIAL_STATE;
                circleImageView.setImageResource(R.drawable.default_avatar);
                return;
            default:
                int i4 = SocialInboxActivity.INITIAL_STATE;
                circleImageView.setImageResource(R.drawable.default_avatar);
                return;
        }
    }
}
