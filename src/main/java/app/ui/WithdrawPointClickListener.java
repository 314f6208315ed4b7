/*
 * Handles every tappable control on the withdraw screen, chosen by the action given at
 * construction. Most actions open another screen or call one of the screen's add methods, and
 * action 9 checks and submits a withdrawal. The submit path reads limits, wallet balance, saved
 * payment details and opening hours through SavedValues.get. It uses keys such as "MW", "MAW",
 * "wallet", "WOPEN" and "WCLOSE", the same names WithdrawCallback passes to savePreference after a
 * successful refresh. It queues the request with a WithdrawCallback of action 1, so the reply
 * takes that class's withdrawal path.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.Wallet;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.bidd;
import com.zenvetec.bbazjannnat777sss.model.MembershipSendData;
import network.ApiClient;

public final class WithdrawPointClickListener implements View.OnClickListener {
    public final int action;

    public final WithdrawPoint screen;

    public WithdrawPointClickListener(WithdrawPoint inout_screen, int action) {
        this.action=action;
        screen=inout_screen;
    }

    @Override
    public final void onClick(View v) {
        WithdrawPoint inout_screen = screen;
        switch(action){
            case 0:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                // WhatsApp support open karein
                inout_screen.getClass();
                Intent supportIntent = new Intent(inout_screen, Support.class);
                // The "support_type" extra tells Support which channel was tapped; action 10 sends
                // "call" through the same extra.
                supportIntent.putExtra("support_type", "whatsapp");
                inout_screen.startActivity(supportIntent);
            }break;
            case 1:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.getClass();
                Intent i = new Intent(inout_screen, Wallet.class);
                // CLEAR_TOP returns to an existing Wallet in the task and finishes everything
                // above it, this screen included. If there is none, a new Wallet opens on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
            }break;
            case 2:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                // Actions 2 and 4 both open AddPoint in the same way.
                Intent addPointIntent = new Intent(inout_screen, AddPoint.class);
                addPointIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(addPointIntent);
            }break;
            case 3:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.getClass();
                // Unlike action 11, this path leaves the withdraw screen unfinished and adds
                // TASK_ON_HOME to CLEAR_TOP.
                Intent i=new Intent(inout_screen, Main_Screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                inout_screen.startActivity(i);
            }break;
            case 4:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                Intent i = new Intent(inout_screen, AddPoint.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
            }break;
            case 5:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                // Actions 5 to 7 call the screen's add method for each wallet; the submit path
                // calls the same methods when a saved detail is missing.
                inout_screen.openPaytmAdd();
            }break;
            case 6:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.openPhonepeAdd();
            }break;
            case 7:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.openGooglePayAdd();
            }break;
            case 8:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                Intent i = new Intent(inout_screen, Bank.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
            }break;
            case 9:
            {
                // Shown before any check runs, so each failed check below must call hideProgress
                // before returning. The null guard keeps a missing layout from throwing.
                if (inout_screen.progressLayout != null) {
                    inout_screen.progressLayout.setVisibility(View.VISIBLE);
                }

                String amount = util.AnimationStarter.textOf(inout_screen.amountEdit);

                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(inout_screen, "Enter withdraw amount", Toast.LENGTH_SHORT).show();
                    inout_screen.hideProgress();
                    return;
                }

                int points;
                String wallet;

                try {
                    // parseInt accepts only whole numbers in int range, so "12.5", "abc" or
                    // "3000000000" all reach the catch below. A stored limit that fails to parse
                    // lands there too, with the same message.
                    points = Integer.parseInt(amount);

                    String minWithdraw = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "MW");
                    String maxWithdraw = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "MAW");

                    // An empty stored limit removes that bound: no minimum becomes 0 and no
                    // maximum becomes Integer.MAX_VALUE. With MW "500" and an amount of 300, the
                    // minimum message appears, naming 500.
                    int min = TextUtils.isEmpty(minWithdraw) ? 0 : Integer.parseInt(minWithdraw);
                    int max = TextUtils.isEmpty(maxWithdraw) ? Integer.MAX_VALUE : Integer.parseInt(maxWithdraw);

                    if (points < min) {
                        Toast.makeText(inout_screen, "Minimum Point Withdraw is " + min + " Rs", Toast.LENGTH_SHORT).show();
                        inout_screen.hideProgress();
                        return;
                    }

                    if (points > max) {
                        Toast.makeText(inout_screen, "Maximum Point Withdraw is " + max + " Rs", Toast.LENGTH_SHORT).show();
                        inout_screen.hideProgress();
                        return;
                    }

                    wallet = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "wallet");

                } catch (NumberFormatException e) {
                    Toast.makeText(inout_screen, "Invalid points value", Toast.LENGTH_SHORT).show();
                    inout_screen.hideProgress();
                    return;
                }

                // An unreadable wallet balance does not block the request
                try {
                    // The int is compared with the balance read as a double, so a wallet of
                    // "250.50" blocks 300 but lets 250 through. An empty wallet skips the check.
                    if (!TextUtils.isEmpty(wallet) && points > Double.parseDouble(wallet)) {
                        Toast.makeText(inout_screen, "Wallet Balance is low", Toast.LENGTH_SHORT).show();
                        inout_screen.hideProgress();
                        return;
                    }
                } catch (Exception ignored) {
                }

                // The spinner may be null, and getSelectedItem returns null when nothing is
                // selected; both cases get the same message as the placeholder entry.
                if (inout_screen.methodSpinner == null || inout_screen.methodSpinner.getSelectedItem() == null) {
                    Toast.makeText(inout_screen, "Select Method", Toast.LENGTH_SHORT).show();
                    inout_screen.hideProgress();
                    return;
                }

                String methodName = inout_screen.methodSpinner.getSelectedItem().toString();

                // The placeholder match ignores case, but the switch below matches method names
                // exactly, so a differently cased name falls through to "Invalid payment method".
                if (methodName.equalsIgnoreCase("Select Method")) {
                    Toast.makeText(inout_screen, "Select Method", Toast.LENGTH_SHORT).show();
                    inout_screen.hideProgress();
                    return;
                }

                // Reset before the switch, so a label from an earlier attempt is never sent. Each
                // accepted method then sets the label that goes into the request.
                inout_screen.lastMessage = "";

                switch (methodName) {
                    case "Bank":
                        inout_screen.lastMessage = "Bank Account";

                        // A method is usable only if its saved detail is non-empty. Otherwise the
                        // user is sent to add it and this request is dropped, not kept for later.
                        if (TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "BANKNAME"))) {
                            Toast.makeText(inout_screen, "Please add Bank Details first", Toast.LENGTH_SHORT).show();

                            Intent bankIntent = new Intent(inout_screen, Bank.class);
                            bankIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            inout_screen.startActivity(bankIntent);

                            inout_screen.hideProgress();
                            return;
                        }
                        break;

                    case "Paytm":
                        inout_screen.lastMessage = "Paytm";

                        if (TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "PAYTM"))) {
                            Toast.makeText(inout_screen, "Please add Paytm first", Toast.LENGTH_SHORT).show();
                            inout_screen.openPaytmAdd();
                            inout_screen.hideProgress();
                            return;
                        }
                        break;

                    case "Google Pay":
                        inout_screen.lastMessage = "Google Pay";

                        if (TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "GPAY"))) {
                            Toast.makeText(inout_screen, "Please add Google Pay first", Toast.LENGTH_SHORT).show();
                            inout_screen.openGooglePayAdd();
                            inout_screen.hideProgress();
                            return;
                        }
                        break;

                    case "PhonePe":
                        inout_screen.lastMessage = "PhonePe";

                        if (TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "PHONEPE"))) {
                            Toast.makeText(inout_screen, "Please add PhonePe first", Toast.LENGTH_SHORT).show();
                            inout_screen.openPhonepeAdd();
                            inout_screen.hideProgress();
                            return;
                        }
                        break;

                    default:
                        Toast.makeText(inout_screen, "Invalid payment method", Toast.LENGTH_SHORT).show();
                        inout_screen.hideProgress();
                        return;
                }

                String withdrawOpen = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "WOPEN");
                String withdrawClose = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "WCLOSE");

                // The time window applies only when both bounds are stored; if either is empty,
                // the request goes ahead at any time. When the window is closed, the hours are
                // shown through formatTime and the timing views are refreshed.
                if (!TextUtils.isEmpty(withdrawOpen)
                        && !TextUtils.isEmpty(withdrawClose)
                        && !inout_screen.isOpenNow()) {

                    Toast.makeText(inout_screen,
                            "Withdraw Will be possible from "
                                    + WithdrawPoint.formatTime(withdrawOpen)
                                    + " to "
                                    + WithdrawPoint.formatTime(withdrawClose),
                            Toast.LENGTH_SHORT).show();

                    inout_screen.hideProgress();
                    inout_screen.updateTimings();
                    inout_screen.updateOpenIndicator();
                    return;
                }

                String token = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "TOKEN");
                String username = com.google.android.gms.internal.measurement.SavedValues.get(inout_screen, "USERNAME");

                // The amount is sent as the original text, not the parsed number, so "0500" passes
                // the checks as 500 but is sent as "0500". The reply is handled by
                // WithdrawCallback's non-zero action path.
                ApiClient.getClient()
                        .create(api.class)
                        .SubscribeMembership(new MembershipSendData(
                                token,
                                username,
                                amount,
                                inout_screen.lastMessage,
                                "",
                                inout_screen.getString(R.string.usertype),
                                "withdraw"
                        ))
                        .enqueue(new WithdrawCallback(inout_screen, 1));
            }break;
            case 10:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                // Support Activity open karein aur call action trigger karein
                inout_screen.getClass();
                Intent supportIntent = new Intent(inout_screen, Support.class);
                supportIntent.putExtra("support_type", "call");
                inout_screen.startActivity(supportIntent);
            }break;
            case 11:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.getClass();
                // Unlike action 3, this path finishes the withdraw screen and uses only CLEAR_TOP.
                Intent i=new Intent(inout_screen, Main_Screen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
                inout_screen.finish();
            }break;
            case 12:
            {
                // Action 12 only hides the overlay, and does nothing when there is no overlay.
                if (inout_screen.overlayLayout != null) {
                    inout_screen.overlayLayout.setVisibility(View.GONE);
                }
            }break;
            
            // Any action above 12 or below 0 opens bidd.
            default:
            {
                int action_brif = WithdrawPoint.defaultFlag;

                inout_screen.getClass();
                Intent i = new Intent(inout_screen, bidd.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inout_screen.startActivity(i);
            }
        }
    }
}
