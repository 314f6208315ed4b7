/*
 * Click handling for one challenge row, where the step fixed at construction picks the action.
 * Steps 0 and 1 open the host's profile, and steps 2 and 3 open the owner's. Steps 4, 6 and 7 open
 * the game for the item's id, and step 5 and any other step show the cancel dialog for the item.
 * Every branch casts the binder's host to ChallengeActivity.
 */
package app.ui;

import android.view.View;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;

public final class ChallengeClickListener implements View.OnClickListener {
    public final int step;

    public ChallengeClickListener(ListAdapterBinder holder, ChallengeItem item, int step) {
        this.step = step;
        this.holder = holder;
        this.item = item;
    }

    public final ChallengeItem item;
    public final ListAdapterBinder holder;

    @Override
    public final void onClick(View view) {
        int i = this.step;
        ChallengeItem item = this.item;
        ListAdapterBinder holder = this.holder;
        switch (i) {
            case 0:
                // The host must be a ChallengeActivity; any other host type throws
                // ClassCastException on click.
                ChallengeActivity.openProfile((ChallengeActivity) holder.host, item.hostId);
                return;
            case 1:
                ChallengeActivity.openProfile((ChallengeActivity) holder.host, item.hostId);
                return;
            case 2:
                ChallengeActivity.openProfile((ChallengeActivity) holder.host, item.ownerId);
                return;
            case 3:
                ChallengeActivity.openProfile((ChallengeActivity) holder.host, item.ownerId);
                return;
            case 4:
                // holder.getClass() has no result in use; it only throws if holder is null.
                holder.getClass();
                long id = item.id;
                ((ChallengeActivity) holder.host).openGame(id);
                return;
            case 5:
                ChallengeActivity.showCancelDialog((ChallengeActivity) holder.host, item);
                return;
            case 6:
                holder.getClass();
                long id3 = item.id;
                ((ChallengeActivity) holder.host).openGame(id3);
                return;
            case 7:
                holder.getClass();
                long id2 = item.id;
                ((ChallengeActivity) holder.host).openGame(id2);
                return;
            default:
                ChallengeActivity.showCancelDialog((ChallengeActivity) holder.host, item);
                return;
        }
    }
}
