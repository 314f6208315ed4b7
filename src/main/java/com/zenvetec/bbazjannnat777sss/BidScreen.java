package com.zenvetec.bbazjannnat777sss;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;
import com.zenvetec.bbazjannnat777sss.model.GameResultSendData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import app.ui.CountdownLabel;
import network.ApiClient;
import retrofit2.Callback;

/**
 * The shape the list bid screens share with singledigit: the layout activity_bid_list, the market
 * extras GameStage passes (game, gamename, opentime, closetime, disable, starlines), rows of added
 * bids in the list and in the confirm sheet, and one GAMESS request for the batch. Each screen
 * keeps the field names its own listeners read, and supplies submitBids().
 */
public abstract class BidScreen extends AppCompatActivity {

    public String gameId, gameName, openTime, closeTime, gameType = "";
    public int bidCount, totalPoints;
    public Spinner sessionSpinner;
    public View summaryOverlay;
    public TextView openCountdown, closeCountdown;

    /** Submits the screen's bids; the confirm sheet's Submit button calls it through button(). */
    public abstract void submitBids();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_list);
        gameId = getIntent().getStringExtra("game");
        gameName = getIntent().getStringExtra("gamename");
        openTime = getIntent().getStringExtra("opentime");
        closeTime = getIntent().getStringExtra("closetime");
        boolean starline = "yes".equals(getIntent().getStringExtra("starlines"));
        if (starline) gameType = "starline";
        ((TextView) findViewById(R.id.titleText)).setText(gameName);
        Calendar calendar = Calendar.getInstance();
        ((EditText) findViewById(R.id.editTextDate)).setText(calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));

        // As in singledigit: starline has Open only, "disable" leaves Close only.
        String[] sessions = starline ? new String[]{"Open"}
                : "disable".equals(getIntent().getStringExtra("disable")) ? new String[]{"Close"} : new String[]{"Open", "Close"};
        sessionSpinner = findViewById(R.id.sessionSpinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, sessions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(adapter);
        summaryOverlay = findViewById(R.id.summaryOverlay);
        findViewById(R.id.closeSummary).setOnClickListener(v -> summaryOverlay.setVisibility(View.GONE));
        openCountdown = findViewById(R.id.tvCountdownOpen);
        closeCountdown = findViewById(R.id.tvCountdownClose);
        startCountdown(openCountdown, openTime, 0);
        startCountdown(closeCountdown, closeTime, 1);
        // As in singledigit: the countdown of the selected session shows, the close one on starline.
        (starline || "Close".equals(session()) ? openCountdown : closeCountdown).setVisibility(View.GONE);
    }

    /** Counts down to time ("HH:mm") today in view, as singledigit does; a past time hides it. */
    public final void startCountdown(TextView view, String time, int mode) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            long left = format.parse(time).getTime() - format.parse(format.format(new Date())).getTime();
            if (left > 0) {
                new CountdownLabel(left, view, mode).start();
                return;
            }
        } catch (Exception ignored) {
        }
        view.setVisibility(View.GONE);
    }

    /** The session of a bid added now: "Open" or "Close". */
    public final String session() {
        return sessionSpinner.getSelectedItem().toString();
    }

    /** Opens the confirm sheet when some points have been added (XML onClick of Proceed). */
    public void runs(View view) {
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        summaryOverlay.setVisibility(View.VISIBLE);
        summaryOverlay.bringToFront();
    }

    /** The confirm sheet's Submit (XML onClick). */
    public void button(View view) {
        submitBids();
    }

    /**
     * Adds one bid as a row with a delete cell to list and a row without one to summary, like
     * singledigit.addBid, and returns the two rows and the delete cell for the remove listener.
     */
    public final View[] addRows(LinearLayout list, LinearLayout summary, String number, String points, String mode) {
        LinearLayout row = newRow(number, points, mode);
        ImageView delete = new ImageView(this);
        delete.setLayoutParams(new LinearLayout.LayoutParams(0, 48, 1f));
        delete.setImageResource(R.drawable.baseline_delete_24);
        row.addView(delete);
        list.addView(row);
        LinearLayout summaryRow = newRow(number, points, mode);
        summary.addView(summaryRow);
        return new View[]{row, summaryRow, delete};
    }

    /**
     * Removes the rows whose first cell is number from each list and returns how many left the
     * first list and their points (the second cell): {count, points}.
     */
    public final int[] removeRows(String number, LinearLayout... lists) {
        int[] removed = new int[2];
        for (int l = 0; l < lists.length; l++) {
            for (int i = lists[l].getChildCount() - 1; i >= 0; i--) {
                LinearLayout row = (LinearLayout) lists[l].getChildAt(i);
                if (!number.equals(((TextView) row.getChildAt(0)).getText().toString())) continue;
                if (l == 0) {
                    removed[0]++;
                    removed[1] += Integer.parseInt(((TextView) row.getChildAt(1)).getText().toString());
                }
                lists[l].removeView(row);
            }
        }
        return removed;
    }

    /** Shows the digit grid with one button per digit 0-9, for the bulk screens to wire. */
    public final Button[] digitButtons() {
        LinearLayout grid = findViewById(R.id.digitGrid);
        grid.setVisibility(View.VISIBLE);
        Button[] buttons = new Button[10];
        LinearLayout line = null;
        for (int d = 0; d < 10; d++) {
            if (d % 5 == 0) {
                line = new LinearLayout(this);
                grid.addView(line);
            }
            buttons[d] = new Button(this);
            buttons[d].setText(String.valueOf(d));
            line.addView(buttons[d], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return buttons;
    }

    public final LinearLayout newRow(String... cells) {
        LinearLayout row = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(25, 10, 25, 5);
        row.setLayoutParams(params);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundResource(R.drawable.layout_border);
        row.setPadding(10, 10, 10, 10);
        for (String cell : cells) {
            TextView text = new TextView(this);
            text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            text.setText(cell);
            text.setTextColor(getResources().getColor(R.color.green));
            text.setTextSize(15);
            text.setTypeface(null, Typeface.BOLD);
            row.addView(text);
        }
        return row;
    }

    /** Shows the count and total in the form and in the confirm sheet, with the wallet preview. */
    public final void showTotals() {
        int total = totalPoints;
        ((TextView) findViewById(R.id.totalbids)).setText(String.valueOf(bidCount));
        ((TextView) findViewById(R.id.totalpoints)).setText(String.valueOf(total));
        ((TextView) findViewById(R.id.totalbidscofirm)).setText(String.valueOf(bidCount));
        ((TextView) findViewById(R.id.totalpointscofirm)).setText(String.valueOf(total));
        String wallet = SavedValues.get(this, "wallet");
        ((TextView) findViewById(R.id.walletBalance)).setText(wallet);
        try {
            ((TextView) findViewById(R.id.remainingBalance)).setText(String.valueOf(Integer.parseInt(wallet) - total));
        } catch (NumberFormatException ignored) {
        }
    }

    /** The points of one bid must lie within the stored limits MB and MAB. */
    public final boolean validatePoints(int points) {
        try {
            int min = Integer.parseInt(SavedValues.get(this, "MB"));
            int max = Integer.parseInt(SavedValues.get(this, "MAB"));
            if (points < min) {
                Toast.makeText(this, "Minimum Point Bid is " + min + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (points > max) {
                Toast.makeText(this, "Maximum Point Bid is " + max + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Bid limits not available", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static String csv(List<String> values) {
        return TextUtils.join(",", values);
    }

    /** A comma list that ends in a comma ("112,455,") without that comma. */
    public static String strip(String list) {
        return list.endsWith(",") ? list.substring(0, list.length() - 1) : list;
    }

    /**
     * The checks singledigit makes before it sends: something added, the session still open
     * (now before the open time for Open, before the close time for Close) and stored credentials.
     */
    public final boolean canSubmit() {
        if (totalPoints == 0) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return false;
        }
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        String cutoff = "Open".equals(session()) ? openTime : closeTime;
        if (cutoff == null || now.compareTo(cutoff) >= 0) {
            Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(SavedValues.get(this, "TOKEN")) || TextUtils.isEmpty(SavedValues.get(this, "USERNAME"))) {
            Toast.makeText(this, "User data not available", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends the batch under the selected session. Like triplepanna, pannas go in the panna slots
     * and digits and jodis, like singledigit, in the digit slots.
     */
    public final void send(String numbers, String points, boolean pannas, View progress, Callback callback) {
        boolean open = "Open".equals(session());
        String o = open ? numbers : "", c = open ? "" : numbers;
        GameResultSendData request = pannas
                ? new GameResultSendData(SavedValues.get(this, "TOKEN"), SavedValues.get(this, "USERNAME"), points, gameId, gameName, open ? "open" : "close", o, c, "", "", gameType)
                : new GameResultSendData(SavedValues.get(this, "TOKEN"), SavedValues.get(this, "USERNAME"), points, gameId, gameName, open ? "open" : "close", "", "", o, c, gameType);
        progress.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(api.class).GAMESS(request).enqueue(callback);
    }

    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * The pannas of one kind (1 single, 2 double, 3 triple), one row per digit 0-9, the digit being
     * the last digit of the sum. Digits are written in rising order with 0 counted as ten, so 0
     * comes last (127, 190, 100).
     */
    public static String[][] pannas(int kind) {
        List<List<String>> rows = new ArrayList<>();
        for (int d = 0; d < 10; d++) rows.add(new ArrayList<>());
        for (int a = 1; a <= 10; a++)
            for (int b = a; b <= 10; b++)
                for (int c = b; c <= 10; c++) {
                    int distinct = (a == b ? 0 : 1) + (b == c ? 0 : 1);
                    if (3 - distinct != kind) continue;
                    rows.get((a + b + c) % 10).add("" + a % 10 + b % 10 + c % 10);
                }
        String[][] result = new String[10][];
        for (int d = 0; d < 10; d++) result[d] = rows.get(d).toArray(new String[0]);
        return result;
    }

    public static String[] all(String[][] rows) {
        List<String> all = new ArrayList<>();
        for (String[] row : rows) all.addAll(Arrays.asList(row));
        return all.toArray(new String[0]);
    }

    /**
     * The families of the given numbers: each digit may stand as itself or as its cut (the digit
     * plus 5), so 123 gives 123, 128, 137, 178, 236, 268, 367 and 678. Pannas are written as
     * pannas() writes them; a jodi's family holds both orders (12 gives 12, 17, 21, 26, 62, 67,
     * 71, 76).
     */
    public static String[][] families(String[] numbers, boolean jodi) {
        Map<String, String[]> rows = new LinkedHashMap<>();
        for (String number : numbers) {
            TreeSet<String> family = new TreeSet<>();
            for (int mask = 0; mask < 1 << number.length(); mask++) {
                char[] c = number.toCharArray();
                for (int i = 0; i < c.length; i++) if ((mask >> i & 1) == 1) c[i] = (char) ('0' + (c[i] - '0' + 5) % 10);
                if (jodi) {
                    family.add(new String(c));
                    family.add("" + c[1] + c[0]);
                } else {
                    Character[] digits = {c[0], c[1], c[2]};
                    Arrays.sort(digits, (a, b) -> (a == '0' ? 10 : a - '0') - (b == '0' ? 10 : b - '0'));
                    family.add("" + digits[0] + digits[1] + digits[2]);
                }
            }
            rows.put(family.first(), family.toArray(new String[0]));
        }
        return rows.values().toArray(new String[0][]);
    }
}
