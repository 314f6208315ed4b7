/*
 * Shows a countdown as text in a TextView. The timer counts down from the duration given to the
 * constructor and fires about once a second. Each tick splits the remaining milliseconds into
 * hours, minutes and seconds and writes them after a fixed Devanagari prefix. The mode field,
 * fixed at construction, picks a switch branch in both callbacks; the branches differ only in how
 * the string is built, whether the view is made visible on each tick, and which finish text is
 * passed on. When the countdown ends, onFinish writes a zero time text and then hides the view
 * with GONE.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import util.AnimationStarter;

/**
 * Extends the platform CountDownTimer, so onTick and onFinish are called by the timer itself once
 * start() has been called. cancel() stops further callbacks, including onFinish, so a cancelled
 * timer leaves the label showing the last tick's text and its current visibility.
 */
public final class CountdownLabel extends CountDownTimer {
    /**
     * Selects the branch in both onTick and onFinish. Values 0 to 24 have their own cases; any
     * other value, negatives included, takes the default branch, which gives the same output as
     * case 0.
     */
    public final int mode;
    /**
     * Target of every text and visibility change. Being a final field, it keeps the view
     * referenced for as long as this timer object is reachable.
     */
    public final TextView view;

    /**
     * j is the total duration in milliseconds, textView the label to update and i the mode. No
     * argument is checked, so a null view only fails at the first callback that touches it.
     */
    public CountdownLabel(long j, TextView textView, int i) {
        // Passes a fixed 1000 ms interval, so onTick fires roughly once a second with the time
        // still left; callbacks are not guaranteed to fall on exact whole seconds.
        super(j, 1000L);
        // The mode is stored before any callback can run, because callbacks only begin after
        // start(), which cannot be called until construction has finished.
        this.mode = i;
        this.view = textView;
    }

    /**
     * Receives j, the milliseconds still left, and rewrites the label from it. Each branch
     * recomputes all three fields from j, so no state is carried from one tick to the next.
     */
    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Every branch computes the same three values. They differ only in how the text is
        // assembled and whether the view is also set to VISIBLE.
        switch (this.mode) {
            case 0:
                // TimeUnit conversions truncate, so the display floors the remaining time. For j =
                // 3,725,999 ms: hours = 1, minutes = 62 % 60 = 2 and seconds = 3,725 % 60 = 5,
                // giving 01:02:05.
                long hours = TimeUnit.MILLISECONDS.toHours(j);
                // The % 60 removes whole hours from the minute count. Hours are not wrapped, so
                // 100 hours left prints as 100, because %02d only sets a minimum width of two
                // digits.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                // A fresh builder is made on each tick, so nothing from the previous tick carries
                // over. The same builder instance is handed to both AnimationStarter calls.
                StringBuilder builder = new StringBuilder();
                // Passes the prefix and the builder to AnimationStarter.appendLabel, then passes
                // its result, the pattern %02d:%02d:%02d, the three boxed values and the same
                // builder to AnimationStarter.formatLabel. Whatever formatLabel returns becomes
                // the label text.
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, builder));
                return;
            case 1:
                long hours2 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes2 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds2 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder2 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder2), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours2), Long.valueOf(minutes2), Long.valueOf(seconds2)}, builder2));
                return;
            // Cases 2 and 3 skip the builder helpers. They format the prefix and the time in a
            // single String.format call.
            case 2:
                long hours3 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes3 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds3 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                // Formats with the device's default locale, so the number output follows that
                // locale. For 59,400 ms left the fields are 0, 0 and 59, and the text ends in
                // 00:00:59.
                this.view.setText(String.format(Locale.getDefault(), "लास्ट टाइम : %02d:%02d:%02d", Long.valueOf(hours3), Long.valueOf(minutes3), Long.valueOf(seconds3)));
                return;
            // Identical to case 2. Changing the displayed format here needs the same edit in case
            // 2 to keep the two modes alike.
            case 3:
                long hours4 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes4 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds4 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                this.view.setText(String.format(Locale.getDefault(), "लास्ट टाइम : %02d:%02d:%02d", Long.valueOf(hours4), Long.valueOf(minutes4), Long.valueOf(seconds4)));
                return;
            // From here the builder path is used again. Only cases 2 and 3 use the single-call
            // String.format form.
            case 4:
                long hours5 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes5 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds5 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder5 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder5), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours5), Long.valueOf(minutes5), Long.valueOf(seconds5)}, builder5));
                return;
            case 5:
                long hours6 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes6 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds6 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder6 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder6), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours6), Long.valueOf(minutes6), Long.valueOf(seconds6)}, builder6));
                return;
            // Cases 6, 7, 20 and 21 also set the view to VISIBLE (0) on every tick, after the text
            // is set. All other branches leave visibility as it was.
            case 6:
                long hours7 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes7 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds7 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder7 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder7), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours7), Long.valueOf(minutes7), Long.valueOf(seconds7)}, builder7));
                // Because this repeats each tick, a view hidden elsewhere during the countdown
                // shows again within about a second. It stays visible until onFinish sets it to
                // GONE.
                this.view.setVisibility(0);
                return;
            // Same as case 6: the text, then VISIBLE on each tick.
            case 7:
                long hours8 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes8 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds8 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder8 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder8), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours8), Long.valueOf(minutes8), Long.valueOf(seconds8)}, builder8));
                this.view.setVisibility(0);
                return;
            case 8:
                long hours9 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes9 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds9 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder9 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder9), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours9), Long.valueOf(minutes9), Long.valueOf(seconds9)}, builder9));
                return;
            case 9:
                long hours10 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes10 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds10 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder10 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder10), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours10), Long.valueOf(minutes10), Long.valueOf(seconds10)}, builder10));
                return;
            case 10:
                long hours11 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes11 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds11 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder11 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder11), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours11), Long.valueOf(minutes11), Long.valueOf(seconds11)}, builder11));
                return;
            case 11:
                long hours12 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes12 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds12 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder12 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder12), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours12), Long.valueOf(minutes12), Long.valueOf(seconds12)}, builder12));
                return;
            case 12:
                long hours13 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes13 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds13 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder13 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder13), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours13), Long.valueOf(minutes13), Long.valueOf(seconds13)}, builder13));
                return;
            case 13:
                long hours14 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes14 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds14 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder14 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder14), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours14), Long.valueOf(minutes14), Long.valueOf(seconds14)}, builder14));
                return;
            case 14:
                long hours15 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes15 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds15 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder15 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder15), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours15), Long.valueOf(minutes15), Long.valueOf(seconds15)}, builder15));
                return;
            case 15:
                long hours16 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes16 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds16 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder16 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder16), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours16), Long.valueOf(minutes16), Long.valueOf(seconds16)}, builder16));
                return;
            case 16:
                long hours17 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes17 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds17 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder17 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder17), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours17), Long.valueOf(minutes17), Long.valueOf(seconds17)}, builder17));
                return;
            case 17:
                long hours18 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes18 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds18 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder18 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder18), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours18), Long.valueOf(minutes18), Long.valueOf(seconds18)}, builder18));
                return;
            case 18:
                long hours19 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes19 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds19 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder19 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder19), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours19), Long.valueOf(minutes19), Long.valueOf(seconds19)}, builder19));
                return;
            case 19:
                long hours20 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes20 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds20 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder20 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder20), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours20), Long.valueOf(minutes20), Long.valueOf(seconds20)}, builder20));
                return;
            // Case 20 pairs with case 21 as the second group of tick branches that also force the
            // view visible.
            case 20:
                long hours21 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes21 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds21 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder21 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder21), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours21), Long.valueOf(minutes21), Long.valueOf(seconds21)}, builder21));
                this.view.setVisibility(0);
                return;
            // Same output as case 20, including the per-tick VISIBLE call.
            case 21:
                long hours22 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes22 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds22 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder22 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder22), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours22), Long.valueOf(minutes22), Long.valueOf(seconds22)}, builder22));
                this.view.setVisibility(0);
                return;
            case 22:
                long hours23 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes23 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds23 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder23 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder23), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours23), Long.valueOf(minutes23), Long.valueOf(seconds23)}, builder23));
                return;
            case 23:
                long hours24 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes24 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds24 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder24 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder24), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours24), Long.valueOf(minutes24), Long.valueOf(seconds24)}, builder24));
                return;
            case 24:
                long hours25 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes25 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds25 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder25 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder25), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours25), Long.valueOf(minutes25), Long.valueOf(seconds25)}, builder25));
                return;
            // Reached for any mode above 24 or below 0. Its output matches case 0.
            default:
                long hours26 = TimeUnit.MILLISECONDS.toHours(j);
                long minutes26 = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
                long seconds26 = TimeUnit.MILLISECONDS.toSeconds(j) % 60;
                StringBuilder builder26 = new StringBuilder();
                this.view.setText(AnimationStarter.formatLabel(AnimationStarter.appendLabel("लास्ट टाइम : ", builder26), "%02d:%02d:%02d", new Object[]{Long.valueOf(hours26), Long.valueOf(minutes26), Long.valueOf(seconds26)}, builder26));
                return;
        }
    }

    /**
     * Called once when the countdown reaches its end, and not after cancel(). It sets a zero time
     * text and then hides the view.
     */
    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // Holds the value returned by LocalizedText.localize. Every branch assigns it before use,
        // so it needs no initial value.
        String localize;
        // Branches differ only in the exact string passed to localize. Visibility handling is the
        // same in all of them.
        switch (this.mode) {
            case 0:
                // The exact string, including its trailing space, is what localize receives.
                // Branches 2 and 3 pass the same text without that space, so editing one form does
                // not change the other.
                localize = LocalizedText.localize("00:00:00 ! ");
                // This replaces whatever the final tick showed. Because ticks floor the remaining
                // time, that may have been a small non-zero value such as 00:00:01.
                this.view.setText(localize);
                // GONE (8) hides the label and also removes its space from the layout. The zero
                // text just set is therefore not seen unless other code makes the view visible
                // again.
                this.view.setVisibility(8);
                return;
            case 1:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            // Cases 2 and 3, the two tick branches built with String.format, are also the two that
            // pass the text without the trailing space.
            case 2:
                localize = LocalizedText.localize("00:00:00 !");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 3:
                localize = LocalizedText.localize("00:00:00 !");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            // From case 4 onward, every branch passes the string with the trailing space, as cases
            // 0 and 1 do.
            case 4:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 5:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 6:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 7:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 8:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 9:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 10:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 11:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 12:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 13:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 14:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 15:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 16:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 17:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 18:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 19:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            // Cases 20 and 21 forced the view visible on each tick. They still end by hiding it
            // like every other branch.
            case 20:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 21:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 22:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 23:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            case 24:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                this.view.setVisibility(8);
                return;
            // Any mode outside 0 to 24 ends the same way as case 0.
            default:
                localize = LocalizedText.localize("00:00:00 ! ");
                this.view.setText(localize);
                // The view is hidden only after setText in every branch, so the text is already
                // updated if other code later shows the view again.
                this.view.setVisibility(8);
                return;
        }
    }
}
