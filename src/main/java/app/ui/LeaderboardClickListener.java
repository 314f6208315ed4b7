/*
 * Handles clicks on a LeaderboardActivity, chosen by action. 0 closes the screen, 1 to 4 set the
 * period to day, week, month or all, and any other value opens the user's own profile.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;

public final class LeaderboardClickListener implements View.OnClickListener {

    public final int action;

    public final LeaderboardActivity activity;

    public LeaderboardClickListener(LeaderboardActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onClick(View arg0) {
        LeaderboardActivity u = activity;
        switch (action) {
            case 0:
                int state = LeaderboardActivity.UNUSED_ZERO;
                u.finish();
                return;

            case 1:
                state = LeaderboardActivity.UNUSED_ZERO;
                u.setPeriod("day");
                return;

            case 2:
                state = LeaderboardActivity.UNUSED_ZERO;
                u.setPeriod("week");
                return;

            case 3:
                state = LeaderboardActivity.UNUSED_ZERO;
                u.setPeriod("month");
                return;

            case 4:
                state = LeaderboardActivity.UNUSED_ZERO;
                u.setPeriod("all");
                return;

            default:
                // A userId of zero or less means the profile is still loading, so a toast is shown
                // instead of opening a profile.
                if (u.userId > 0) {
                    u.openProfile(u.userId);
                } else {
                    Toast.makeText(u, "Loading your profile\u2026", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
