/*
 * Rejects an edit to an EditText when the text it would produce contains a NUL character, or
 * matches ViewSecurity.dangerousPattern once lower-cased. A rejected edit is replaced by an empty
 * string. A TaskRunnable with code 22 is then posted to the field, so it runs after the filter
 * returns rather than during it.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Locale;

import app.tasks.TaskRunnable;

public final class BlockedTextInputFilter implements InputFilter {

    public final EditText editText;

    public BlockedTextInputFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (source != null) {
            boolean isEvil = false;

            // Builds the text as it would read after the edit: dest before dstart, the inserted
            // source range, then dest from dend on. Replacing range 1..2 of "abc" with "XY" gives
            // "aXYc".
            String challengePreview = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();

            if (challengePreview == null || challengePreview.length() == 0) {
                isEvil = false;
            } else {

                String str = challengePreview.toString();

                if (str.indexOf(0) >= 0) {
                    isEvil = true;
                } else {

                    // Locale.ROOT keeps the lower-casing the same whatever the device language is.
                    String curLceStr = str.toLowerCase(Locale.ROOT);

                    if (ViewSecurity.dangerousPattern.matcher(curLceStr).find()) {
                        isEvil = true;
                    }
                }
            }

            if (isEvil) {
                TaskRunnable clearTask = new TaskRunnable(22, this);
                this.editText.post(clearTask);
                return "";
            }
        }

        // Returning null accepts the edit unchanged, as the InputFilter contract defines.
        return null;
    }
}
