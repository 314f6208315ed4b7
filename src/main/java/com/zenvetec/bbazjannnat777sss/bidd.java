/*
 * Bid menu screen: six cards, four rows and a bank card each get a click listener, a press effect,
 * and an entry animation in onCreate. All but one use a BidMenuClickListener with its own code;
 * the first row gets an IndexedClickListener. The header drops in first, the cards follow in a
 * staggered overshoot, then the bottom info view and finally the bank card. openHistory is a
 * public helper that starts History with type, types and para extras.
 */
package com.zenvetec.bbazjannnat777sss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import androidx.appcompat.app.AppCompatActivity;

import util.AnimationStarter;

import app.ui.WindowInsetsPadder;
import app.ui.TouchEffectListener;
import ui.IndexedClickListener;
import app.ui.BidMenuClickListener;

public class bidd extends AppCompatActivity {

    /**
     * Kept as fields so onCreate can wire, animate and press-effect the same views.
     */
    public CardView firstCard, secondCard, thirdCard, fourthCard, fifthCard, sixthCard, lastCard;
    public RelativeLayout firstRow, secondRow, thirdRow, fourthRow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.bidd);

        // ✅ Status bar & Navigation bar colors
        getWindow().setStatusBarColor(Color.parseColor("#06243E"));
        getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));

        View rootView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                new WindowInsetsPadder(26)
        );

        // ================= INIT VIEWS =================
        firstCard = findViewById(R.id.bid_matka);
        secondCard = findViewById(R.id.bid_jackpot);
        thirdCard = findViewById(R.id.bid_andarjohar);
        fourthCard = findViewById(R.id.bid_betting_with_admin);
        fifthCard = findViewById(R.id.bid_colorjackpot);
        sixthCard = findViewById(R.id.game_other);
        lastCard = findViewById(R.id.bank);

        firstRow = findViewById(R.id.paytm);
        secondRow = findViewById(R.id.phone_pe);
        thirdRow = findViewById(R.id.google_pay);
        fourthRow = findViewById(R.id.bank_transfer);

        // ================= CLICK LISTENERS =================
        findViewById(R.id.backarrow).setOnClickListener(
                new BidMenuClickListener(this, 3)
        );

        // Neither these calls nor the animations below check for null, so each of these ids, plus
        // funddataindicator and imgmarkerqr, must exist in the bidd layout.
        firstCard.setOnClickListener(
                new BidMenuClickListener(this, 6)
        );

        secondCard.setOnClickListener(
                new BidMenuClickListener(this, 7)
        );

        thirdCard.setOnClickListener(
                new BidMenuClickListener(this, 8)
        );

        fourthCard.setOnClickListener(
                new BidMenuClickListener(this, 9)
        );

        fifthCard.setOnClickListener(
                new BidMenuClickListener(this, 10)
        );

        sixthCard.setOnClickListener(
                new BidMenuClickListener(this, 0)
        );

        // This row's listener is built from an index alone, without the activity.
        firstRow.setOnClickListener(new IndexedClickListener(1));

        secondRow.setOnClickListener(
                new BidMenuClickListener(this, 1)
        );

        thirdRow.setOnClickListener(
                new BidMenuClickListener(this, 2)
        );

        lastCard.setOnClickListener(
                new BidMenuClickListener(this, 4)
        );

        // A fresh lookup of the same id as fourthRow, so this listener lands on that view.
        findViewById(R.id.bank_transfer).setOnClickListener(
                new BidMenuClickListener(this, 5)
        );

        View headerView = findViewById(R.id.funddataindicator);
        View bottomInfo = findViewById(R.id.imgmarkerqr);

        // ================= HEADER CARD ANIMATION =================
        headerView.setAlpha(0f);
        // The header starts invisible and 35 px above its place, then slows into place over 350
        // ms.
        headerView.setTranslationY(-35f);

        headerView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(350)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        // ================= GAME CARD ANIMATIONS =================
        View[] cards = {
                firstCard,
                secondCard,
                thirdCard,
                fourthCard,
                fifthCard,
                sixthCard
        };

        // Card i starts after 60 + 65 * i ms, so from 60 ms for the first to 385 ms for the sixth;
        // OvershootInterpolator(0.5f) carries each slightly past its final position before it
        // settles.
        for (int i = 0; i < cards.length; i++) {
            final View card = cards[i];

            card.setAlpha(0f);
            card.setTranslationY(40f);
            card.setScaleX(0.96f);
            card.setScaleY(0.96f);

            card.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(60L + i * 65L)
                    .setDuration(330)
                    .setInterpolator(new OvershootInterpolator(0.5f))
                    .start();
        }

        // ================= BOTTOM INFO CARD =================
        AnimationStarter.start(
                AnimationStarter
                        .animateFrom(bottomInfo, 0f, 55f, 1f, 0f)
                        .setStartDelay(250)
                        .setDuration(350)
        );

        // ================= BANK CARD =================
        lastCard.setAlpha(0f);
        // The bank card fades in and grows from half size starting at 400 ms, after the last card
        // has begun at 385 ms.
        lastCard.setScaleX(0.5f);
        lastCard.setScaleY(0.5f);

        AnimationStarter.startWithTension(
                1.0f,
                lastCard.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(400)
                        .setDuration(380)
        );

        // ================= PRESS EFFECT =================
        View[] pressViews = {
                firstCard,
                secondCard,
                thirdCard,
                fourthCard,
                fifthCard,
                sixthCard,
                firstRow,
                secondRow,
                thirdRow,
                fourthRow,
                lastCard
        };

        // Null entries are skipped, and setting a touch listener replaces any the view already
        // had.
        for (View view : pressViews) {
            if (view != null) {
                view.setOnTouchListener(
                        new TouchEffectListener(12)
                );
            }
        }
    }

    /**
     * The three values go in under the keys type, types and para; setFlags replaces any other
     * flags with FLAG_ACTIVITY_CLEAR_TOP, so an existing History in the task has the activities
     * above it closed instead of a new copy being stacked on top.
     */
    public final void openHistory(String type, String types, String para) {
        Intent intent = new Intent(bidd.this, History.class);
        intent.putExtra("type", type);
        intent.putExtra("types", types);
        intent.putExtra("para", para);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
