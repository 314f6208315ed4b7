/*
 * Gathers three Main_Screen callbacks in one object: pull-to-refresh reloads the dashboard, a
 * login result can start the support service, and a string task completion is received.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;

public final class MainScreenCallbacks implements SwipeRefreshLayout.OnRefreshListener, FlagListener, OnCompleteListener<String> {

    public final Main_Screen mainScreen;

    public MainScreenCallbacks(Main_Screen screen) {
        this.mainScreen = screen;
    }

    @Override
    public void onResult(String message, boolean loggedIn) {
        int flag = Main_Screen.DEFAULT_FLAG;
        // The support service starts only for a logged-in result; from API 26 it must be started
        // as a foreground service, and any failure to start is swallowed so the screen carries on.
        if (loggedIn) try {
            Intent support = new Intent(mainScreen, SupportRealtimeService.class);
            if (Build.VERSION.SDK_INT >= 26) ContextCompat.startForegroundService(mainScreen, support);
            else mainScreen.startService(support);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onComplete(Task<String> result) {
        int flag = Main_Screen.DEFAULT_FLAG;

        if (result.isSuccessful()) {
            String response = result.getResult();
        } else result.getException();
    }

    @Override
    public void onRefresh() {
        mainScreen.refreshLayout.setRefreshing(true);
        mainScreen.loadDashboard();
    }
}
