/*
 * Click handler for the history screen. Action 0 navigates back, to GaliDesawar when paramValue is
 * "1" and otherwise to Main_Screen, and finishes the screen. Actions 1 and 2 hide and show the
 * placeholder layout. Any other action reads the session, result and game filters from the check
 * boxes and the spinner and passes them to loadHistory.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.History;
import com.zenvetec.bbazjannnat777sss.Main_Screen;

public final class HistoryClickListener implements View.OnClickListener {
    public final int actionType;
    public final History history;

    public HistoryClickListener(History history, int actionType) {
        this.actionType = actionType;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        History history = this.history;
        switch (this.actionType) {
            case 0:
                int i = History.UNUSED_ZERO;
                history.getClass();
                try {
                    Intent intent;
                    // Written with "1" first, so a null paramValue is handled and leads to
                    // Main_Screen.
                    if ("1".equals(history.paramValue)) {
                        intent = new Intent(history, GaliDesawar.class);
                    } else {
                        intent = new Intent(history, Main_Screen.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    history.startActivity(intent);
                    history.finish();
                    return;
                } catch (Exception e) {
                    history.finish();
                    return;
                }
            case 1:
                View view2 = history.placeholderLayout;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            case 2:
                View view3 = history.placeholderLayout;
                if (view3 != null) {
                    view3.setVisibility(0);
                    return;
                }
                return;
            default:
                CompoundButton compoundButton = history.firstCheckBox;
                String game = "";
                // The first box takes priority: with both session boxes checked the value is
                // "Open", and with neither checked it is an empty string.
                String session = (compoundButton == null || !compoundButton.isChecked()) ? (history.secondCheckBox == null || !history.secondCheckBox.isChecked()) ? "" : "Close" : "Open";
                // Same priority for the result: the third box gives "Win" even when the fourth is
                // also checked, and neither checked gives an empty string.
                String result = (history.thirdCheckBox == null || !history.thirdCheckBox.isChecked()) ? (history.fourthCheckBox == null || !history.fourthCheckBox.isChecked()) ? "" : "Loose" : "Win";
                AdapterView spinner = history.gameSpinner;
                if (spinner != null) {
                    Object selectedItem = spinner.getSelectedItem();
                    if (selectedItem != null) {
                        String selected = selectedItem.toString();
                        // A blank spinner entry and "All Games" both leave game as an empty
                        // string.
                        if (!TextUtils.isEmpty(selected) && !"All Games".equals(selected)) {
                            game = selected;
                        }
                    }
                }
                history.loadHistory(session, result, game);
                return;
        }
    }
}
