package ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.PointView;
import com.zenvetec.bbazjannnat777sss.R;

import java.io.IOException;

/**
 * Click handler for PointView; action picks the button. 0 picks the payment screenshot whose UTR
 * PointView reads (request 1001), 1 to 3 open Paytm, PhonePe and Google Pay (or their store page)
 * to pay the shown QR code, and any other value saves that QR code to the pictures.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PointView screen;
    public final int action;

    public ButtonClickListener(PointView screen, int action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PointView pointView = this.screen;
        switch (action) {
            case 0: {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                pointView.startActivityForResult(pick, 1001);
                return;
            }
            case 1:
                pointView.launchAppOrStore("net.one97.paytm");
                return;
            case 2:
                pointView.launchAppOrStore("com.phonepe.app");
                return;
            case 3:
                pointView.launchAppOrStore("com.google.android.apps.nbu.paisa.user");
                return;
            default: {
                Bitmap qrCode = ((BitmapDrawable) ((ImageView) pointView.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
                String fileName = "QR_" + System.currentTimeMillis() + ".png";
                try {
                    // From Android 10 apps write to shared pictures through MediaStore only.
                    if (Build.VERSION.SDK_INT >= 29) {
                        pointView.saveQrToMediaStore(qrCode, fileName);
                    } else {
                        pointView.saveQrToPictures(qrCode, fileName);
                    }
                } catch (IOException e) {
                    Toast.makeText(pointView, "QR code not saved", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
