/*
 * Runs a staggered entrance animation when the profile dialog appears. Each view is first set to a
 * hidden or shrunk state and then animated to full size and opacity. The start delays are 0 ms for
 * the header, 130 for the subtitle, 250 for the card, 320, 410 and 500 for the rows, and 590 for
 * the badge. The stats and footer use animatePop with 0 and 260. At 850 ms a BlinkTask is posted
 * on the subtitle view with the activity and dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;

import app.blink.BlinkTask;
import util.AnimationStarter;

public final class ProfileDialogShowListener implements DialogInterface.OnShowListener {
    public final SocialProfileActivity activity;
    public final View header;
    public final View subtitle;
    public final View card;
    public final View row1;
    public final View row2;
    public final View row3;
    public final View badge;
    public final View stats;
    public final View footer;
    public final Dialog dialog;

    public ProfileDialogShowListener(SocialProfileActivity activity, View header, View subtitle, View card, View row1, View row2, View row3, View badge, View stats, View footer, Dialog dialog){
        this.activity = activity;
        this.header = header;
        this.subtitle = subtitle;
        this.card = card;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.badge = badge;
        this.stats = stats;
        this.footer = footer;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface){
        final SocialProfileActivity activity = this.activity;
        final View header = this.header;
        final View subtitle = this.subtitle;
        final View card = this.card;
        final View row1 = this.row1;
        final View row2 = this.row2;
        final View row3 = this.row3;
        final View badge = this.badge;
        final View stats = this.stats;
        final View footer = this.footer;
        final Dialog dialog = this.dialog;
        // The header starts 36 dp below its place at 78 percent scale and settles with a mild
        // overshoot of 0.92 over 430 ms.
        int i = SocialProfileActivity.DEFAULT_ZERO;
        header.setAlpha(0.0f);
        header.setScaleX(0.78f);
        header.setScaleY(0.78f);
        header.setTranslationY(activity.dpToPx(36));
        AnimationStarter.startWithOvershoot(0.92f, header.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(430));

        subtitle.setAlpha(0.0f);
        subtitle.setScaleX(0.45f);
        subtitle.setScaleY(0.45f);
        // A negative offset makes the subtitle drop in from above. The stronger overshoot of 1.35
        // gives it a visible bounce when it lands.
        subtitle.setTranslationY(-activity.dpToPx(55));
        AnimationStarter.startWithOvershoot(1.35f, subtitle.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .translationY(0.0f).setStartDelay(130).setDuration(620));

        // The card grows only horizontally, from 72 percent width, so it appears to widen into
        // place.
        card.setAlpha(0.0f);
        card.setScaleX(0.72f);
        AnimationStarter.start(card.animate().alpha(1.0f).scaleX(1.0f).setStartDelay(250).setDuration(360));

        // The rows use slideInView with delays 90 ms apart, so they arrive one after another.
        activity.slideInView(row1, 320);
        activity.slideInView(row2, 410);
        activity.slideInView(row3, 500);

        badge.setAlpha(0.0f);
        badge.setScaleX(0.82f);
        // The badge uses the smallest overshoot, 0.70, and is the last of the directly animated
        // views.
        AnimationStarter.startWithOvershoot(0.70f, badge.animate().alpha(1.0f).scaleX(1.0f).setStartDelay(590).setDuration(360));

        SocialProfileActivity.animatePop(stats, 0);
        SocialProfileActivity.animatePop(footer, 260);
        // The BlinkTask is posted on the subtitle view at 850 ms, after the subtitle animation
        // (130 ms delay plus 620 ms) has ended.
        subtitle.postDelayed(new BlinkTask(activity, dialog, subtitle), 850);
    }
}
