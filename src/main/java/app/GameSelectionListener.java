package app;

import android.view.View;
import android.widget.AdapterView;

/**
 * History's game filter. The chosen game is read from the spinner when the filter is applied, so
 * a selection itself changes nothing.
 */
public final class GameSelectionListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
