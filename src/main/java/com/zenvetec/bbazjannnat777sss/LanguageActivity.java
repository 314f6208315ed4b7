/*
 * Lets the user pick one of seven app languages and marks the current choice with a check mark.
 * onCreate applies the saved locale, registers each language row under its code and then marks the
 * saved language. Row clicks and the continue button are handled by listeners built with this
 * activity.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.ButtonClickListener2;
import app.ui.LocaleHelper;

public class LanguageActivity extends AppCompatActivity {
    public String selectedLanguage;
    /**
     * Insertion-ordered map from language code to row view; adding a code twice would replace its
     * row.
     */
    public final LinkedHashMap<String, View> languageViews = new LinkedHashMap<>();

    @Override
    public final void onCreate(Bundle bundle) {
        // Applied before super.onCreate and setContentView, so the layout is inflated after the
        // saved locale is set.
        LocaleHelper.applyLocale(this, LocaleHelper.getSavedLanguage(this));
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        selectedLanguage = LocaleHelper.getSavedLanguage(this);
        addLanguageOption(R.id.lang_en, "en");
        addLanguageOption(R.id.lang_hi, "hi");
        addLanguageOption(R.id.lang_mr, "mr");
        addLanguageOption(R.id.lang_gu, "gu");
        addLanguageOption(R.id.lang_te, "te");
        addLanguageOption(R.id.lang_ta, "ta");
        addLanguageOption(R.id.lang_kn, "kn");
        updateSelection();
        findViewById(R.id.btnContinue).setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(7, this));
    }

    /**
     * The view id must exist in activity_language, because the result is used without a null
     * check.
     */
    public final void addLanguageOption(int viewId, String languageCode) {
        View viewById = findViewById(viewId);
        languageViews.put(languageCode, viewById);
        viewById.setOnClickListener(new ButtonClickListener2(4, this, languageCode));
    }

    /**
     * Only the row whose code equals selectedLanguage is marked; if the saved language is none of
     * the seven, every row ends up unselected.
     */
    public final void updateSelection() {
        for (Map.Entry<String, View> entry : languageViews.entrySet()) {
            boolean equals = entry.getKey().equals(selectedLanguage);
            View value = entry.getValue();
            value.setSelected(equals);
            // The check mark lives in the child tagged "radio"
            View findViewWithTag = value.findViewWithTag("radio");
            if (findViewWithTag instanceof TextView) {
                ((TextView) findViewWithTag).setText(equals ? "\u2713" : "");
                findViewWithTag.setSelected(equals);
            }
        }
    }
}
