/*
 * Handles the buttons of a contact screen, and the mode given at construction chooses the action.
 * Mode 0 returns to the main screen, modes 1 and 2 dial a saved number, mode 3 opens an email
 * composer, and any other mode opens a WhatsApp chat. Each action reads its number or address from
 * SavedValues under a fixed key. The call, call2 and email actions do nothing when that saved
 * value is empty.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvetec.bbazjannnat777sss.Contactus;
import com.zenvetec.bbazjannnat777sss.Main_Screen;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.zenvetec.bbazjannnat777sss.R;

public final class ContactActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 to 3 leads to the WhatsApp branch.
     */
    public final int mode;
    public final Contactus contactus;

    public ContactActionClickListener(Contactus contactus, int mode) {
        super();
        this.mode = mode;
        this.contactus = contactus;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent1 = new Intent(contactus, Main_Screen.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing main screen in the task to the front
                // and finishes the activities above it, rather than stacking a new copy.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contactus.startActivity(intent1);
                return;
            }
            case 1: {
                Contactus activity = contactus;
                if (!TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(activity, "call"))) {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + com.google.android.gms.internal.measurement.SavedValues.get(activity, "call")));
                    // ACTION_CALL dials at once, so it is started only when the check returns
                    // PackageManager.PERMISSION_GRANTED (0). Otherwise the runtime permission is
                    // requested with request code 1, and this click does not place the call.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CALL_PHONE") == 0) {
                        activity.startActivity(intent);
                    } else {
                        activity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 1);
                    }
                }
                return;
            }
            case 2: {
                Contactus activity = contactus;
                // Follows the same flow as mode 1 but uses the number saved under "call2", and it
                // asks for the permission with the same request code 1.
                if (!TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(activity, "call2"))) {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + com.google.android.gms.internal.measurement.SavedValues.get(activity, "call2")));
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CALL_PHONE") == 0) {
                        activity.startActivity(intent);
                    } else {
                        activity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 1);
                    }
                }
                return;
            }
            case 3: {
                Contactus activity = contactus;
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(com.google.android.gms.internal.measurement.SavedValues.get(activity, "email"))) {
                    stringBuilder.append(com.google.android.gms.internal.measurement.SavedValues.get(activity, "email"));
                    // SENDTO with a mailto URI limits the choices to email apps; the subject is
                    // the app name from resources, and the chooser has no title.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", stringBuilder.toString(), (String) null));
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                    activity.startActivity(Intent.createChooser(intent, (CharSequence) null));
                }
                return;
            }
            default: {
                Contactus activity = contactus;
                try {
                    // A +91 prefix is put before the saved WhatsApp number, and the greeting is
                    // URL-encoded as UTF-8. For a saved user number 98765 the text parameter
                    // becomes Hello%2C+%0A+My+Number+is+98765.
                    String url = "https://api.whatsapp.com/send?phone=+91" + com.google.android.gms.internal.measurement.SavedValues.get(activity, "whatsapp") + "&text=" + URLEncoder.encode("Hello, \n My Number is " + com.google.android.gms.internal.measurement.SavedValues.get(activity, "usercall"), "UTF-8");
                    Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
                    final PackageManager pm = activity.getPackageManager();
                    // Use WhatsApp when installed, otherwise WhatsApp Business
                    boolean installed;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, and that exception is how presence is tested here.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (final PackageManager.NameNotFoundException notFound) {
                        installed = false;
                    }
                    if (installed) {
                        i.setPackage("com.whatsapp");
                        activity.startActivity(i);
                        return;
                    } else {
                        i.setPackage("com.whatsapp.w4b");
                        activity.startActivity(i);
                        return;
                    }
                } catch (final UnsupportedEncodingException iex) {
                    iex.printStackTrace();
                }
            }
        }
    }
}
