/*
 * Applies per-screen input rules as the user types, and the mode chooses both the rule and the
 * type that target is cast to. In afterTextChanged, modes 2, 3, 5, 6 and any higher mode strip an
 * entry field down to distinct digits and write the result back on doublepanabulk, dpmotor,
 * singlepanabulk, spdptp or spmotor. Mode 4 checks a two-character jodi against the amount field
 * and a saved minimum before adding it as a bid on jodibulk. In onTextChanged, mode 0 mirrors the
 * text into an EditText target and mode 1 drives the typing state of the Support screen. A target
 * of any other type fails at the cast.
 */
package app.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.jodibulk;
import com.zenvetec.bbazjannnat777sss.singlepanabulk;
import com.zenvetec.bbazjannnat777sss.spdptp;
import com.zenvetec.bbazjannnat777sss.spmotor;

import java.util.HashSet;

import android.widget.Toast;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Held as KeyEvent.Callback so that one field can carry either an EditText or any of the
     * activities; each branch casts it to the type its mode expects.
     */
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void hookChange4(int start, int before, int count, CharSequence oldText) {
    }

    private void hookAfterEditable(Editable editable) {
    }

    private void hookBeforeEditable(Editable s) {
    }

    private void hookChange3(int start, int before, int count, CharSequence string) {
    }

    private void hookChange2(int start, int before, int count, CharSequence string) {
    }

    private void hookChange1(int start, int before, int count, CharSequence string) {
    }

    private void hookChange5(int start, int before, int count, CharSequence string) {
    }

    private void hookChange6(int start, int before, int count, CharSequence string) {
    }

    private void hookChange7(int start, int before, int count, CharSequence string) {
    }

    private void hookChange8(int start, int before, int count, CharSequence string) {
    }

    private void hookChange9(int start, int before, int count, CharSequence string) {
    }

    private void hookChange10(int start, int before, int count, CharSequence string) {
    }

    private void hookChange11(int start, int before, int count, CharSequence string) {
    }

    private void hookChange12(int start, int before, int count, CharSequence string) {
    }

    private void hookChange13(int start, int before, int count, CharSequence string) {
    }

    private void hookChange14(int start, int before, int count, CharSequence string) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Modes 0 and 1 act only in onTextChanged, so nothing happens here for them.
        switch (this.mode) {
            case 0:
            case 1:
                // Do nothing
                break;

            case 2: {
                String text = s.toString();
                HashSet<Character> uniqueChars = new HashSet<>();
                StringBuilder uniqueText = new StringBuilder();

                // Keeps the first copy of each digit in order and drops non-digits and repeats;
                // for example, "1a2213" becomes "123".
                for (char c : text.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        uniqueText.append(c);
                    }
                }

                String filteredText = uniqueText.toString();
                // The text is written back only when it changed, and this matters because setText
                // fires the watcher again. On that second pass the text is already filtered and
                // equals itself, so the loop stops. The selection then moves to the end so the
                // cursor follows the last kept digit.
                if (!filteredText.equals(text)) {
                    doublepanabulk panel = (doublepanabulk) this.target;
                    panel.digitInput.setText(filteredText);
                    panel.digitInput.setSelection(filteredText.length());
                }
                break;
            }

            case 3: {
                String text = s.toString();
                HashSet<Character> uniqueChars = new HashSet<>();
                StringBuilder uniqueText = new StringBuilder();

                for (char c : text.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        uniqueText.append(c);
                    }
                }

                String filteredText = uniqueText.toString();
                if (!filteredText.equals(text)) {
                    dpmotor motor = (dpmotor) this.target;
                    motor.digitInput.setText(filteredText);
                    motor.digitInput.setSelection(filteredText.length());
                }
                break;
            }

            case 4:
                // Only a text of exactly two characters starts a bid: shorter input waits, and
                // longer input does nothing. Each path below ends by setting jodiInput to
                // LocalizedText.of(""), whether the bid is added or refused.
                if (s.length() == 2) {
                    jodibulk activity = (jodibulk) this.target;
                    activity.selectedJodi = s.toString();
                    activity.amountText = activity.amountInput.getText().toString();

                    // This text check catches an empty field and the literal "0". A value such as
                    // "00" passes here, parses to 0 and is then refused by the minimum check, as
                    // long as the minimum is positive.
                    if (TextUtils.isEmpty(activity.amountText) || activity.amountText.equals("0")) {
                        // emptyAmountToast
                        Toast.makeText(activity, "Fill Amount", 0).show();
                        activity.jodiInput.setText(LocalizedText.of(""));
                        return;
                    }

                    try {
                        int amount = Integer.parseInt(activity.amountText);
                        // The minimum comes from SavedValues.g with key "MB". A non-numeric amount or
                        // minimum lands in the catch below.
                        int minAmount = Integer.parseInt(com.google.android.gms.internal.measurement.SavedValues.get(activity, "MB"));

                        // With amount "50" and a saved minimum of "10", the bid for selectedJodi
                        // is added and submitButton is enabled. With amount "5", the minimum toast
                        // shows and no bid is added.
                        if (amount < minAmount) {
                            // minAmountToast
                            Toast.makeText(activity, "Minimum Point Bid is " + minAmount + " Rs", 0).show();
                            activity.jodiInput.setText(LocalizedText.of(""));
                        } else {
                            jodibulk.addBid(activity, activity.selectedJodi, activity.amountText);
                            activity.jodiInput.setText(LocalizedText.of(""));
                            activity.submitButton.setEnabled(true);
                        }

                    } catch (NumberFormatException e) {
                        // invalidAmountToast
                        Toast.makeText(activity.getApplicationContext(), "Invalid amount", 0).show();
                        activity.jodiInput.setText(LocalizedText.of(""));
                    }
                }
                break;

            case 5: {
                String text = s.toString();
                HashSet<Character> uniqueChars = new HashSet<>();
                StringBuilder uniqueText = new StringBuilder();

                // This is the same distinct-digit filter as modes 2 and 3, applied to pannaInput
                // on singlepanabulk.
                for (char c : text.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        uniqueText.append(c);
                    }
                }

                String filteredText = uniqueText.toString();
                if (!filteredText.equals(text)) {
                    singlepanabulk panel = (singlepanabulk) this.target;
                    panel.pannaInput.setText(filteredText);
                    panel.pannaInput.setSelection(filteredText.length());
                }
                break;
            }

            case 6: {
                String text = s.toString();
                HashSet<Character> uniqueChars = new HashSet<>();
                StringBuilder uniqueText = new StringBuilder();

                for (char c : text.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        uniqueText.append(c);
                    }
                }

                String filteredText = uniqueText.toString();
                if (!filteredText.equals(text)) {
                    spdptp mode = (spdptp) this.target;
                    mode.digitText.setText(filteredText);
                    mode.digitText.setSelection(filteredText.length());
                }
                break;
            }

            // Any mode from 7 upward lands here and treats target as spmotor.
            default: {
                String text = s.toString();
                HashSet<Character> uniqueChars = new HashSet<>();
                StringBuilder uniqueText = new StringBuilder();

                for (char c : text.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        uniqueText.append(c);
                    }
                }

                String filteredText = uniqueText.toString();
                if (!filteredText.equals(text)) {
                    spmotor spMotor = (spmotor) this.target;
                    spMotor.digitInput.setText(filteredText);
                    spMotor.digitInput.setSelection(filteredText.length());
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0: {
                // The typed text is copied into the target field, with a null sequence written as
                // an empty string; a null target is skipped.
                EditText editText = (EditText) this.target;
                if (editText != null) {
                    editText.setText(s == null ? "" : s.toString());
                }
                break;
            }

            case 1: {
                boolean foreground = Support.isForeground;
                Support support = (Support) this.target;
                // The send state is refreshed on every change, even one that leaves the typing
                // flag as it was.
                support.updateSendState();
                // Text counts as present only when something other than whitespace is left after
                // trim, so a field of spaces is treated as empty.
                boolean hasText = s != null && s.toString().trim().length() > 0;
                // sendTyping runs only when presence flips. Typing "hey" sends true once, at the
                // first letter, rather than once per key, and clearing the field sends false once.
                if (hasText != support.connecting) {
                    support.connecting = hasText;
                    support.sendTyping(hasText);
                }
                // Each change cancels the pending reconnectRunnable and, while text is present,
                // posts it again 1200 ms later, so it runs only after 1.2 seconds with no change.
                // Once the text is gone, it is cancelled and not posted again.
                support.mainHandler.removeCallbacks(support.reconnectRunnable);
                if (support.connecting) {
                    support.mainHandler.postDelayed(support.reconnectRunnable, 1200L);
                }
                break;
            }

            default:
                // Do nothing
                break;
        }
    }
}
