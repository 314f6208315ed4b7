/*
 * Reads the saved language code and applies a language as the app locale; both methods limit the
 * code to the supported set and fall back to English.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

public abstract class LocaleHelper {
    /**
     * Codes accepted by both methods; any other value, including null, becomes en.
     */
    public static final HashSet SUPPORTED_LANGUAGES = new HashSet(Arrays.asList("en", "hi", "mr", "gu", "te", "ta", "kn"));

    public static void applyLocale(Context context, String str) {
        if (!SUPPORTED_LANGUAGES.contains(str)) {
            str = "en";
        }
        Locale locale = new Locale(str);
        // Setting the JVM default means locale-aware formatting outside resources also follows the
        // chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy of the current configuration is changed and then written back with
        // updateConfiguration, so resources resolve strings and layout direction for the new
        // locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getSavedLanguage(Context context) {
        // Returns en when nothing was saved; a saved code outside the supported set also returns
        // en.
        String string = context.getSharedPreferences("app_language_pref", 0).getString("selected_language", "en");
        return SUPPORTED_LANGUAGES.contains(string) ? string : "en";
    }
}
