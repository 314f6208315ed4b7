/*
 * Click handling for the MainActivity registration screen, with the step picking the action. Step
 * 0 opens Login. Step 1 hides activity.v, restores the submit button and clears TBA_username. Step
 * 2 submits once a four-character code is entered. Any other step plays a press animation and
 * validates name, phone and password before calling submitRegistration.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int step;

    public MainClickListener(MainActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.step;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                int flag = MainActivity.DEFAULT_FLAG;
                Intent loginIntent = new Intent(activity, Login.class);
                loginIntent.setFlags(67125248); // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_TASK_ON_HOME
                activity.startActivity(loginIntent);
                return;
            case 1:
                activity.hideViewAnimated(activity.v);
                // Null fields are skipped rather than dereferenced.
                if (activity.submitBtn != null) {
                    activity.submitBtn.setAlpha(1.0f);
                    activity.submitBtn.setClickable(true);
                    activity.submitBtn.setEnabled(true);
                }
                if (activity.TBA_username != null) {
                    activity.TBA_username.setText(LocalizedText.of(""));
                    return;
                }
                return;
            case 2:
                // The length is counted after trim, so " 1234 " passes and "123" shows the toast.
                if (activity.TBA_username != null && activity.TBA_username.getText().toString().trim().length() == 4) {
                    activity.TBA_username.getText().toString();
                    activity.submitRegistration();
                } else {
                    Toast.makeText(activity, "Fill Verification Code", 0).show();
                }
                return;
            default:
                int flagCtrl = MainActivity.DEFAULT_FLAG;
                
                // The press animation starts before validation, so it plays whether or not the
                // input passes.
                util.AnimationStarter.animateScale(view, 0.95f, 0.95f, 100L).withEndAction(
                        new actions.DelayedAction(view, 19)).start();

                if (activity.TBA_user != null && !activity.TBA_user.getText().toString().isEmpty()) {
                    // matches requires the whole name to be letters, digits or spaces: "Ann Lee"
                    // passes and "Ann-Lee" is refused.
                    if (!activity.TBA_user.getText().toString().matches("[a-zA-Z0-9 ]+")) {
                        Toast.makeText(activity, "Enter Valid Name", 1).show();
                    } else {
                        if (activity.TBA_number != null && !activity.TBA_number.getText().toString().isEmpty()) {
                            // Only the length is checked here, and it must be exactly ten
                            // characters; 9 or 11 are refused.
                            if (activity.TBA_number.getText().toString().length() != 10) {
                                Toast.makeText(activity, "Invalid Phone Number", 1).show();
                            } else {
                                // The password is only checked for being non-empty.
                                if (activity.TBA_password != null && !activity.TBA_password.getText().toString().isEmpty()) {
                                    activity.submitRegistration();
                                } else {
                                    Toast.makeText(activity, "Fill Password", 1).show();
                                }
                            }
                        } else {
                            Toast.makeText(activity, "Fill Phone Number", 1).show();
                        }
                    }
                } else {
                    Toast.makeText(activity, "Fill Name", 1).show();
                }
                return;
        }
    }
}
