/*
 * Builds a help-center form in code. It shows eight category buttons, a multi-line description box
 * and a button that moves on to the support chat. Each category button gets a
 * `CategoryClickListener` carrying its own label. The chosen label can be stored in
 * `selectedCategory`, and `messageInput` holds the user's text. Both fields are public and are
 * left for the "Review in support chat" listener (code 12) to read.
 */
package com.zenvetec.bbazjannnat777sss;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.CategoryClickListener;

import app.ui.RequestHelper;

import androidx.appcompat.app.AppCompatActivity;

public class SupportHelpCenterActivity extends AppCompatActivity {
    public EditText messageInput;
    /**
     * The default matches the last entry in the category list, so the value is one of the offered
     * choices even when no button is pressed.
     */
    public String selectedCategory = "General";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(toDp(18), toDp(20), toDp(18), toDp(20));
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("Help Center");
        title.setTextSize(23);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.parseColor("#111B21"));
        root.addView(title);
        TextView subtitle = new TextView(this);
        subtitle.setText("Choose the issue so support receives the right details.");
        subtitle.setTextColor(Color.parseColor("#667781"));
        subtitle.setPadding(0, toDp(6), 0, toDp(14));
        root.addView(subtitle);
        // Each label is passed as-is to its listener as the category value, so editing a label
        // also changes that value.
        String[] categories = {"Login / OTP", "Account", "App crash / slow", "Payment / wallet", "Notification", "Voice call", "Technical", "General"};
        for (String category : categories) {
            Button button = new Button(this);
            button.setText(category);
            root.addView(button, new LinearLayout.LayoutParams(-1, toDp(46)));
            // The listener is given the loop variable's current string, so each button carries its
            // own category.
            button.setOnClickListener(new CategoryClickListener(20, this, category));
        }
        messageInput = new EditText(this);
        messageInput.setMinLines(4);
        messageInput.setGravity(Gravity.TOP);
        messageInput.setHint("Tell us what happened and what you already tried");
        // A height of 0 with weight 1 makes the input take whatever vertical space the buttons
        // leave, with at least four lines from `setMinLines`.
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, 0, 1f);
        inputParams.topMargin = toDp(12);
        root.addView(messageInput, inputParams);
        Button create = new Button(this);
        create.setText("Review in support chat");
        root.addView(create, new LinearLayout.LayoutParams(-1, toDp(52)));
        create.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(12, this));
        setContentView(root);
        RequestHelper.applyEdgeToEdge(this, root);
    }
    /**
     * Converts dp to pixels by scaling with the display density and rounding to the nearest int.
     */
    public final int toDp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
}
