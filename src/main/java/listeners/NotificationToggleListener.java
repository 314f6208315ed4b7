/*
 * Writes every change of the switch straight to the profile_notifications flag.
 */
package listeners;

import android.widget.CompoundButton;

import com.zenvetec.bbazjannnat777sss.Profile;

/** Profile's notifications switch: the choice is kept in the screen's own preferences. */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Profile profile;
    public final int kind;

    public NotificationToggleListener(Profile profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // getPreferences ties the file to the Profile activity, and mode 0 is MODE_PRIVATE. apply
        // writes in the background, so toggling does not wait on disk.
        profile.getPreferences(0).edit().putBoolean("profile_notifications", checked).apply();
    }
}
