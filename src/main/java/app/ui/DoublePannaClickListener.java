/*
 * Handles three buttons on the double-panna screen, chosen by the action code. Action 0 checks a
 * panna and an amount against the valid list, the wallet balance and the saved bid limits. It then
 * adds a row to each of two containers, appends to the screen's comma-separated bid strings and
 * updates the totals. Action 1 submits unless the shown total is empty or zero. Any other code
 * animates the confirm overlay and its card out and hands the cleanup to DoublePannaHideRunnable.
 */
package app.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.google.android.gms.internal.measurement.SavedValues;

import android.widget.Toast;
import util.AnimationStarter;

import java.util.Arrays;

public final class DoublePannaClickListener implements View.OnClickListener {

    public final int action;
    public final doublepanna panna;

    public DoublePannaClickListener(doublepanna panna, int action) {
        this.action = action;
        this.panna = panna;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            // ========== +
            case 0: {
                doublepanna pannaScreen = this.panna;

                String pannaText = pannaScreen.pannaInput.getText().toString();
                String amountText = pannaScreen.amountInput.getText().toString();

                // The panna must be exactly three characters and also appear in validPannas. The
                // length check runs first, so a value of any other length is rejected without
                // searching the list.
                if (pannaText.length() == 3 && Arrays.asList(pannaScreen.validPannas).contains(pannaText)) {

                    // An empty amount or the literal "0" is refused here. "00" passes this check
                    // but parses to 0, and is then caught by the minimum-bid check if the minimum
                    // is above 0.
                    if (TextUtils.isEmpty(amountText) || amountText.equals("0")) {
                        Toast.makeText(pannaScreen.getApplicationContext(), "Fill Amount", 0).show();
                    } else {

                        String walletStr = SavedValues.get(pannaScreen, "wallet");
                        // A missing wallet value counts as 0, so no positive amount can pass the
                        // balance check below.
                        int walletVal = TextUtils.isEmpty(walletStr) ? 0 : Integer.parseInt(walletStr);

                        int amount;
                        // Parsing inside try means non-numeric text, or a number beyond int range
                        // such as "99999999999", shows a toast and ends the click instead of
                        // throwing.
                        try {
                            amount = Integer.parseInt(amountText);
                        } catch (NumberFormatException e) {
                            Toast.makeText(pannaScreen, "Invalid amount", 0).show();
                            return;
                        }
                        // The balance check comes before the bid limits, so an amount above the
                        // wallet reports low balance even if it also breaks the maximum. With
                        // wallet 50 and amount 80 the toast is "Wallet Balance is low".
                        if (amount > walletVal) {
                            Toast.makeText(pannaScreen.getApplicationContext(), "Wallet Balance is low", 0).show();
                        } else {

                            String mbStr = SavedValues.get(pannaScreen, "MB");
                            String mabStr = SavedValues.get(pannaScreen, "MAB");

                            // Missing limits default to a minimum of 1 and no practical maximum.
                            // With no saved limits, any amount from 1 to the wallet balance
                            // passes. With MB "10" and amount 5, the minimum-bid toast is shown.
                            int minBid = TextUtils.isEmpty(mbStr) ? 1 : Integer.parseInt(mbStr);
                            int maxBid = TextUtils.isEmpty(mabStr) ? Integer.MAX_VALUE : Integer.parseInt(mabStr);

                            if (amount < minBid) {
                                Toast.makeText(pannaScreen, "Minimum Point Bid is " + minBid + " Rs", 0).show();

                            } else if (amount > maxBid) {
                                Toast.makeText(pannaScreen, "Maximum Point Bid is " + maxBid + " Rs", 0).show();

                            } else {

                                // ===== CREATE ROW =====
                                LinearLayout linearLayout = new LinearLayout(pannaScreen);
                                // This params object is also given to the second row below, so
                                // both rows share one size and one set of margins, and a later
                                // change to it affects both.
                                LinearLayout.LayoutParams layoutParams_viewItem = new LinearLayout.LayoutParams(-1, 80);
                                layoutParams_viewItem.setMargins(25, 10, 25, 5);

                                linearLayout.setLayoutParams(layoutParams_viewItem);
                                // A weight sum of 4 is for the four children added below: the
                                // panna text, the amount text, the session text and the cancel
                                // cell.
                                linearLayout.setWeightSum(4.0f);
                                linearLayout.setOrientation(0);
                                linearLayout.setVisibility(0);
                                linearLayout.setElevation(5.0f);
                                linearLayout.setBackground(pannaScreen.getResources().getDrawable(R.drawable.light_gold_bg));
                                linearLayout.setPadding(10, 10, 10, 10);

                                TextView textView = new TextView(pannaScreen);
                                TextView textView1 = new TextView(pannaScreen);
                                TextView textView2 = new TextView(pannaScreen);
                                RelativeLayout relativeLayout = new RelativeLayout(pannaScreen);
                                ImageView imageView = new ImageView(pannaScreen);

                                AnimationStarter.setWeightedText(0, -1, 1.0f, textView, pannaText);
                                textView.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView.setTextSize(15.0f);
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setGravity(4);
                                linearLayout.addView(textView);

                                AnimationStarter.setWeightedText(0, -1, 1.0f, textView1, amountText);
                                textView1.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView1.setTextSize(15.0f);
                                textView1.setTypeface(null, Typeface.BOLD);
                                textView1.setGravity(4);
                                linearLayout.addView(textView1);

                                textView2.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                                // The session column shows the spinner's selection at the moment
                                // the bid is added. Changing the spinner later does not update
                                // rows already added.
                                textView2.setText(pannaScreen.sessionSpinner.getSelectedItem().toString());
                                textView2.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView2.setTextSize(15.0f);
                                textView2.setTypeface(null, Typeface.BOLD);
                                textView2.setGravity(4);
                                linearLayout.addView(textView2);

                                relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                                // The cancel icon is a fixed 40 by 40 pixel image inside a
                                // relative-layout cell, and that cell receives the delete click.
                                imageView.setLayoutParams(new RelativeLayout.LayoutParams(40, 40));
                                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(13);
                                imageView.setBackgroundResource(R.drawable.cancel);
                                relativeLayout.addView(imageView);

                                linearLayout.addView(relativeLayout);
                                // The first row, with its cancel cell, goes into digitRows. The
                                // matching second row built next goes into amountRows.
                                pannaScreen.digitRows.addView(linearLayout);

                                // ===== SECOND ROW =====
                                LinearLayout linearLayout2 = new LinearLayout(pannaScreen);
                                // The second row reuses the first row's params but has a weight
                                // sum of 3 and no cancel cell. The two rows are tied together only
                                // through the delete listener, which receives both.
                                linearLayout2.setLayoutParams(layoutParams_viewItem);
                                linearLayout2.setWeightSum(3.0f);
                                linearLayout2.setOrientation(0);
                                linearLayout2.setVisibility(0);
                                linearLayout2.setElevation(5.0f);
                                linearLayout2.setBackground(pannaScreen.getResources().getDrawable(R.drawable.light_gold_bg));
                                linearLayout2.setPadding(10, 10, 10, 10);

                                TextView textView3 = new TextView(pannaScreen);
                                TextView textView4 = new TextView(pannaScreen);
                                TextView textView5 = new TextView(pannaScreen);

                                AnimationStarter.setWeightedText(0, -1, 1.0f, textView3, pannaText);
                                textView3.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView3.setTextSize(15.0f);
                                textView3.setTypeface(null, Typeface.BOLD);
                                textView3.setGravity(4);
                                linearLayout2.addView(textView3);

                                AnimationStarter.setWeightedText(0, -1, 1.0f, textView4, amountText);
                                textView4.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView4.setTextSize(15.0f);
                                textView4.setTypeface(null, Typeface.BOLD);
                                textView4.setGravity(4);
                                linearLayout2.addView(textView4);

                                textView5.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                                textView5.setText(pannaScreen.sessionSpinner.getSelectedItem().toString());
                                textView5.setTextColor(pannaScreen.getResources().getColor(R.color.black));
                                textView5.setTextSize(15.0f);
                                textView5.setTypeface(null, Typeface.BOLD);
                                textView5.setGravity(4);
                                linearLayout2.addView(textView5);

                                pannaScreen.amountRows.addView(linearLayout2);

                                // ===== DELETE LOGIC =====
                                relativeLayout.setOnClickListener(new ChallengeActionListener(pannaScreen, pannaText, linearLayout, linearLayout2, amountText, 2));

                                // ===== SAVE DATA =====
                                pannaScreen.bidDigits += pannaText + ",";
                                // bidDigits and bidAmounts stay index-aligned, with a comma after
                                // each entry. Bids 112 for 10 and 455 for 20 give "112,455," and
                                // "10,20,", with total 30 and count 2.
                                pannaScreen.bidAmounts += amountText + ",";
                                // totalPoints grows by the parsed int, while the raw text is what
                                // the rows show and what bidAmounts stores. An amount of "007"
                                // adds 7 to the total but appears as "007".
                                pannaScreen.totalPoints += amount;
                                pannaScreen.bidCount++;

                                // The count and the total are each written to a main view and a
                                // summary view, so both places show the numbers as they stand
                                // after this add.
                                pannaScreen.bidCountView.setText(String.valueOf(pannaScreen.bidCount));
                                pannaScreen.totalPointsView.setText(String.valueOf(pannaScreen.totalPoints));
                                pannaScreen.bidCountSummaryView.setText(String.valueOf(pannaScreen.bidCount));
                                pannaScreen.totalPointsSummaryView.setText(String.valueOf(pannaScreen.totalPoints));

                                // onBidsChanged runs after the counters are updated. Only the
                                // panna input is cleared afterwards, so the amount stays filled in
                                // for the next bid.
                                pannaScreen.onBidsChanged();
                                pannaScreen.pannaInput.setText(LocalizedText.of(""));
                            }
                        }
                    }

                } else {
                    Toast.makeText(pannaScreen.getApplicationContext(), "Fill Panna Properly", 0).show();
                }
                return;
            }

            // ========== SUBMIT
            case 1: {
                doublepanna pannaScreen2 = this.panna;

                // Submission is gated on the total view's text, not on the totalPoints field, and
                // is refused when that text is "0" or empty.
                if (pannaScreen2.totalPointsView.getText().toString().equals("0")
                        || TextUtils.isEmpty(pannaScreen2.totalPointsView.getText().toString())) {

                    Toast.makeText(pannaScreen2, "No Input", 0).show();

                } else {
                    pannaScreen2.submitBids();
                }
                return;
            }

            // ========== CLOSE
            default: {
                doublepanna pannaScreen3 = this.panna;

                // Nothing happens when confirmOverlay is null. If the card is found, it fades,
                // shrinks to 0.92 and slides down by dpToPx(20) over 150 ms. The overlay fades
                // over 160 ms, and its end action starts when that fade ends.
                if (pannaScreen3.confirmOverlay != null) {

                    View targetCard = pannaScreen3.findViewById(R.id.doublepann_card);

                    if (targetCard != null) {
                        targetCard.animate()
                                .alpha(0.0f)
                                .scaleX(0.92f)
                                .scaleY(0.92f)
                                .translationY(pannaScreen3.dpToPx(20))
                                .setDuration(150L)
                                .start();
                    }

                    // The end action, DoublePannaHideRunnable with action 0, resets the card and
                    // the overlay after the fade, so both are ready the next time the overlay is
                    // shown.
                    pannaScreen3.confirmOverlay.animate()
                            .alpha(0.0f)
                            .setDuration(160L)
                            .withEndAction(new DoublePannaHideRunnable(pannaScreen3, targetCard, 0))
                            .start();
                }
                return;
            }
        }
    }
}
