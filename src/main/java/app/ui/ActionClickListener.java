/*
 * Handles clicks for four unrelated actions on four activities, chosen by the mode fixed at
 * construction: creating a challenge from entered points, collecting a reward with a coin
 * animation, hiding a panel and reducing a shown amount, and creating a support ticket. onClick
 * casts the generic fields to the types each mode expects, so a mode must be paired with the
 * matching host activity and view kinds, or the cast throws ClassCastException. Both create modes
 * disable their button, build a JSON body and pass it, with a CreateResultConsumer built from the
 * same views, to the host's posting method.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.TaskRunnable;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.SupportTicketsActivity;

import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is challenge creation, 1 is reward collection, 2 is the
     * amount panel, and any other value is ticket creation.
     */
    public final int mode;
    public final AppCompatActivity host;
    public final TextView button;
    /**
     * Holds the entry field in mode 0 and in ticket mode, the reward text whose screen position
     * starts the coins in mode 1, and a LinearLayout that mode 2 hides.
     */
    public final View input;
    /**
     * Holds the AlertDialog in modes 0, 1 and ticket mode, and a TextView in mode 2; the type is
     * KeyEvent.Callback because both Dialog and View implement it.
     */
    public final KeyEvent.Callback target;

    /**
     * Always builds mode 1; it takes the button before the input view, while the general
     * constructor takes the input view first, but both fill the same slots.
     */
    public ActionClickListener(ChallengeGameActivity challengeGameActivity, Button button, TextView textView, AlertDialog alertDialogHandle) {
        this.mode = 1;
        this.host = challengeGameActivity;
        this.button = button;
        this.input = textView;
        this.target = alertDialogHandle;
    }

    /**
     * General constructor used for modes 0, 2 and ticket mode: the second argument becomes input,
     * the third becomes button, and the mode comes last.
     */
    public ActionClickListener(AppCompatActivity baseActivity, View view, TextView textView, KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.host = baseActivity;
        this.input = view;
        this.button = textView;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.button;
        View view2 = this.input;
        AppCompatActivity baseActivity = this.host;
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                Button button = (Button) textView;
                AlertDialog alertDialogHandle = (AlertDialog) callback;
                ChallengeActivity challengeActivity = (ChallengeActivity) baseActivity;
                EditText editText = (EditText) view2;
                String strC = util.AnimationStarter.getText(editText);
                // Empty text puts an error marker on the field and sends nothing.
                if (strC.isEmpty()) {
                    editText.setError("Enter target points");
                    break;
                } else {
                    // challenge_points carries the raw entered string without parsing, so "500" is
                    // sent as the text 500; the button is disabled first so a second tap cannot
                    // send a duplicate create, and the catch restores it if building or posting
                    // throws.
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("action", "create");
                        jSONObject.put("challenge_points", strC);
                        button.setEnabled(false);
                        button.setText(LocalizedText.translate("CREATING…"));
                        challengeActivity.postChallengeAction(new CreateResultConsumer(challengeActivity, button, alertDialogHandle, strC), jSONObject);
                        break;
                    } catch (Exception e) {
                        button.setEnabled(true);
                        button.setText(LocalizedText.translate("CREATE"));
                        break;
                    }
                }
            case 1:
                ChallengeGameActivity challengeGameActivity = (ChallengeGameActivity) baseActivity;
                Button button2 = (Button) textView;
                button2.setEnabled(false);
                button2.setText(LocalizedText.translate("COLLECTING…"));
                // This completion step runs at once when no animation can be placed; otherwise it
                // is wrapped in the runnable posted 1150 ms later.
                TaskRunnable taskRunnable = new TaskRunnable(20, (AlertDialog) callback);
                View viewFindViewById = challengeGameActivity.findViewById(R.id.mainContent);
                // The animation needs both the mainContent container and walletText; if either is
                // missing, no coins appear and the completion step runs immediately.
                if (viewFindViewById != null && challengeGameActivity.walletText != null) {
                    // Fly six coins from the reward text towards the balance view
                    int[] iArr = new int[2];
                    int[] iArr2 = new int[2];
                    int[] iArr3 = new int[2];
                    // Screen coordinates of the container, the reward text and the wallet;
                    // subtracting the container origin turns the reward position into margins
                    // inside the container. For example, a container at (0,200) and reward text at
                    // (300,900) place every coin at left 300, top 700.
                    viewFindViewById.getLocationOnScreen(iArr);
                    ((TextView) view2).getLocationOnScreen(iArr2);
                    challengeGameActivity.walletText.getLocationOnScreen(iArr3);
                    for (int i3 = 0; i3 < 6; i3++) {
                        TextView textView2 = new TextView(challengeGameActivity);
                        textView2.setText(LocalizedText.translate("●"));
                        textView2.setGravity(17);
                        textView2.setTextSize(18.0f);
                        textView2.setTextColor(Color.parseColor("#F7D978"));
                        textView2.setBackgroundResource(R.drawable.bg_polygon);
                        textView2.setElevation(challengeGameActivity.dpToPx(12));
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(challengeGameActivity.dpToPx(34), challengeGameActivity.dpToPx(34));
                        layoutParams.leftMargin = iArr2[0] - iArr[0];
                        layoutParams.topMargin = iArr2[1] - iArr[1];
                        ((FrameLayout) viewFindViewById).addView(textView2, layoutParams);
                        textView2.setAlpha(0.0f);
                        textView2.setScaleX(0.7f);
                        textView2.setScaleY(0.7f);
                        // Each coin fades and grows in over 120 ms, staggered by 90 ms per index
                        // (0, 90, up to 450 ms), and then ActionRunnable2 carries it on using the
                        // container and wallet coordinates.
                        textView2.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(120L).setStartDelay(i3 * 90L).withEndAction(new ActionRunnable2(iArr3, iArr, textView2, viewFindViewById)).start();
                    }
                    // The 1150 ms wait counts from the click; the last coin starts appearing at
                    // 450 ms and is fully shown at 570 ms.
                    challengeGameActivity.mainHandler.postDelayed(new app.tasks2.TaskRunnable(14, challengeGameActivity, taskRunnable), 1150L);
                    break;
                } else {
                    taskRunnable.run();
                    break;
                }
            case 2:
                int i4 = NewGameFinal.defaultFlag;
                NewGameFinal newGameFinal = (NewGameFinal) baseActivity;
                ((LinearLayout) view2).setVisibility(8);
                textView.setText(LocalizedText.translate(""));
                ((TextView) callback).setText(LocalizedText.translate(""));
                TextView textView3 = (TextView) newGameFinal.findViewById(R.id.amount);
                if (textView3 != null) {
                    try {
                        // The new value is the shown integer minus newGameFinal.amont; for
                        // example, 100 with amont 30 shows 70. Text that is not an integer,
                        // including an empty field, makes parseInt throw, and the field is set to
                        // 0.
                        int i5 = Integer.parseInt(textView3.getText().toString());
                        textView3.setText(LocalizedText.translate("") + (i5 - newGameFinal.amont));
                        break;
                    } catch (NumberFormatException e2) {
                        textView3.setText(LocalizedText.translate("0"));
                        break;
                    }
                }
                break;
            default:
                AlertDialog alertDialogHandle2 = (AlertDialog) callback;
                SupportTicketsActivity supportTicketsActivity = (SupportTicketsActivity) baseActivity;
                EditText editText2 = (EditText) view2;
                String strC2 = util.AnimationStarter.getText(editText2);
                // An empty description sets an error and moves focus to the field so the user can
                // type straight away; no request is made.
                if (strC2.isEmpty()) {
                    editText2.setError("Please describe the issue");
                    editText2.requestFocus();
                    break;
                } else {
                    // The button is disabled and dimmed to 0.65 alpha while the request is built
                    // and posted; the catch restores enabled state, full alpha and the label, and
                    // shows a short Toast.
                    textView.setEnabled(false);
                    textView.setAlpha(0.65f);
                    textView.setText(LocalizedText.translate("Creating…"));
                    try {
                        // Only the subject comes from the user; category and priority are always
                        // sent as the fixed values general and normal.
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("action", "create");
                        jSONObject2.put("subject", strC2);
                        jSONObject2.put("category", "general");
                        jSONObject2.put("priority", "normal");
                        supportTicketsActivity.postTicketRequest(new CreateResultConsumer(supportTicketsActivity, textView, editText2, alertDialogHandle2), jSONObject2);
                        break;
                    } catch (Exception e3) {
                        textView.setEnabled(true);
                        textView.setAlpha(1.0f);
                        textView.setText(LocalizedText.translate("Create Ticket"));
                        Toast.makeText(supportTicketsActivity, "Could not create ticket", 0).show();
                        break;
                    }
                }
        }
    }
}
