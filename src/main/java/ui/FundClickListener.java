package ui;

import android.content.Intent;
import android.view.View;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.Wallet;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.WithdrawStatement;
import com.zenvetec.bbazjannnat777sss.activityfund;
import com.zenvetec.bbazjannnat777sss.bidd;

/**
 * Click handler for the fund menu; action picks the card or row. The cards: 10 adds points, 0
 * withdraws, 6 edits the bank details, 7 and 8 show the deposit and withdraw history, 9 the
 * withdraw statement. The bottom rows, as on bidd and WithdrawPoint: 1 bids, 2 wallet, 3 support,
 * 4 home; 5 is the back arrow.
 */
public final class FundClickListener implements View.OnClickListener {
    public final activityfund screen;
    public final int action;

    public FundClickListener(activityfund screen, int action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        activityfund fund = this.screen;
        switch (action) {
            case 0:
                fund.startActivity(new Intent(fund, WithdrawPoint.class));
                return;
            case 1:
                openClearTop(fund, bidd.class);
                return;
            case 2:
                openClearTop(fund, Wallet.class);
                return;
            case 3:
                fund.startActivity(new Intent(fund, Support.class));
                return;
            case 4:
                openClearTop(fund, Main_Screen.class);
                return;
            case 5:
                fund.finish();
                return;
            case 6:
                fund.startActivity(new Intent(fund, Bank.class));
                return;
            case 7:
                WalletActionListener.openHistory(fund, "Add Fund History", "deposit");
                return;
            case 8:
                WalletActionListener.openHistory(fund, "Withdraw History", "withdraw");
                return;
            case 9:
                fund.startActivity(new Intent(fund, WithdrawStatement.class));
                return;
            default:
                fund.startActivity(new Intent(fund, AddPoint.class));
        }
    }

    /** CLEAR_TOP reuses the screen if it is already in the task, as the other bottom bars do. */
    public static void openClearTop(activityfund fund, Class<?> target) {
        Intent intent = new Intent(fund, target);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fund.startActivity(intent);
    }
}
