package app.ui;

import android.content.Intent;
import android.os.Build;

import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;

import compat.ServiceStarter;
import listener.ChallengeResultListener;
import tasks.CompletionListener;
import tasks.ResultHolder;

/**
 * A single object serves as the challenge-result, flag and completion callback for the main
 * screen.
 */
public final class MainScreenCallbacks implements ChallengeResultListener, FlagListener, CompletionListener {

    public final Main_Screen mainScreen;

    public MainScreenCallbacks(Main_Screen screen) {
        this.mainScreen = screen;
    }

    @Override
    public void onResult(String message, boolean loggedIn) {
        int flag = Main_Screen.DEFAULT_FLAG;
        // The support service starts only for a logged-in user. From API 26 it goes through a
        // foreground start. Any failure is ignored so the screen keeps working.
        if (loggedIn) try {
            Intent support = new Intent(mainScreen, SupportRealtimeService.class);
            if (Build.VERSION.SDK_INT >= 26) ServiceStarter.startForeground(mainScreen, support);
            else mainScreen.startService(support);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onComplete(ResultHolder result) {
        int flag = Main_Screen.DEFAULT_FLAG;

        if (result.isSuccessful()) {
            String response = (String) result.getResult();
        } else result.getException();
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is shown before the dashboard reload begins.
        mainScreen.refreshLayout.setRefreshing(true);
        mainScreen.loadDashboard();
    }
}
