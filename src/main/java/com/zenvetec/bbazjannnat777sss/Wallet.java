/*
 * Wallet screen that slides the coin image in from the right, shows the balance read through
 * SavedValues under "wbalance", and attaches a WalletActionListener with an index from 0 to 11 to
 * the back button and each tile. What each index does lies in WalletActionListener, so the numbers
 * here must stay in step with it. When the coin slide ends, AnimatorEndListener runs with tag 10
 * and this activity.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.internal.measurement.SavedValues;

import androidx.appcompat.app.AppCompatActivity;

import animator.AnimatorEndListener;

import app.ui.WindowInsetsPadder;
import ui.WalletActionListener;
import app.ui.LocalizedText;

public class Wallet extends AppCompatActivity {

    public ImageView coinImage;

    public static final int ZERO = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.wallet_activity);

        // Apply safe padding
        View rootView = findViewById(R.id.main);
        WindowInsetsPadder insetsPadder = new WindowInsetsPadder(22);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsPadder);

        coinImage = findViewById(R.id.coinImage);
        // 500 dp becomes pixels for this screen's density, for example 1500 px at a density of
        // 3.0, so the coin starts that far to the right.
        float startX = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, // DP वॅल्यू को sp/px में convert करने के लिए
                500, // Initial offset in DP
                getResources().getDisplayMetrics() // स्क्रीन डिस्प्ले मेट्रिक्स
        );
        // 1. पहले इमेज को स्क्रीन के दाएँ ऑफ-स्क्रीन पोजीशन में सेट करें
        float startOffset = startX;
        coinImage.setTranslationX(startOffset);

        // 2. Translation मान को वापस 0 (मूल स्थिति) पर लाने के लिए ObjectAnimator सेट करें
        ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(coinImage, "translationX", 0f);
        dropAnimator.setDuration(1000); // एनीमेशन की अवधि 1 सेकंड

        // 5. एनीमेशन पूरा होने के बाद के लिए लिसनर जोड़ें
        dropAnimator.addListener(new AnimatorEndListener(10, this));

        // 6. एनीमेशन शुरू करें
        dropAnimator.start();

        TextView txtBalance = findViewById(R.id.txt_balance);
        // The currency prefix goes through LocalizedText while the stored balance is appended as
        // is, with no number formatting.
        txtBalance.setText(LocalizedText.text("₹ ") + SavedValues.get(this, "wbalance"));

        // Back Button
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new WalletActionListener(this, 4));

        // Assasments Button
        LinearLayout bListen = findViewById(R.id.btn_assasments);
        bListen.setOnClickListener(new WalletActionListener(this, 5));

        LinearLayout bVideos = findViewById(R.id.btn_assasments);
        bVideos.setOnClickListener(new WalletActionListener(this, 6));


        LinearLayout certificates = findViewById(R.id.btn_certificates);
        certificates.setOnClickListener(new WalletActionListener(this, 7));

        LinearLayout iv_freehoizon = findViewById(R.id.btn_freehoizon);
        iv_freehoizon.setOnClickListener(new WalletActionListener(this, 8));

        LinearLayout iv_aa = findViewById(R.id.btn_aa);
        iv_aa.setOnClickListener(new WalletActionListener(this, 9));

        LinearLayout iv_bb = findViewById(R.id.btn_bb);
        iv_bb.setOnClickListener(new WalletActionListener(this, 10));

        RelativeLayout topLeft = findViewById(R.id.top_left);
        topLeft.setOnClickListener(new WalletActionListener(this, 11));


        RelativeLayout topRight = findViewById(R.id.top_right);
        // Indices do not follow layout order: the buttons take 4 to 11 and the corner tiles and
        // eTable card take 0 to 3.
        topRight.setOnClickListener(new WalletActionListener(this, 0));


        RelativeLayout bottomMiddle = findViewById(R.id.bottom_middle);
        bottomMiddle.setOnClickListener(new WalletActionListener(this, 1));

        RelativeLayout bottomRight = findViewById(R.id.bottom_right);
        bottomRight.setOnClickListener(new WalletActionListener(this, 2));

        CardView cardETable = findViewById(R.id.eTable);
        cardETable.setOnClickListener(new WalletActionListener(this, 3));

    }
}
