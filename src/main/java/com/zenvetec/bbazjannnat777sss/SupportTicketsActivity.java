/*
 * Shows the user's support tickets. onCreate binds the ticket container and the status text, wires
 * the back, refresh and create views to SupportTicketsClickListener, then calls loadTickets.
 * loadTickets shows a prompt when no token is stored; otherwise it shows a loading message and
 * sends an empty JSON body through postTicketRequest. postTicketRequest adds bearer and JSON
 * headers, tags the request "support_tickets" and wraps the given consumer in a
 * ResponseDispatcher. makeChip, dp and hideKeyboard are view helpers.
 */
package com.zenvetec.bbazjannnat777sss;

import session.SessionStore;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONObject;

import app.bidding.callback.ResponseDispatcher;

import app.ui.LocalizedText;
import app.ui.RequestHelper;
import app.ui.SupportTicketsClickListener;
import app.ui.UiResponseConsumer;

public class SupportTicketsActivity extends AppCompatActivity {

    public LinearLayout ticketList;

    public TextView statusText;

    @Override
    public final void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(
                savedInstanceState
        );

        setContentView(
                R.layout.activity_support_tickets
        );

        RequestHelper.applyEdgeToEdge(
                this,
                findViewById(
                        android.R.id.content
                )
        );

        ticketList =
                findViewById(
                        R.id.ticketList
                );

        statusText =
                findViewById(
                        R.id.tvTicketStatus
                );

        findViewById(
                R.id.back
        )

                .setOnClickListener(
                                new SupportTicketsClickListener(this, 0)
                );

        findViewById(
                R.id.tvRefresh
        )

                .setOnClickListener(
                                new SupportTicketsClickListener(this, 2)
                );

        findViewById(
                R.id.tvCreateTicket
        )

                .setOnClickListener(
                                new SupportTicketsClickListener(this, 1)
                );

        loadTickets();
    }

    public final void loadTickets() {

        // Without a stored session token no request is made, and the status text asks the user to
        // open Live Support first.
        if (

                TextUtils
                        .isEmpty(

                                SessionStore
                                        .getToken(
                                                this
                                        )
                        )
        ) {

            statusText.setText(

                    LocalizedText.localize(

                            "Open Live Support first to connect."
                    )
            );

            return;
        }

        statusText.setText(

                LocalizedText.localize(

                        "Loading tickets…"
                )
        );

        // The body is empty and has no "action" key, unlike the chat requests built with
        // buildAction.
        JSONObject body =
                new JSONObject();

        // UiResponseConsumer with index 2 receives the response.
        postTicketRequest(

                new UiResponseConsumer(this , 2)
                ,body
        );
    }

    public final void postTicketRequest(

            Consumer callback,

            JSONObject body
    ) {

        // Uses the same headers as Support.postAuthorized, with the token read fresh from
        // SessionStore on every call.
        HashMap h =
                new HashMap<>();

        h.put(

                "Authorization",

                "Bearer "

                        + SessionStore
                        .getToken(
                                this
                        )
        );

        h.put(
                "Content-Type",
                "application/json"
        );

        h.put(
                "Accept",
                "application/json"
        );

        // The "support_tickets" tag differs from the chat's "support" tag, so Support's
        // cancelAll("support") does not cancel ticket requests.
        RequestHelper.sendRequestToPrimaryHost(

                getApplicationContext(),

                1,

                "user/tickets.php",

                body,

                h,

                "support_tickets",

                true,

                new ResponseDispatcher(20,callback));
    }

    public final TextView makeChip(
            String text
    ) {

        TextView chip =
                new TextView(
                        this
                );

        // Null or empty text becomes "Unknown", which keeps the substring calls below from failing
        // on an empty string.
        if (
                TextUtils
                        .isEmpty(text)
        ) {

            text =
                    "Unknown";
        }

        // Only the first character is upper-cased, using Locale.US so the result does not depend
        // on the device language; for example, "open" becomes "Open".
        chip.setText(

                text
                        .substring(0,1)
                        .toUpperCase(
                                Locale.US
                        )

                        + text.substring(1)
        );

        chip
                .setTextSize(
                        11.0F
                );

        chip
                .setTypeface(

                        Typeface
                                .DEFAULT,

                        Typeface
                                .BOLD
                );

        chip
                .setGravity(

                        Gravity
                                .CENTER
                );

        // The padding (10 by 5 dp) and the 5 dp left margin go through dp, so the chip keeps the
        // same physical size on every screen density.
        chip
                .setPadding(

                        dp(10),
                        dp(5),
                        dp(10),
                        dp(5)
                );

        LinearLayout.LayoutParams p =

                new LinearLayout
                        .LayoutParams(

                        ViewGroup
                                .LayoutParams
                                .WRAP_CONTENT,

                        ViewGroup
                                .LayoutParams
                                .WRAP_CONTENT
                );

        p
                .setMargins(

                        dp(5),

                        0,

                        0,

                        0
                );

        chip.setLayoutParams(
                p
        );

        return chip;
    }

    public final int dp(
            int value
    ) {

        // Converts dp to pixels rounded to the nearest whole pixel; for example, 10 dp at density
        // 2.75 is 27.5, which rounds to 28.
        return Math.round(

                value

                        * getResources()

                        .getDisplayMetrics()

                        .density
        );
    }

    /**
     * Hides the keyboard using the given view's window token. Nothing happens when the view or the
     * input service is null, and any exception is swallowed.
     */
    public final void hideKeyboard(
            View focus
    ) {

        try {

            InputMethodManager m =

                    (

                            InputMethodManager
                    )

                            getSystemService(
                                    INPUT_METHOD_SERVICE
                            );

            if (

                    m != null

                            && focus != null
            ) {

                m
                        .hideSoftInputFromWindow(

                                focus

                                        .getWindowToken(),

                                0
                        );
            }

        } catch (
                Exception ignored
        ) {
        }
    }
}
