/*
 * Reacts to a session spinner's selection on several bid-entry screens. The mode set at
 * construction names the screen and decides how the two labels change. Mode 0 rewrites both
 * labels' texts through LocalizedText. Mode 3 hands the labels to singledigitbulk and plays a
 * short bounce. Every other mode shows one label and hides the other, depending on whether "Open"
 * is selected.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;
import com.zenvetec.bbazjannnat777sss.singlepanna;
import com.zenvetec.bbazjannnat777sss.spdptp;
import com.zenvetec.bbazjannnat777sss.spdptp2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so one field can hold different owners. In mode 0 it is the
     * Spinner itself; otherwise it is the screen object that holds sessionSpinner. Each case casts
     * it to the type it expects.
     */
    public final KeyEvent.Callback owner;
    public final TextView openView;
    public final TextView closeView;

    public SpinnerSelectionListener(KeyEvent.Callback owner, TextView openView, TextView closeView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.openView = openView;
        this.closeView = closeView;
    }

    @Override
    public final void onItemSelected(AdapterView p, View v, int pos, long id) {
        TextView openTextView = this.openView;
        TextView closeTextView = this.closeView;
        Object callback = this.owner;
        switch (this.mode) {
            case 0:
                // Reads the spinner's current item rather than pos. "Open" puts the close-panna
                // prompt on openView and the open-digit prompt on closeView. Any other item puts
                // the open-panna and close-digit prompts there instead.
                var s = ((Spinner) callback).getSelectedItem().toString();
                if (s.equals("Open")) {
                    openTextView.setText(app.ui.LocalizedText.localize("Enter Close Panna"));
                    closeTextView.setText(app.ui.LocalizedText.localize("Enter Open Digit"));
                } else {
                    closeTextView.setText(app.ui.LocalizedText.localize("Enter Close Digit"));
                    openTextView.setText(app.ui.LocalizedText.localize("Enter Open Panna"));
                }
                break;
            case 1:
                // Modes 1 and 2 compare the item object itself with "Open". Any other item, not
                // only "Close", shows openView and hides closeView.
                if (((doublepanabulk) callback).sessionSpinner.getSelectedItem().equals("Open")) {
                    openTextView.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else {
                    closeTextView.setVisibility(View.GONE);
                    openTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (((doublepanna) callback).sessionSpinner.getSelectedItem().equals("Open")) {
                    openTextView.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else {
                    closeTextView.setVisibility(View.GONE);
                    openTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                ((singledigitbulk) callback).updateSessionLabels(openTextView, closeTextView);
                ((singledigitbulk) callback).bounceView.animate().scaleX(1.03f).scaleY(1.03f).setDuration(90L).withEndAction(new DelayedAction(10, this)).start();
                break;
            case 4:
                var semi6 = ((singlepanna) callback).sessionSpinner.getSelectedItem().toString();
                // Modes 4, 5 and the default change visibility only for "Open" or "Close". Any
                // other item leaves both labels as they were.
                if (semi6.equals("Open")) {
                    openTextView.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else if (semi6.equals("Close")) {
                    closeTextView.setVisibility(View.GONE);
                    openTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                var semi7 = ((spdptp) callback).sessionSpinner.getSelectedItem().toString();
                if (semi7.equals("Open")) {
                    openTextView.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else if (semi7.equals("Close")) {
                    closeTextView.setVisibility(View.GONE);
                    openTextView.setVisibility(View.VISIBLE);
                }
                break;
            // Any mode above 5 expects an spdptp2 owner.
            default:
                var semi8 = ((spdptp2) callback).sessionSpinner.getSelectedItem().toString();
                if (semi8.equals("Open")) {
                    openTextView.setVisibility(View.GONE);
                    closeTextView.setVisibility(View.VISIBLE);
                } else if (semi8.equals("Close")) {
                    closeTextView.setVisibility(View.GONE);
                    openTextView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // When the selection is cleared, neither label changes.
        int m = this.mode;
    }
}
