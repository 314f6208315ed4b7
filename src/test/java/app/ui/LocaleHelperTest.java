/*
 * Checks under Robolectric that the language saved in app_language_pref is applied to the
 * resources, and that an unsupported language falls back to English. Each case saves a value,
 * applies it and reads back the configuration's first locale.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String appliedLanguage(String saved) {
        context.getSharedPreferences("app_language_pref", 0).edit().putString("selected_language", saved).commit();
        LocaleHelper.applyLocale(context, LocaleHelper.getSavedLanguage(context));
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void savedLanguageIsApplied() {
        assertEquals("hi", appliedLanguage("hi"));
    }

    @Test
    public void unsupportedLanguageFallsBackToEnglish() {
        // Applying "hi" first means an "en" result can only come from the fallback and not from an
        // untouched default.
        appliedLanguage("hi");
        assertEquals("en", appliedLanguage("fr"));
    }
}
