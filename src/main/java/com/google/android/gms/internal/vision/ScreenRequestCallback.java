package com.google.android.gms.internal.vision;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Mainforget;
import com.zenvetec.bbazjannnat777sss.Profile;
import com.zenvetec.bbazjannnat777sss.activitypassbook;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.model.PaymentResponse;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;

import org.json.JSONObject;

import java.util.function.Consumer;

import app.adapters.ReportAdapter;
import app.ui.FlagListener;
import app.ui.PaymentClickListener;
import app.ui.ResponseCallback;
import app.ui.StatusCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Request callback shared by several screens; j picks the screen. As a Retrofit callback: 20
 * registration (MainActivity, phone), 21 forgot password (Mainforget, step "0" or "1"), 22 payment
 * handle (PaymentClickListener, prefs key), 23 edit name (Profile, name), 27 passbook
 * (activitypassbook, list). As a Volley ResponseCallback: 19 leaderboard avatar upload
 * (LeaderboardActivity, sync key), 25 support request (onSuccess Consumer, onError Runnable). 24 and
 * 26 ask the hosts in turn for a token; MultiCallback reads the answer and A() reports that every
 * host failed.
 */
public final class ScreenRequestCallback implements Callback, ResponseCallback {
    public final int j;
    public final Object k;
    public final Object l;

    public ScreenRequestCallback(Object target, Object extra, int kind, boolean unused) {
        this(kind, target, extra);
    }

    public ScreenRequestCallback(int kind, Object target, Object extra) {
        this.j = kind;
        this.k = target;
        this.l = extra;
    }

    /** Every host failed to answer the token request. */
    public final void A() {
        if (j == 24) {
            ((StatusCallback) l).onResult(null, false);
        } else {
            ((FlagListener) l).onResult("Token failed", false);
        }
    }

    @Override
    public final void onSuccess(JSONObject json, int host) {
        if (j == 25) {
            ((Consumer) k).accept(json);
        } else if (json.optBoolean("ok")) {
            // The sync key marks this photo as uploaded, so the leaderboard does not send it again.
            LeaderboardActivity activity = (LeaderboardActivity) k;
            activity.getSharedPreferences("support_realtime_v6", 0).edit().putString("avatar_sync_key", (String) l).apply();
            activity.loadLeaderboard();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (j == 25 && l != null) {
            ((Runnable) l).run();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        hideProgress();
        Toast.makeText((Context) target(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        hideProgress();
        Context context = (Context) target();
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(context, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (j) {
            case 20: {
                RegistrationResponse registration = (RegistrationResponse) response.body();
                Toast.makeText(context, registration.getMessage(), Toast.LENGTH_SHORT).show();
                if (registration.isStatus()) {
                    // The account is signed in at once: the phone is the user name.
                    SavedValues.put(context, "TOKEN", registration.getToken());
                    SavedValues.put(context, "USERNAME", (String) l);
                    Intent intent = new Intent(context, Main_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                return;
            }
            case 27: {
                PaymentResponse payments = (PaymentResponse) response.body();
                if (!payments.isStatus() || payments.getData() == null) {
                    Toast.makeText(context, payments.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ((RecyclerView) l).setAdapter(new ReportAdapter(context, payments.getData(), 0));
                return;
            }
            default: {
                UpdateResponse update = (UpdateResponse) response.body();
                Toast.makeText(context, update.getMessage(), Toast.LENGTH_SHORT).show();
                if (!update.isStatus()) {
                    return;
                }
                if (j == 21) {
                    Mainforget forget = (Mainforget) k;
                    if ("0".equals(l)) {
                        // The code was sent: the code and new password inputs open.
                        forget.v.setVisibility(View.VISIBLE);
                        return;
                    }
                    Intent intent = new Intent(forget, Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    forget.startActivity(intent);
                    forget.finish();
                } else if (j == 22) {
                    PaymentClickListener payment = (PaymentClickListener) k;
                    SavedValues.put(payment.page, (String) l, payment.phoneInput.getText().toString());
                    payment.page.finish();
                } else {
                    Profile profile = (Profile) k;
                    profile.nameText.setText((String) l);
                    SavedValues.put(profile, "name", (String) l);
                }
            }
        }
    }

    /** The screen of a Retrofit kind; 22 holds its listener, whose page is the screen. */
    public final Object target() {
        return j == 22 ? ((PaymentClickListener) k).page : k;
    }

    public final void hideProgress() {
        if (j == 20) {
            MainActivity.fadeOutOverlay((MainActivity) k);
        } else if (j == 21) {
            ((Mainforget) k).loadingOverlay.setVisibility(View.GONE);
        } else if (j == 23) {
            ((Profile) k).headerLayout.setVisibility(View.GONE);
        } else if (j == 27) {
            ((activitypassbook) k).progressLayout.setVisibility(View.GONE);
        }
    }
}
