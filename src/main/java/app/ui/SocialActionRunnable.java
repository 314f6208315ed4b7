/*
 * Runs one SocialProfileActivity action per mode: opening the followers or following list, showing
 * an animated popup, sending a follow or unfollow request, closing the screen, and routing a
 * messaging tap to the inbox, a direct chat, an activation dialog or a locked notice. The
 * activity's boolean flags and counters are read when the runnable runs, so their values at that
 * moment choose the follow and messaging branches. The follow request goes to the secondary host
 * with a bearer token, and its response goes to ProfileResponseHandler mode 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.actions.ActivationDialogListener;
import auth.AuthHelper;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialDirectMessageActivity;
import com.zenvetec.bbazjannnat777sss.SocialInboxActivity;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class SocialActionRunnable implements Runnable {
    public final int mode;
    public final SocialProfileActivity activity;

    public SocialActionRunnable(SocialProfileActivity socialProfileActivity, int i) {
        this.mode = i;
        this.activity = socialProfileActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SocialProfileActivity socialProfileActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SocialProfileActivity.DEFAULT_ZERO;
                // Mode 0 opens the followers list; the default mode opens the following list.
                socialProfileActivity.openFollowList("followers");
                break;
            case 1:
                int i3 = SocialProfileActivity.DEFAULT_ZERO;
                SocialProfileActivity socialProfileActivity2 = this.activity;
                Dialog dialog = new Dialog(socialProfileActivity2);
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.popup_screen_layout);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent background lets the layout draw its own card shape; flag 2
                    // is FLAG_DIM_BEHIND, whose strength dimAmount sets to 0.68.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.addFlags(2);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // Width is 93% of the screen, so 1080 px gives 1004 px; height -2 is
                    // WRAP_CONTENT and gravity 17 centres the window.
                    attributes.width = (int) (socialProfileActivity2.getResources().getDisplayMetrics().widthPixels * 0.93f);
                    attributes.height = -2;
                    attributes.dimAmount = 0.68f;
                    window.setAttributes(attributes);
                    window.setGravity(17);
                }
                View viewFindViewById = dialog.findViewById(R.id.popupHeader);
                dialog.findViewById(R.id.popupIcon);
                View viewFindViewById2 = dialog.findViewById(R.id.popupSubtitle);
                View viewFindViewById3 = dialog.findViewById(R.id.popupCard);
                View viewFindViewById4 = dialog.findViewById(R.id.popupRow1);
                View viewFindViewById5 = dialog.findViewById(R.id.popupRow2);
                View viewFindViewById6 = dialog.findViewById(R.id.popupRow3);
                View viewFindViewById7 = dialog.findViewById(R.id.popupBadge);
                View viewFindViewById8 = dialog.findViewById(R.id.popupAction);
                View viewFindViewById9 = dialog.findViewById(R.id.popupStats);
                View viewFindViewById10 = dialog.findViewById(R.id.popupFooter);
                // Only the badge and the action view get click handlers, DialogActionListener
                // modes 3 and 4, each given the dialog.
                viewFindViewById7.setOnClickListener(new DialogActionListener(socialProfileActivity2, dialog, 3));
                viewFindViewById8.setOnClickListener(new DialogActionListener(socialProfileActivity2, dialog, 4));
                // The show listener is set before show() so it fires for this showing, and it
                // receives the looked-up views that it animates.
                dialog.setOnShowListener(new ProfileDialogShowListener(socialProfileActivity2, viewFindViewById, viewFindViewById2, viewFindViewById3, viewFindViewById4, viewFindViewById5, viewFindViewById6, viewFindViewById7, viewFindViewById9, viewFindViewById10, dialog));
                dialog.show();
                break;
            case 2:
                // Runs only on another user's profile (profileLoaded holds is_self) with a positive
                // userId. followersLoaded (the viewer follows) chooses unfollow rather than follow.
                if (!socialProfileActivity.profileLoaded && socialProfileActivity.userId > 0) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        // follow or unfollow is chosen from followersLoaded at the time of the
                        // tap, and target_user_id is the profile's numeric userId.
                        jSONObject.put("action", socialProfileActivity.followersLoaded ? "unfollow" : "follow");
                        jSONObject.put("target_user_id", socialProfileActivity.userId);
                        // The button is disabled before sending so repeated taps do not send more
                        // follow requests while one is pending.
                        socialProfileActivity.followButton.setEnabled(false);
                        HashMap map = new HashMap<String, String>();
                        map.put("Authorization", "Bearer " + AuthHelper.getToken(socialProfileActivity));
                        map.put("Content-Type", "application/json");
                        // The request is tagged social_follow, and its response goes to
                        // ProfileResponseHandler mode 1.
                        RequestHelper.sendRequestToSecondaryHost(socialProfileActivity, 1, "v17/user/social.php", jSONObject, map, "social_follow", true, new ProfileResponseHandler(socialProfileActivity, 1));
                    } catch (Exception unused) {
                    }
                }
                break;
            case 3:
                // Mode 3 closes the profile screen.
                socialProfileActivity.finish();
                break;
            case 4:
                // On the viewer's own profile (profileLoaded), the inbox opens. Otherwise the
                // branches are checked in order: rankLoaded opens a direct chat with userId;
                // statsLoaded without actionsLoaded offers activation through support; anything
                // else shows the locked notice.
                if (!socialProfileActivity.profileLoaded) {
                    if (socialProfileActivity.rankLoaded) {
                        // other_user_id passes the profile's userId to the chat screen.
                        socialProfileActivity.startActivity(new Intent(socialProfileActivity, (Class<?>) SocialDirectMessageActivity.class).putExtra("other_user_id", socialProfileActivity.userId));
                    } else if (socialProfileActivity.statsLoaded && !socialProfileActivity.actionsLoaded) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(socialProfileActivity);
                        String title = LocalizedText.translate("Activate Messaging");
                        dialogBuilder.setTitle(title);
                        dialogBuilder.setMessage(LocalizedText.translate("Your 7-day Top 10 requirement is complete. Messaging will become active only after Customer Support reviews the account and an admin approves it."));
                        dialogBuilder.setNegativeButton(LocalizedText.translate("CANCEL"), null);
                        String positiveText = LocalizedText.translate("CUSTOMER SUPPORT");
                        // The positive button goes through ActivationDialogListener type 2; CANCEL
                        // has no listener, so it only closes the dialog.
                        ActivationDialogListener activationDialogListener = new ActivationDialogListener(2, socialProfileActivity);
                        dialogBuilder.setPositiveButton(positiveText, activationDialogListener);
                        dialogBuilder.create().show();
                    } else {
                        AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(socialProfileActivity);
                        String title2 = LocalizedText.translate("Messaging Locked");
                        dialogBuilder2.setTitle(title2);
                        // Example: totalCards 3 and loadedCards 7 read "Progress: 3/7 days".
                        // Only the fixed text is translated.
                        dialogBuilder2.setMessage(LocalizedText.translate("Stay in the Daily Top 10 for 7 completed consecutive days first.\n\nProgress: ") + socialProfileActivity.totalCards + "/" + socialProfileActivity.loadedCards + " days");
                        dialogBuilder2.setPositiveButton(LocalizedText.translate("OK"), null);
                        dialogBuilder2.create().show();
                    }
                } else {
                    socialProfileActivity.startActivity(new Intent(socialProfileActivity, (Class<?>) SocialInboxActivity.class));
                }
                break;
            default:
                int i4 = SocialProfileActivity.DEFAULT_ZERO;
                socialProfileActivity.openFollowList("following");
                break;
        }
    }
}
