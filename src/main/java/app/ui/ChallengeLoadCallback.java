/*
 * Handles challenge loading for a ChallengeActivity. A swipe refresh or a successful status result
 * reloads the challenges. A network error or a failed status hides the progress bar and shows a
 * message.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

public final class ChallengeLoadCallback implements SwipeRefreshLayout.OnRefreshListener, StatusCallback, Response.ErrorListener {
    public final ChallengeActivity activity;

    public ChallengeLoadCallback(ChallengeActivity activity) { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChallengeActivity a = activity;
        a.progressBar.setVisibility(View.GONE);
        // swipeRefresh may be null, so its spinner is stopped only when it exists.
        if (a.swipeRefresh != null) a.swipeRefresh.setRefreshing(false);
        a.emptyText.setText(LocalizedText.translate("Connection problem"));
        a.emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        activity.loadChallenges();
    }

    @Override
    public void onResult(String result, boolean success) {
        ChallengeActivity a = activity;
        if (success) {
            a.loadChallenges();
        } else {
            a.progressBar.setVisibility(View.GONE);
            // A null result falls back to a fixed message so the toast always has text.
            Toast.makeText(a, result != null ? result : "Unable to open challenges", Toast.LENGTH_SHORT).show();
        }
    }
}
