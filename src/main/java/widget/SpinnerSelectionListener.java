package widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.singledigit;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import android.os.CountDownTimer;

/**
 * Session spinner of singledigit (kind 2) and triplepanna (kind 6): shows the countdown of the
 * chosen session and hides the other. A starline game always shows the close countdown, and a
 * countdown that never started (its time had passed) stays hidden.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final AppCompatActivity target;

    public SpinnerSelectionListener(int kind, AppCompatActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean open = "Open".equals(String.valueOf(parent.getSelectedItem()));
        if (kind == 2) {
            singledigit s = (singledigit) target;
            show(open && !"starline".equals(s.gameType), s.openCountdown, s.closeCountdown,
                    s.findViewById(R.id.tvCountdownOpen), s.findViewById(R.id.tvCountdownClose));
        } else {
            triplepanna t = (triplepanna) target;
            show(open && TextUtils.isEmpty(t.gate), t.openCountDownTimer, t.closeCountDownTimer,
                    t.findViewById(R.id.openCountdown), t.findViewById(R.id.closeCountdown));
        }
    }

    public static void show(boolean open, CountDownTimer openTimer, CountDownTimer closeTimer, TextView openView, TextView closeView) {
        openView.setVisibility(open && openTimer != null ? View.VISIBLE : View.GONE);
        closeView.setVisibility(!open && closeTimer != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
