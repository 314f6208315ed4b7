package app.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.bbazjannnat777sss.Starline;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponse;
import com.zenvetec.bbazjannnat777sss.model.PaymentResponse;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;

import java.util.Collections;

import app.adapters.GameListAdapter;
import app.adapters.ReportAdapter;
import app.ui.ButtonClickListener2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback shared by several screens; kind picks the screen, and first and second hold
 * the views it updates, in the order that screen passes them: 21 Login (WhatsApp card, shake
 * image), 22 Starline (loading view, market
 * list), 23 WithdrawPoint (progress layout, history list), 24 WithdrawStatement (list, progress
 * bar). The remaining Object fields are the parts of a library's request that
 * app.tasks.TaskRunnable and MultiCallback.send read; each is cast where it is used.
 */
public final class SendRequest implements Callback {
    public final Activity activity;
    public final Object first;
    public final Object second;
    public final int kind;
    public Object controller, item, navigationView, url, apiKey, body;

    public SendRequest(Activity activity, Object first, Object second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** The view of this kind that shows while the request runs. */
    public final View progressView() {
        return kind == 21 ? null : (View) (kind == 24 ? second : first);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        hideProgress();
        // Login's WhatsApp lookup runs in the background and reports nothing.
        if (kind == 21) {
            return;
        }
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        hideProgress();
        if (kind == 21) {
            RegistrationResponse contact = (RegistrationResponse) response.body();
            if (response.isSuccessful() && contact != null && contact.isStatus()) {
                // The card opens a WhatsApp chat with the number the server sent; the icon shakes
                // once to point at it.
                if (first != null) {
                    ((View) first).setOnClickListener(new ButtonClickListener2(8, this, contact.getMessage()));
                }
                if (second != null) {
                    ObjectAnimator.ofFloat((View) second, View.ROTATION, 0f, -8f, 8f, 0f).setDuration(400L).start();
                }
            }
            return;
        }
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, "Server Error (" + response.code() + ")", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (kind) {
            case 22: {
                DashboardResponse dashboard = (DashboardResponse) response.body();
                if (!dashboard.isStatus()) {
                    Toast.makeText(activity, dashboard.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Starline starline = (Starline) activity;
                // Mode "1" is the starline row layout. GameOpenListener finds this screen through
                // the status holder when a closed market is tapped.
                GameListAdapter adapter = new GameListAdapter(starline, "1", dashboard.getGame() == null ? Collections.emptyList() : dashboard.getGame());
                adapter.status = new MultiCallback(22, this);
                starline.dashboardCallback = adapter;
                ((RecyclerView) second).setAdapter(adapter);
                return;
            }
            default: {
                PaymentResponse payments = (PaymentResponse) response.body();
                if (!payments.isStatus() || payments.getData() == null) {
                    Toast.makeText(activity, payments.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (kind == 23) {
                    // Withdraw requests use the request rows (mode 2) of the no-argument adapter.
                    ReportAdapter adapter = new ReportAdapter();
                    adapter.context = activity;
                    adapter.items = payments.getData();
                    ((RecyclerView) second).setAdapter(adapter);
                } else {
                    // The statement shows each entry as a credit or debit (mode 1).
                    ((RecyclerView) first).setAdapter(new ReportAdapter(activity, payments.getData(), 1));
                }
            }
        }
    }

    /** WithdrawPoint may also be refreshing by a pull, which stops here too. */
    public final void hideProgress() {
        if (progressView() != null) {
            progressView().setVisibility(View.GONE);
        }
        if (kind == 23) {
            ((WithdrawPoint) activity).stopRefreshing();
        } else if (kind == 22 && ((Starline) activity).refreshLayout != null) {
            ((Starline) activity).refreshLayout.setRefreshing(false);
        }
    }
}
