/*
 * Runs one of two Profile animations: task type 0 bounces the avatar view, and any other type
 * wiggles the Profile.
 */
package app.ui;

import com.zenvetec.bbazjannnat777sss.Profile;

public final class ProfileRunnable implements Runnable {
    public final int taskType;
    public final Profile profile;

    public ProfileRunnable(Profile profile, int taskType) {
        this.taskType = taskType;
        this.profile = profile;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Profile.pressBounce(this.profile.avatarView);
                return;
            default:
                Profile.wiggleView(this.profile);
                return;
        }
    }
}
