/*
 * Shows a profile screen with a name, a phone line, an avatar photo, a notifications switch and a
 * set of menu rows. onCreate binds the views, registers the image-picker launcher, fills in the
 * text, loads the photo and gives each row its own ProfileMenuClickListener. It then staggers
 * several entrance animations. The photo is reloaded on every onResume through loadProfilePhoto,
 * which ends either in showAvatar or in the demo drawable; both paths finish with
 * resetAvatarLayers, which clears leftover animation state and restores the stacking order.
 * saveProfilePhoto writes picked images through decodeScaledBitmap, so a saved image is at most
 * 1200 px on each side.
 */
package com.zenvetec.bbazjannnat777sss;

import app.callbacks.MultiCallback;

import listeners.NotificationToggleListener;

import actions.DelayedAction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.measurement.SavedValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import util.AnimationStarter;

import app.ui.TouchEffectListener;
import app.ui.ProfileAnimationRunnable;
import app.ui.ProfileMenuClickListener;
import app.ui.ProfileRunnable;
import app.ui.WindowInsetsPadder;

public class Profile extends AppCompatActivity {

    public static final int INITIAL_STATE = 0;

    public CircleImageView avatarView;
    public Switch notificationsSwitch;
    public RelativeLayout headerLayout;

    public TextView nameText;
    public TextView phoneText;

    public ActivityResultLauncher<Intent> pickImageLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_profile);
        getWindow().setStatusBarColor(Color.parseColor("#041A30"));
        getWindow().setNavigationBarColor(Color.parseColor("#031426"));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.profileRoot), new WindowInsetsPadder(18));

        headerLayout = findViewById(R.id.loadingView);
        nameText = findViewById(R.id.nameText);
        phoneText = findViewById(R.id.phoneText);
        avatarView = findViewById(R.id.avatarView);
        notificationsSwitch = findViewById(R.id.notificationsSwitch);

        // Registered here in onCreate, before the activity starts, as the Activity Result API
        // requires. openImagePicker launches through this launcher, and the MultiCallback built
        // with this activity receives the result.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MultiCallback(20, this)
        );

        // The phone line is read from the key "USERNAME". Either read may return null, which the
        // checks below handle.
        String userName = SavedValues.get(this, "name");
        String userPhone = SavedValues.get(this, "USERNAME");

        // A null, empty or whitespace-only name becomes "User", while a missing phone is left
        // blank.
        if (userName == null || userName.trim().isEmpty()) {
            userName = "User";
        }

        String formattedPhone = "";
        if (userPhone == null || userPhone.trim().isEmpty()) {
            userPhone = "";
        }

        nameText.setText(userName);
        // Ten-digit numbers without a country code get the +91 prefix
        if (!userPhone.trim().isEmpty()) {
            formattedPhone = userPhone.trim();
            // A number that already starts with "+", or has any other length such as eleven
            // digits, is shown trimmed but otherwise unchanged.
            if (!formattedPhone.startsWith("+") && formattedPhone.length() == 10) {
                formattedPhone = "+91 " + formattedPhone;
            }
        }
        phoneText.setText(formattedPhone);

        loadProfilePhoto();

        // Every clickable item, including the avatar and the name further down, gets a
        // ProfileMenuClickListener that differs only in the integer passed with this activity.
        findViewById(R.id.backButton).setOnClickListener(new ProfileMenuClickListener(this, 8));

        findViewById(R.id.menuButton).setOnClickListener(
                new ProfileMenuClickListener(this, 13)
        );

        findViewById(R.id.supportItem).setOnClickListener(
                new ProfileMenuClickListener(this, 0)
        );

        findViewById(R.id.termsItem).setOnClickListener(
                new ProfileMenuClickListener(this, 1)
        );

        findViewById(R.id.instagramItem).setOnClickListener(
                new ProfileMenuClickListener(this, 2)
        );

        findViewById(R.id.facebookItem).setOnClickListener(
                new ProfileMenuClickListener(this, 3)
        );

        findViewById(R.id.rateItem).setOnClickListener(
                new ProfileMenuClickListener(this, 4)
        );

        findViewById(R.id.privacyItem).setOnClickListener(
                new ProfileMenuClickListener(this, 5)
        );

        findViewById(R.id.languageRow).setOnClickListener(
                new ProfileMenuClickListener(this, 6)
        );

        findViewById(R.id.backupCard).setOnClickListener(
                new ProfileMenuClickListener(this, 7)
        );

        findViewById(R.id.deleteAccountItem).setOnClickListener(
                new ProfileMenuClickListener(this, 9)
        );

        findViewById(R.id.pencilButton).setOnClickListener(
                new ProfileMenuClickListener(this, 10)
        );

        avatarView.setOnClickListener(new ProfileMenuClickListener(this, 11));
        nameText.setOnClickListener(new ProfileMenuClickListener(this, 12));

        // The local headerLayout here is the R.id.headerLayout view. It is separate from the field
        // of the same name, which is bound to R.id.loadingView.
        View profileHeader = findViewById(R.id.profileHeader);
        View headerLayout = findViewById(R.id.headerLayout);
        View avatarCard = findViewById(R.id.avatarCard);
        View infoCard = findViewById(R.id.infoCard);

        // The cards rise and fade in one after another, starting 0, 100, 190 and 280 ms after
        // launch.
        animateEntrance(profileHeader, 0);
        animateEntrance(headerLayout, 100);
        animateEntrance(avatarCard, 190);
        animateEntrance(infoCard, 280);

        int[] rowIds = {
                R.id.notifRow,
                R.id.instagramItem,
                R.id.facebookItem,
                R.id.rateItem,
                R.id.privacyItem,
                R.id.languageRow
        };

        // Each row slides in from 18dp to the right, 55 ms after the previous one: row 0 starts at
        // 260 ms and row 5 (languageRow) at 260 + 5*55 = 535 ms. A missing row is skipped but
        // still uses up its index.
        for (int i = 0; i < rowIds.length; i++) {
            View row = findViewById(rowIds[i]);
            if (row != null) {
                row.setAlpha(0f);
                row.setTranslationX(dpToPx(18));
                AnimationStarter.start(row.animate()
                        .alpha(1f)
                        .translationX(0f)
                        .setStartDelay(260 + (i * 55L))
                        .setDuration(280));
            }
        }

        int[] pressTargetIds = {
                R.id.backButton,
                R.id.menuButton,
                R.id.supportItem,
                R.id.termsItem,
                R.id.instagramItem,
                R.id.facebookItem,
                R.id.rateItem,
                R.id.privacyItem,
                R.id.languageRow,
                R.id.backupCard,
                R.id.deleteAccountItem,
                R.id.pencilButton,
                R.id.avatarView
        };

        // These touch listeners sit alongside the click listeners set above; any id with no view
        // is skipped.
        for (int id : pressTargetIds) {
            View target = findViewById(id);
            if (target != null) {
                target.setOnTouchListener(new TouchEffectListener(8));
            }
        }

        View menuIcon = findViewById(R.id.menuIcon);
        View supportIcon = findViewById(R.id.supportIcon);
        View termsIcon = findViewById(R.id.termsIcon);
        View nameRow = findViewById(R.id.nameRow);
        View phoneIcon = findViewById(R.id.phoneIcon);

        // The icons pop in after the cards, between 420 and 750 ms.
        fadeInScaled(menuIcon, 420);
        fadeInScaled(supportIcon, 500);
        fadeInScaled(termsIcon, 580);
        fadeInScaled(nameRow, 680);
        fadeInScaled(phoneIcon, 750);

        avatarView.postDelayed(new ProfileRunnable(this, 0), 380);

        findViewById(R.id.pencilButton).postDelayed(new ProfileRunnable(this, 1), 650);

        // getPreferences is this activity's own private file, not the "profile_screen" file used
        // for the photo, and the switch defaults to on when nothing is stored. setChecked runs
        // before the listener is attached, so restoring the initial value does not fire the
        // listener.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean isEnabled = prefs.getBoolean("profile_notifications", true);
        notificationsSwitch.setChecked(isEnabled);
        notificationsSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, 1));
    }
    
    /**
     * Returns without animating if the pencil button is missing or the activity is finishing.
     * Cancelling first makes a new wiggle start from the current rotation and scale instead of
     * queuing behind the old animation. The button tilts 8 degrees and grows to 1.08 over 420 ms,
     * then the view is handed to ProfileAnimationRunnable.
     */
    public static void wiggleView(Profile activity) {
        View view = activity.findViewById(R.id.pencilButton);
        if (view == null || activity.isFinishing()) return;
        
        view.animate().cancel();
        view.animate()
            .rotation(8f)
            .scaleX(1.08f)
            .scaleY(1.08f)
            .setDuration(420)
            .withEndAction(new ProfileAnimationRunnable(activity, view, 0))
            .start();
    }

    /**
     * Snaps the view to 90% size, grows it to 105% over 180 ms and passes it to DelayedAction when
     * that ends. The view must not be null, since no check is made.
     */
    public static void pressBounce(View view) {
        view.animate().cancel();
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);

        view.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(180)
                .withEndAction(new DelayedAction(view, 26))
                .start();
    }
    
    /**
     * Starts the view invisible at 65% size, then fades it in while overshooting to 112% over 220
     * ms after the given delay. DelayedAction receives the view at the end, and a null view is
     * ignored.
     */
    public static void fadeInScaled(View view, long delay) {
        if (view == null) return;

        view.setScaleX(0.65f);
        view.setScaleY(0.65f);
        view.setAlpha(0f);

        view.animate()
                .alpha(1f)
                .scaleX(1.12f)
                .scaleY(1.12f)
                .setStartDelay(delay)
                .setDuration(220)
                .withEndAction(new DelayedAction(view, 27))
                .start();
    }

    /**
     * Undoes anything an animation may have left on the avatar: visibility, alpha, scale, rotation
     * and tint. It also sets the elevations to frame 2dp, avatar 7dp and pencil 12dp. Because the
     * avatar is brought to front before the pencil, the pencil ends up last and draws on top.
     */
    public final void resetAvatarLayers() {
        if (avatarView == null) {
            return;
        }

        avatarView.animate().cancel();

        avatarView.setVisibility(View.VISIBLE);
        avatarView.setAlpha(1f);
        avatarView.setScaleX(1f);
        avatarView.setScaleY(1f);
        avatarView.setRotation(0f);
        avatarView.setColorFilter(null);
        avatarView.setElevation(dpToPx(7));
        avatarView.bringToFront();

        View avatarFrame = findViewById(R.id.avatarFrame);
        if (avatarFrame != null) {
            avatarFrame.setElevation(dpToPx(2));
        }

        // Keep the edit button above the avatar
        View pencilButton = findViewById(R.id.pencilButton);
        if (pencilButton != null) {
            pencilButton.setElevation(dpToPx(12));
            pencilButton.bringToFront();
        }
    }

    /**
     * Opens the system document picker for any image type. The persistable grant flag allows the
     * read access on the returned URI to be persisted.
     */
    public final void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        );

        pickImageLauncher.launch(intent);
    }

    /**
     * Decodes the image through decodeScaledBitmap and overwrites files/profile/profile_photo.jpg
     * as a JPEG at quality 92. Returns the absolute path, or null if the folder cannot be created,
     * decoding fails, compress reports false or anything throws.
     */
    public final String saveProfilePhoto(Uri imageUri) {
        Bitmap bitmap = null;

        try {
            File directory = new File(getFilesDir(), "profile");

            if (!directory.exists() && !directory.mkdirs()) {
                return null;
            }

            File file = new File(directory, "profile_photo.jpg");
            bitmap = decodeScaledBitmap(imageUri);

            if (bitmap == null) {
                return null;
            }

            // Append is false, so an earlier photo is replaced rather than extended.
            try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
                boolean success = bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        92,
                        outputStream
                );

                outputStream.flush();

                if (!success) {
                    return null;
                }
            }

            return file.getAbsolutePath();

        } catch (Exception e) {
            return null;

        } finally {
            // The bitmap exists only to be written to disk, so it is recycled on every path once
            // the file is done. Callers receive the path, never the bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns the bitmap unchanged when both sides are at most 1200 px; otherwise it scales down,
     * keeping the aspect ratio. Example: 4000x3000 gives scale min(0.3, 0.4) = 0.3, so the result
     * is 1200x900. Any failure, including a null stream or undecodable data, yields null.
     */
    public final Bitmap decodeScaledBitmap(Uri imageUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            if (inputStream == null) {
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                return null;
            }

            int maxSize = 1200;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width <= maxSize && height <= maxSize) {
                return bitmap;
            }

            float scale = Math.min(
                    maxSize / (float) width,
                    maxSize / (float) height
            );

            // Math.max stops a very thin image from rounding a side to zero: for 5000x2 the scale
            // is 0.24, the height becomes 0.48, rounds to 0 and is raised to 1.
            int newWidth = Math.max(1, Math.round(width * scale));
            int newHeight = Math.max(1, Math.round(height * scale));

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    newWidth,
                    newHeight,
                    true
            );

            // createScaledBitmap can return the source itself, and recycling it in that case would
            // break the returned bitmap.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }

            return scaledBitmap;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a decoded photo, then restores the avatar's default look and layering through
     * resetAvatarLayers. Does nothing while the avatar view is unbound.
     */
    public final void showAvatar(Bitmap bitmap) {
        if (avatarView == null) {
            return;
        }

        avatarView.setImageDrawable(null);
        avatarView.setImageBitmap(bitmap);
        resetAvatarLayers();
    }

    /**
     * Reloads the photo each time the screen returns, so a change to the stored path or URI made
     * while the screen was hidden is picked up.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (avatarView != null) {
            loadProfilePhoto();
        }
    }

    /**
     * Sets the start state directly (26dp lower, 97% size, transparent), then animates back over
     * 420 ms on a decelerating curve with factor 1.8.
     */
    public final void animateEntrance(View view, long delay) {
        if (view == null) {
            return;
        }

        view.setAlpha(0f);
        view.setTranslationY(dpToPx(26));
        view.setScaleX(0.97f);
        view.setScaleY(0.97f);

        view.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(delay)
                .setDuration(420)
                .setInterpolator(new DecelerateInterpolator(1.8f))
                .start();
    }

    /**
     * Rounds to the nearest pixel; for example, 18dp at density 2.75 is 49.5, which rounds to 50.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Sources are tried in order: the stored file path, then the stored content URI, then the
     * bundled demo drawable. Each key is read from SavedValues first, then from the "profile_screen"
     * preferences. A file must exist and be non-empty. Exceptions are ignored so a bad source
     * falls through to the next one.
     */
    public final void loadProfilePhoto() {
        if (avatarView == null) {
            return;
        }

        boolean isLoaded = false;

        String path = SavedValues.get(this, "PROFILE_PHOTO_PATH");

        if (path == null || path.trim().isEmpty()) {
            SharedPreferences prefs = getSharedPreferences("profile_screen", MODE_PRIVATE);
            path = prefs.getString("PROFILE_PHOTO_PATH", "");
        }

        if (path != null && !path.trim().isEmpty()) {
            try {
                File file = new File(path);

                if (file.exists() && file.length() > 0) {
                    // Files on this path are decoded at full size; only the URI path below goes
                    // through the 1200 px scaling.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    if (bitmap != null) {
                        showAvatar(bitmap);
                        isLoaded = true;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Fall back to the content URI picked earlier
        if (!isLoaded) {
            String uriString = SavedValues.get(this, "PROFILE_PHOTO_URI");

            if (uriString == null || uriString.trim().isEmpty()) {
                SharedPreferences prefs = getSharedPreferences("profile_screen", MODE_PRIVATE);
                uriString = prefs.getString("PROFILE_PHOTO_URI", "");
            }

            if (uriString != null && !uriString.trim().isEmpty()) {
                try {
                    Uri photoUri = Uri.parse(uriString);

                    Bitmap bitmap = decodeScaledBitmap(photoUri);
                    if (bitmap != null) {
                        showAvatar(bitmap);
                        isLoaded = true;
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Reached when neither source produced a bitmap, including when both keys are empty.
        if (!isLoaded) {
            avatarView.setImageResource(R.drawable.demo_profile);
            resetAvatarLayers();
        }
    }
}
