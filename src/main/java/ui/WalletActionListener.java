package ui;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.History;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.Wallet;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.WithdrawStatement;
import com.zenvetec.bbazjannnat777sss.activityfund;
import com.zenvetec.bbazjannnat777sss.activitypassbook;

/**
 * Click handler for the wallet screen's buttons; action picks the button. 11 adds points, 0
 * withdraws, 1 edits the bank details, 2 opens the passbook, 3 the withdraw statement, 5 and 6 the
 * deposit history, 7 the withdraw history, 8 the fund menu, 9 support, 10 goes home and 4 closes
 * the screen.
 */
public final class WalletActionListener implements View.OnClickListener {
    public final Wallet wallet;
    public final int action;

    public WalletActionListener(Wallet wallet, int action) {
        this.wallet = wallet;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Wallet screen = this.wallet;
        switch (action) {
            case 0:
                screen.startActivity(new Intent(screen, WithdrawPoint.class));
                return;
            case 1:
                screen.startActivity(new Intent(screen, Bank.class));
                return;
            case 2:
                screen.startActivity(new Intent(screen, activitypassbook.class));
                return;
            case 3:
                screen.startActivity(new Intent(screen, WithdrawStatement.class));
                return;
            case 4:
                screen.finish();
                return;
            case 5:
            case 6:
                openHistory(screen, "Add Fund History", "deposit");
                return;
            case 7:
                openHistory(screen, "Withdraw History", "withdraw");
                return;
            case 8:
                screen.startActivity(new Intent(screen, activityfund.class));
                return;
            case 9:
                screen.startActivity(new Intent(screen, Support.class));
                return;
            case 10: {
                Intent intent = new Intent(screen, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                screen.finish();
                return;
            }
            default:
                screen.startActivity(new Intent(screen, AddPoint.class));
        }
    }

    /**
     * History reads "type" as its title and chooses the deposit or withdraw list from it; "para"
     * "0" is the main market, as bidd sends it.
     */
    public static void openHistory(android.app.Activity screen, String type, String types) {
        Intent intent = new Intent(screen, History.class);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        intent.putExtra("para", "0");
        screen.startActivity(intent);
    }
}
