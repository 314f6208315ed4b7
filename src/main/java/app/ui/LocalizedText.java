package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.App;
import com.zenvetec.bbazjannnat777sss.R;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Translates UI texts into the saved language (LocaleHelper) at run time, from the table in
 * res/raw/localized_text.json: {"English text": {"hi": ..., "mr": ..., ...}}. A text the table lacks,
 * or any text while the language is English, stays as given.
 */
public final class LocalizedText {

    static JSONObject table;

    static synchronized JSONObject table(Context context) {
        if (table == null) {
            try (InputStream in = context.getResources().openRawResource(R.raw.localized_text)) {
                table = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                table = new JSONObject();
            }
        }
        return table;
    }

    static String lookup(Context context, String text) {
        if (context == null || text == null) {
            return text;
        }
        String language = LocaleHelper.getSavedLanguage(context);
        if ("en".equals(language)) {
            return text;
        }
        JSONObject forms = table(context).optJSONObject(text);
        return forms == null ? text : forms.optString(language, text);
    }

    public static String translate(String text) {
        return lookup(App.instance, text);
    }

    public static String localize(String text) {
        return translate(text);
    }

    public static String of(String text) {
        return translate(text);
    }

    public static String get(String text) {
        return translate(text);
    }

    public static String format(String text) {
        return translate(text);
    }

    public static String from(String text) {
        return translate(text);
    }

    public static String text(String text) {
        return translate(text);
    }

    public static String c(String text) {
        return translate(text);
    }

    /** Translates the texts and hints of every TextView under view; typed input is left alone. */
    public static void apply(Activity activity, View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!(view instanceof EditText) && textView.getText() != null) {
                String text = textView.getText().toString();
                String translated = lookup(activity, text);
                // Set only on a change, so the layout pass this causes finds nothing more to do.
                if (!translated.equals(text)) {
                    textView.setText(translated);
                }
            }
            if (textView.getHint() != null) {
                String hint = textView.getHint().toString();
                String translated = lookup(activity, hint);
                if (!translated.equals(hint)) {
                    textView.setHint(translated);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(activity, group.getChildAt(i));
            }
        }
    }

    public static void applyToView(Activity activity, View view) {
        apply(activity, view);
    }
}
