/*
 * Hooks the number field's edits to the game screen: after each edit, NewGameFinal.add gets the
 * watched field, and the two earlier callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;

/** NewGameFinal's number field: every change rebuilds the bid table and its total through add(). */
public final class AmountTextWatcher implements TextWatcher {
    public final NewGameFinal game;
    public final EditText numberInput;

    public AmountTextWatcher(NewGameFinal game, EditText numberInput) {
        this.game = game;
        this.numberInput = numberInput;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The EditText is passed, not the Editable s, so add reads the text through the field it
        // was given.
        game.add(numberInput);
    }
}
