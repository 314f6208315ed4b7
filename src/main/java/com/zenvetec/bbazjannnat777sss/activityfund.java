/*
 * Menu screen of cards and rows that wires a click listener to each, adds a press effect, and
 * plays an entry animation when the activity is created. Most views get a FundClickListener with
 * its own code; one row gets an IndexedClickListener instead. The header slides down and fades in,
 * the six cards fade, rise and grow in a staggered sequence, the footer rises a little later, and
 * the last card scales up from nothing. Listener wiring uses the views without null checks, while
 * the press effect and animations skip null views.
 */
package com.zenvetec.bbazjannnat777sss;

import androidx.core.view.ViewCompat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.activity.EdgeToEdge;

import androidx.appcompat.app.AppCompatActivity;

import util.AnimationStarter;

import app.ui.WindowInsetsPadder;
import app.ui.TouchEffectListener;
import ui.FundClickListener;
import ui.IndexedClickListener;

public class activityfund extends AppCompatActivity {

    /**
     * Kept as fields so onCreate can wire, press-effect and animate the same views; fourthRow gets
     * only the press effect, its click listener going through a separate lookup.
     */
    public CardView firstCard, secondCard, thirdCard, fourthCard, fifthCard, sixthCard, lastCard;
    public RelativeLayout firstRow, secondRow, thirdRow, fourthRow;
    public View headerView, footerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activitywinganduseong);

        // ✅ Status bar & Navigation bar colors
        getWindow().setStatusBarColor(Color.parseColor("#06243E"));
        getWindow().setNavigationBarColor(Color.WHITE);

        View rootView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                new WindowInsetsPadder(24)
        );

        // ================= INIT VIEWS =================
        firstCard = findViewById(R.id.cardbank);
        secondCard = findViewById(R.id.df_user_history);
        thirdCard = findViewById(R.id.tr_userverification);
        fourthCard = findViewById(R.id.lr_userverification);
        fifthCard = findViewById(R.id.wp_lrfundadd);
        sixthCard = findViewById(R.id.wp_funderpremocode);

        lastCard = findViewById(R.id.bank);

        firstRow = findViewById(R.id.paytm);
        secondRow = findViewById(R.id.phone_pe);
        thirdRow = findViewById(R.id.google_pay);
        fourthRow = findViewById(R.id.bank_transfer);

        headerView = findViewById(R.id.funddataindicator);
        footerView = findViewById(R.id.imgmarkerqr);

        // ================= CLICK LISTENERS =================
        findViewById(R.id.backarrow).setOnClickListener(
                new FundClickListener(this, 5)
        );

        // These calls do not null-check, so each of these ids must exist in the
        // activitywinganduseong layout or onCreate throws a NullPointerException.
        firstCard.setOnClickListener(
                new FundClickListener(this, 6)
        );

        secondCard.setOnClickListener(
                new FundClickListener(this, 7)
        );

        thirdCard.setOnClickListener(
                new FundClickListener(this, 8)
        );

        fourthCard.setOnClickListener(
                new FundClickListener(this, 9)
        );

        fifthCard.setOnClickListener(
                new FundClickListener(this, 10)
        );

        sixthCard.setOnClickListener(
                new FundClickListener(this, 0)
        );

        firstRow.setOnClickListener(
                new FundClickListener(this, 1)
        );

        secondRow.setOnClickListener(
                new FundClickListener(this, 2)
        );

        // This row's listener is built from an index alone, without the activity.
        thirdRow.setOnClickListener(new IndexedClickListener(0));

        // A fresh lookup of the same id as fourthRow, so this listener lands on that view.
        findViewById(R.id.bank_transfer).setOnClickListener(
                new FundClickListener(this, 3)
        );

        lastCard.setOnClickListener(
                new FundClickListener(this, 4)
        );

        // ================= PRESS EFFECT =================
        addPressEffect(firstCard);
        addPressEffect(secondCard);
        addPressEffect(thirdCard);
        addPressEffect(fourthCard);
        addPressEffect(fifthCard);
        addPressEffect(sixthCard);

        addPressEffect(firstRow);
        addPressEffect(secondRow);
        addPressEffect(thirdRow);
        addPressEffect(fourthRow);

        addPressEffect(lastCard);

        // ================= HEADER ANIMATION =================
        if (headerView != null) {
            // The header starts invisible and 45 px above its place, then slides down and fades in
            // over 450 ms.
            headerView.setAlpha(0f);
            headerView.setTranslationY(-45f);

            AnimationStarter.start(headerView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(450));
        }

        // ================= CARD ANIMATIONS =================
        View[] cards = {
                firstCard,
                secondCard,
                thirdCard,
                fourthCard,
                fifthCard,
                sixthCard
        };

        // Each card starts at 96% scale, 55 px low and invisible; card i starts after 100 + 80 * i
        // ms, so the first begins at 100 ms and the sixth at 500 ms, each running 450 ms.
        for (int i = 0; i < cards.length; i++) {
            final View card = cards[i];

            if (card != null) {
                card.setAlpha(0f);
                card.setTranslationY(55f);
                card.setScaleX(0.96f);
                card.setScaleY(0.96f);

                AnimationStarter.startWithTension(
                        0.8f,
                        card.animate()
                                .alpha(1f)
                                .translationY(0f)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setStartDelay(100L + i * 80L)
                                .setDuration(450)
                );
            }
        }

        // ================= FOOTER ANIMATION =================
        if (footerView != null) {
            // The footer starts at 300 ms, while cards are still appearing, and rises 80 px over
            // 500 ms.
            footerView.setAlpha(0f);
            footerView.setTranslationY(80f);

            AnimationStarter.start(footerView.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setStartDelay(300)
                    .setDuration(500));
        }

        // ================= LAST CARD ANIMATION =================
        if (lastCard != null) {
            // The last card grows from zero scale starting at 400 ms and stays fully opaque
            // throughout, unlike the other animated views.
            lastCard.setScaleX(0f);
            lastCard.setScaleY(0f);

            AnimationStarter.startWithTension(
                    1.4f,
                    lastCard.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setStartDelay(400)
                            .setDuration(550)
            );
        }
    }

    /**
     * A View holds one touch listener, so this replaces any set earlier; null views are ignored.
     */
    public static void addPressEffect(View view) {
        if (view == null) {
            return;
        }

        view.setOnTouchListener(
                new TouchEffectListener(11)
        );
    }
}
