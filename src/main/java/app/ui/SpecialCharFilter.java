/*
 * Rejects inserted text that occurs as a substring of the listed characters, such as "<" or "()",
 * by returning "". Text such as "a<" is kept, because null means no change.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.zenvetec.bbazjannnat777sss.MainActivity;

public final class SpecialCharFilter implements InputFilter {
    public SpecialCharFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence next, int i, int i1, Spanned spanned, int i2, int i3) {
        int vBaseCheck = MainActivity.DEFAULT_FLAG;
        if (next == null || !"'\"<>%;()&+/".contains("" + next)) {
            return null;
        }
        return "";
    }
}
