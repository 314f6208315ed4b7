/*
 * Routes clicks from several screens through one listener class, and the int action chosen at
 * construction decides how the three Object fields are cast and what happens. As a view listener
 * it can do one of five things: open the join-challenge confirmation, apply a chosen number
 * selection to a game input, send a new profile name to the server, close a support dialog after
 * hiding the keyboard, or disable a button and run a press animation. As a dialog-button listener
 * it performs the profile logout whatever the action is. Each caller must pass objects of exactly
 * the types its action casts to, or the click throws ClassCastException.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.GGameFinal;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.Profile;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;
import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;

import java.util.ArrayList;
import java.util.Collections;

import network.ApiClient;
import network.BankUpdateRequest;
import util.AnimationStarter;

public final class DialogClickHandler implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * The meaning of target, payload and dialog depends on action; for action 0 the dialog slot
     * holds a GameItemViewHolder, and for the other view actions it holds the dialog to dismiss or
     * hand on.
     */
    public final Object target;
    public final Object payload;
    public final Object dialog;
    public final int action;

    public DialogClickHandler(Object target, Object payload, Object dialog, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
        this.dialog = dialog;
    }

    /**
     * The dialog-button form; action 1 is the Profile logout dialog's positive button.
     */
    public DialogClickHandler(int action, Object target) {
        this(target, null, null, action);
    }

    /**
     * Logs out from the profile as the dashboard does: the support session stops, the saved login
     * is blanked, and Login opens on a new task so Back cannot return to this account.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The cast ignores action, so any instance registered as a dialog-button listener must
        // have a Profile as its target.
        Profile profile = (Profile) this.target;
        // A failure while stopping the service is swallowed so the preferences and saved login are
        // still cleared afterwards.
        try {
            profile.stopService(new Intent(profile, SupportRealtimeService.class));
        } catch (Exception ignored) {
        }
        profile.getSharedPreferences("central_support", Context.MODE_PRIVATE).edit().clear().apply();
        profile.getSharedPreferences("support_realtime_v6", Context.MODE_PRIVATE).edit().clear().apply();
        com.google.android.gms.internal.measurement.SavedValues.put(profile, "TOKEN", "");
        com.google.android.gms.internal.measurement.SavedValues.put(profile, "USERNAME", "");
        Intent login = new Intent(profile, Login.class);
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        profile.startActivity(login);
    }

    @Override
    public void onClick(View v) {
        Object sourceTarget = this.target;
        Object clickedItem = this.payload;
        Object confirmDialog = this.dialog;
        switch (action) {
            case 0: {
                final ListAdapterBinder binder = (ListAdapterBinder) sourceTarget;
                final GameItemViewHolder holder = (GameItemViewHolder) confirmDialog;
                // The target must be a list adapter binder whose host is a ChallengeActivity; the
                // inflated layout supplies the title, fee, message and both buttons.
                ChallengeActivity activity = (ChallengeActivity) binder.host;
                View layout = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_join_challenge, null, false);
                TextView title = layout.findViewById(R.id.tvConfirmTitle);
                TextView fee = layout.findViewById(R.id.tvConfirmFee);
                TextView message = layout.findViewById(R.id.tvConfirmMsg);
                Button cancel = layout.findViewById(R.id.btnCancel);
                Button proceed = layout.findViewById(R.id.btnProceed);

                ChallengeItem selectedItem = (ChallengeItem) clickedItem;
                title.setText(selectedItem.title);
                String joinFee = selectedItem.entryFee;
                fee.setText(ChallengeActivity.formatCoins(joinFee) + " COINS");
                message.setText("" + ChallengeActivity.formatCoins(joinFee) + " Challenge Coins will move from your wallet into this challenge.");

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setView(layout);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame; getWindow can return null, hence the check.
                if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                cancel.setOnClickListener(new DismissClickListener2(dialog, 1));
                // Proceed hands the activity, the item, the button itself, the dialog and the
                // row's action button to ChallengeActionListener in mode 0.
                proceed.setOnClickListener(new ChallengeActionListener(activity, selectedItem, proceed, dialog, holder.actionButton, 0));

                // The show listener is attached before show() so the entry animation runs on the
                // first display.
                dialog.setOnShowListener(new DialogShowAnimator2(activity, dialog, layout, 1));
                dialog.show();
                break;
            }
            case 1: {
                GGameFinal dialogGGameFinal = (GGameFinal) sourceTarget;
                GGameFinal.animatePress(v);
                // The list is replaced rather than merged and then sorted, so labels follow index
                // order; a pick of [4, 1] becomes [1, 4].
                dialogGGameFinal.selections.clear();
                dialogGGameFinal.selections.addAll((ArrayList<Integer>) clickedItem);
                Collections.sort(dialogGGameFinal.selections);
                if (dialogGGameFinal.selected != null) {
                    // Every flag is reset first and only non-null, in-range indices are set true,
                    // so flags from an earlier pick cannot linger.
                    for (int j = 0; j < dialogGGameFinal.selected.length; j++) dialogGGameFinal.selected[j] = false;
                    for (Integer idx : (ArrayList<Integer>) dialogGGameFinal.selections) if (idx != null && idx >= 0 && idx < dialogGGameFinal.selected.length) dialogGGameFinal.selected[idx] = true;
                }
                // This builds a comma-separated label string. For example, selection [1, 3] gives
                // options[1] + "," + options[3]. Indices outside options are
                // skipped.
                StringBuilder nums = new StringBuilder();
                for (int j = 0; j < dialogGGameFinal.selections.size(); j++) {
                    int d = (Integer) dialogGGameFinal.selections.get(j);
                    if (d >= 0 && d < dialogGGameFinal.options.length) {
                        nums.append(dialogGGameFinal.options[d]);
                        if (j < dialogGGameFinal.selections.size() - 1) nums.append(",");
                    }
                }
                dialogGGameFinal.gameInput.setText(nums.toString());
                ((Dialog) confirmDialog).dismiss();
                break;
            }
            case 2: {
                final Profile p = (Profile) sourceTarget;
                final EditText et = (EditText) clickedItem;
                String name = AnimationStarter.readText(et);
                // An empty name marks the field with an error and leaves the dialog open so the
                // user can retry.
                if (name.isEmpty()) { et.setError("Enter name"); break; }
                p.headerLayout.setVisibility(View.VISIBLE);
                String user = com.google.android.gms.internal.measurement.SavedValues.get(p, "TOKEN");
                String user_mail = com.google.android.gms.internal.measurement.SavedValues.get(p, "useremail");
                // The request carries the stored username and token, the API password from
                // resources, the new name in the tenth slot and the stored email, with every other
                // field empty; a missing email is sent as an empty string.
                BankUpdateRequest regReq = new BankUpdateRequest(
                        com.google.android.gms.internal.measurement.SavedValues.get(p, "USERNAME"),
                        user,
                        p.getString(R.string.constant_api_password),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        name,
                        user_mail == null ? "" : user_mail,""
                );
                // The call is enqueued asynchronously with ScreenRequestCallback getting the name
                // and mode 23, and the dialog below is dismissed at once rather than after the
                // response.
                ApiClient.getClient()
                        .create(api.class)
                        .UPDATE(regReq).enqueue(new com.google.android.gms.internal.vision.ScreenRequestCallback(p, name, 23, false));

                ((AlertDialog) confirmDialog).dismiss();
                break;
            }
            case 3: {
                SupportTicketsActivity sAC = (SupportTicketsActivity) sourceTarget;
                // This branch casts to the androidx AlertDialog, while action 2 casts to the
                // platform AlertDialog, so callers must pass the matching kind.
                sAC.hideKeyboard((EditText) clickedItem);

                ((androidx.appcompat.app.AlertDialog) confirmDialog).dismiss();
                break;
            }
            default: {
                singledigitbulk sBA = (singledigitbulk) sourceTarget;
                AppCompatButton btn = (AppCompatButton) clickedItem;
                // The payload button is disabled before the animation starts so repeated taps
                // cannot queue more runs.
                btn.setEnabled(false);

                // The clicked view shrinks to 94% over 80 ms, and only when that ends does
                // ViewAnimationTask run in mode 3 with the activity and dialog.
                v.animate()
                        .scaleX(0.94f)
                        .scaleY(0.94f)
                        .setDuration(80)
                        .withEndAction(new ViewAnimationTask(sBA, (Dialog) confirmDialog, 3))
                        .start();
                break;
            }
        }
    }
}
