/*
 * Routes taps on the bid screen's menu items. One listener class serves every item, and the int
 * passed at construction picks the action in onClick. Depending on that code, a tap opens another
 * screen, closes the bid screen, shows a toast, or asks bidd.openHistory for a history list.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.Wallet;
import com.zenvetec.bbazjannnat777sss.activityfund;
import com.zenvetec.bbazjannnat777sss.bidd;

public final class BidMenuClickListener implements View.OnClickListener {
    /**
     * Action code fixed per instance. Values 0 to 9 pick a case below; any other value falls to
     * the default, which opens the King Jackpot bid history.
     */
    public final int action;
    public final bidd bid;

    public BidMenuClickListener(bidd bid, int action) {
        this.action = action;
        this.bid = bid;
    }

    @Override
    public final void onClick(final View view) {
        final bidd gameList = this.bid;
        switch (this.action) {
            case 0:
                // Cases 0 and 9 open no screen; they only show a short toast.
                Toast.makeText(gameList, "King Jackpot Winning mapping required", 0).show();
                break;
            case 1: {
                Intent intent = new Intent(gameList, Wallet.class);
                // FLAG_ACTIVITY_CLEAR_TOP, so an existing Wallet is reused and the
                // screens above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gameList.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(gameList, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gameList.startActivity(intent);
                break;
            }
            case 3:
                // Finishes the bid screen itself rather than starting one, so the user lands on
                // whatever lies below it on the back stack.
                gameList.finish();
                break;
            case 4: {
                Intent intent = new Intent(gameList, Main_Screen.class);
                // Takes a raw flag mask rather than a named constant. It is a bit set, so editing
                // it changes how the task and back stack are handled for Main_Screen.
                intent.setFlags(67125248);
                gameList.startActivity(intent);
                break;
            }
            case 5:
                // Started without any flags, unlike the Wallet, fund and Main_Screen launches.
                gameList.startActivity(new Intent(gameList, Support.class));
                break;
            case 6:
                // openHistory gets a title, a key naming the list, and a string flag. The bid and
                // winning lists pass "0"; the Starline and King Jackpot bid lists pass "1".
                gameList.openHistory("Bid History", "bid", "0");
                break;
            case 7:
                gameList.openHistory("Winning History", "winning", "0");
                break;
            case 8:
                gameList.openHistory("Starline Bid History", "sbid", "1");
                break;
            case 9:
                Toast.makeText(gameList, "Starline Winning mapping required", 0).show();
                break;
            default:
                gameList.openHistory("King Jackpot Bid History", "gbid", "1");
                break;
        }
    }
}
