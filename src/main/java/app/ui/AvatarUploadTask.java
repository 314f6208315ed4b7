/*
 * Uploads a leaderboard avatar in two steps of one class. The default mode decodes an image file,
 * shrinks it, encodes it as JPEG and posts a mode-0 copy of itself to the UI thread. Mode 0 then
 * sends that base64 string as JSON, with a bearer token, to the secondary host. Each step swallows
 * its exceptions, so any failure ends without a message.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.zenvetec.bbazjannnat777sss.LeaderboardActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public final class AvatarUploadTask implements Runnable {
    public final int mode;
    public final LeaderboardActivity activity;
    /**
     * Holds a file path in the default mode and base64 JPEG text in mode 0; tag passes through
     * both steps unchanged to the response callback.
     */
    public final String data;
    public final String tag;

    public AvatarUploadTask(LeaderboardActivity activity, String data, String tag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String str = this.data;
        String str2 = this.tag;
        LeaderboardActivity leaderboardActivity = this.activity;
        switch (i) {
            case 0:
                int unused = LeaderboardActivity.UNUSED_ZERO;
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("image_base64", str);
                    HashMap hashMap = new HashMap();
                    // The token is read from AuthHelper when the request is sent, not when the
                    // task is built.
                    hashMap.put("Authorization", "Bearer " + auth.AuthHelper.getToken(leaderboardActivity));
                    hashMap.put("Content-Type", "application/json");
                    RequestHelper.sendRequestToSecondaryHost(leaderboardActivity, 1, "v17/user/leaderboard-avatar.php", jSONObject, hashMap, "leaderboard_avatar", true, new com.google.android.gms.internal.vision.ScreenRequestCallback(leaderboardActivity, str2, 19, false));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                int unused2 = LeaderboardActivity.UNUSED_ZERO;
                try {
                    // Downscale so the longer side is at most 512px, then post the JPEG as base64 on the UI thread
                    Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(str);
                    // decodeFile returns null for a missing or non-image file, which ends the task
                    // with nothing sent.
                    if (bitmapDecodeFile != null) {
                        int width = bitmapDecodeFile.getWidth();
                        int height = bitmapDecodeFile.getHeight();
                        if (width > 512 || height > 512) {
                            // One factor for both sides keeps the aspect ratio: 2048x1024 gives
                            // min(0.25, 0.5) = 0.25 and a 512x256 result. Math.max keeps each side
                            // at least 1 px for very thin images.
                            float fMin = Math.min(512.0f / width, 512.0f / height);
                            bitmapDecodeFile = Bitmap.createScaledBitmap(bitmapDecodeFile, Math.max(1, (int) (width * fMin)), Math.max(1, (int) (height * fMin)), true);
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // JPEG quality is 82; flag 2 in encodeToString is Base64.NO_WRAP, so the
                        // string has no line breaks inside the JSON.
                        bitmapDecodeFile.compress(Bitmap.CompressFormat.JPEG, 82, byteArrayOutputStream);
                        leaderboardActivity.runOnUiThread(new AvatarUploadTask(leaderboardActivity, Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2), str2, 0));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
