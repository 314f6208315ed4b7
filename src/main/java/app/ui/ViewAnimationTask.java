/*
 * Runs a posted step for a bid screen, chosen by action. 0 and 1 play a 110 ms animation on a view
 * of dpmotor or singledigit and then run a DelayedAction. 2 moves a singledigitbulk view down and
 * tilts it over 900 ms. Any other value dismisses a dialog and submits all filled bids of a
 * singledigitbulk grid. Both View and Dialog implement KeyEvent.Callback, so one field serves
 * every branch and is cast as each branch needs. The submit branch joins digits and points into
 * comma lists, fades in the progress view, and sends one request whose reply goes to a
 * ResponseDispatcher.
 */
package app.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;
import com.zenvetec.bbazjannnat777sss.singledigit;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import network.ApiClient;
import app.bidding.callback.ResponseDispatcher;
import util.AnimationStarter;

public final class ViewAnimationTask implements Runnable {

    public final int action;

    public final AppCompatActivity activity;

    public final KeyEvent.Callback view;

    public ViewAnimationTask(AppCompatActivity activity, KeyEvent.Callback view, int action){ this.action = action; this.activity = activity; this.view = view; }

    @Override
    public final void run() {
        KeyEvent.Callback n = view;
        AppCompatActivity o = activity;
        switch (action) {
            case 0: {
                dpmotor c = (dpmotor) o;
                AnimationStarter.animateScale((View) n, 1.0f, 1.0f, 110L).withEndAction(new DelayedAction(6, c)).start();
                return;
            }
            case 1: {
                singledigit u = (singledigit) o;
                AnimationStarter.animateScale((View) n, 1.0f, 1.0f, 110L).withEndAction(new DelayedAction(7, u)).start();
                return;
            }
            case 2: {
                // translationY and rotation are absolute targets, so a repeat run after they are
                // reached causes no further movement before the end action fires.
                singledigitbulk c = (singledigitbulk) o;
                ((View) n).animate().translationY(2.0f).rotation(-3.0f).setDuration(900).withEndAction(new DelayedAction(8, c)).start();
                return;
            }
            default: {
                singledigitbulk c = (singledigitbulk) o;
                Dialog dialog = (Dialog) n;
                dialog.dismiss();
                StringBuilder bidNumbers = new StringBuilder();
                StringBuilder bidPoints = new StringBuilder();

                // Collect all bids from the grid
                for (int i = 0; i < c.digitCells.length; i++) {
                    // amountBadges is read with the same index, so it needs at least as many
                    // entries as digitCells.
                    RelativeLayout bidRow = c.digitCells[i];
                    // The digit text comes from the first child of each cell, which must be a
                    // TextView or the cast throws.
                    String digit = ((TextView) bidRow.getChildAt(0)).getText().toString();
                    String points = c.amountBadges[i].getText().toString();

                    // Only include non-empty bids
                    if (!TextUtils.isEmpty(points)) {
                        // Only cells with a badge are added, keeping numbers and points aligned;
                        // if just the cells showing 3 and 7 carry 50 and 20, the lists become
                        // "3,7" and "50,20".
                        bidNumbers.append(digit).append(",");
                        bidPoints.append(points).append(",");
                    }
                }

                // Remove trailing comma
                String numbersStr = bidNumbers.toString();
                // With no filled cells, both strings stay empty and are still sent.
                if (numbersStr.endsWith(",")) {
                    numbersStr = numbersStr.substring(0, numbersStr.length() - 1);
                }

                String pointsStr = bidPoints.toString();
                if (pointsStr.endsWith(",")) {
                    pointsStr = pointsStr.substring(0, pointsStr.length() - 1);
                }

                // Show loading
                c.progressView.setVisibility(View.VISIBLE);
                c.progressView.setAlpha(0f);
                c.progressView.animate().alpha(1f).setDuration(160).start();

                // Send to server
                api apiInterface = ApiClient.getClient().create(api.class);
                String token = SavedValues.get(c, "TOKEN");
                String username = SavedValues.get(c, "USERNAME");
                // Lowercasing with Locale.ROOT makes the "open" and "close" comparisons below
                // behave the same under any device locale.
                String selectedGameType = c.sessionSpinner.getSelectedItem().toString().toLowerCase(Locale.ROOT);

                // The numbers go into exactly one of two slots, the first for "open" and the
                // second for "close", and neither for any other session value.
                GameResultSendData send = new GameResultSendData(
                    token,
                    username,
                    pointsStr,
                    c.gameId,
                    c.gameName,
                    selectedGameType,
                    "",
                    "",
                    "open".equals(selectedGameType) ? numbersStr : "",
                    "close".equals(selectedGameType) ? numbersStr : "",
                    c.bidDate
                );

                // The call is enqueued, so this method returns at once and the reply is handled
                // later by a ResponseDispatcher bound to c.
                apiInterface.GAMESS(send).enqueue(new ResponseDispatcher(29, c));
                return;
            }
        }
    }
}
