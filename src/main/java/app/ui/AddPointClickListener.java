/*
 * Routes clicks on the add-points screen to one behaviour picked by the integer given at
 * construction: preset amount chips, moves to the main, withdraw and support screens, and a
 * deposit step that opens PointView. Each listener holds the AddPoint activity it was made for and
 * calls into that activity's fields and methods, so it must be attached to views of that same
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.PointView;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;

public final class AddPointClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 6 to 9, and any value that no other case matches, select amount
     * chips, so an unknown number quietly selects the 1000 chip rather than failing.
     */
    public final int action;

    public final AddPoint screen;

    public AddPointClickListener(AddPoint inout_screen, int action) {
        this.action=action;
        screen=inout_screen;
    }

    @Override
    public final void onClick(View v) {
        AddPoint inout_screen = screen;
        switch(action){
            case 0:
            {
                // Action 0 maps to the sixth chip with "5000", out of step with the other chips,
                // which use actions 6 to 9 and the default.
                inout_screen.selectAmountChip(inout_screen.amountChip6, "5000");

            }break;
            case 1:
            {
                int action_brif = AddPoint.RESULT_NONE;

                AddPoint.animatePress(v);

                // CLEAR_TOP brings an existing Main_Screen to the front and drops the activities
                // above it; finish then closes this screen either way.
                Intent i=new Intent(inout_screen, Main_Screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);

                inout_screen.finish();
            }break;
            case 2:
            {
                int action_brif = AddPoint.RESULT_NONE;

                AddPoint.animatePress(v);
                inout_screen.startActivity(new Intent(inout_screen, WithdrawPoint.class));

            }break;
            case 3:
            {
                int action_brif = AddPoint.RESULT_NONE;

                AddPoint.animatePress(v);

                // The deposit goes on only when validateAmount passes, and then only if the value
                // SavedValues.get returns for "extra1" is non-empty; otherwise a toast appears and
                // nothing opens.
                if (inout_screen.validateAmount()) {

                    if (TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "extra1"))) {
                        Toast.makeText(inout_screen, "Manual deposit is currently unavailable", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent i = new Intent(inout_screen, PointView.class);
                    // The amount is passed to PointView as the raw input text, not as a parsed
                    // number.
                    i.putExtra("amount", inout_screen.amountInput.getText().toString());
                    i.putExtra("sssss", "2");
                    inout_screen.startActivity(i);
                }
            }break;
            case 4:
            {
                int action_brif = AddPoint.RESULT_NONE;

                inout_screen.getClass();
                inout_screen.startActivity(new Intent(inout_screen, Support.class));
            }break;
            case 5:
            {
                int action_brif = AddPoint.RESULT_NONE;

                // Actions 4 and 5 do the same thing, so two different views can share the support
                // route.
                inout_screen.getClass();
                inout_screen.startActivity(new Intent(inout_screen, Support.class));
            }break;
            case 6:
            {
                inout_screen.selectAmountChip(inout_screen.amountChip1, "100");
            }break;
            case 7:
            {
                inout_screen.selectAmountChip(inout_screen.amountChip2, "200");

            }break;
            case 8:
            {
                inout_screen.selectAmountChip(inout_screen.amountChip3, "300");

            }break;
            case 9:
            {
                inout_screen.selectAmountChip(inout_screen.amountChip4, "500");

            }break;
            
            // Covers every action above 9 and every negative one, using the fifth chip with
            // "1000".
            default:
            {
                inout_screen.selectAmountChip(inout_screen.amountChip5, "1000");
            }
        }
    }
}
