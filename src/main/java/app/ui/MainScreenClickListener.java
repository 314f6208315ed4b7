/*
 * Handles taps on the main screen's dashboard and drawer controls, one listener instance per
 * control, with the index given at construction choosing the branch. Most branches open another
 * activity, some with extras, some with a clear-top flag and some after a bounce from
 * Main_Screen.pressBounce. Others hide panels, reload the dashboard or payment settings, start an
 * update download on a worker thread, or log the user out. Any index not matched, including
 * negatives, opens the profile.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvetec.bbazjannnat777sss.AiStatsActivity;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.Contactus;
import com.zenvetec.bbazjannnat777sss.GaliDesawar;
import com.zenvetec.bbazjannnat777sss.GameRates;
import com.zenvetec.bbazjannnat777sss.History;
import com.zenvetec.bbazjannnat777sss.HowPlay;
import com.zenvetec.bbazjannnat777sss.LanguageActivity;
import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;
import com.zenvetec.bbazjannnat777sss.Login;
import com.zenvetec.bbazjannnat777sss.MainActivityTransferPoint;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.Profile;
import com.zenvetec.bbazjannnat777sss.R;
import com.zenvetec.bbazjannnat777sss.Starline;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportRealtimeService;
import com.zenvetec.bbazjannnat777sss.WithdrawPoint;
import com.zenvetec.bbazjannnat777sss.activityfund;
import com.zenvetec.bbazjannnat777sss.activitypassbook;
import com.zenvetec.bbazjannnat777sss.bidd;
import com.zenvetec.bbazjannnat777sss.chartsss;

public final class MainScreenClickListener implements View.OnClickListener {

    public final Main_Screen screen;
    /**
     * Fixed at construction; values 0 to 28 pick a case, and every other value opens Profile.
     */
    public final int action;

    public MainScreenClickListener(Main_Screen screen, int index) {
        this.action = index;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Main_Screen screen = this.screen;
        switch (action) {
            case 0:
                int screen_m_s = Main_Screen.DEFAULT_FLAG;
                // pressBounce plays on the tapped view in cases 0, 1, 15 and 19 to 24 before the
                // action; the other cases act without it.
                Main_Screen.pressBounce(v);
                screen.startActivity(new Intent(screen, Starline.class));
                break;
            case 1:
                int s_m_s2 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                screen.startActivity(new Intent(screen, ChallengeActivity.class));
                break;
            case 2:
                screen.noticePanel.setVisibility(View.GONE);
                break;
            case 3:
                // From API 26 an update file cannot be installed without the install-unknown-apps
                // permission, so the user is sent to that setting for this package and the
                // download is not started; a second tap after granting it reaches the download.
                if (Build.VERSION.SDK_INT >= 26) {
                    int screen_m_s3 = Main_Screen.DEFAULT_FLAG;
                    if (!screen.getPackageManager().canRequestPackageInstalls()) {
                        try {
                            Intent allow = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + screen.getPackageName()));
                            screen.startActivity(allow);
                            Toast.makeText(screen, "Allow 'Install unknown apps', then tap Update Now again.", Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                            Toast.makeText(screen, "Please allow install permission from Settings.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                }

                // A new progress dialog and download thread are created only when no dialog is
                // showing, so repeated taps during a download do not start a second one; the
                // dialog cannot be cancelled by Back or an outside tap.
                if (screen.progressDialog == null || !screen.progressDialog.isShowing()) {
                    screen.progressDialog = new ProgressDialog(screen);
                    screen.progressDialog.setTitle(LocalizedText.localize("DemoApp Update"));
                    screen.progressDialog.setMessage(LocalizedText.localize("Connecting to update server..."));
                    screen.progressDialog.setCancelable(false);
                    screen.progressDialog.show();

                    // The download runs on a plain background thread with UpdateDownloader in mode
                    // 1, keeping network work off the main thread.
                    new Thread(new UpdateDownloader(screen, 1)).start();
                }
                break;
            case 4:
                // Closing the popup also reloads the dashboard, so the data under it is refreshed.
                screen.popupPanel.setVisibility(View.GONE);
                screen.loadDashboard();
                break;
            case 5:
                int screens = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, GameRates.class));
                break;
            case 6:
                int s_m_s5 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, Bank.class));
                break;
            case 7:
                int s_m_s6 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, HowPlay.class));
                break;
            case 8:
                int s_m_s7 = Main_Screen.DEFAULT_FLAG;
                Intent bidHistory = new Intent(screen, History.class);
                // History receives its title, the type key and a para value of "0" as string
                // extras.
                bidHistory.putExtra("type", "Bid History");
                bidHistory.putExtra("types", "bid");
                bidHistory.putExtra("para", "0");
                screen.startActivity(bidHistory);
                break;
            case 9:
                int s_m_s8 = Main_Screen.DEFAULT_FLAG;
                Intent gates = new Intent(screen, GameRates.class);
                // Unlike case 5, this launch passes games = "0" to GameRates.
                gates.putExtra("games", "0");
                screen.startActivity(gates);
                break;
            case 10:
                int s_m_s9 = Main_Screen.DEFAULT_FLAG;
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The share text is a fixed promotional message followed by a string
                // CodedAddress.resolve builds from an int array; the chooser lets the user pick
                // the sharing app.
                share.putExtra(Intent.EXTRA_TEXT,
                        "\ud83c\udfc6 SAMPLEAPP MATKA \ud83c\udfc6\n\ud83c\uddee\ud83c\uddf3 India\u2019s No. 1 Most Trusted Matka App! \u26a1 \u2705 100% Fast & Auto Withdrawal System\n\u26a1 Instant Deposit | Superfast Live Results\n\ud83d\udd12 100% Safe, Secure & Reliable home!\nDownload now: "
                                .concat(com.google.android.gms.internal.measurement.CodedAddress.resolve(new int[]{253, 225, 225, 229, 230, 175, 186, 186, 255, 244, 251, 225, 244, 162, 162, 162, 187, 248, 225, 254, 244, 229, 229, 187, 250, 251, 249, 252, 251, 240, 186})));
                share.setType("text/plain");
                screen.startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 11:
                int s_m_s10 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, Contactus.class));
                break;
            case 12:
                int s_m_s11 = Main_Screen.DEFAULT_FLAG;
                Intent intent1 = new Intent(screen, bidd.class);
                // CLEAR_TOP here and in cases 13, 14 and 17 removes any activities above an
                // existing instance of the target in the task instead of stacking another copy on
                // top.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent1);
                break;
            case 13:
                int s_m_s12 = Main_Screen.DEFAULT_FLAG;
                Intent intent2 = new Intent(screen, activitypassbook.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent2);
                break;
            case 14:
                int screen_s_p = Main_Screen.DEFAULT_FLAG;
                Intent intent3 = new Intent(screen, activityfund.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent3);
                break;
            case 15:
                int s_m_s13 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                screen.startActivity(new Intent(screen, LeaderboardActivity.class));
                break;
            case 16:
                int s_m_s14 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, GaliDesawar.class));
                break;
            case 17:
                int s_m_s15 = Main_Screen.DEFAULT_FLAG;
                Intent intent4 = new Intent(screen, MainActivityTransferPoint.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                screen.startActivity(intent4);
                break;
            case 18:
                int s_m_s16 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, Support.class));
                break;
            case 19:
                int s_m_s17 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                Intent jodi_chart = new Intent(screen, chartsss.class);
                // The chart launches differ only in extras: case 19 sends games "0" with no chart
                // type, case 20 sends "1" with "starline", and case 21 sends "2" with "disawar".
                jodi_chart.putExtra("games", "0");
                screen.startActivity(jodi_chart);
                break;
            case 20:
                int s_m_s18 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                Intent starline_chart = new Intent(screen, chartsss.class);
                starline_chart.putExtra("games", "1");
                starline_chart.putExtra("chart_type", "starline");
                screen.startActivity(starline_chart);
                break;
            case 21:
                int s_m_s19 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                Intent gali_chart = new Intent(screen, chartsss.class);
                gali_chart.putExtra("chart_type", "disawar");
                gali_chart.putExtra("games", "2");
                screen.startActivity(gali_chart);
                break;
            case 22:
                int s_m_s20 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                // This case opens no activity; it asks the screen to load payment settings.
                screen.loadPaymentSettings();
                break;
            case 23:
                int screen_v = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                // Cases 23 and 26 both open WithdrawPoint; only 23 plays the bounce.
                screen.startActivity(new Intent(screen, WithdrawPoint.class));
                break;
            case 24:
                int s_m_s21 = Main_Screen.DEFAULT_FLAG;
                Main_Screen.pressBounce(v);
                screen.startActivity(new Intent(screen, LanguageActivity.class));
                break;
            case 25:
                int s_m_s22 = Main_Screen.DEFAULT_FLAG;
                // Logout takes the same steps as the profile dialog's logout, and the two should
                // stay in step: stop the support service with failures ignored, empty both support
                // preference files, and blank token and username. Only then does Login start on a
                // fresh task, so Back cannot return to the dashboard.
                Intent logout = new Intent(screen, Login.class);
                try {
                    screen.stopService(new Intent(screen, SupportRealtimeService.class));
                } catch (Exception ignored) {
                }
                screen.getSharedPreferences("central_support", Context.MODE_PRIVATE).edit().clear().apply();
                screen.getSharedPreferences("support_realtime_v6", Context.MODE_PRIVATE).edit().clear().apply();

                com.google.android.gms.internal.measurement.SavedValues.put(screen, "TOKEN", "");
                com.google.android.gms.internal.measurement.SavedValues.put(screen, "USERNAME", "");
                logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                screen.startActivity(logout);
                break;
            case 26:
                int s_m_s23 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, WithdrawPoint.class));
                break;
            case 27:
                int s_m_s24 = Main_Screen.DEFAULT_FLAG;
                Intent intent;
                // Relaunches the screen with a copy of the intent that started it, so its original
                // extras travel along; CLEAR_TOP drops the activities above an existing instance.
                intent = new Intent(screen.getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                screen.startActivity(intent);
                break;
            case 28: {
                int screen_y = Main_Screen.DEFAULT_FLAG;
                // The drawer is looked up by id and closed only when present, so this case also
                // works from layouts that lack it.
                DrawerLayout drawer = screen.findViewById(R.id.popupLayout);
                if (drawer != null) drawer.closeDrawers();
                screen.startActivity(new Intent(screen, AiStatsActivity.class));
                break;
            }
            default:
                int s_m_s25 = Main_Screen.DEFAULT_FLAG;
                screen.startActivity(new Intent(screen, Profile.class));
        }
    }
}
