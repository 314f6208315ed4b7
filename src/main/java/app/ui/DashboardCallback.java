/*
 * Retrofit callback that Main_Screen uses for two requests, chosen by mode: mode 0 handles the
 * dashboard fetch and any other mode handles the payment-settings fetch. On a good dashboard
 * response it stores game lists and many string settings through SavedValues and
 * Main_Screen.saveSetting, fills the wallet, name, contact and phone views, installs a new game
 * list adapter, and compares the app's version with the server's. In mode 0 the loading flag,
 * content layout and refresh spinner are reset before anything else, whatever the outcome. Every
 * error path in either mode ends in a Toast.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.GatewayActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.model.DashboardPayment;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponse;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponseData;
import com.zenvetec.bbazjannnat777sss.model.PaymentSettings;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.adapters.GameListAdapter2;

/**
 * Callback is used raw, so each branch casts response.body() to the type its own request returns:
 * DashboardResponse in mode 0 and PaymentSettings otherwise. A mode that does not match the call
 * fails with a ClassCastException.
 */
public final class DashboardCallback implements Callback {
    /**
     * Selects the branch in both callbacks: 0 for the dashboard and any other value for payment
     * settings.
     */
    public final int mode;
    public final Main_Screen screen;

    public DashboardCallback(Main_Screen mainScreen, int i) {
        this.mode = i;
        this.screen = mainScreen;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable error) {
        // onFailure is reached for transport problems such as no connection or a body that cannot
        // be converted, not for HTTP error codes; those arrive in onResponse.
        switch (this.mode) {
            case 0:
                Main_Screen mainScreen = this.screen;
                // Cleared here as well as on success, so the flag never stays set after a failed
                // call.
                mainScreen.dataLoading = false;
                View view = mainScreen.contentLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                SwipeRefreshLayout swipeRefreshLayout = mainScreen.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String message = error.getMessage();
                if (TextUtils.isEmpty(message)) {
                    message = "Network Error";
                }
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(mainScreen, message, 1).show();
                return;
            default:
                // The raw message is appended as is, so a Throwable without a message shows
                // "Network Error: null". Duration 0 is the short toast.
                StringBuilder sb = new StringBuilder("Network Error: ");
                sb.append(error.getMessage());
                Toast.makeText(this.screen, sb.toString(), 0).show();
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                Main_Screen mainScreen = this.screen;
                // This is the same reset as in onFailure, done before the body is examined,
                // whether or not it turns out to be good.
                mainScreen.dataLoading = false;
                View view = mainScreen.contentLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                SwipeRefreshLayout swipeRefreshLayout = mainScreen.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                response.code();
                // Success needs a 2xx code, a converted body and the body's own status flag.
                // Anything else falls through to the error-message path after this block.
                if (response.isSuccessful() && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    DashboardResponse dashboardResponse = (DashboardResponse) response.body();
                    // The three game lists are stored under "gamelist", "gamelist2" and
                    // "gamelist3" before any view is touched.
                    com.google.android.gms.internal.measurement.SavedValues.putGames(mainScreen, "gamelist", dashboardResponse.getGame());
                    com.google.android.gms.internal.measurement.SavedValues.putGames(mainScreen, "gamelist2", dashboardResponse.getGame2());
                    com.google.android.gms.internal.measurement.SavedValues.putGames(mainScreen, "gamelist3", dashboardResponse.getGame3());
                    mainScreen.saveSetting("wbalance", dashboardResponse.getWbalance());
                    mainScreen.saveSetting("wterms", dashboardResponse.getWterms());
                    ((TextView) mainScreen.findViewById(R.id.wallet)).setText(dashboardResponse.getWallet() == null ? "0" : dashboardResponse.getWallet());
                    // wallet2 repeats the wallet value, while wallet1 shows getWbalance. Each gets
                    // the translated rupee prefix and falls back to "0" when its value is null.
                    TextView textView = (TextView) mainScreen.findViewById(R.id.wallet2);
                    if (textView != null) {
                        textView.setText(LocalizedText.translate("₹ ") + (dashboardResponse.getWallet() == null ? "0" : dashboardResponse.getWallet()));
                    }
                    TextView textView2 = (TextView) mainScreen.findViewById(R.id.wallet1);
                    if (textView2 != null) {
                        textView2.setText(LocalizedText.translate("₹ ") + (dashboardResponse.getWbalance() == null ? "0" : dashboardResponse.getWbalance()));
                    }
                    // userName, like the other optional views here, is filled only when
                    // findViewById finds it; an empty name shows the fixed fallback label.
                    TextView textView3 = (TextView) mainScreen.findViewById(R.id.userName);
                    if (textView3 != null) {
                        String name = dashboardResponse.getName();
                        textView3.setText(TextUtils.isEmpty(name) ? "ExampleApp" : name);
                    }
                    TextView textView4 = (TextView) mainScreen.findViewById(R.id.text_whatsapp);
                    TextView textView5 = (TextView) mainScreen.findViewById(R.id.text_call);
                    String whatsapp = dashboardResponse.getWhatsapp();
                    String callNumber = dashboardResponse.getCall();
                    if (textView4 != null) {
                        textView4.setText(TextUtils.isEmpty(whatsapp) ? "WhatsApp" : whatsapp);
                    }
                    if (textView5 != null) {
                        textView5.setText(TextUtils.isEmpty(callNumber) ? "Support" : callNumber);
                    }
                    View whatsappLayout = mainScreen.findViewById(R.id.layout_whatsapp);
                    if (whatsappLayout != null) {
                        // Tapping the first contact layout hands the getWhatsapp value to
                        // ButtonClickListener2 with mode 12.
                        whatsappLayout.setOnClickListener(new ButtonClickListener2(12, mainScreen, whatsapp));
                    }
                    View callLayout = mainScreen.findViewById(R.id.layout_call);
                    // The call button falls back to the WhatsApp number when no call number is set
                    if (!TextUtils.isEmpty(callNumber)) {
                        whatsapp = callNumber;
                    }
                    // If both numbers are empty, the call layout gets whatever getWhatsapp
                    // returned, which may be empty or null.
                    if (callLayout != null) {
                        callLayout.setOnClickListener(new ButtonClickListener2(12, mainScreen, whatsapp));
                    }
                    CardView cardView = (CardView) mainScreen.findViewById(R.id.vipCard);
                    TextView textView6 = (TextView) mainScreen.findViewById(R.id.counter);
                    // The VIP card is only ever made visible here. An empty counter value leaves
                    // both the card and the counter text as they were.
                    if (!TextUtils.isEmpty(dashboardResponse.getCountervalue())) {
                        textView6.setText(dashboardResponse.getCountervalue());
                        cardView.setVisibility(View.VISIBLE);
                    }
                    String account = dashboardResponse.getAccount();
                    // equalsIgnoreCase already matches any capitalisation of "inactive". A null
                    // account, or any other value, is treated as active.
                    if (account == null || !(account.equalsIgnoreCase("Inactive") || account.equalsIgnoreCase("inactive"))) {
                        mainScreen.findViewById(R.id.inactiveAccount).setVisibility(View.GONE);
                        mainScreen.findViewById(R.id.refreshbtn).setVisibility(View.VISIBLE);
                        mainScreen.findViewById(R.id.wallet).setVisibility(View.VISIBLE);
                        mainScreen.findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
                        // pendingPhotoPath becomes "0" for active accounts and "1" for inactive
                        // ones. It is handed to GameListAdapter2 further down, so this branch must
                        // run before the adapter is built.
                        mainScreen.pendingPhotoPath = "0";
                    } else {
                        // Inactive accounts see the inactive notice and lose the refresh button,
                        // wallet and menu.
                        mainScreen.findViewById(R.id.inactiveAccount).setVisibility(View.VISIBLE);
                        mainScreen.findViewById(R.id.refreshbtn).setVisibility(View.GONE);
                        mainScreen.findViewById(R.id.wallet).setVisibility(View.GONE);
                        mainScreen.findViewById(R.id.menuButton).setVisibility(View.GONE);
                        mainScreen.pendingPhotoPath = "1";
                    }
                    dashboardResponse.getWhatsapp();
                    dashboardResponse.getCall();
                    TextView textView7 = (TextView) mainScreen.findViewById(R.id.name);
                    TextView textView8 = (TextView) mainScreen.findViewById(R.id.number);
                    String name2 = dashboardResponse.getName();
                    if (textView7 != null) {
                        textView7.setText(TextUtils.isEmpty(name2) ? "ExampleApp User" : name2);
                    }
                    // The shown number prefers the locally saved "USERNAME" value and uses the
                    // server's getUsercall only when that is empty.
                    String load = com.google.android.gms.internal.measurement.SavedValues.get(mainScreen, "USERNAME");
                    if (TextUtils.isEmpty(load)) {
                        load = dashboardResponse.getUsercall();
                    }
                    if (textView8 != null) {
                        // Normalise the stored number to "+91 XXXXX XXXXX"
                        String str = "+91";
                        if (!TextUtils.isEmpty(load)) {
                            // Worked example: "+91 01234-56789" strips to "910123456789", which
                            // has 12 digits and starts with 91, so it becomes "0123456789" and
                            // shows as "+91 01234 56789". "00123456789" has 11 digits and a
                            // leading 0, so it loses the 0 the same way. "12345" shows as
                            // "+12345". An empty or digit-free value leaves "+91".
                            String digits = load.replaceAll("[^0-9]", "");
                            if (digits.length() >= 12 && digits.startsWith("91")) {
                                digits = digits.substring(2);
                            } else if (digits.length() >= 11 && digits.startsWith("0")) {
                                digits = digits.substring(1);
                            }
                            if (digits.length() > 10) {
                                // Anything still longer keeps only its last ten digits. For
                                // example, a 13-digit string starting with 91 first loses the 91,
                                // which leaves 11 digits, and then keeps its final ten.
                                digits = digits.substring(digits.length() - 10);
                            }
                            if (digits.length() == 10) {
                                str = "+91 " + digits.substring(0, 5) + " " + digits.substring(5);
                            } else if (!digits.isEmpty()) {
                                str = "+" + digits;
                            }
                        }
                        textView8.setText(str);
                    }
                    // The adapter is replaced only when the game list is non-null; otherwise the
                    // RecyclerView keeps its previous adapter. UpdateDownloader is posted to the
                    // view's queue, so it runs on the UI thread after this callback returns and
                    // the new adapter is attached.
                    if (dashboardResponse.getGame() != null) {
                        GameListAdapter2 gameListAdapter2 = new GameListAdapter2(mainScreen.getBaseContext(), mainScreen.pendingPhotoPath, dashboardResponse.getGame());
                        gameListAdapter2.callbacks = new MainScreenCallbacks(mainScreen);
                        mainScreen.recyclerView.setAdapter(gameListAdapter2);
                        mainScreen.recyclerView.post(new UpdateDownloader(mainScreen, 0));
                    }
                    // Every value from here on is written through saveSetting, null values
                    // included. Renaming a key stops it matching any code that reads it under the
                    // old name.
                    mainScreen.saveSetting("video1", dashboardResponse.getVideo1());
                    mainScreen.saveSetting("video2", dashboardResponse.getVideo2());
                    mainScreen.saveSetting("video3", dashboardResponse.getVideo3());
                    mainScreen.saveSetting("video4", dashboardResponse.getVideo4());
                    mainScreen.saveSetting("yvideo", dashboardResponse.getYvideo());
                    mainScreen.saveSetting("usercall", dashboardResponse.getUsercall());
                    mainScreen.saveSetting("upi", dashboardResponse.getPaytm());
                    // Only the first element of getData is used; its ten fields are stored under
                    // short keys such as "MB" and "WOPEN".
                    if (dashboardResponse.getData() != null && !dashboardResponse.getData().isEmpty()) {
                        DashboardResponseData dashboardResponseData = (DashboardResponseData) dashboardResponse.getData().get(0);
                        mainScreen.saveSetting("MB", dashboardResponseData.getMbt());
                        mainScreen.saveSetting("MAB", dashboardResponseData.getMabt());
                        mainScreen.saveSetting("WOPEN", dashboardResponseData.getWot());
                        mainScreen.saveSetting("WCLOSE", dashboardResponseData.getWct());
                        mainScreen.saveSetting("MW", dashboardResponseData.getMw());
                        mainScreen.saveSetting("MAW", dashboardResponseData.getMaw());
                        mainScreen.saveSetting("MD", dashboardResponseData.getMd());
                        mainScreen.saveSetting("MDA", dashboardResponseData.getMad());
                        mainScreen.saveSetting("MT", dashboardResponseData.getMt());
                        mainScreen.saveSetting("MAT", dashboardResponseData.getMat());
                    }
                    mainScreen.saveSetting("digit1", dashboardResponse.getDigit1());
                    mainScreen.saveSetting("digit2", dashboardResponse.getDigit2());
                    mainScreen.saveSetting("digit11", dashboardResponse.getDigit11());
                    mainScreen.saveSetting("digit22", dashboardResponse.getDigit22());
                    mainScreen.saveSetting("panna1", dashboardResponse.getPanna1());
                    mainScreen.saveSetting("panna11", dashboardResponse.getPanna11());
                    mainScreen.saveSetting("panna2", dashboardResponse.getPanna2());
                    mainScreen.saveSetting("panna22", dashboardResponse.getPanna22());
                    mainScreen.saveSetting("panna3", dashboardResponse.getPanna3());
                    mainScreen.saveSetting("panna33", dashboardResponse.getPanna33());
                    mainScreen.saveSetting("sangam1", dashboardResponse.getSangam1());
                    mainScreen.saveSetting("sangam2", dashboardResponse.getSangam2());
                    mainScreen.saveSetting("sangam11", dashboardResponse.getSangam11());
                    mainScreen.saveSetting("sangam22", dashboardResponse.getSangam22());
                    mainScreen.saveSetting("digit3", dashboardResponse.getDigit3());
                    mainScreen.saveSetting("digit4", dashboardResponse.getDigit4());
                    mainScreen.saveSetting("digit5", dashboardResponse.getDigit5());
                    mainScreen.saveSetting("digit33", dashboardResponse.getDigit33());
                    mainScreen.saveSetting("digit44", dashboardResponse.getDigit44());
                    mainScreen.saveSetting("digit55", dashboardResponse.getDigit55());
                    mainScreen.saveSetting("star1", dashboardResponse.getStar1());
                    mainScreen.saveSetting("star11", dashboardResponse.getStar11());
                    mainScreen.saveSetting("star2", dashboardResponse.getStar2());
                    mainScreen.saveSetting("star22", dashboardResponse.getStar22());
                    mainScreen.saveSetting("star3", dashboardResponse.getStar3());
                    mainScreen.saveSetting("star33", dashboardResponse.getStar33());
                    mainScreen.saveSetting("star4", dashboardResponse.getStar4());
                    mainScreen.saveSetting("star44", dashboardResponse.getStar44());
                    mainScreen.saveSetting("htp", dashboardResponse.getHtp());
                    mainScreen.saveSetting("notification1", dashboardResponse.getNotification1());
                    mainScreen.saveSetting("notification2", dashboardResponse.getNotification2());
                    mainScreen.saveSetting("extra1", dashboardResponse.getExtra1());
                    mainScreen.saveSetting("extra2", dashboardResponse.getExtra2());
                    mainScreen.saveSetting("call2", dashboardResponse.getCall2());
                    mainScreen.saveSetting("call", dashboardResponse.getCall());
                    mainScreen.saveSetting("email", dashboardResponse.getEmail());
                    mainScreen.saveSetting("whatsapp", dashboardResponse.getWhatsapp());
                    mainScreen.saveSetting("telegram", dashboardResponse.getTelegram());
                    mainScreen.saveSetting("name", dashboardResponse.getName());
                    mainScreen.saveSetting("useremail", dashboardResponse.getUseremail());
                    mainScreen.saveSetting("Notification", dashboardResponse.getNotifications());
                    mainScreen.saveSetting("notification123", dashboardResponse.getNotification123());
                    mainScreen.saveSetting("wallet", dashboardResponse.getWallet());
                    // Likewise only the first payment entry is stored, under payname, payupi and
                    // paymc.
                    if (dashboardResponse.getPayment() != null && !dashboardResponse.getPayment().isEmpty()) {
                        DashboardPayment dashboardPayment = (DashboardPayment) dashboardResponse.getPayment().get(0);
                        mainScreen.saveSetting("payname", dashboardPayment.getAhn());
                        mainScreen.saveSetting("payupi", dashboardPayment.getUpi());
                        mainScreen.saveSetting("paymc", dashboardPayment.getAn());
                    }
                    try {
                        // getPackageInfo can throw NameNotFoundException, which is handled below
                        // by hiding the panel.
                        String versionName = mainScreen.getPackageManager().getPackageInfo(mainScreen.getPackageName(), 0).versionName;
                        String currentVersion = versionName == null ? "" : versionName.trim();
                        String newVersion = dashboardResponse.getVersions() != null ? dashboardResponse.getVersions().trim() : "";
                        // Versions are compared as trimmed strings for exact equality. Any
                        // difference, whether the server's version is older or newer, shows the
                        // update panel, while an empty server version hides it.
                        if (TextUtils.isEmpty(newVersion) || newVersion.equals(currentVersion)) {
                            mainScreen.popupPanel.setVisibility(View.GONE);
                            return;
                        }
                        mainScreen.labelOne.setText(LocalizedText.translate("Current Version is : ") + currentVersion);
                        mainScreen.labelTwo.setText(LocalizedText.translate("New Version is : ") + newVersion);
                        mainScreen.popupPanel.setVisibility(View.VISIBLE);
                        mainScreen.popupPanel.bringToFront();
                        // bringToFront and a high elevation keep the panel drawn above sibling
                        // views that would otherwise overlap it.
                        mainScreen.popupPanel.setElevation(50.0f);
                        mainScreen.popupPanel.requestFocus();
                        return;
                    } catch (PackageManager.NameNotFoundException unused) {
                        mainScreen.popupPanel.setVisibility(View.GONE);
                        return;
                    }
                }
                // On the failure path the body's own message is tried first, then a "message"
                // field parsed as JSON from the error body.
                String message = (response.body() == null || TextUtils.isEmpty(((DashboardResponse) response.body()).getMessage())) ? "" : ((DashboardResponse) response.body()).getMessage();
                if (TextUtils.isEmpty(message)) {
                    try {
                        if (response.errorBody() != null) {
                            // string() consumes the error body, so it can be read only once. An
                            // I/O error or malformed JSON is swallowed and leaves the message
                            // empty.
                            String errorText = response.errorBody().string();
                            if (!TextUtils.isEmpty(errorText)) {
                                message = new JSONObject(errorText).optString("message", "");
                            }
                        }
                    } catch (Exception unused2) {
                    }
                }
                String str;
                if (!TextUtils.isEmpty(message)) {
                    str = message;
                } else {
                    // For example, an HTTP 500 with no usable message shows "Failed to fetch data
                    // (500)".
                    str = "Failed to fetch data (" + response.code() + ")";
                }
                Toast.makeText(mainScreen, str, 0).show();
                return;
            default:
                // Easy UPI alone opens AddPoint. A gateway, alone or together with easy UPI, opens
                // GatewayActivity. Both routes finish Main_Screen after starting the next screen,
                // while neither flag set keeps it open and shows a long Toast.
                if (response.isSuccessful() && response.body() != null && ((PaymentSettings) response.body()).isSuccess()) {
                    PaymentSettings paymentSettings = (PaymentSettings) response.body();
                    if (paymentSettings.isEasyUpi() && !paymentSettings.isGateway()) {
                        this.screen.startActivity(new Intent(this.screen, AddPoint.class));
                        this.screen.finish();
                        return;
                    } else if (!paymentSettings.isEasyUpi() && paymentSettings.isGateway()) {
                        this.screen.startActivity(new Intent(this.screen, GatewayActivity.class));
                        this.screen.finish();
                        return;
                    } else if (paymentSettings.isEasyUpi() && paymentSettings.isGateway()) {
                        this.screen.startActivity(new Intent(this.screen, GatewayActivity.class));
                        this.screen.finish();
                        return;
                    } else {
                        Toast.makeText(this.screen, "No payment methods available right now", 1).show();
                        return;
                    }
                }
                // Reached for non-2xx codes, a missing body or a body whose success flag is false.
                Toast.makeText(this.screen, "Failed to fetch settings", 0).show();
                return;
        }
    }
}
