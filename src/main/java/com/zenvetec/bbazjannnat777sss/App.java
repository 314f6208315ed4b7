/*
 * Runs once per process before any activity starts: it stores itself in the static instance,
 * applies the saved language, then registers lifecycle callbacks for every activity.
 */
package com.zenvetec.bbazjannnat777sss;

import android.app.Application;

import app.ui.LocaleLifecycleCallbacks;
import app.ui.LocaleHelper;

public class App extends Application {

    public static App instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        LocaleHelper.applyLocale(this, LocaleHelper.getSavedLanguage(this));
        registerActivityLifecycleCallbacks(new LocaleLifecycleCallbacks());
    }
}
