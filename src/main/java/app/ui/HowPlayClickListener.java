/*
 * Handles clicks on the HowPlay screen by action code. Code 0 returns to Main_Screen. Codes 1, 2
 * and 3 and any other value open the URL saved under video1, video2, video3 and video4 with a VIEW
 * intent. If no activity handles the first intent, a second one is tried through startQuietly,
 * which swallows the ActivityNotFoundException a second failure would throw.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.HowPlay;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.google.android.gms.internal.measurement.SavedValues;

public final class HowPlayClickListener implements View.OnClickListener {

    public final HowPlay howPlay;
    public final int action;

    public HowPlayClickListener(HowPlay howPlay, int action) {
        this.action = action;
        this.howPlay = howPlay;
    }

    @Override
    public final void onClick(View v) {
        HowPlay howPlay = this.howPlay;
        String url;

        switch (action) {

            case 0:
                Intent intent = new Intent(howPlay, Main_Screen.class);
                // FLAG_ACTIVITY_CLEAR_TOP: an existing Main_Screen on the back
                // stack is reused and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                howPlay.startActivity(intent);
                return;

            case 1:
                // The URL is read from saved values at click time, so a changed saved value takes
                // effect on the next click without rebuilding the listener. Both intents are built
                // from that same string.
                url = SavedValues.get(howPlay, "video1");
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("" + url));
                // If no app handles the VIEW intent, the second intent is tried. An
                // ActivityNotFoundException from that second attempt is ignored.
                try {
                    howPlay.startActivity(intent1);
                    return;
                } catch (ActivityNotFoundException unused) {
                    startQuietly(howPlay, intent2);
                    return;
                }

            case 2:
                url = SavedValues.get(howPlay, "video2");
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("" + url));
                try {
                    howPlay.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException unused) {
                    startQuietly(howPlay, intent4);
                    return;
                }

            case 3:
                url = SavedValues.get(howPlay, "video3");
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("" + url));
                try {
                    howPlay.startActivity(intent5);
                    return;
                } catch (ActivityNotFoundException unused) {
                    startQuietly(howPlay, intent6);
                    return;
                }

            default:
                url = SavedValues.get(howPlay, "video4");
                Intent intent7 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Intent intent8 = new Intent("android.intent.action.VIEW", Uri.parse("" + url));
                try {
                    howPlay.startActivity(intent7);
                    return;
                } catch (ActivityNotFoundException unused) {
                    startQuietly(howPlay, intent8);
                    return;
                }
        }
    }

    /**
     * Starts the intent and ignores only ActivityNotFoundException. Any other exception from
     * startActivity still reaches the caller.
     */
    private static void startQuietly(HowPlay howPlay, Intent intent) {
        try {
            howPlay.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
