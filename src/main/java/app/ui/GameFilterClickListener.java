/*
 * Switches a game screen into one of two entry modes when its first tab is pressed. Both modes
 * show layoutA, hide layoutB and the card view, mark tab1 as selected with gold text and the other
 * tabs with black, reset the label to 0 and clear two inputs. They differ in the splitMode written
 * to the activity, whether the radio group is shown, and the maximum length allowed in
 * pointsInput.
 */
package app.ui;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.R;

public final class GameFilterClickListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final TextView label;
    public final RadioGroup radioGroup;
    public final TextView tab1;
    public final TextView tab2;
    public final TextView tab3;
    public final EditText pointsInput;
    public final EditText inputB;
    public final EditText inputC;
    /**
     * A value of 0 writes splitMode 2 with a 6-character limit; any other value writes splitMode 3
     * with a 40-character limit and shows the radio group.
     */
    public final int mode;

    public GameFilterClickListener(NewGameFinal activity,
                                   LinearLayout layoutA,
                                   LinearLayout layoutB,
                                   TextView resultView,
                                   RadioGroup radioGroup,
                                   TextView tab1,
                                   TextView tab2,
                                   TextView tab3,
                                   EditText pointsInput,
                                   EditText inputB,
                                   EditText inputC,
                                   int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        // The constructor parameter resultView is stored as label, which each click resets to "0".
        this.label = resultView;
        this.radioGroup = radioGroup;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.pointsInput = pointsInput;
        this.inputB = inputB;
        this.inputC = inputC;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.GONE);
                label.setText(LocalizedText.c("0"));
                // splitMode is a field on the activity, so the value written here outlives this
                // listener and is seen by any activity code that reads it.
                activity.splitMode = 2;
                radioGroup.setVisibility(View.GONE);

                tab1.setBackgroundResource(R.drawable.tab_selected);
                tab2.setBackgroundResource(R.drawable.tab_unselected);
                tab3.setBackgroundResource(R.drawable.tab_unselected);

                tab1.setTextColor(Color.parseColor("#D39A28"));
                tab2.setTextColor(Color.parseColor("#000000"));
                tab3.setTextColor(Color.parseColor("#000000"));
                activity.cardView.setVisibility(View.GONE);
                // setFilters replaces the whole filter array, so afterwards only this length limit
                // applies. It limits later edits; text that is already longer than 6 characters is
                // not cut.
                pointsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                // Clearing inputB and inputC after the mode change keeps entries from the previous
                // mode from staying in the fields.
                inputB.setText(LocalizedText.c(""));
                inputC.setText(LocalizedText.c(""));
                break;
            default:
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.GONE);
                label.setText(LocalizedText.c("0"));
                activity.splitMode = 3;
                radioGroup.setVisibility(View.VISIBLE);

                tab1.setBackgroundResource(R.drawable.tab_selected);
                tab2.setBackgroundResource(R.drawable.tab_unselected);
                tab3.setBackgroundResource(R.drawable.tab_unselected);

                tab1.setTextColor(Color.parseColor("#D39A28"));
                tab2.setTextColor(Color.parseColor("#000000"));
                tab3.setTextColor(Color.parseColor("#000000"));
                activity.cardView.setVisibility(View.GONE);
                // Apart from splitMode, the only differences from mode 0 are this 40-character
                // limit and the radio group being visible.
                pointsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
                inputB.setText(LocalizedText.c(""));
                inputC.setText(LocalizedText.c(""));
                break;
        }
    }
}
