/*
 * Runs one of three menu actions on a ChallengeActivity, chosen by action. 0 opens
 * SocialProfileActivity, 1 shows the progress bar and requests the challenge help list, and any
 * other value builds a message dialog. The dialog's cancel and send buttons and its show animation
 * are all wired before show() is called, so they are in place when it first appears.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

public final class ChallengeMenuTask implements Runnable {

    public final ChallengeActivity activity;

    public final int action;

    public ChallengeMenuTask(ChallengeActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void run() {
        ChallengeActivity u = activity;
        switch (action) {
            case 0: {
                u.startActivity(new Intent(u, SocialProfileActivity.class));
                return;
            }
            case 1: {
                u.progressBar.setVisibility(View.VISIBLE);
                u.requestList("user/challenge-help.php", new ChallengeResponseConsumer(u, 0));
                return;
            }
            default: {
                // The layout is inflated with a null parent and not attached, because the
                // AlertDialog takes it as its content view below.
                View root = u.getLayoutInflater().inflate(R.layout.dialog_challenge_message, null, false);
                EditText input = root.findViewById(R.id.challengeMessageInput);
                Button cancel = root.findViewById(R.id.challengeMessageCancel);
                Button send = root.findViewById(R.id.challengeMessageSend);
                AlertDialog.Builder builder = new AlertDialog.Builder(u);
                builder.setView(root);
                AlertDialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own background
                    // show in place of the default dialog frame; getWindow() can be null, hence
                    // the check.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                cancel.setOnClickListener(new DismissClickListener2(dialog, 0));
                send.setOnClickListener(new ActionClickListener(u, input, send, dialog, 0));
                dialog.setOnShowListener(new DialogShowAnimator2(u, dialog, root, 0));
                dialog.show();
                return;
            }
        }
    }
}
