/*
 * Switches the game screen to its first entry mode. It sets splitMode to 1 on the activity, shows
 * the options layout and hides the input layout, marks tab1 as selected, hides the radio group,
 * and resets the result view and two inputs. It then blanks every EditText whose id appears in any
 * of the activity's three field-id arrays, so entries typed earlier do not carry over.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.R;

/**
 * Unlike GameFilterClickListener it has no mode field, and each click performs the same fixed
 * reset.
 */
public final class NewGameModeClickListener implements View.OnClickListener {
    public final NewGameFinal activity;
    public final LinearLayout optionsLayout;
    public final LinearLayout inputLayout;
    public final TextView tab1;
    public final TextView tab2;
    public final TextView tab3;
    public final RadioGroup radioGroup;
    public final TextView resultView;
    public final EditText inputA;
    public final EditText inputB;

    public NewGameModeClickListener(NewGameFinal activity,
                                    LinearLayout optionsLayout,
                                    LinearLayout inputLayout,
                                    TextView tab1,
                                    TextView tab2,
                                    TextView tab3,
                                    RadioGroup radioGroup,
                                    TextView resultView,
                                    EditText inputA,
                                    EditText inputB) {
        this.activity = activity;
        this.optionsLayout = optionsLayout;
        this.inputLayout = inputLayout;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.radioGroup = radioGroup;
        this.resultView = resultView;
        this.inputA = inputA;
        this.inputB = inputB;
    }

    @Override
    public void onClick(View view) {
        activity.splitMode = 1;

        optionsLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);

        tab1.setBackgroundResource(R.drawable.tab_selected);
        tab2.setBackgroundResource(R.drawable.tab_unselected);
        tab3.setBackgroundResource(R.drawable.tab_unselected);

        radioGroup.setVisibility(View.GONE);

        tab1.setTextColor(Color.parseColor("#D39A28"));
        tab2.setTextColor(Color.parseColor("#000000"));
        tab3.setTextColor(Color.parseColor("#000000"));

        // The result view is reset to "0" while the inputs are emptied, which is the same reset
        // GameFilterClickListener performs.
        resultView.setText(LocalizedText.c("0"));
        inputA.setText(LocalizedText.c(""));
        inputB.setText(LocalizedText.c(""));

        // Clear every entry field of the three field groups
        for (int viewId : activity.firstFieldIds) {
            // findViewById searches the activity's current content view. An id with no matching
            // view there returns null and is skipped, so the arrays may list fields that the
            // layout does not contain.
            EditText editText = activity.findViewById(viewId);
            if (editText != null) {
                editText.setText(LocalizedText.c(""));
            }
        }

        for (int viewId : activity.secondFieldIds) {
            EditText editText = activity.findViewById(viewId);
            if (editText != null) {
                editText.setText(LocalizedText.c(""));
            }
        }

        for (int viewId : activity.thirdFieldIds) {
            EditText editText = activity.findViewById(viewId);
            if (editText != null) {
                editText.setText(LocalizedText.c(""));
            }
        }
    }
}
