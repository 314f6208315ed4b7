/*
 * Each click deletes one bid from a bid panel chosen by action: 0 dpmotor, 1 singledigit, 2
 * singlepanna, 3 spdptp, 4 spdptp2, 5 spmotor, and any other value triplepanna. Each branch casts
 * the stored activity to that class. It then finds the first index where number, points and mode
 * all match in the panel's three parallel lists and removes that index from all three. Finally it
 * lowers the bid count and point total and writes them to the panel's labels. Branches differ in
 * the order of these steps, in when the row views go, and in whether the wallet, summary, CSV or
 * submit state is refreshed.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.singledigit;
import com.zenvetec.bbazjannnat777sss.singlepanna;
import com.zenvetec.bbazjannnat777sss.spdptp;
import com.zenvetec.bbazjannnat777sss.spdptp2;
import com.zenvetec.bbazjannnat777sss.spmotor;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Removes a placed bid from the lists and views of the owning bid panel.
 */
public final class RemoveBetListener implements View.OnClickListener {

    /**
     * Must match the runtime class of panel, because onClick casts panel per branch and a mismatch
     * throws ClassCastException.
     */
    public final int action;

    /**
     * Kept as the shared AppCompatActivity type and cast to the concrete panel class inside
     * onClick.
     */
    public final AppCompatActivity panel;

    /**
     * digit, betAmount and gameName together identify the bid; all three must equal the stored
     * entries at the same index for a match.
     */
    public final String digit;

    public final String betAmount;

    public final String gameName;

    /**
     * row is removed from the panel's bid list container and detailCard from its summary
     * container.
     */
    public final LinearLayout row;

    public final LinearLayout detailCard;

    /**
     * Subtracted from the panel's point total as given; it is not parsed from betAmount.
     */
    public final int amount;

    /**
     * Always builds a singlepanna remover with action 2.
     */
    public RemoveBetListener(singlepanna s, String number, String betPoints, String game, LinearLayout linear, LinearLayout linear2, int pointVal) {
        this.action = 2;
        this.panel = s;
        this.digit = number;
        this.betAmount = betPoints;
        this.gameName = game;
        this.row = linear;
        this.detailCard = linear2;
        this.amount = pointVal;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dpmotor c = (dpmotor) panel;
                c.bidListContainer.removeView(row);
                c.summaryContainer.removeView(detailCard);
                // idx stays -1 when no index matches, and then the list removal below is skipped.
                int idx = -1;
                for (int i = 0; i < c.bidNumbers.size(); ++i) {
                    // The loop stops at the first match, so two identical bids need two clicks to
                    // clear both.
                    if (c.bidNumbers.get(i).equals(digit) && c.bidPoints.get(i).equals(betAmount) && c.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                if (idx != -1) {
                    c.bidNumbers.remove(idx);
                    c.bidPoints.remove(idx);
                    c.bidModes.remove(idx);
                }
                // Rebuilds numbersCsv from the remaining numbers; for example, ["12","34"] becomes
                // "12,34" and an empty list gives "".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < c.bidNumbers.size(); i++) {
                    if (i > 0) sb.append(",");
                    sb.append(c.bidNumbers.get(i));
                }
                c.numbersCsv = sb.toString();
                // In this branch the count and total drop outside the idx check, after the CSV is
                // rebuilt.
                c.bidCount--;
                c.totalPoints -= amount;
                c.bidCountLabel.setText(String.valueOf(c.bidCount));
                c.totalPointsLabel.setText(String.valueOf(c.totalPoints));
                c.refreshSummary();
                c.bidCountView.setText(String.valueOf(c.bidCount));
                c.totalPointsView.setText(String.valueOf(c.totalPoints));
                break;
            }

            case 1: {
                singledigit p = (singledigit) panel;
                p.bidListContainer.removeView(row);
                p.summaryListContainer.removeView(detailCard);
                int idx = -1;
                for (int i = 0; i < p.bidNumbers.size(); ++i) {
                    if ((p.bidNumbers.get(i).equals(digit) && p.bidPoints.get(i).equals(betAmount)) && p.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                // Here the counters and all four labels change only when a match was found, and
                // the wallet balance is refreshed last.
                if (idx != -1) {
                    p.bidNumbers.remove(idx);
                    p.bidPoints.remove(idx);
                    p.bidModes.remove(idx);
                    p.bidCount--;
                    p.totalPoints -= amount;
                    p.bidCountLabel.setText(String.valueOf(p.bidCount));
                    p.totalPointsLabel.setText(String.valueOf(p.totalPoints));
                    p.bidCountView.setText(String.valueOf(p.bidCount));
                    p.totalPointsView.setText(String.valueOf(p.totalPoints));
                    p.updateWalletBalance();
                }
                break;
            }

            case 2: {
                singlepanna s = (singlepanna) panel;
                int idx = -1;
                for (int i = 0; i < s.bidNumbers.size(); ++i) {
                    if ((s.bidNumbers.get(i).equals(digit) && s.bidPoints.get(i).equals(betAmount)) && s.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                // This branch removes the row views only after a match is found; the other
                // branches remove them before searching.
                if (idx != -1) {
                    s.bidNumbers.remove(idx);
                    s.bidPoints.remove(idx);
                    s.bidModes.remove(idx);
                    s.bidListContainer.removeView(row);
                    s.summaryContainer.removeView(detailCard);
                    s.totalPoints -= amount;
                    s.bidCount--;
                    s.refreshSummary();
                    s.bidCountLabel.setText(String.valueOf(s.bidCount));
                    s.totalPointsLabel.setText(String.valueOf(s.totalPoints));
                    s.bidCountView.setText(String.valueOf(s.bidCount));
                    s.totalPointsView.setText(String.valueOf(s.totalPoints));
                }
                break;
            }

            case 3: {
                spdptp p = (spdptp) panel;
                p.bidListContainer.removeView(row);
                p.summaryContainer.removeView(detailCard);
                int idx = -1;
                for (int i = 0; i < p.bidNumbers.size(); ++i) {
                    if ((p.bidNumbers.get(i).equals(digit) && p.bidPoints.get(i).equals(betAmount)) && p.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                // The total and count drop before the list entries are removed, and only when a
                // match exists.
                if (idx != -1) {
                    p.totalPoints -= amount;
                    p.bidCount--;
                    p.bidNumbers.remove(idx);
                    p.bidPoints.remove(idx);
                    p.bidModes.remove(idx);
                }
                // numbersCsv is rebuilt whether or not an entry was removed, so it always reflects
                // the current number list.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < p.bidNumbers.size(); i++) {
                    if (i > 0) sb.append(",");
                    sb.append(p.bidNumbers.get(i));
                }
                p.numbersCsv = sb.toString();
                p.bidCountLabel.setText(String.valueOf(p.bidCount));
                p.totalPointsLabel.setText(String.valueOf(p.totalPoints));
                p.bidCountView.setText(String.valueOf(p.bidCount));
                p.totalPointsView.setText(String.valueOf(p.totalPoints));
                p.refreshSummary();
                break;
            }

            case 4: {
                spdptp2 b = (spdptp2) panel;
                b.bidListContainer.removeView(row);
                b.summaryContainer.removeView(detailCard);
                int idx = -1;
                for (int i = 0; i < b.bidNumbers.size(); ++i) {
                    if ((b.bidNumbers.get(i).equals(digit) && b.bidPoints.get(i).equals(betAmount)) && b.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                if (idx != -1) {
                    b.totalPoints -= amount;
                    b.bidCount--;
                    b.bidNumbers.remove(idx);
                    b.bidPoints.remove(idx);
                    b.bidModes.remove(idx);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < b.bidNumbers.size(); i++) {
                    if (i > 0) sb.append(",");
                    sb.append(b.bidNumbers.get(i));
                }
                b.numbersCsv = sb.toString();
                b.bidCountLabel.setText(String.valueOf(b.bidCount));
                b.totalPointsLabel.setText(String.valueOf(b.totalPoints));
                b.bidCountView.setText(String.valueOf(b.bidCount));
                b.totalPointsView.setText(String.valueOf(b.totalPoints));
                b.refreshSummary();
                // Submit stays enabled only while at least one bid remains; a count of 0 or below
                // disables it.
                b.submitButton.setEnabled(!(b.bidCount <= 0));
                break;
            }

            case 5: {
                spmotor m = (spmotor) panel;
                m.bidListContainer.removeView(row);
                m.summaryContainer.removeView(detailCard);
                int idx = -1;
                for (int i = 0; i < m.bidNumbers.size(); ++i) {
                    if ((m.bidNumbers.get(i).equals(digit) && m.bidPoints.get(i).equals(betAmount)) && m.bidModes.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                if (idx != -1) {
                    m.bidNumbers.remove(idx);
                    m.bidPoints.remove(idx);
                    m.bidModes.remove(idx);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < m.bidNumbers.size(); i++) {
                    if (i > 0) sb.append(",");
                    sb.append(m.bidNumbers.get(i));
                }
                m.numbersCsv = sb.toString();
                // As in the dpmotor branch, the count and total drop outside the idx check, after
                // the CSV is rebuilt.
                m.bidCount--;
                m.totalPoints -= amount;
                m.bidCountLabel.setText(String.valueOf(m.bidCount));
                m.totalPointsLabel.setText(String.valueOf(m.totalPoints));
                m.refreshSummary();
                m.bidCountView.setText(String.valueOf(m.bidCount));
                m.totalPointsView.setText(String.valueOf(m.totalPoints));
                break;
            }

            default: {
                triplepanna t = (triplepanna) panel;
                t.addcontainer1.removeView(row);
                t.addcontainer.removeView(detailCard);
                int idx = -1;
                // triplepanna keeps its bids in jackpotNumbers, pointNumbers and types, which are
                // parallel by index.
                for (int i = 0; i < t.jackpotNumbers.size(); ++i) {
                    if ((t.jackpotNumbers.get(i).equals(digit) && t.pointNumbers.get(i).equals(betAmount)) && t.types.get(i).equals(gameName)) {
                        idx = i;
                        break;
                    }
                }
                if (idx != -1) {
                    t.jackpotNumbers.remove(idx);
                    t.pointNumbers.remove(idx);
                    t.types.remove(idx);
                }
                // triplepanna keeps its total in tpoint and its count in bidcount. Both drop
                // outside the idx check, and refreshWallet runs after the four labels are set.
                t.tpoint -= amount;
                t.bidcount--;
                t.mbet.setText(String.valueOf(t.bidcount));
                t.totalText.setText(String.valueOf(t.tpoint));
                t.overlaycounttext.setText(String.valueOf(t.bidcount));
                t.fullpoint.setText(String.valueOf(t.tpoint));
                t.refreshWallet();
                // paymnet may be null, so its enabled state is set only when it exists.
                View proceedButton = t.paymnet;
                if (proceedButton != null) {
                    proceedButton.setEnabled(t.bidcount > 0);
                }
            }
        }
    }

    /**
     * General constructor, where action picks the onClick branch and must fit the class of
     * activity. The parameter order differs from the singlepanna constructor: the two layouts come
     * before the number, points and mode.
     */
    public RemoveBetListener(AppCompatActivity activity, LinearLayout linear, LinearLayout linear2, String number, String betPoints, String game, int pointVal, int action) {
        this.action = action;
        this.panel = activity;
        this.row = linear;
        this.detailCard = linear2;
        this.digit = number;
        this.betAmount = betPoints;
        this.gameName = game;
        this.amount = pointVal;
    }
}
