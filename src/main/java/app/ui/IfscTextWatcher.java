package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows an IFSC code in capitals while it is typed, as banks print it. The check on the text stops
 * the watcher's own setText from running it again.
 */
public final class IfscTextWatcher implements TextWatcher {
    public final EditText field;

    public IfscTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String upper = s.toString().toUpperCase();
        if (!upper.equals(s.toString())) {
            field.setText(upper);
            field.setSelection(upper.length());
        }
    }
}
