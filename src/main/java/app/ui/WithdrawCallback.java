/*
 * Receives the server's reply to two kinds of request made from the withdraw screen, chosen by the
 * action given at construction: action 0 handles a dashboard refresh, and any other action handles
 * a submitted withdrawal. For action 0, a good reply is written field by field through
 * savePreference, then the screen redraws its views and reloads its payment history. For a
 * withdrawal, the screen shows the outcome and, on success, clears the amount and asks for a fresh
 * dashboard. The body is cast to DashboardResponse or RegistrationResponse according to the
 * action, so the action must match the request this callback is queued on.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponse;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponseData;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawCallback implements Callback {
    public final int action;

    public final WithdrawPoint screen;

    public WithdrawCallback(WithdrawPoint inout_screen, int action) {
        this.action=action;
        screen=inout_screen;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        WithdrawPoint inout_screen = screen;
        switch(action){
            case 0:
            {
                int action_brif = WithdrawPoint.defaultFlag;
                inout_screen.stopRefreshing();
                Toast.makeText(inout_screen,
                        "Refresh failed. Check internet.",
                        Toast.LENGTH_SHORT).show();
            }break;

            default:
            {
                int action_brif = WithdrawPoint.defaultFlag;
                inout_screen.hideProgress();
                Toast.makeText(inout_screen, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WithdrawPoint inout_screen = screen;
        switch(action){
            case 0:
            {
                // Success needs all three: an HTTP 2xx code, a parsed body, and a true status flag
                // in that body. The && chain also stops the cast from running on a null body.
                boolean success =
                        response.isSuccessful()
                                && response.body() != null
                                && ((DashboardResponse) response.body()).isStatus();

                if (success) {
                    DashboardResponse res =
                            (DashboardResponse) response.body();

                    int i = WithdrawPoint.defaultFlag;

                    // dashboard syncing 
                    inout_screen.getClass();

                    inout_screen.savePreference("wallet", res.getWallet());
                    inout_screen.savePreference("wbalance", res.getWbalance());

                    inout_screen.savePreference("whatsapp", res.getWhatsapp());
                    inout_screen.savePreference("call", res.getCall());
                    inout_screen.savePreference("call2", res.getCall2());
                    inout_screen.savePreference("telegram", res.getTelegram());

                    inout_screen.savePreference("notification1", res.getNotification1());
                    inout_screen.savePreference("notification2", res.getNotification2());

                    inout_screen.savePreference("name", res.getName());
                    inout_screen.savePreference("useremail", res.getUseremail());

                    // Only the first entry of the data list is read. If the list is null or empty,
                    // these keys are not written, so values saved by an earlier refresh stay in
                    // place.
                    if (res.getData() != null && !res.getData().isEmpty()) {
                        DashboardResponseData info = res.getData().get(0);

                        inout_screen.savePreference("WOPEN", info.getWot());
                        inout_screen.savePreference("WCLOSE", info.getWct());

                        inout_screen.savePreference("MW", info.getMw());
                        inout_screen.savePreference("MAW", info.getMaw());

                        inout_screen.savePreference("MB", info.getMbt());
                        inout_screen.savePreference("MAB", info.getMabt());

                        inout_screen.savePreference("MD", info.getMd());
                        inout_screen.savePreference("MDA", info.getMad());

                        inout_screen.savePreference("MT", info.getMt());
                        inout_screen.savePreference("MAT", info.getMat());
                    }

                    // These redraw calls run only after every save above has been made.
                    inout_screen.updateWalletBalance();
                    inout_screen.updateTimings();
                    inout_screen.updateOpenIndicator();
                    inout_screen.updateNotification();

                    inout_screen.loadPaymentHistory(
                            inout_screen.historyList,
                            inout_screen.progressLayout,
                            true
                    );

                } else {
                    int i = WithdrawPoint.defaultFlag;

                    inout_screen.stopRefreshing();

                    // Retrofit gives a null body for non-2xx replies, so an HTTP 500 shows "Unable
                    // to refresh". A 200 whose body has a false status and a non-empty message
                    // shows that message instead.
                    String message =
                            response.body() != null
                                    && !TextUtils.isEmpty(((DashboardResponse) response.body()).getMessage())
                                    ? ((DashboardResponse) response.body()).getMessage()
                                    : "Unable to refresh";

                    response.code();

                    Toast.makeText(inout_screen, message, Toast.LENGTH_SHORT).show();
                }
            }break;
            
            default:
            {
                int action_brif = WithdrawPoint.defaultFlag;
                // Progress is hidden before the result is judged, so it goes away on every reply.
                inout_screen.hideProgress();

                if (response.isSuccessful() && response.body() != null) {
                    String message = ((RegistrationResponse) response.body()).getMessage();
                    // A blank server message is replaced by a default picked from the status: true
                    // gives "Request submitted successfully" and false gives "Request failed".
                    if (TextUtils.isEmpty(message)) {
                        message = ((RegistrationResponse) response.body()).isStatus()
                                ? "Request submitted successfully"
                                : "Request failed";
                    }

                    Toast.makeText(inout_screen, message, Toast.LENGTH_SHORT).show();
                    // Only a true status clears the amount field and reloads the dashboard; with a
                    // false status the typed amount stays in place.
                    if (((RegistrationResponse) response.body()).isStatus()) {
                        inout_screen.amountEdit.setText(LocalizedText.from(""));
                        inout_screen.loadDashboard();
                    }
                } else {
                    // Non-2xx replies and empty bodies end here, whatever message the server sent.
                    Toast.makeText(inout_screen, "Withdrawal failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
