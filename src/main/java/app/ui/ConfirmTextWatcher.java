/*
 * Ties edits of the amount field to the typed number's table: after each edit, NewGameFinal.add
 * gets the number field, the same call AmountTextWatcher makes for that field's own edits.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;

/** NewGameFinal's amount field: a new amount rebuilds the table of the typed number with it. */
public final class ConfirmTextWatcher implements TextWatcher {
    public final NewGameFinal game;
    public final EditText numberInput;
    public final EditText amountInput;

    public ConfirmTextWatcher(NewGameFinal game, EditText numberInput, EditText amountInput) {
        this.game = game;
        this.numberInput = numberInput;
        this.amountInput = amountInput;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Passing numberInput rather than the amount field means both fields' changes go through
        // the one entry point, add.
        game.add(numberInput);
    }
}
