/*
 * Sends the result of each network call to the screen that made it. One instance serves both the
 * Retrofit callbacks (onResponse, onFailure) and the JSON callbacks (onSuccess, onError). The type
 * code given at construction picks the branch, and target is the object that branch updates. Each
 * branch casts target to the class it expects, so type and target must be paired correctly or the
 * cast throws when the result arrives. A typical branch first undoes the busy state, then checks
 * HTTP success, a non-null body and the body's status flag, then refills a list, moves to another
 * screen, or shows a Toast.
 */
package app.bidding.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.AiStatsActivity;
import com.zenvetec.bbazjannnat777sss.GGameFinal;
import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.History;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.MainActivityTransferPoint;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Mainforget;
import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.Password;
import com.zenvetec.bbazjannnat777sss.SocialFollowListActivity;
import com.zenvetec.bbazjannnat777sss.SocialInboxActivity;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;
import com.zenvetec.bbazjannnat777sss.Timetable;
import com.zenvetec.bbazjannnat777sss.chartsss;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;
import com.zenvetec.bbazjannnat777sss.doublepanna;
import com.zenvetec.bbazjannnat777sss.dpmotor;
import com.zenvetec.bbazjannnat777sss.jodibulk;
import com.zenvetec.bbazjannnat777sss.jodidigit;
import com.zenvetec.bbazjannnat777sss.model.AiMarketStat;
import com.zenvetec.bbazjannnat777sss.model.AiStatsResponse;
import com.zenvetec.bbazjannnat777sss.model.DashboardGame;
import com.zenvetec.bbazjannnat777sss.model.DashboardResponse;
import com.zenvetec.bbazjannnat777sss.model.GameResultResponse;
import com.zenvetec.bbazjannnat777sss.model.LoginResponse;
import com.zenvetec.bbazjannnat777sss.model.Notificationlist;
import com.zenvetec.bbazjannnat777sss.model.PaymentResponse;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;
import com.zenvetec.bbazjannnat777sss.model.UpdateResponse;
import com.zenvetec.bbazjannnat777sss.singledigit;
import com.zenvetec.bbazjannnat777sss.singledigitbulk;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.callbacks.MultiCallback;

import app.ui.ButtonClickListener2;
import app.ui.ContactActionListener;
import app.ui.ItemRecord;
import app.ui.ItemRecord2;
import app.ui.LocalizedText;
import app.ui.UserRecord;
import app.ui.ResponseCallback;
import app.ui.ViewHolderContext;

import app.adapters.AiStatAdapter;
import app.adapters.GameListAdapter;
import app.adapters.GameRowAdapter;
import app.adapters.ReportAdapter;
import com.zenvetec.bbazjannnat777sss.R;

/**
 * Shared Retrofit / JSON callback; {@code type} selects which screen the result belongs to.
 */
public final class ResponseDispatcher implements Callback, ResponseCallback {
    /**
     * Selects the branch in all four callback methods, and the same number names the same screen
     * in each pair, e.g. 5 is GaliDesawar in both onResponse and onFailure. Types 7 and 17–19 have
     * cases only in onSuccess and onError. In the Retrofit methods any type not listed falls to
     * the singledigitbulk default.
     */
    public final int type;
    /**
     * The screen or object the branch updates. Its runtime class must match the branch's cast: an
     * activity for most types, a ViewHolderContext for 13–15, and a Consumer for the defaults of
     * onSuccess and onError.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong type/target pair only fails when a
     * callback arrives and the cast is made.
     */
    public ResponseDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void logFailure(Call call, Throwable e) {
    }

    /**
     * Handles a failed JSON request. The leaderboard hides its spinner and shows a retry hint, the
     * follow list shows an error, the inbox only shows a short Toast, and type 19 leaves the
     * screen as it is. Every other type hands a built failure object to its Consumer target.
     */
    @Override
    public void onError(VolleyError errorInfo) {
        Object target = this.target;
        switch (type) {
            case 7: {
                LeaderboardActivity activity = (LeaderboardActivity) target;
                // 8 is View.GONE and 0 is View.VISIBLE; these numeric forms are used for
                // visibility throughout this class.
                activity.progressBar.setVisibility(8);
                activity.statusText.setVisibility(0);
                activity.statusText.setText(LocalizedText.of("Connection problem. Tap Day/Week/Month to retry."));
                return;
            }
            case 17: {
                SocialFollowListActivity activity = (SocialFollowListActivity) target;
                activity.loadingBar.setVisibility(8);
                // The spinner is hidden before the error is shown, so the screen does not keep
                // showing a loading state after the failure.
                activity.showError("Follower list API is not available on the server yet");
                return;
            }
            case 18:
                // A Toast duration of 0 is Toast.LENGTH_SHORT and 1 is Toast.LENGTH_LONG; both
                // numeric forms appear throughout this class.
                Toast.makeText((SocialInboxActivity) target, "Connection problem", 0).show();
                return;
            case 19: {
                new JSONObject();
                int mode = SupportCallActivity.mode;
                return;
            }
            default: {
                // Builds {"ok":false,"error":"network_error"}, the same shape as a server reply.
                // onSuccess's default passes real replies to the same Consumer, so the Consumer
                // must read ok to tell a failure from a success.
                JSONObject result = new JSONObject();
                try {
                    result.put("ok", false);
                    result.put("error", "network_error");
                } catch (Exception ignored) {
                }
                ((Consumer) target).accept(result);
                return;
            }
        }
    }

    /**
     * Handles a parsed JSON reply; the int argument is not read. The leaderboard and follow-list
     * branches check the reply's ok flag first, the inbox branch does not. Each branch clears and
     * refills the activity's own list in place, then notifies that activity's adapter.
     */
    @Override
    public void onSuccess(JSONObject jSONObject, int i) {
        // The View.GONE value, used by the inbox branch when it toggles the empty text.
        int gone = 8;
        Object target = this.target;
        switch (type) {
            case 7: {
                LeaderboardActivity activity = (LeaderboardActivity) target;
                activity.progressBar.setVisibility(8);
                // optBoolean returns false when ok is missing or not a boolean, so a reply without
                // the flag counts as a failure.
                if (!jSONObject.optBoolean("ok")) {
                    activity.statusText.setVisibility(0);
                    activity.statusText.setText(LocalizedText.of("Unable to load leaderboard"));
                } else {
                    // range_label is used when present. Otherwise the header is built from the
                    // dates, e.g. start "A" and end "B" give "A  •  B"; a missing date becomes an
                    // empty string, leaving only the bullet.
                    activity.headerText.setText(jSONObject.optString("range_label",
                            jSONObject.optString("start_date", "") + "  \u2022  " + jSONObject.optString("end_date", "")));
                    JSONObject me = jSONObject.optJSONObject("me");
                    // 0 stands for "no current user" both when the me object is absent and when it
                    // has no user_id.
                    activity.userId = me != null ? me.optLong("user_id", 0L) : 0L;
                    ArrayList entries = activity.entries;
                    // The shared entries list is cleared before parsing, so a reply with no
                    // entries array leaves the board empty rather than showing stale rows.
                    entries.clear();
                    JSONArray array = jSONObject.optJSONArray("entries");
                    if (array != null) {
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                // ItemRecord2's fields are reused here: timestamp holds the user
                                // id, score the rank, label the points string (default "0"),
                                // detail the shown name, and extra the avatar URL.
                                ItemRecord2 entry = new ItemRecord2();
                                entry.timestamp = item.optLong("user_id");
                                entry.score = item.optInt("rank");
                                entry.label = item.optString("score_points", "0");
                                // A blank or whitespace-only display_name falls back to
                                // external_user_id, and then to "Player" when that is missing too.
                                if ((entry.detail = item.optString("display_name", "")).trim().isEmpty()) {
                                    entry.detail = item.optString("external_user_id", "Player");
                                }
                                entry.extra = item.optString("avatar_url", "");
                                entries.add(entry);
                            }
                        }
                    }
                    // The first three entries, in the order the server sent them, also fill the
                    // three podium slots. With fewer entries the missing slots are passed null, so
                    // bindPlayer must accept null.
                    activity.bindPlayer(entries.size() > 0 ? (ItemRecord2) entries.get(0) : null,
                            activity.firstAvatar, activity.firstPlayerName, activity.firstPlayerPoints);
                    activity.bindPlayer(entries.size() > 1 ? (ItemRecord2) entries.get(1) : null,
                            activity.secondAvatar, activity.secondPlayerName, activity.secondPlayerPoints);
                    activity.bindPlayer(entries.size() > 2 ? (ItemRecord2) entries.get(2) : null,
                            activity.thirdAvatar, activity.thirdPlayerName, activity.thirdPlayerPoints);
                    activity.leaderboardAdapter.notifyDataSetChanged();
                    // The status text is shown again only when no entry was parsed; otherwise it
                    // is hidden while the list is visible.
                    activity.statusText.setVisibility(entries.isEmpty() ? 0 : 8);
                }
                return;
            }
            case 17: {
                SocialFollowListActivity activity = (SocialFollowListActivity) target;
                activity.loadingBar.setVisibility(8);
                // An explicit false default is passed here, and on failure the server's error text
                // is shown when present, with "Unable to load list" as the fallback.
                if (!jSONObject.optBoolean("ok", false)) {
                    activity.showError(jSONObject.optString("error", "Unable to load list"));
                } else {
                    // The array is looked up under users, then data, then a key equal to the
                    // activity's listType, and the first one present is used.
                    JSONArray array = jSONObject.optJSONArray("users");
                    if (array == null) {
                        array = jSONObject.optJSONArray("data");
                    }
                    if (array == null) {
                        array = jSONObject.optJSONArray(activity.listType);
                    }
                    ArrayList users = activity.items;
                    users.clear();
                    if (array != null) {
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                // id is tried first and user_id second. Rows whose id is missing,
                                // zero or negative are skipped and never reach the adapter.
                                long userId = item.optLong("id", item.optLong("user_id", 0L));
                                if (userId > 0L) {
                                    ItemRecord user = new ItemRecord();
                                    user.timestamp = userId;
                                    // Each field has a two-step fallback: display_name then name
                                    // then "Player", external_user_id then username, avatar_url
                                    // then avatar; checked holds the mutual flag, which defaults
                                    // to false.
                                    user.title = item.optString("display_name", item.optString("name", "Player"));
                                    user.summary = item.optString("external_user_id", item.optString("username", ""));
                                    user.url = item.optString("avatar_url", item.optString("avatar", ""));
                                    user.checked = item.optBoolean("mutual", false);
                                    users.add(user);
                                }
                            }
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                    if (users.isEmpty()) {
                        // An empty list reuses showError for the empty-state message. The wording
                        // depends on listType: exactly "following" gets one text, and any other
                        // value gets the followers text.
                        activity.showError("following".equals(activity.listType) ? "Not following anyone yet" : "No followers yet");
                    } else {
                        // Only the empty text needs hiding here, because the loading bar was
                        // already hidden at the top of the branch.
                        activity.emptyText.setVisibility(8);
                    }
                }
                return;
            }
            case 18: {
                // No ok check here. A reply without a messaging object is treated as not eligible
                // with rank 0, and its conversations are still read.
                JSONObject messaging = jSONObject.optJSONObject("messaging");
                int eligible = messaging != null && messaging.optBoolean("eligible", false) ? 1 : 0;
                int rank = messaging == null ? 0 : messaging.optInt("rank", 0);
                SocialInboxActivity activity = (SocialInboxActivity) target;
                // E.g. eligible with rank 3 gives "Sending unlocked · All-Time #3"; when not
                // eligible the rank is not shown.
                activity.titleText.setText(eligible != 0 ? "Sending unlocked \u00b7 All-Time #" + rank
                        : "Read-only inbox \u00b7 sending unlocks at All-Time Top 10");
                ArrayList conversations = activity.threads;
                conversations.clear();
                JSONArray array = jSONObject.optJSONArray("conversations");
                if (array != null) {
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject item = array.optJSONObject(index);
                        if (item != null) {
                            UserRecord conversation = new UserRecord();
                            // UserRecord fields: timestamp is the other participant's id, link the
                            // avatar URL, subtitle the last message, body the created_at string as
                            // sent, and count the unread number, 0 when absent.
                            conversation.timestamp = item.optLong("other_id");
                            conversation.title = item.optString("display_name", "Player");
                            conversation.link = item.optString("avatar_url", "");
                            conversation.subtitle = item.optString("last_message", "");
                            conversation.body = item.optString("created_at", "");
                            conversation.count = item.optInt("unread", 0);
                            conversations.add(conversation);
                        }
                    }
                }
                activity.adapter.notifyDataSetChanged();
                // The empty text shows only when no conversation was parsed, including when the
                // conversations array is absent.
                activity.emptyText.setVisibility(conversations.isEmpty() ? 0 : gone);
                return;
            }
            case 19: {
                int mode = SupportCallActivity.mode;
                return;
            }
            // Any type other than 7, 17, 18 and 19 lands here, so its target must be a Consumer.
            // The reply is passed on unchanged, and the Consumer checks ok itself.
            default:
                ((Consumer) target).accept(jSONObject);
                return;
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example on a network error or an
     * exception while building the request or converting the reply. Most branches first undo their
     * screen's busy state by hiding overlays, re-enabling a submit button or stopping a refresh,
     * and then show a Toast so the user can retry.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        String defaultMessage = "Network error";
        Object target = this.target;
        switch (type) {
            case 2: {
                String message = th.getMessage();
                Toast.makeText((AddPoint) target, message, 0).show();
                return;
            }
            case 3: {
                AiStatsActivity activity = (AiStatsActivity) target;
                activity.progressBar.setVisibility(8);
                // The spinner is hidden before showMessage so the message is not shown under a
                // running progress bar.
                AiStatsActivity.showMessage(activity, "Network error");
                return;
            }
            case 4: {
                GGameFinal gGameFinal = (GGameFinal) target;
                // Re-enabled so the bid can be sent again; onResponse case 4 does the same before
                // any check.
                gGameFinal.submitButton.setEnabled(true);
                String message = th.getMessage();
                // A null or empty throwable message falls back to "Network Error" and is shown as
                // a long Toast.
                Toast.makeText(gGameFinal, TextUtils.isEmpty(message) ? "Network Error" : message, 1).show();
                return;
            }
            case 5: {
                GaliDesawar galiDesawar = (GaliDesawar) target;
                // Clears isLoading and stops both spinners in the same way as onResponse case 5,
                // so the loading flag is reset whichever callback runs.
                galiDesawar.isLoading = false;
                View view = galiDesawar.progressView;
                // Both views are null-checked, so this branch also works when the layout lacks a
                // progress view or a swipe-refresh container.
                if (view != null) {
                    view.setVisibility(8);
                }
                SwipeRefreshLayout swipeRefreshLayout = galiDesawar.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                String message = th.getMessage();
                // A null or blank message becomes "unknown", giving "Network Error: unknown".
                Toast.makeText(galiDesawar,
                        "Network Error: ".concat(message == null || message.trim().isEmpty() ? "unknown" : message),
                        0).show();
                return;
            }
            case 6: {
                History history = (History) target;
                // All UI work is skipped once the activity is finishing or destroyed, because the
                // reply can arrive after the user has left the screen.
                if (!history.isFinishing() && !history.isDestroyed()) {
                    int mode = History.UNUSED_ZERO;
                    history.setProgressVisible(false);
                    history.showEmptyState();
                }
                return;
            }
            case 8:
                // Types 8 and 9 show the same fixed offline text and do not read the throwable.
                Toast.makeText((Logins) target, "No Internet Connection!", 0).show();
                return;
            case 9:
                Toast.makeText((MainActivity) target, "No Internet Connection!", 0).show();
                return;
            case 10: {
                MainActivityTransferPoint mainActivityTransferPoint = (MainActivityTransferPoint) target;
                // The loading layout is null-checked before being hidden, as in onResponse case
                // 10.
                View view = mainActivityTransferPoint.loadingLayout;
                if (view != null) {
                    view.setVisibility(8);
                }
                Toast.makeText(mainActivityTransferPoint, "Network Error: " + th.getMessage(), 1).show();
                return;
            }
            // Type 11 leaves the switch without changing the Mainforget screen.
            case 11:
                break;
            case 12: {
                NewGameFinal newGameFinal = (NewGameFinal) target;
                // mainlay is hidden here just as it is at the start of onResponse case 12.
                newGameFinal.mainlay.setVisibility(8);
                // A null message gives the plain "Network error" default; otherwise the message is
                // shown after a "Network error: " prefix.
                Toast.makeText(newGameFinal, th.getMessage() != null ? "Network error: " + th.getMessage() : defaultMessage, 0).show();
                break;
            }
            case 13:
                // Types 13–15 are handled the same way. Their target is a ViewHolderContext whose
                // context field supplies the Context for the Toast.
                Toast.makeText(((ViewHolderContext) target).context, th.getMessage(), 0).show();
                return;
            case 14:
                Toast.makeText(((ViewHolderContext) target).context, th.getMessage(), 0).show();
                return;
            case 15:
                Toast.makeText(((ViewHolderContext) target).context, th.getMessage(), 0).show();
                return;
            case 16: {
                Password password = (Password) target;
                // The overlay is hidden and the submit button re-enabled before the Toast so the
                // form works again; a null or blank message falls back to "Network error".
                password.relativeLayout.setVisibility(8);
                password.submitBtn.setEnabled(true);
                String message = th.getMessage();
                Toast.makeText(password, message != null && !message.trim().isEmpty() ? message : defaultMessage, 1).show();
                return;
            }
            case 21: {
                Timetable timetable = (Timetable) target;
                // fadeOutOverlay is also called on every path of onResponse case 21, so the
                // overlay is removed whichever way the call ends.
                Timetable.fadeOutOverlay(timetable);
                Toast.makeText(timetable, "No Internet connection", 0).show();
                return;
            }
            case 22: {
                chartsss chartActivity = (chartsss) target;
                // hideLoading is also called on every path of onResponse case 22, so loading ends
                // on success, on empty data and on failure.
                chartsss.hideLoading(chartActivity);
                Toast.makeText(chartActivity, "No Internet connection", 0).show();
                return;
            }
            case 23: {
                doublepanabulk doublePanaBulk = (doublepanabulk) target;
                // The two double-panna screens only hide their progress view; no submit button is
                // touched.
                doublePanaBulk.progressView.setVisibility(8);
                Toast.makeText(doublePanaBulk, th.getMessage(), 0).show();
                return;
            }
            case 24: {
                doublepanna doublePanna = (doublepanna) target;
                doublePanna.progressView.setVisibility(8);
                Toast.makeText(doublePanna, th.getMessage(), 0).show();
                return;
            }
            case 25: {
                dpmotor dpMotor = (dpmotor) target;
                dpMotor.progressView.setVisibility(8);
                // dpmotor also re-enables its submit button, matching onResponse case 25.
                dpMotor.submitButton.setEnabled(true);
                Toast.makeText(dpMotor, "Network Error: " + th.getMessage(), 0).show();
                return;
            }
            case 26: {
                jodibulk jodiBulk = (jodibulk) target;
                jodiBulk.progressView.setVisibility(8);
                // The jodi and single-digit screens follow the same pattern: hide the progress
                // view or overlay, then prefix the message with "Network Error: ".
                Toast.makeText(jodiBulk, "Network Error: " + th.getMessage(), 0).show();
                return;
            }
            case 27: {
                jodidigit jodiDigit = (jodidigit) target;
                jodiDigit.progressView.setVisibility(8);
                Toast.makeText(jodiDigit, "Network Error: " + th.getMessage(), 0).show();
                return;
            }
            case 28: {
                singledigit singleDigit = (singledigit) target;
                singleDigit.loadingOverlay.setVisibility(8);
                Toast.makeText(singleDigit, "Network Error: " + th.getMessage(), 0).show();
                return;
            }
            // Every type without its own case lands here, and its target must be a
            // singledigitbulk.
            default: {
                singledigitbulk singleDigitBulk = (singledigitbulk) target;
                singleDigitBulk.progressView.setVisibility(8);
                Toast.makeText(singleDigitBulk, "Network error: " + th.getMessage(), 0).show();
                return;
            }
        }
    }

    /**
     * Retrofit calls this for every HTTP response, including 4xx and 5xx. Branches therefore check
     * isSuccessful and a non-null body themselves before casting the body to the model their
     * endpoint returns. A body of another class would throw ClassCastException at the cast.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Shared fallback strings. serverMessage starts empty and is only filled by case 4's parse
        // of the error body.
        String unknownError = "Unknown Error";
        String serverMessage = "";
        String bidSuccess = "Successfully Bid !";
        Object target = this.target;
        switch (type) {
            case 2:
                // Only a successful reply with a body shows its message and clears the amount
                // field; any other reply leaves the screen unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    String message = ((LoginResponse) response.body()).getMessage();
                    AddPoint addPoint = (AddPoint) target;
                    Toast.makeText(addPoint, message, 0).show();
                    int mode = AddPoint.RESULT_NONE;
                    addPoint.amountInput.setText(LocalizedText.of(""));
                }
                return;
            case 3: {
                AiStatsActivity activity = (AiStatsActivity) target;
                // The spinner is hidden first so that it stops on every path below.
                activity.progressBar.setVisibility(8);
                response.code();
                if (!response.isSuccessful()) {
                    if (response.errorBody() != null) {
                        try {
                            // The error body is read and discarded, so only the HTTP code appears
                            // to the user, e.g. "Server error: HTTP 500".
                            response.errorBody().string();
                        } catch (IOException ignored) {
                        }
                    }
                    AiStatsActivity.showMessage(activity, "Server error: HTTP " + response.code());
                } else {
                    AiStatsResponse aiStatsResponse = (AiStatsResponse) response.body();
                    if (aiStatsResponse == null) {
                        AiStatsActivity.showMessage(activity, "Server returned invalid data");
                    } else if (!aiStatsResponse.isStatus()) {
                        // An empty server message falls back to "Unable to load data".
                        AiStatsActivity.showMessage(activity,
                                aiStatsResponse.getMessage().isEmpty() ? "Unable to load data" : aiStatsResponse.getMessage());
                    } else {
                        // The raw server date is stored in placeholder before it is reformatted
                        // for display.
                        activity.placeholder = aiStatsResponse.getToday();
                        TextView dateText = activity.dateText;
                        StringBuilder builder = new StringBuilder().append(LocalizedText.of("TODAY \u2022 "));
                        String today = aiStatsResponse.getToday();
                        // Show the server date (yyyy-MM-dd) as "dd MMM yyyy" when it parses
                        try {
                            Locale locale;
                            // The English locale keeps the month abbreviation independent of the
                            // device language. If parsing fails, the raw server string is shown
                            // unchanged after the "TODAY • " prefix.
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale = Locale.ENGLISH);
                            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                            Date date = inputFormat.parse(today);
                            if (date != null) {
                                today = outputFormat.format(date);
                            }
                        } catch (Exception ignored) {
                        }
                        dateText.setText(builder.append(today).toString());
                        AiStatAdapter adapter = activity.adapter;
                        List<AiMarketStat> markets = aiStatsResponse.getMarkets();
                        // The adapter's own list is cleared and refilled, so a null markets list
                        // leaves it empty rather than showing the previous day's rows.
                        ArrayList items = adapter.stats;
                        items.clear();
                        if (markets != null) {
                            items.addAll(markets);
                        }
                        adapter.lastAnimatedPosition = -1;
                        adapter.notifyDataSetChanged();
                        // Both a null and an empty markets list lead to the all-markets-complete
                        // message being shown.
                        if (markets == null || markets.isEmpty()) {
                            activity.emptyText.setText(LocalizedText.of("Aaj ke sabhi markets complete ho chuke hain."));
                            activity.emptyText.setVisibility(0);
                        }
                    }
                }
                return;
            }
            case 4: {
                GGameFinal gGameFinal = (GGameFinal) target;
                // Re-enabled before any check, so the user can submit again after every outcome.
                gGameFinal.submitButton.setEnabled(true);
                response.code();
                if (response.isSuccessful() && response.body() != null) {
                    GameResultResponse gameResultResponse = (GameResultResponse) response.body();
                    gameResultResponse.isStatus();
                    gameResultResponse.getMessage();
                    if (gameResultResponse.isStatus()) {
                        String message = gameResultResponse.getMessage();
                        // An empty server message falls back to "Successfully Bid !".
                        Toast.makeText(gGameFinal, !TextUtils.isEmpty(message) ? message : bidSuccess, 0).show();
                        // On success GaliDesawar is reopened with REFRESH_WALLET set to true.
                        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        // (0x24000000), so an existing instance in the task is brought forward,
                        // the activities above it are cleared, and this screen then finishes.
                        Intent intent = new Intent(gGameFinal, GaliDesawar.class);
                        intent.putExtra("REFRESH_WALLET", true);
                        intent.setFlags(603979776);
                        gGameFinal.startActivity(intent);
                        gGameFinal.finish();
                    } else {
                        String message = gameResultResponse.getMessage();
                        // A refused bid keeps the user on this screen and shows the server's
                        // reason, or "Bid failed" when it is empty.
                        Toast.makeText(gGameFinal, TextUtils.isEmpty(message) ? "Bid failed" : message, 1).show();
                    }
                } else {
                    // The error body can be read only once. An absent or unreadable body leaves
                    // errorText empty.
                    String errorText;
                    try {
                        if (response.errorBody() != null) {
                            errorText = response.errorBody().string();
                        } else {
                            errorText = "";
                        }
                    } catch (Exception e) {
                        errorText = "";
                    }
                    // If the error body is JSON with a message field, that text is shown;
                    // otherwise the code is shown, e.g. "Server Error (422)".
                    if (!TextUtils.isEmpty(errorText)) {
                        try {
                            serverMessage = new JSONObject(errorText).optString("message", "");
                        } catch (Exception ignored) {
                        }
                    }
                    Toast.makeText(gGameFinal, TextUtils.isEmpty(serverMessage) ? "Server Error (" + response.code() + ")" : serverMessage, 1).show();
                }
                return;
            }
            case 5: {
                GaliDesawar galiDesawar = (GaliDesawar) target;
                // Same reset as onFailure case 5, done before the reply is examined so that every
                // outcome ends loading.
                galiDesawar.isLoading = false;
                View view = galiDesawar.progressView;
                if (view != null) {
                    view.setVisibility(8);
                }
                SwipeRefreshLayout swipeRefreshLayout = galiDesawar.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                response.code();
                if (response.isSuccessful() && response.body() != null) {
                    DashboardResponse dashboardResponse = (DashboardResponse) response.body();
                    if (!dashboardResponse.isStatus()) {
                        String message = dashboardResponse.getMessage();
                        Toast.makeText(galiDesawar,
                                message == null || message.trim().isEmpty() ? "Unable to load markets" : message, 0)
                                .show();
                    } else {
                        List<DashboardGame> games = dashboardResponse.getGame();
                        // A null game list becomes an empty list, so a new adapter still replaces
                        // the old one and the screen shows no rows instead of stale ones.
                        List list = games == null ? Collections.EMPTY_LIST : games;
                        // A new adapter is built on each load, replacing the old one. Its clicks
                        // go to a MultiCallback of kind 15 that holds this callback.
                        GameListAdapter gameListAdapter = new GameListAdapter(galiDesawar, "2", list);
                        gameListAdapter.status = new MultiCallback(15, this);
                        galiDesawar.recyclerView.setAdapter(gameListAdapter);
                    }
                } else {
                    // A non-2xx reply or a missing body shows the HTTP code and keeps whatever
                    // adapter was already set.
                    Toast.makeText(galiDesawar, "Server Error (" + response.code() + ")", 0).show();
                }
                return;
            }
            case 6: {
                History history = (History) target;
                if (!history.isFinishing() && !history.isDestroyed()) {
                    int mode = History.UNUSED_ZERO;
                    history.setProgressVisible(false);
                    // A null response, a non-2xx reply, a null body and status false all end in
                    // the empty state; only status false also shows the server's message, and only
                    // when that message is non-empty.
                    if (response == null) {
                        history.showEmptyState();
                    } else if (!response.isSuccessful()) {
                        history.showEmptyState();
                    } else {
                        PaymentResponse paymentResponse = (PaymentResponse) response.body();
                        if (paymentResponse == null) {
                            history.showEmptyState();
                        } else if (!paymentResponse.isStatus()) {
                            history.showEmptyState();
                            String message = paymentResponse.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(history, message, 0).show();
                            }
                        } else {
                            List data = paymentResponse.getData();
                            if (data == null) {
                                data = Collections.EMPTY_LIST;
                            }
                            if (history.recyclerView != null) {
                                List list = data == null ? Collections.EMPTY_LIST : data;
                                try {
                                    // If building the ReportAdapter throws, the error is printed
                                    // and an empty adapter is set instead, so the list is cleared
                                    // rather than keeping earlier rows.
                                    ReportAdapter reportAdapter = new ReportAdapter(history, list, 1);
                                    history.recyclerView.setAdapter(reportAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    history.recyclerView.setAdapter(new ReportAdapter(history, Collections.EMPTY_LIST, 1));
                                }
                            }
                            // The empty view is hidden only on this success path.
                            View view = history.emptyView;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                        }
                    }
                }
                return;
            }
            case 8:
                // Only a successful reply with status true sets up the two contact cards. Each
                // ContactActionListener receives this callback, the reply and an index: 0 for the
                // first card and 1 for the second. A card missing from the layout is skipped.
                if (response.isSuccessful() && response.body() != null
                        && ((RegistrationResponse) response.body()).isStatus()) {
                    RegistrationResponse registrationResponse = (RegistrationResponse) response.body();
                    Logins logins = (Logins) target;
                    View primaryLink = logins.cardWhatsApp;
                    if (primaryLink != null) {
                        primaryLink.setOnClickListener(new ContactActionListener(this, registrationResponse, 0));
                    }
                    View secondaryLink = logins.cardClose;
                    if (secondaryLink != null) {
                        secondaryLink.setOnClickListener(new ContactActionListener(this, registrationResponse, 1));
                    }
                }
                return;
            case 9:
                if (response.body() != null) {
                    ((RegistrationResponse) response.body()).isStatus();
                }
                return;
            case 10: {
                MainActivityTransferPoint mainActivityTransferPoint = (MainActivityTransferPoint) target;
                View view = mainActivityTransferPoint.loadingLayout;
                if (view != null) {
                    view.setVisibility(8);
                }
                response.code();
                // Three failures give separate long Toasts: a non-2xx reply with its code, an
                // empty body, and status false with the server's message.
                if (!response.isSuccessful()) {
                    Toast.makeText(mainActivityTransferPoint, "Server Error (" + response.code() + ")", 1).show();
                } else if (response.body() == null) {
                    Toast.makeText(mainActivityTransferPoint, "Empty Server Response", 1).show();
                } else {
                    DashboardResponse dashboardResponse = (DashboardResponse) response.body();
                    if (!dashboardResponse.isStatus()) {
                        Toast.makeText(mainActivityTransferPoint, dashboardResponse.getMessage(), 1).show();
                    } else {
                        List<Notificationlist> notificationss = dashboardResponse.getNotificationss();
                        // The activity's item list is refilled in place and then wrapped in a new
                        // ReportAdapter, which replaces any earlier adapter on the RecyclerView.
                        ArrayList notifications = mainActivityTransferPoint.item;
                        notifications.clear();
                        if (notificationss != null) {
                            notifications.addAll(notificationss);
                        }
                        notifications.size();
                        RecyclerView.Adapter adapter = new ReportAdapter(mainActivityTransferPoint, notifications, 3);
                        mainActivityTransferPoint.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        if (notifications.isEmpty()) {
                            // An empty notification list still installs the empty adapter, so
                            // older rows disappear, and a short notice is shown.
                            Toast.makeText(mainActivityTransferPoint, "No Notification Available", 0).show();
                        }
                    }
                }
                return;
            }
            case 11:
                // On status true, Mainforget's actionButton gets a ButtonClickListener2 of kind 13
                // that holds this callback and the server's message. On any other outcome the
                // button keeps its earlier listener.
                if (response.isSuccessful() && response.body() != null
                        && ((RegistrationResponse) response.body()).isStatus()) {
                    String message = ((RegistrationResponse) response.body()).getMessage();
                    ((Mainforget) target).actionButton.setOnClickListener(new ButtonClickListener2(13, this, message));
                }
                return;
            case 12: {
                NewGameFinal newGameFinal = (NewGameFinal) target;
                newGameFinal.mainlay.setVisibility(8);
                // The whole branch is inside a try, so an exception while reading the reply is
                // printed and shown as "Error processing response" instead of propagating to
                // Retrofit.
                try {
                    response.code();
                    response.message();
                    if (response.isSuccessful()) {
                        GameResultResponse gameResultResponse = (GameResultResponse) response.body();
                        if (gameResultResponse != null) {
                            gameResultResponse.isStatus();
                            gameResultResponse.getMessage();
                            if (gameResultResponse.isStatus()) {
                                // A placed game closes this screen, which returns the user to the
                                // previous activity; a refusal keeps the screen open and shows the
                                // server message or "Failed to place game".
                                Toast.makeText(newGameFinal, "Game placed successfully", 0).show();
                                newGameFinal.finish();
                            } else {
                                Toast.makeText(newGameFinal,
                                        gameResultResponse.getMessage() != null ? gameResultResponse.getMessage()
                                                : "Failed to place game", 0).show();
                            }
                        } else {
                            Toast.makeText(newGameFinal, "Empty response from server", 0).show();
                        }
                    } else {
                        // The error body text, when present, replaces the status code, so "Server
                        // error: 500" becomes "Server error: " followed by the body.
                        String errorMessage = "Server error: " + response.code();
                        try {
                            if (response.errorBody() != null) {
                                errorMessage = "Server error: " + response.errorBody().string();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(newGameFinal, errorMessage, 0).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(newGameFinal, "Error processing response", 0).show();
                }
                return;
            }
            case 13:
                // Types 13–15 stay silent on success and when there is no body; only a body with
                // status false shows its message.
                if (response.body() != null && !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(((ViewHolderContext) target).context, ((UpdateResponse) response.body()).getMessage(), 0).show();
                }
                return;
            case 14:
                if (response.body() != null && !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(((ViewHolderContext) target).context, ((UpdateResponse) response.body()).getMessage(), 0).show();
                }
                return;
            case 15:
                if (response.body() != null && !((UpdateResponse) response.body()).isStatus()) {
                    Toast.makeText(((ViewHolderContext) target).context, ((UpdateResponse) response.body()).getMessage(), 0).show();
                }
                return;
            case 16: {
                Password password = (Password) target;
                // The overlay is hidden and the button re-enabled before any check, so the form
                // can be used again after every outcome.
                password.relativeLayout.setVisibility(8);
                password.submitBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    UpdateResponse updateResponse = (UpdateResponse) response.body();
                    if (updateResponse.isStatus()) {
                        Toast.makeText(password, updateResponse.getMessage(), 1).show();
                        // Both password fields are cleared only on success; after a failure they
                        // keep what the user typed.
                        password.passEdit.setText(LocalizedText.of(""));
                        password.confirmPassEdit.setText(LocalizedText.of(""));
                    } else {
                        String message = updateResponse.getMessage();
                        Toast.makeText(password,
                                message == null || message.trim().isEmpty() ? "Password change failed" : message, 1)
                                .show();
                    }
                } else {
                    // Any non-2xx reply or missing body shows the HTTP code, e.g. "Server Error
                    // (500)", as a long Toast.
                    Toast.makeText(password, "Server Error (" + response.code() + ")", 1).show();
                }
                return;
            }
            case 21: {
                boolean successful = response.isSuccessful();
                Timetable timetable = (Timetable) target;
                // The overlay is faded out on every path, but the list and its entrance animation
                // are set up only when games arrived.
                if (successful && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    List<DashboardGame> games = ((DashboardResponse) response.body()).getGame();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(timetable);
                    // 1 is RecyclerView.VERTICAL; a new layout manager is installed on each
                    // successful load.
                    layoutManager.setOrientation(1);
                    timetable.recyclerView.setLayoutManager(layoutManager);
                    if (games != null && !games.isEmpty()) {
                        GameRowAdapter gameRowAdapter = new GameRowAdapter(timetable, games, 1);
                        timetable.recyclerView.setAdapter(gameRowAdapter);
                        timetable.recyclerView.setHasFixedSize(true);
                        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
                        itemAnimator.setAddDuration(420L);
                        itemAnimator.setChangeDuration(300L);
                        timetable.recyclerView.setItemAnimator(itemAnimator);
                        Timetable.fadeOutOverlay(timetable);
                        // Entrance animation: fade in, slide up, scale and tilt back into place
                        timetable.recyclerView.setAlpha(0.0F);
                        timetable.recyclerView.setTranslationY(70.0F);
                        timetable.recyclerView.setScaleX(0.97F);
                        timetable.recyclerView.setScaleY(0.97F);
                        timetable.recyclerView.setRotationX(6.0F);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(timetable.recyclerView, View.ALPHA, new float[]{0.0F, 1.0F}),
                                ObjectAnimator.ofFloat(timetable.recyclerView, View.TRANSLATION_Y, new float[]{70.0F, 0.0F}),
                                ObjectAnimator.ofFloat(timetable.recyclerView, View.SCALE_X, new float[]{0.97F, 1.0F}),
                                ObjectAnimator.ofFloat(timetable.recyclerView, View.SCALE_Y, new float[]{0.97F, 1.0F}),
                                ObjectAnimator.ofFloat(timetable.recyclerView, View.ROTATION_X, new float[]{6.0F, 0.0F}));
                        // All five properties animate together over 620 ms and slow toward the
                        // end. The starting values set just above equal each animator's first
                        // value, so the list does not jump when the animation starts.
                        animatorSet.setDuration(620L);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.start();
                    } else {
                        Timetable.fadeOutOverlay(timetable);
                    }
                } else {
                    Timetable.fadeOutOverlay(timetable);
                }
                return;
            }
            case 22: {
                boolean successful = response.isSuccessful();
                chartsss chartActivity = (chartsss) target;
                if (successful && response.body() != null && ((DashboardResponse) response.body()).isStatus()) {
                    List<DashboardGame> games = ((DashboardResponse) response.body()).getGame();
                    // A market's card names its market: the chart then lists that market alone.
                    String gameName = chartActivity.getIntent().getStringExtra("gamename");
                    // removeIf changes the list returned by getGame in place, using an exact,
                    // case-sensitive name match. A name that matches no market empties the list
                    // and leads to "No Chart Data Found".
                    if (games != null && !TextUtils.isEmpty(gameName)) games.removeIf(g -> !gameName.equals(g.getGame_name()));
                    if (games != null && !games.isEmpty()) {
                        // The RecyclerView is looked up by id on each load, and it gets a fresh
                        // layout manager, animator and adapter every time.
                        RecyclerView recyclerView = (RecyclerView) chartActivity.findViewById(R.id.recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(chartActivity));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(new GameRowAdapter(chartActivity, games, 0));
                        chartsss.hideLoading(chartActivity);
                        // The list starts fully transparent after loading is hidden and fades in
                        // over 250 ms.
                        recyclerView.setAlpha(0.0F);
                        recyclerView.animate().alpha(1.0F).setDuration(250L).start();
                    } else {
                        chartsss.hideLoading(chartActivity);
                        Toast.makeText(chartActivity, "No Chart Data Found", 0).show();
                    }
                } else {
                    // Non-2xx replies, missing bodies and status false all give the same "No Chart
                    // Data Found" message.
                    chartsss.hideLoading(chartActivity);
                    Toast.makeText(chartActivity, "No Chart Data Found", 0).show();
                }
                return;
            }
            case 23: {
                doublepanabulk doublePanaBulk = (doublepanabulk) target;
                doublePanaBulk.progressView.setVisibility(8);
                // This branch does not check isSuccessful. Any reply with a body is read as a
                // GameResultResponse, and a reply without a body shows "Unknown Error".
                if (response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(doublePanaBulk, "Successfully Bid !", 0).show();
                    Intent intent = new Intent(doublePanaBulk, Main_Screen.class);
                    // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP (0x14000000).
                    // A successful bulk bid goes to Main_Screen, as the sibling bid screens do.
                    intent.setFlags(335544320);
                    doublePanaBulk.startActivity(intent);
                    doublePanaBulk.finish();
                } else {
                    Toast.makeText(doublePanaBulk,
                            response.body() != null ? ((GameResultResponse) response.body()).getMessage() : unknownError, 0)
                            .show();
                }
                return;
            }
            case 24: {
                doublepanna doublePanna = (doublepanna) target;
                doublePanna.progressView.setVisibility(8);
                // Same flow as case 23: a success returns to Main_Screen with the same flags, and
                // a refusal shows the server's message or "Unknown Error".
                if (response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(doublePanna, "Successfully Bid !", 0).show();
                    Intent intent = new Intent(doublePanna, Main_Screen.class);
                    intent.setFlags(335544320);
                    doublePanna.startActivity(intent);
                    doublePanna.finish();
                } else {
                    Toast.makeText(doublePanna,
                            response.body() != null ? ((GameResultResponse) response.body()).getMessage() : unknownError, 0)
                            .show();
                }
                return;
            }
            case 25: {
                dpmotor dpMotor = (dpmotor) target;
                dpMotor.progressView.setVisibility(8);
                dpMotor.submitButton.setEnabled(true);
                // The outer check separates HTTP errors, shown as "Error: " plus the code, from
                // replies the server refused, shown with the body's message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(dpMotor, "Successfully Bid !", 0).show();
                        Intent intent = new Intent(dpMotor, Main_Screen.class);
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        // (0x10008000). Unlike the other bid screens, the whole task is cleared
                        // here and Main_Screen becomes its only activity.
                        intent.setFlags(268468224);
                        dpMotor.startActivity(intent);
                        dpMotor.finish();
                    } else {
                        Toast.makeText(dpMotor, ((GameResultResponse) response.body()).getMessage(), 0).show();
                    }
                } else {
                    Toast.makeText(dpMotor, "Error: " + response.code(), 0).show();
                }
                return;
            }
            case 26: {
                jodibulk jodiBulk = (jodibulk) target;
                jodiBulk.progressView.setVisibility(8);
                // Cases 26–28 repeat case 25's structure but use the CLEAR_TOP flags of case 23
                // and do not re-enable a submit button.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(jodiBulk, "Successfully Bid !", 0).show();
                        Intent intent = new Intent(jodiBulk, Main_Screen.class);
                        intent.setFlags(335544320);
                        jodiBulk.startActivity(intent);
                        jodiBulk.finish();
                    } else {
                        Toast.makeText(jodiBulk, ((GameResultResponse) response.body()).getMessage(), 0).show();
                    }
                } else {
                    Toast.makeText(jodiBulk, "Error: " + response.code(), 0).show();
                }
                return;
            }
            case 27: {
                jodidigit jodiDigit = (jodidigit) target;
                jodiDigit.progressView.setVisibility(8);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(jodiDigit, "Successfully Bid !", 0).show();
                        Intent intent = new Intent(jodiDigit, Main_Screen.class);
                        intent.setFlags(335544320);
                        jodiDigit.startActivity(intent);
                        jodiDigit.finish();
                    } else {
                        Toast.makeText(jodiDigit, ((GameResultResponse) response.body()).getMessage(), 0).show();
                    }
                } else {
                    Toast.makeText(jodiDigit, "Error: " + response.code(), 0).show();
                }
                return;
            }
            case 28: {
                singledigit singleDigit = (singledigit) target;
                singleDigit.loadingOverlay.setVisibility(8);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.isSuccessful() && response.body() != null
                            && ((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singleDigit, "Successfully Bid !", 0).show();
                        Intent intent = new Intent(singleDigit, Main_Screen.class);
                        intent.setFlags(335544320);
                        singleDigit.startActivity(intent);
                        singleDigit.finish();
                    } else {
                        Toast.makeText(singleDigit, ((GameResultResponse) response.body()).getMessage(), 0).show();
                    }
                } else {
                    Toast.makeText(singleDigit, "Error: " + response.code(), 0).show();
                }
                return;
            }
            default: {
                // The default branch is for singledigitbulk. A non-2xx reply or a missing body
                // shows the fixed text "Failed to place bid" instead of the HTTP code.
                singledigitbulk singleDigitBulk = (singledigitbulk) target;
                singleDigitBulk.progressView.setVisibility(8);
                if (response.isSuccessful() && response.body() != null) {
                    // With a body present, status true returns to Main_Screen, and status false
                    // shows the server's message and keeps the screen open for another try.
                    if (((GameResultResponse) response.body()).isStatus()) {
                        Toast.makeText(singleDigitBulk, "Successfully Bid !", 0).show();
                        Intent intent = new Intent(singleDigitBulk, Main_Screen.class);
                        intent.setFlags(335544320);
                        singleDigitBulk.startActivity(intent);
                        singleDigitBulk.finish();
                    } else {
                        Toast.makeText(singleDigitBulk, ((GameResultResponse) response.body()).getMessage(), 0).show();
                    }
                } else {
                    Toast.makeText(singleDigitBulk, "Failed to place bid", 0).show();
                }
                return;
            }
        }
    }
}
