package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;

/**
 * One field of NewGameFinal's grid: index is its 1-based place and group its block (0 the 100
 * jodi fields, 1 and 2 the two rows of ten). Any change recomputes the shown total.
 */
public final class DigitTextWatcher implements TextWatcher {
    public final NewGameFinal game;
    public final int index;
    public final int group;

    public DigitTextWatcher(NewGameFinal game, int index, int group) {
        this.game = game;
        this.index = index;
        this.group = group;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        NewGameFinal.updateTotal(game);
    }
}
