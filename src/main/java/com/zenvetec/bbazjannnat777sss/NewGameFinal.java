/*
 * Builds a betting screen. add splits the number typed in edittext into rows, pairing each piece
 * with the amount from the full field, and writes row count times amount into textView6.
 * updateTotal writes a different total to the same label: the sum of every filled field listed in
 * the three id arrays. onCreate turns the maxtime and closetime extras into countdowns from the
 * current minute, starts text-to-speech and posts a setup task 100 ms later. onDestroy releases
 * the speech engine, and validateBid checks one amount against the stored minimum and maximum.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ui.CountdownTimer;
import app.ui.TtsInitListener;
import app.ui.LocalizedText;
import app.ui.ActionClickListener;
import app.ui.ActionRunnable2;

public class NewGameFinal extends AppCompatActivity {
    public static final int defaultFlag = 0;

    /**
     * With 2, add makes one row per character; with 3, one row per two-character pair. Any other
     * value, including the initial 1, makes add build only the header and show a total of 0.
     */
    public int splitMode = 1; // 2 splits the number into single digits, 3 into pairs

    /**
     * These view ids name the EditText fields whose integer contents updateTotal adds up. All
     * three arrays must be assigned before updateTotal runs, because iterating a null array
     * throws.
     */
    public int[] firstFieldIds;
    public int[] secondFieldIds;
    public int[] thirdFieldIds;


    public TextView statusLabel, timer_view;
    public RadioButton radioOne;
    public RadioButton radioTwo;
    public TextToSpeech textToSpeech;
    public String maxtime, closeTime;
    public CardView cardView;
    public RelativeLayout mainlay;

    /**
     * Holds the amount parsed by the last add call. It is left unchanged when the amount text is
     * not a valid int.
     */
    public int amont;

// ----------------------------------------------------------------------
// COMMON TOTAL UPDATER
// ----------------------------------------------------------------------
    public static void updateTotal(NewGameFinal activity) {

        // The sum covers firstFieldIds, then secondFieldIds, then thirdFieldIds. Ids that find no
        // view, empty fields and text that is not an int are skipped, so fields holding 5, empty
        // and 12 give 17. The int sum wraps silently on overflow.
        int total = 0;

        // MAIN VALUES
        for (int id : activity.firstFieldIds) {

            EditText et = activity.findViewById(id);

            if (et != null && !TextUtils.isEmpty(et.getText().toString())) {

                try {
                    total += Integer.parseInt(et.getText().toString());
                } catch (NumberFormatException e) {
                    // A non-numeric entry such as "1a" is only logged and adds nothing to the
                    // total.
                    e.printStackTrace();
                }

            }
        }

        // MIDDLE VALUES
        for (int id : activity.secondFieldIds) {

            EditText et = activity.findViewById(id);

            if (et != null && !TextUtils.isEmpty(et.getText().toString())) {

                try {

                    total += Integer.parseInt(et.getText().toString());

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }

        // END DIGIT VALUES
        for (int id : activity.thirdFieldIds) {

            EditText et = activity.findViewById(id);

            if (et != null && !TextUtils.isEmpty(et.getText().toString())) {

                try {

                    total += Integer.parseInt(et.getText().toString());

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }

        // This is the same label add writes to, so whichever of the two runs last sets what is
        // shown.
        TextView full = activity.findViewById(R.id.textView6);

        if (full != null) {

            full.setText(

                    LocalizedText.of("")
                            + String.valueOf(total)

            );
        }
    }

//==============================================================
// TIME PARSER
//==============================================================

    public static long parseTimeMillis(String time) {

        // Because the pattern has no date fields, the result is that clock time on the epoch date
        // in the default time zone, so only differences between two values parsed this way mean
        // anything. Null input, malformed text or any other exception returns 0.
        try {

            SimpleDateFormat df =
                    new SimpleDateFormat(
                            "HH:mm"
                    );

            Date d = df.parse(time);

            return d.getTime();

        } catch (Exception e) {

            e.printStackTrace();

            return 0;
        }
    }

    /**
     * The table is rebuilt from scratch on each call: old rows are removed, a NUMBER/AMOUNT/ACTION
     * header goes in its own container, and one row per piece is added to the table below it.
     * Example with splitMode 3, number "12345" and amount "10": rows "12" and "34" are added, the
     * trailing "5" is dropped, and textView6 shows 20.
     */
    public void add(View view) {
        EditText edittext = findViewById(R.id.edittext);
        EditText editnunber = findViewById(R.id.full);
        TextView full = findViewById(R.id.textView6);

        // This check comes before the table is cleared, so an empty number hides the old rows but
        // does not remove them.
        if (edittext == null || TextUtils.isEmpty(edittext.getText().toString())) {
            cardView.setVisibility(View.GONE);
            return;
        }

        LinearLayout table = findViewById(R.id.table);
        if (table == null) return;

        cardView.setVisibility(View.VISIBLE);
        table.removeAllViews();

        LinearLayout.LayoutParams rootParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );

        LinearLayout.LayoutParams rowParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        rowParams.setMargins(0, 10, 0, 10);

        LinearLayout.LayoutParams cellParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                );

        // MAIN CONTAINER
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(rootParams);
        container.setOrientation(LinearLayout.VERTICAL);

        // HEADER ROW
        LinearLayout headerRow = new LinearLayout(this);
        headerRow.setLayoutParams(rowParams);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setWeightSum(3f);
        headerRow.setPadding(15, 15, 15, 15);
        headerRow.setBackgroundResource(R.drawable.new_background);

        TextView numberHeader = new TextView(this);
        numberHeader.setText( LocalizedText.of("NUMBER"));
        numberHeader.setTextSize(12f);
        numberHeader.setTextColor(Color.parseColor("#D39A28"));
        numberHeader.setLayoutParams(cellParams);
        numberHeader.setTypeface(Typeface.DEFAULT_BOLD);
        numberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        TextView amountHeader = new TextView(this);
        amountHeader.setText( LocalizedText.of("AMOUNT"));
        amountHeader.setTextColor(Color.parseColor("#D39A28"));
        amountHeader.setTextSize(12f);
        amountHeader.setLayoutParams(cellParams);
        amountHeader.setTypeface(Typeface.DEFAULT_BOLD);
        amountHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        TextView actionHeader = new TextView(this);
        actionHeader.setText( LocalizedText.of("ACTION"));
        actionHeader.setTextSize(12f);
        actionHeader.setLayoutParams(cellParams);
        actionHeader.setTextColor(Color.parseColor("#D39A28"));
        actionHeader.setTypeface(Typeface.DEFAULT_BOLD);
        actionHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        headerRow.addView(numberHeader);
        headerRow.addView(amountHeader);
        headerRow.addView(actionHeader);

        container.addView(headerRow);
        table.addView(container);

        String number = edittext.getText().toString(); // e.g. "12"
        // An empty or missing amount field falls back to "0", so every row then shows 0 and the
        // total is 0.
        String betAmount = editnunber != null && !TextUtils.isEmpty(editnunber.getText().toString())
                ? editnunber.getText().toString() : "0";

        int totalRows = 0;

        try {
            // The amount is parsed before any row is added. Text such as "abc", or a value beyond
            // int range, shows a toast and leaves only the header.
            amont = TextUtils.isEmpty(betAmount) ? 0 : Integer.parseInt(betAmount);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid amount format", Toast.LENGTH_SHORT).show();
            return;
        }
        if (splitMode == 2) {
            for (int i = 0; i < number.length(); i += 1) {
                totalRows++;
                String digit = String.valueOf(number.charAt(i));
                addRow(table, digit, betAmount);
            }
        } else if (splitMode == 3) {
            // Stepping by 2 and requiring i + 1 to be in bounds drops the final unpaired character
            // of an odd-length number.
            for (int i = 0; i < number.length(); i += 2) {
                if (i + 1 < number.length()) {
                    totalRows++;
                    String digit = number.substring(i, i + 2);
                    addRow(table, digit, betAmount);
                }
            }
        }

        // UPDATE TOTAL
        if (full != null && !TextUtils.isEmpty(betAmount)) {
            int bet = Integer.parseInt(betAmount);
            // Example: number "123" in mode 2 with amount 50 gives 3 rows, so 3 × 50 = 150 is
            // shown.
            int totalAmount = totalRows * bet;
            full.setText( LocalizedText.of("")+String.valueOf(totalAmount));
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_game_final);

        //  Initialize views
        mainlay = findViewById(R.id.play);
        timer_view = findViewById(R.id.timer_view);
        maxtime = getIntent().getStringExtra("maxtime");

// Start the countdown to the max time, if one is given
        if (!TextUtils.isEmpty(maxtime)) {

            // The timer view is shown only when a maxtime extra is present, even if no countdown
            // starts below.
            timer_view.setVisibility(View.VISIBLE);

            try {

                SimpleDateFormat df =
                        new SimpleDateFormat("HH:mm");

                Calendar cal = Calendar.getInstance();

                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);

                // The current time is formatted as HH:mm and parsed with the same pattern, so
                // start and end fall on the same reference date and seconds are dropped. Example:
                // at 14:05:40 with maxtime "15:30", end minus start is 85 minutes, which is
                // 5,100,000 ms.
                String timeStr =
                        String.format("%02d", hour)
                                + ":"
                                + String.format("%02d", minute);


                long start = df.parse(timeStr).getTime();
                long end = parseTimeMillis(maxtime);

                // A max time at or before the current minute starts no countdown; "00:30" seen at
                // 23:00 counts as past. The third argument, 0 here and 1 for the close-time timer,
                // is the only difference between the two CountdownTimer calls.
                if(end>start){
                    new CountdownTimer(this, end - start, 0).start();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        //  Initialize Text-To-Speech
        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TtsInitListener(this, 1));

        //  Locate widgets
        statusLabel = findViewById(R.id.status_label);
        radioOne = findViewById(R.id.radio_one);
        radioTwo = findViewById(R.id.radio_two);

        //  Fetch data from Intent
        getIntent().getStringExtra("opentime");

        // Unlike maxtime, closetime is not checked for emptiness before use; a missing extra makes
        // parseTimeMillis return 0.
        closeTime = getIntent().getStringExtra("closetime");

        try {

            SimpleDateFormat sdf =
                    new SimpleDateFormat("HH:mm");

            Calendar cal = Calendar.getInstance();

            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            String timeStr =
                    String.format("%02d", hour)
                            + ":"
                            + String.format("%02d", minute);


            long current = sdf.parse(timeStr).getTime();
            long target= parseTimeMillis(closeTime);
            // The same rule as the max-time countdown applies: a close time at or before the
            // current minute starts no timer.
            if(target>current){
                new CountdownTimer(this, target - current,1).start();

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        //  Locate remaining views
        EditText full = findViewById(R.id.full);
        cardView = findViewById(R.id.cardView);
        TextView gameName = findViewById(R.id.gamename);
        String nameg = getIntent().getStringExtra("gamename");
        // A missing gamename extra is concatenated as the text "null".
        gameName.setText( LocalizedText.of("")+nameg);
        RadioGroup radioGroup = findViewById(R.id.radiogroup);
        EditText edittext = findViewById(R.id.edittext);

        // Run the setup task on the main thread after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        // The task is posted to the main looper 100 ms ahead, so it runs after onCreate has
        // returned. The radio group, number field and amount field are handed to it directly, with
        // mode 2.
        handler.postDelayed(new ActionRunnable2(this, radioGroup, edittext, full, 2),100);

    }

    //  Shut down Text-To-Speech
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // stop comes before shutdown so any speech in progress is cut off before the engine is
        // released.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Each of the three cells has weight 1 against a weightSum of 3, so number, amount and Delete
     * take equal thirds, matching the header that add builds. The Delete cell's
     * ActionClickListener receives the row and both text views, with mode 2.
     */
    public final void addRow(LinearLayout table, String number, String amount) {

        LinearLayout.LayoutParams rowParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        rowParams.setMargins(0, 10, 0, 10);

        LinearLayout.LayoutParams cellParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f
                );

        // ROW BACKGROUND
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(3f);
        row.setPadding(15, 15, 15, 15);
        row.setBackgroundResource(R.drawable.new_background); // custom drawable

        // NUMBER
        TextView delete = new TextView(this);
        TextView numberView = new TextView(this);
        numberView.setText(number);
        numberView.setLayoutParams(cellParams);
        numberView.setTextSize(12f);
        numberView.setTextColor(Color.parseColor("#D39A28"));
        numberView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // AMOUNT
        TextView amountView = new TextView(this);
        amountView.setText(amount);
        amountView.setLayoutParams(cellParams);
        amountView.setTextColor(Color.parseColor("#D39A28"));
        amountView.setTextSize(12f);
        amountView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // DELETE
        delete.setText( LocalizedText.of("Delete"));
        delete.setBackgroundResource(R.drawable.new_background2);
        delete.setPadding(0, 12, 0, 12);
        delete.setTextColor(Color.parseColor("#D39A28"));
        delete.setLayoutParams(cellParams);
        delete.setTextSize(12f);
        delete.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        delete.setOnClickListener(new ActionClickListener(this, row, numberView, amountView, 2));
        row.addView(numberView);
        row.addView(amountView);
        row.addView(delete);

        table.addView(row);
    }

    /**
     * Returns true only when value parses as an int and lies within the stored MB and MAB values,
     * inclusive. An empty stored minimum means 0 and an empty maximum means no upper limit.
     * Example with MB "10" and MAB "5000": "5" fails with the minimum toast, "5000" passes, and
     * "12.5" fails as an invalid format.
     */
    public final boolean validateBid(String value) {
        try {
            int bid = Integer.parseInt(value);

            String minStr = SavedValues.get(this,"MB");
            // A stored limit that is not an int lands in the same catch, so the input is reported
            // as invalid.
            int minBid = TextUtils.isEmpty(minStr) ? 0 : Integer.parseInt(minStr);

            String maxStr = SavedValues.get(this,"MAB");
            int maxBid = TextUtils.isEmpty(maxStr) ? Integer.MAX_VALUE : Integer.parseInt(maxStr);

            if (bid < minBid) {
                Toast.makeText(this, "Minimum Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (bid > maxBid) {
                Toast.makeText(this, "Maximum Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;

        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid amount format", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

}
