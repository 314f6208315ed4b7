package ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.NewGameFinal;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * NewGameFinal's countdowns: kind 0 counts down to the max time in timer_view, kind 1 to the close
 * time in status_label. Each label reads "लास्ट टाइम : HH:MM:SS" and is hidden at zero.
 */
public final class CountdownTimer extends CountDownTimer {
    public final NewGameFinal activity;
    public final int kind;

    public CountdownTimer(NewGameFinal activity, long millis, int kind) {
        super(millis, 1000L);
        this.activity = activity;
        this.kind = kind;
    }

    public final TextView label() {
        return kind == 0 ? activity.timer_view : activity.statusLabel;
    }

    @Override
    public final void onTick(long millis) {
        label().setText(String.format(Locale.getDefault(), "लास्ट टाइम : %02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60));
    }

    @Override
    public final void onFinish() {
        label().setVisibility(View.GONE);
    }
}
