/*
 * One listener class serves both statistics buttons, and the action fixed at construction picks
 * the branch on each click.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.AiStatsActivity;

/** The AI statistics screen's buttons: 0 goes back, 1 loads the statistics again. */
public final class ActivityClickListener implements View.OnClickListener {
    public final AiStatsActivity activity;
    public final int action;

    public ActivityClickListener(AiStatsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 reloads, not only 1.
        if (action == 0) activity.finish();
        else activity.loadStats();
    }
}
