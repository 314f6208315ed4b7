/*
 * Contact buttons on the Logins screen, driven by a RegistrationResponse: mode 0 opens a WhatsApp
 * chat and any other mode places a phone call. The chat number comes from getMessage() and the
 * calling number from getToken(). Both paths cast the dispatcher's target to Logins, which also
 * serves as the Context that starts the activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.bidding.callback.ResponseDispatcher;

import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.model.RegistrationResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ContactActionListener implements View.OnClickListener {
    public final int mode;

    public ContactActionListener(ResponseDispatcher hostInstance, RegistrationResponse responseInstance, int mode) {
        this.mode = mode;
        this.host = hostInstance;
        this.response = responseInstance;
    }

    public final RegistrationResponse response;
    public final ResponseDispatcher host;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ResponseDispatcher hostInstance = this.host;
        RegistrationResponse responseInstance = this.response;
        switch (i) {
            case 0:
                Context enCtx = (Logins) hostInstance.target;
                try {
                    // The chat number gets a +91 prefix, and the greeting is URL-encoded as UTF-8,
                    // so its spaces become "+".
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=+91" + responseInstance.getMessage() + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8")));

                    // The regular app is checked first, and the business app is used only when the
                    // regular one is missing. With neither installed, the intent has no package,
                    // so any app able to view the link may handle it.
                    boolean isWaInstalled = false;
                    try {
                        enCtx.getPackageManager().getPackageInfo("com.whatsapp", 0);
                        isWaInstalled = true;
                    } catch (PackageManager.NameNotFoundException ignored) {}

                    if (isWaInstalled) {
                        intent.setPackage("com.whatsapp");
                    } else {
                        boolean isWaBusinessInstalled = false;
                        try {
                            enCtx.getPackageManager().getPackageInfo("com.whatsapp.w4b", 0);
                            isWaBusinessInstalled = true;
                        } catch (PackageManager.NameNotFoundException ignored) {}

                        if (isWaBusinessInstalled) {
                            intent.setPackage("com.whatsapp.w4b");
                        }
                    }

                    enCtx.startActivity(intent);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            default:
                String phoneNumber = "tel:" + responseInstance.getToken();
                // ACTION_CALL dials at once without showing the dialer, which is why CALL_PHONE is
                // checked below.
                Intent dialIntent = new Intent("android.intent.action.CALL", Uri.parse(phoneNumber));
                Logins ctx = (Logins) hostInstance.target;
                // The call starts only when the permission is granted (0). Otherwise the request
                // asks for it with request code 1, and the call is not retried here.
                if (ContextCompat.checkSelfPermission(ctx, "android.permission.CALL_PHONE") == 0) {
                    ctx.startActivity(dialIntent);
                } else {
                    ActivityCompat.requestPermissions(ctx, new String[]{"android.permission.CALL_PHONE"}, 1);
                }
                return;
        }
    }
}
