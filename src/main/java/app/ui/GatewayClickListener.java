/*
 * Click handler for the deposit gateway screen, with the branch chosen by actionType. Action 0
 * checks the typed points against the saved deposit limits and opens WebViewActivityes with the
 * amount and the user name. Action 1 places a phone call to the saved number once CALL_PHONE is
 * granted. Action 2 opens a prefilled chat message. Actions 3 to 8 fill in preset amounts, and any
 * other value returns to Main_Screen.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.GatewayActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.WebViewActivityes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class GatewayClickListener implements View.OnClickListener {
    public final int actionType;
    public final GatewayActivity activity;

    public GatewayClickListener(GatewayActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GatewayActivity gatewayActivity = this.activity;
        switch (this.actionType) {
            case 0:
                String points = gatewayActivity.pointsInput.getText().toString();
                if (points.isEmpty()) {
                    Toast.makeText(gatewayActivity, "Fill points", 0).show();
                    return;
                }
                int parseInt;
                try {
                    parseInt = Integer.parseInt(points);
                } catch (NumberFormatException e) {
                    // Non-numeric or overflowing input becomes Integer.MAX_VALUE, so "99999999999"
                    // fails the maximum check and shows the maximum toast instead of throwing.
                    parseInt = Integer.MAX_VALUE;
                }
                // The saved limits are parsed without a catch, so a non-numeric MD or MDA value
                // throws here.
                int parseInt2 = Integer.parseInt(SavedValues.get(gatewayActivity, "MD"));
                int parseInt3 = Integer.parseInt(SavedValues.get(gatewayActivity, "MDA"));
                if (parseInt < parseInt2) {
                    Toast.makeText(gatewayActivity, "Minimum Deposit points is " + parseInt2 + " Rs", 0).show();
                    return;
                } else if (parseInt > parseInt3) {
                    Toast.makeText(gatewayActivity, "Maximum Deposit points is " + parseInt3 + " Rs", 0).show();
                    return;
                } else {
                    Intent intent = new Intent(gatewayActivity, WebViewActivityes.class);
                    // The raw typed text is passed on, not the parsed number, so "0500" is sent as
                    // typed.
                    intent.putExtra("amount", points);
                    intent.putExtra("username", gatewayActivity.userName);
                    gatewayActivity.startActivity(intent);
                    return;
                }
            case 1:
                Intent intent2 = new Intent("android.intent.action.CALL");
                intent2.setData(Uri.parse("tel:" + SavedValues.get(gatewayActivity, "call")));
                // A result of 0 means granted. Otherwise permission is requested with request code
                // 1, and this click does not place the call.
                if (ContextCompat.checkSelfPermission(gatewayActivity.getApplicationContext(), "android.permission.CALL_PHONE") == 0) {
                    gatewayActivity.startActivity(intent2);
                    return;
                } else {
                    gatewayActivity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 1);
                    return;
                }
            case 2:
                try {
                    // The phone number gets a +91 prefix, and the greeting built from the saved
                    // name and number is URL-encoded as UTF-8 before it goes into the link.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=+91" + SavedValues.get(gatewayActivity, "whatsapp") + "&text=" + URLEncoder.encode("Hello, \nMy Name is " + SavedValues.get(gatewayActivity, "name") + "\n My Number is " + SavedValues.get(gatewayActivity, "usercall"), "UTF-8")));
                    PackageManager packageManager = gatewayActivity.getPackageManager();
                    gatewayActivity.getClass();
                    boolean installed = false;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which leaves installed false.
                        packageManager.getPackageInfo("com.whatsapp", 1);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    if (installed) {
                        intent3.setPackage("com.whatsapp");
                        gatewayActivity.startActivity(intent3);
                        return;
                    }
                    // Falls back to the business variant of the app without checking that it is
                    // installed.
                    intent3.setPackage("com.whatsapp.w4b");
                    gatewayActivity.startActivity(intent3);
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Preset buttons: actions 3 to 8 fill in 500, 1000, 2000, 5000, 10000 and 20000,
                // each passed through LocalizedText.format.
                gatewayActivity.pointsInput.setText(LocalizedText.format("500"));
                return;
            case 4:
                gatewayActivity.pointsInput.setText(LocalizedText.format("1000"));
                return;
            case 5:
                gatewayActivity.pointsInput.setText(LocalizedText.format("2000"));
                return;
            case 6:
                gatewayActivity.pointsInput.setText(LocalizedText.format("5000"));
                return;
            case 7:
                gatewayActivity.pointsInput.setText(LocalizedText.format("10000"));
                return;
            case 8:
                gatewayActivity.pointsInput.setText(LocalizedText.format("20000"));
                return;
            default:
                Intent intent4 = new Intent(gatewayActivity, Main_Screen.class);
                // CLEAR_TOP brings an existing Main_Screen forward and removes the activities
                // above it, instead of stacking a new copy.
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gatewayActivity.startActivity(intent4);
                return;
        }
    }
}
