package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.LanguageActivity;
import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.MainActivityTransferPoint;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportConnectionTestActivity;
import com.zenvetec.bbazjannnat777sss.SupportHelpCenterActivity;
import com.zenvetec.bbazjannnat777sss.SupportSearchActivity;

import app.ui.LocaleHelper;

/**
 * The app's merged click listener; kind picks the screen and target is that screen. 7 confirms the
 * language choice; 8 goes back to the dashboard; 9, 10, 13 and the Timetable's 11 and
 * TransferPoint's 12 close their screen; 11 on the connection test runs the checks again; 12 on
 * the help centre continues in the support chat; 14 searches the support chat; 15 (a timetable
 * row) does nothing.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                LanguageActivity activity = (LanguageActivity) target;
                activity.getSharedPreferences("app_language_pref", 0).edit()
                        .putString("selected_language", activity.selectedLanguage)
                        .putBoolean("language_selected_once", true).apply();
                LocaleHelper.applyLocale(activity, activity.selectedLanguage);
                // Reached from the splash screen the login follows; opened from the dashboard the
                // choice just closes.
                if (activity.isTaskRoot()) {
                    activity.startActivity(new Intent(activity, Logins.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                activity.finish();
                return;
            }
            case 8: {
                // As its back key: back to the dashboard.
                MainActivityTransferPoint activity = (MainActivityTransferPoint) target;
                activity.startActivity(new Intent(activity, Main_Screen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                return;
            }
            case 11:
                if (target instanceof SupportConnectionTestActivity) {
                    ((SupportConnectionTestActivity) target).runChecks();
                    return;
                }
                ((Activity) target).finish();
                return;
            case 12:
                if (target instanceof SupportHelpCenterActivity) {
                    Activity activity = (Activity) target;
                    activity.startActivity(new Intent(activity, Support.class));
                    activity.finish();
                    return;
                }
                ((Activity) target).finish();
                return;
            case 14:
                ((SupportSearchActivity) target).performSearch();
                return;
            case 15:
                // A timetable row opens nothing; its press effect is its TouchEffectListener's.
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
