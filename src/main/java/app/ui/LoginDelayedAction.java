/*
 * Runs deferred animation steps on the login screen. Action 1 slides the target back to
 * translationY 0 over 900 ms and then chains a new instance with action 2, which calls bounceView.
 * Action 0 and any other value call bounceView at once.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.Login;

public final class LoginDelayedAction implements Runnable {
    public final int action;
    public final Login login;
    public final View target;

    public LoginDelayedAction(Login login, View view, int action){
        this.action = action;
        this.login = login;
        this.target = view;
    }

    @Override
    public final void run(){
        View view = this.target;
        Login login = this.login;
        switch (action) {
            case 0:
                login.bounceView(view);
                return;
            case 1:
                // No slide starts once the activity is finishing, and so no bounce is chained
                // after it either.
                if (!login.isFinishing()) {
                    view.animate().translationY(0.0f).setDuration(900L).withEndAction(new LoginDelayedAction(login, view, 2)).start();
                }
                return;
            default:
                login.bounceView(view);
        }
    }
}
