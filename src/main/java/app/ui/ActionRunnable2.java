/*
 * Runs one of four jobs, chosen by kind, on whatever thread executes it. Kind 0 flies the
 * activity's count text from the wallet label to a target view, and kind 1 flies a TextView toward
 * a container position; both then hand off to a TaskRunnable end action. Kind 2 inflates the bid
 * grid into a ViewStub and attaches every tab, button and text listener. Any other kind reads a
 * picked file, Base64-encodes it into a JSON payload and posts either the payload or the failure
 * back through runOnUiThread. The four Object fields have no fixed type: each branch casts them
 * differently, so the constructor arguments must match the kind.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.NewGameFinal;
import com.zenvetec.bbazjannnat777sss.Support;

import app.tasks2.TaskRunnable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;
import com.zenvetec.bbazjannnat777sss.R;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 are handled explicitly, and every other value takes
     * the file-upload branch.
     */
    public final int kind;
    public final Object context;
    public final Object view;
    public final Object extra;
    public final Object extra2;

    /**
     * General constructor for kinds 0, 2 and the upload branch; context must be the activity
     * subclass that the chosen branch casts it to (ChallengeActivity, NewGameFinal or Support).
     */
    public ActionRunnable2(AppCompatActivity context, Object view, Object extraObject, Object extra2, int kind) {
        this.kind = kind;
        this.context = context;
        this.view = view;
        this.extra = extraObject;
        this.extra2 = extra2;
    }

    /**
     * Kind-1 constructor: the container position goes into context, the target position into
     * extra, the moving text into extra2 and the anchor into view, which is where case 1 reads
     * them.
     */
    public ActionRunnable2(int[] container, int[] target, TextView coinView, View anchor) {
        kind = 1;
        context = container;
        extra = target;
        extra2 = coinView;
        view = anchor;
    }

    @Override
    public final void run() {
        // Used only as the loop counter for the third group of fields in case 2.
        int finalI = 0;
        switch (kind) {
            case 0:
                // Animates countText from walletText's position towards the target view
                ChallengeActivity activity = (ChallengeActivity) this.context;
                // Fails fast with a NullPointerException if the activity is null.
                activity.getClass();
                int[] sourcePos = new int[2];
                int[] walletPos = new int[2];
                int[] targetPos = new int[2];
                View source = (View) this.view;
                source.getLocationOnScreen(sourcePos);
                activity.walletText.getLocationOnScreen(walletPos);
                View target = (View) this.extra;
                // With no target, the end point is the centre of the source view; for a source at
                // (100, 200) sized 50x40, that gives (125, 220).
                if (target != null) {
                    target.getLocationOnScreen(targetPos);
                } else {
                    targetPos[0] = source.getWidth() / 2 + sourcePos[0];
                    targetPos[1] = source.getHeight() / 2 + sourcePos[1];
                }
                // Positions are taken relative to the source's screen origin, then centred on the
                // wallet label minus half the count text; with wallet at (300, 50), source at (0,
                // 0), wallet width 80 and text width 40, startX = 300 + 40 - 20 = 320.
                float startX = (walletPos[0] - sourcePos[0]) + (activity.walletText.getWidth() / 2.0f) - (activity.countText.getWidth() / 2.0f);
                float startY = (walletPos[1] - sourcePos[1]) + (activity.walletText.getHeight() / 2.0f) - (activity.countText.getHeight() / 2.0f);
                // The half-size term is 0 when target is null, because targetPos already holds the
                // centre in that case.
                float endX = (targetPos[0] - sourcePos[0]) + (target == null ? 0.0f : target.getWidth() / 2.0f) - (activity.countText.getWidth() / 2.0f);
                float endY = (targetPos[1] - sourcePos[1]) + (target == null ? 0.0f : target.getHeight() / 2.0f) - (activity.countText.getHeight() / 2.0f);
                // Cancelling first stops a running flight from overriding the reset position and
                // scale set below when the animation is triggered again.
                activity.countText.animate().cancel();
                // 0 is View.VISIBLE.
                activity.countText.setVisibility(0);
                activity.countText.setX(startX);
                activity.countText.setY(startY);
                activity.countText.setScaleX(0.7f);
                activity.countText.setScaleY(0.7f);
                activity.countText.setAlpha(1.0f);
                activity.countText.setRotationY(0.0f);
                // The 720 ms flight ends by running TaskRunnable 13 with the activity and the
                // Runnable passed in extra2.
                activity.countText.animate().x(endX).y(endY).scaleX(1.3f).scaleY(1.3f).rotationY(720.0f).alpha(0.15f).setDuration(720L).withEndAction(new TaskRunnable(13, activity, (Runnable) this.extra2)).start();
                return;
            case 1:
                int[] containerPos = (int[]) this.context;
                // translationX is measured from the view's layout position, so its current x is
                // subtracted; with container x 500, target x 200 and getX 40, dx = 260.
                float dx = (containerPos[0] - ((int[]) this.extra)[0]) - ((TextView) this.extra2).getX();
                float dy = (containerPos[1] - ((int[]) this.extra)[1]) - ((TextView) this.extra2).getY();
                ((TextView) this.extra2).animate().translationX(dx).translationY(dy).rotationY(720.0f).scaleX(0.45f).scaleY(0.45f).alpha(0.2f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(620L).withEndAction(new TaskRunnable(15, (View) this.view, (TextView) this.extra2)).start();
                return;
            case 2:
                int defaultFlag = NewGameFinal.defaultFlag;
                NewGameFinal game = (NewGameFinal) this.context;
                // A ViewStub can be inflated only once, because it removes itself from its parent;
                // running this branch a second time on the same screen fails.
                ViewStub viewStub = (ViewStub) game.findViewById(R.id.layoutStub);
                viewStub.setLayoutResource(R.layout.bid_jodi_grid);
                View stubView = viewStub.inflate();
                // There are 100 fields in the first group, and their 1-based index goes to
                // DigitTextWatcher with group 0.
                game.firstFieldIds = new int[]{R.id.jodi1, R.id.jodi2, R.id.jodi3, R.id.jodi4, R.id.jodi5, R.id.jodi6, R.id.jodi7, R.id.jodi8, R.id.jodi9, R.id.jodi10, R.id.jodi11, R.id.jodi12, R.id.jodi13, R.id.jodi14, R.id.jodi15, R.id.jodi16, R.id.jodi17, R.id.jodi18, R.id.jodi19, R.id.jodi20, R.id.jodi21, R.id.jodi22, R.id.jodi23, R.id.jodi24, R.id.jodi25, R.id.jodi26, R.id.jodi27, R.id.jodi28, R.id.jodi29, R.id.jodi30, R.id.jodi31, R.id.jodi32, R.id.jodi33, R.id.jodi34, R.id.jodi35, R.id.jodi36, R.id.jodi37, R.id.jodi38, R.id.jodi39, R.id.jodi40, R.id.jodi41, R.id.jodi42, R.id.jodi43, R.id.jodi44, R.id.jodi45, R.id.jodi46, R.id.jodi47, R.id.jodi48, R.id.jodi49, R.id.jodi50, R.id.jodi51, R.id.jodi52, R.id.jodi53, R.id.jodi54, R.id.jodi55, R.id.jodi56, R.id.jodi57, R.id.jodi58, R.id.jodi59, R.id.jodi60, R.id.jodi61, R.id.jodi62, R.id.jodi63, R.id.jodi64, R.id.jodi65, R.id.jodi66, R.id.jodi67, R.id.jodi68, R.id.jodi69, R.id.jodi70, R.id.jodi71, R.id.jodi72, R.id.jodi73, R.id.jodi74, R.id.jodi75, R.id.jodi76, R.id.jodi77, R.id.jodi78, R.id.jodi79, R.id.jodi80, R.id.jodi81, R.id.jodi82, R.id.jodi83, R.id.jodi84, R.id.jodi85, R.id.jodi86, R.id.jodi87, R.id.jodi88, R.id.jodi89, R.id.jodi90, R.id.jodi91, R.id.jodi92, R.id.jodi93, R.id.jodi94, R.id.jodi95, R.id.jodi96, R.id.jodi97, R.id.jodi98, R.id.jodi99, R.id.jodi100};
                // There are 10 fields each in the second and third groups; they are watched as
                // groups 1 and 2.
                game.secondFieldIds = new int[]{R.id.andar1, R.id.andar2, R.id.andar3, R.id.andar4, R.id.andar5, R.id.andar6, R.id.andar7, R.id.andar8, R.id.andar9, R.id.andar10};
                game.thirdFieldIds = new int[]{R.id.bahar1, R.id.bahar2, R.id.bahar3, R.id.bahar4, R.id.bahar5, R.id.bahar6, R.id.bahar7, R.id.bahar8, R.id.bahar9, R.id.bahar10};
                LinearLayout inflatedLayout = (LinearLayout) stubView.findViewById(R.id.layoutGrid);
                LinearLayout screenLayout = (LinearLayout) game.findViewById(R.id.layoutInput);
                TextView optionOne = (TextView) game.findViewById(R.id.tab1);
                TextView optionTwo = (TextView) game.findViewById(R.id.tab2);
                TextView optionThree = (TextView) game.findViewById(R.id.tab3);
                EditText entryInput = (EditText) game.findViewById(R.id.entryInput);
                TextView labelView = (TextView) game.findViewById(R.id.amountTotal);
                optionOne.setOnClickListener(new NewGameModeClickListener(game, inflatedLayout, screenLayout, optionOne, optionTwo, optionThree, (RadioGroup) this.view, labelView, (EditText) this.extra, (EditText) this.extra2));
                // Each tab listener gets its own tab first and the other two after it; the two
                // GlobalFilter listeners differ only in that order and in the final 0 or 1.
                optionTwo.setOnClickListener(new GameFilterClickListener(game, screenLayout, inflatedLayout, labelView, (RadioGroup) this.view, optionTwo, optionOne, optionThree, entryInput, (EditText) this.extra, (EditText) this.extra2, 0));
                optionThree.setOnClickListener(new GameFilterClickListener(game, screenLayout, inflatedLayout, labelView, (RadioGroup) this.view, optionThree, optionOne, optionTwo, entryInput, (EditText) this.extra, (EditText) this.extra2, 1));
                ((Button) game.findViewById(R.id.submitBid)).setOnClickListener(new ButtonClickListener2(14, game, (EditText) this.extra2));
                ((EditText) this.extra).addTextChangedListener(new AmountTextWatcher(game, (EditText) this.extra));
                ((EditText) this.extra2).addTextChangedListener(new ConfirmTextWatcher(game, (EditText) this.extra, (EditText) this.extra2));
                // Field lookups go through stubView, so they must come after inflate; an id
                // missing from bid_jodi_grid would give null and throw here.
                for (int i1 = 0; i1 < game.firstFieldIds.length; i1++) {
                    ((EditText) stubView.findViewById(game.firstFieldIds[i1])).addTextChangedListener(new DigitTextWatcher(game, i1 + 1, 0));
                }
                for (int i2 = 0; i2 < game.secondFieldIds.length; i2++) {
                    ((EditText) stubView.findViewById(game.secondFieldIds[i2])).addTextChangedListener(new DigitTextWatcher(game, i2 + 1, 1));
                }
                while (finalI < game.thirdFieldIds.length) {
                    ((EditText) stubView.findViewById(game.thirdFieldIds[finalI])).addTextChangedListener(new DigitTextWatcher(game, finalI + 1, 2));
                    finalI++;
                }
                // 8 is View.GONE; the main layout is hidden only after the grid is fully wired.
                game.mainlay.setVisibility(8);
                return;
            default:
                // Reads the picked file, encodes it as Base64 and hands the request to the UI thread
                Uri uri = (Uri) this.view;
                String mimeType = (String) this.extra;
                String fileName = (String) this.extra2;
                boolean foreground = Support.isForeground;
                Support support = (Support) this.context;
                // Holds the failure to report; it stays null only on the success path, which
                // returns before the report.
                Exception e = null;
                try {
                    InputStream inputStream = support.getContentResolver().openInputStream(uri);
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            // A null stream from the resolver is turned into an exception, so it
                            // takes the same error path as a read failure.
                            if (inputStream == null) {
                                throw new Exception("Unable to read file");
                            }
                            byte[] buffer = new byte[8192];
                            int total = 0;
                            while (true) {
                                int read = inputStream.read(buffer);
                                // read returns -1 at end of stream, which ends the loop.
                                if (read <= 0) {
                                    break;
                                }
                                total += read;
                                // The limit is checked before the chunk is written, so no more
                                // than 7,000,000 bytes are ever buffered; after 854 full reads
                                // total is 6,995,968, and the next 8192 bytes bring it to
                                // 7,004,160, which throws.
                                if (total > 7000000) {
                                    throw new Exception("File must be under 7 MB");
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                            String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                            // The action follows the MIME prefix: "image/png" gives send_image and
                            // "application/pdf" gives send_file; a null mimeType throws here and
                            // is reported as a failure.
                            JSONObject payload = Support.buildAction(mimeType.startsWith("image/") ? "send_image" : "send_file");
                            payload.put("file_base64", encoded);
                            payload.put("file_name", fileName);
                            payload.put("file_mime", mimeType);
                            payload.put("message", support.messageInput.getText().toString().trim());
                            // The payload goes to TaskRunnable 25 on the UI thread.
                            support.runOnUiThread(new TaskRunnable(25, support, payload));
                        } catch (Throwable error) {
                            try {
                                byteArrayOutputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        byteArrayOutputStream.close();
                    } catch (Throwable failure) {
                        // Null is checked here because the null-stream exception also passes
                        // through this handler.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    // Reached only on success; returning skips the error report below.
                    inputStream.close();
                    return;
                } catch (Exception caught) {
                    e = caught;
                }
                // The failure goes to TaskRunnable 26 on the UI thread.
                support.runOnUiThread(new TaskRunnable(26, support, e));
                return;
        }
    }
}
