/*
 * Shows a payment screen for an amount taken from the launching intent. It builds a UPI pay link
 * from a stored payee ID, the payee-name string resource and that amount, draws the link as a QR
 * code, and attaches click listeners to the app cards. When a picked image comes back, the image
 * is decoded and passed to readTransactionText. That method runs text recognition over the image,
 * looks for a twelve-digit number and, when enabled, the word failed, then reports the result by
 * toast. Two helpers write a QR bitmap as PNG, either to a public Pictures/Screenshots folder or
 * through MediaStore.
 */
package com.zenvetec.bbazjannnat777sss;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.vision.g_2;
import com.google.android.gms.internal.vision.h_2;
import com.google.android.gms.internal.vision.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.ButtonClickListener;
import app.ui.LocalizedText;
import ui.MediaScanCompletedListener;
import ui.ValueClickListener;

public class PointView extends AppCompatActivity {

    /**
     * Only results that carry this request code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept lowercase because it is matched against the recognized text after that text has been
     * lowercased.
     */
    private static final String FAILED = "failed";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warningvc);
        ((Button) findViewById(R.id.button8)).setOnClickListener(new ButtonClickListener(this, 0));
        // The payee UPI ID is not taken from the intent; it is read from saved values under the
        // key extra1.
        String extra = SavedValues.get(this,"extra1");
        TextView amountTextView = (TextView) findViewById(R.id.amountTextView);
        // If the intent has no amount extra, Java string concatenation shows the text null after
        // the rupee prefix.
        amountTextView.setText(LocalizedText.of("₹ ") + getIntent().getStringExtra("amount"));
        ImageView qrImageView = findViewById(R.id.qrImageView);
        String upiId = extra;
        String payeeName = getString(R.string.ncd);
        String transactionNote = getIntent().getStringExtra("amount");
        String upiUrl = "upi://pay?pa=" + upiId + "&pn=" + payeeName + "&am=" + transactionNote;
        View paytmCardView = findViewById(R.id.paytm);
        paytmCardView.setOnClickListener(new ButtonClickListener(this,1));
        View phonecardview = findViewById(R.id.phone);
        phonecardview.setOnClickListener(new ButtonClickListener(this,2));
        View googlecardview = findViewById(R.id.googlecard);
        googlecardview.setOnClickListener(new ButtonClickListener(this,3));
        View upicardview = findViewById(R.id.upicard);
        upicardview.setOnClickListener(new ValueClickListener(15,this,upiUrl));
        View phonepecard = findViewById(R.id.phonecard);
        phonepecard.setOnClickListener(new ButtonClickListener(this,4));

        // Built the same way as upiUrl, so the QR code and the UPI card carry the same link.
        String upiUrlForQRCode = "upi://pay?pa=" + upiId + "&pn=" + payeeName + "&am=" + getIntent().getStringExtra("amount");
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A margin of one module keeps the quiet zone around the code thin, so more of the
            // 500-pixel image is used by the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // ZXing scales the code to fill the requested 500×500 size, so the matrix can be
            // copied pixel for pixel into a bitmap of the same size.
            BitMatrix bitMatrix = qrCodeWriter.encode(upiUrlForQRCode, barcodeFormat, 500, 500, hints);
            // RGB_565 has no alpha channel, which is enough for pure black and white. The loop
            // below makes 250,000 setPixel calls.
            Bitmap qrCode = Bitmap.createBitmap(500, 500, Bitmap.Config.RGB_565);
            for (int x = 0; x < 500; x++) {
                for (int y = 0; y < 500; y++) {
                    qrCode.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            qrImageView.setImageBitmap(qrCode);
        } catch (WriterException e) {
            String errorMessage = e.getMessage();
            Toast.makeText(this, "Error generating QR code", Toast.LENGTH_SHORT).show();
        }
    }

    public final void launchAppOrStore(String packageName) {
        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK starts the target app in its own task rather than on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, "App not installed. Redirecting to Play Store.", Toast.LENGTH_SHORT).show();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes return silently.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    // Try-with-resources closes the stream on every path. decodeStream returns
                    // null for data it cannot decode, and that case asks the user to enter the UTR
                    // by hand.
                    try (InputStream imageStream = getContentResolver().openInputStream(selectedImageUri)) {
                        Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                        if (selectedImage == null) {
                            Toast.makeText(this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        readTransactionText(selectedImage);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        LocalizedText.of("");
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sends the bitmap through a binder transaction to the recognizer returned by k(). The
     * returned items are grouped by field s and then by field t, each group's texts are joined
     * into one string, and that string is searched for a twelve-digit number and for the word
     * failed. Every early exit shows a toast asking for manual UTR entry.
     */
    public final void readTransactionText(Bitmap bitmap) {
        Context context = getApplicationContext();
        g_2 recognizerOptions = new g_2(null);
        h_2 textRecognizer = new h_2();
        textRecognizer.d = new Object();
        textRecognizer.a = false;
        textRecognizer.b = false;
        textRecognizer.c = context;
        textRecognizer.e = "com.google.android.gms.vision.dynamite.".concat("ocr");
        textRecognizer.f = "ocr";
        textRecognizer.h = recognizerOptions;
        textRecognizer.k();
        Object lock = new Object();
        // When k() returns null, nothing is sent and the user is asked to enter the UTR manually.
        if (textRecognizer.k() == null) {
            Toast.makeText(this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
            LocalizedText.of("");
            return;
        }
        C1.a_2 frame = new C1.a_2(0);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // These two fields become width and height, which are written as fields 2 and 3 of the
        // first object in the parcel.
        frame.b = bitmapWidth;
        frame.c = bitmapHeight;

        Rect boundingBox = new Rect();
        int width = frame.b;
        int height = frame.c;
        bitmap.getWidth();
        bitmap.getHeight();
        if (!boundingBox.isEmpty()) {
            boundingBox.set(boundingBox);
        }

        com.google.android.gms.internal.vision.e_2[] barcodes = null;
        if (textRecognizer.k() != null) {
            try {
                IObjectWrapper objectWrapper = ObjectWrapper.wrap(bitmap);
                com.google.android.gms.internal.vision.c_2 detector = (com.google.android.gms.internal.vision.c_2) textRecognizer.k();
                Preconditions.checkNotNull(detector);
                // The request parcel holds the interface token, the bitmap wrapped as a binder,
                // and two safe-parcel objects. The first object carries width, height and zeros in
                // fields 4 to 6; the second carries boundingBox in field 2. The reply is read as a
                // typed array and then recycled.
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(detector.d);
                int ignored = j_2.a;
                obtain.writeStrongBinder(objectWrapper.asBinder());
                obtain.writeInt(1);
                int N = SafeParcelWriter.beginObjectHeader(obtain);
                SafeParcelWriter.writeInt(obtain, 2, width);
                SafeParcelWriter.writeInt(obtain, 3, height);
                SafeParcelWriter.writeInt(obtain, 4, DEFAULT_VALUE);
                SafeParcelWriter.writeLong(obtain, 5, 0L);
                SafeParcelWriter.writeInt(obtain, 6, DEFAULT_VALUE);
                SafeParcelWriter.finishObjectHeader(obtain, N);
                obtain.writeInt(1);
                int N1 = SafeParcelWriter.beginObjectHeader(obtain);
                SafeParcelWriter.writeParcelable(obtain, 2, boundingBox, 0, false);
                SafeParcelWriter.finishObjectHeader(obtain, N1);
                Parcel transactAndReadException = detector.F(obtain, 3);
                barcodes = transactAndReadException.createTypedArray(com.google.android.gms.internal.vision.e_2.CREATOR);
                transactAndReadException.recycle();
            } catch (RemoteException e) {
                // On a failed transaction, j() is still called before returning, matching the call
                // made after a successful read.
                textRecognizer.j();
                Toast.makeText(this, "Please Enter UTR NO Manually", Toast.LENGTH_SHORT).show();
                LocalizedText.of("");
                return;
            }
        } else {
            barcodes = new com.google.android.gms.internal.vision.e_2[0];
        }
        // SparseArray keeps keys sorted. append falls back to put when a key is not larger than
        // the last one, so a repeated (s, t) pair keeps only the last item.
        SparseArray<SparseArray<com.google.android.gms.internal.vision.e_2>> items = new SparseArray<>();

        for (com.google.android.gms.internal.vision.e_2 current : barcodes) {
            int currentKey = current.s;
            int linesKey = current.t;

            SparseArray<com.google.android.gms.internal.vision.e_2> line = items.get(currentKey);
            if (line == null) {
                line = new SparseArray<>();
                items.append(currentKey, line);
            }

            line.append(linesKey, current);
        }

        // Each outer group becomes one E1.a_2 whose array holds the inner items in ascending t
        // order.
        SparseArray<E1.a_2> collection = new SparseArray<>(items.size());
        E1.a_2 word;
        for (int i = 0; i < items.size(); ++i) {
            SparseArray<com.google.android.gms.internal.vision.e_2> wordBarcodes = items.valueAt(i);
            word = new E1.a_2();
            word.a = new com.google.android.gms.internal.vision.e_2[wordBarcodes.size()];

            for (int j = 0; j < word.a.length; ++j) {
                word.a[j] = wordBarcodes.valueAt(j);
            }

            collection.append(items.keyAt(i), word);
        }

        // Lines inside a group are joined with newlines, but groups are appended with no
        // separator. Groups ["A","B"] and ["C"] give "A\nBC", so a group ending in digits followed
        // by a group starting with digits merges into one run.
        StringBuilder detections = new StringBuilder();
        for (int i = 0; i < collection.size(); ++i) {
            word = collection.valueAt(i);

            String blockText;
            if (word.a.length == 0) {
                blockText = "";
            } else {
                StringBuilder lineText = new StringBuilder(word.a[0].n);
                for (int j = 1; j < word.a.length; ++j) {
                    lineText.append("\n");
                    lineText.append(word.a[j].n);
                }
                blockText = lineText.toString();
            }
            detections.append(blockText);
        }

        synchronized (lock) {
        }
        textRecognizer.j();

        String recognizedText = detections.toString();
        // Matches exactly twelve digits standing alone: "UTR 401234567890." matches, but a
        // thirteen-digit run does not. Only the first match is kept.
        Pattern pattern = Pattern.compile("\\b\\d{12}\\b");
        Matcher matcher = pattern.matcher(recognizedText);
        String utr = null;
        if (matcher.find()) {
            utr = matcher.group();
        }

        String atScreenShot = SavedValues.get(this,"case1");
        // The failed check runs only when saved value case1 is "1", and it takes priority over a
        // found UTR. toLowerCase uses the default locale.
        if (!TextUtils.isEmpty(atScreenShot) && atScreenShot.equals("1") && recognizedText.toLowerCase().contains(FAILED)) {
            Toast.makeText(this, "Failed Transaction Found !", Toast.LENGTH_SHORT).show();
            LocalizedText.of("");
            return;
        } else if (utr != null) {
            // A found UTR ends the method without a toast.
            return;
        } else {
            Toast.makeText(this, "No Payment Found", Toast.LENGTH_SHORT).show();
            LocalizedText.of("");
            return;
        }
    }

    /**
     * Creates Pictures/Screenshots on public external storage if it is missing, and throws if that
     * fails. A file with the same name is overwritten. The media scan that follows lets the
     * gallery see the new file.
     */
    public final void saveQrToPictures(Bitmap qrCode, String fileName) throws IOException {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(directory, "Screenshots");
        if (!screenshotsDir.exists() && !screenshotsDir.mkdirs()) {
            throw new IOException("Failed to create directory for screenshots");
        }

        File file = new File(screenshotsDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            boolean success = qrCode.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
                throw new IOException("Failed to compress bitmap");
            }
            Toast.makeText(this, "QR CODE DOWNLOADED", Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{file.getAbsolutePath()},
                    null,
                    new MediaScanCompletedListener(this)
            );
        }
    }

    /**
     * Writes through MediaStore using RELATIVE_PATH rather than a file path. A null URI from
     * insert or a null stream from openOutputStream is turned into an IOException.
     */
    public final void saveQrToMediaStore(Bitmap qrCode, String fileName) throws IOException {
        String relativePath = Environment.DIRECTORY_PICTURES + "/Screenshots";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Failed to create MediaStore entry");
        }

        try (OutputStream fos = getContentResolver().openOutputStream(uri)) {
            if (fos == null) {
                throw new IOException("Failed to open output stream");
            }
            boolean success = qrCode.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
                throw new IOException("Failed to compress bitmap");
            }
            Toast.makeText(this, "QR CODE DOWNLOADED", Toast.LENGTH_SHORT).show();
        }
    }
}
