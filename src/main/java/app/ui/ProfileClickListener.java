/*
 * Turns each click action on the social profile screen into a SocialActionRunnable code and passes
 * it with the clicked view to SocialProfileActivity.animatePress. The mapping is 0 to 3, 1 to 2, 2
 * to 4, 3 to 1, 4 to 0, and any other value to 5.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final SocialProfileActivity activity;

    public ProfileClickListener(SocialProfileActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        // The runnable code is not the same as action, so changing one side of this mapping needs
        // the table above updated too.
        switch (action) {
            case 0:
                int i = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 3));
                return;
            case 1:
                int i2 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 2));
                return;
            case 2:
                int i3 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 4));
                return;
            case 3:
                int i4 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 1));
                return;
            case 4:
                int i5 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 0));
                return;
            default:
                int i6 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity.animatePress(view, new SocialActionRunnable(this.activity, 5));
        }
    }
}
