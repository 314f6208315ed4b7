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

/**
 * Runs one of four jobs chosen by kind. What context, view, extra and extra2 hold, and how they
 * are cast, depends on kind, so the constructor arguments must match the kind used.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object context;
    public final Object view;
    public final Object extra;
    public final Object extra2;

    public ActionRunnable2(AppCompatActivity context, Object view, Object extraObject, Object extra2, int kind) {
        this.kind = kind;
        this.context = context;
        this.view = view;
        this.extra = extraObject;
        this.extra2 = extra2;
    }

    /**
     * Always builds kind 1. The container and target arrays are screen positions, coinView is the
     * animated view, and anchor goes to the end action.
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
        int finalI = 0;
        switch (kind) {
            case 0:
                // Animates countText from walletText's position towards the target view
                int defaultState = ChallengeActivity.DEFAULT_STATE;
                ChallengeActivity activity = (ChallengeActivity) this.context;
                activity.getClass();
                int[] sourcePos = new int[2];
                int[] walletPos = new int[2];
                int[] targetPos = new int[2];
                View source = (View) this.view;
                source.getLocationOnScreen(sourcePos);
                activity.walletText.getLocationOnScreen(walletPos);
                View target = (View) this.extra;
                if (target != null) {
                    target.getLocationOnScreen(targetPos);
                } else {
                    // With no target, the animation ends at the centre of source, so the half-size
                    // terms below add nothing for it.
                    targetPos[0] = source.getWidth() / 2 + sourcePos[0];
                    targetPos[1] = source.getHeight() / 2 + sourcePos[1];
                }
                // Coordinates are relative to source, so countText starts centred on walletText.
                // Wallet at 500, source at 0, widths 100 and 40 give 500 + 50 - 20 = 530.
                float startX = (walletPos[0] - sourcePos[0]) + (activity.walletText.getWidth() / 2.0f) - (activity.countText.getWidth() / 2.0f);
                float startY = (walletPos[1] - sourcePos[1]) + (activity.walletText.getHeight() / 2.0f) - (activity.countText.getHeight() / 2.0f);
                float endX = (targetPos[0] - sourcePos[0]) + (target == null ? 0.0f : target.getWidth() / 2.0f) - (activity.countText.getWidth() / 2.0f);
                float endY = (targetPos[1] - sourcePos[1]) + (target == null ? 0.0f : target.getHeight() / 2.0f) - (activity.countText.getHeight() / 2.0f);
                // Cancels any running animation first so its pending updates cannot overwrite the
                // reset values below.
                activity.countText.animate().cancel();
                activity.countText.setVisibility(0);
                activity.countText.setX(startX);
                activity.countText.setY(startY);
                activity.countText.setScaleX(0.7f);
                activity.countText.setScaleY(0.7f);
                activity.countText.setAlpha(1.0f);
                activity.countText.setRotationY(0.0f);
                // extra2 must be a Runnable for this kind, because it is handed to the end action.
                activity.countText.animate().x(endX).y(endY).scaleX(1.3f).scaleY(1.3f).rotationY(720.0f).alpha(0.15f).setDuration(720L).withEndAction(new TaskRunnable(13, activity, (Runnable) this.extra2)).start();
                return;
            case 1:
                int state = ChallengeGameActivity.DEFAULT_STATE;
                int[] containerPos = (int[]) this.context;
                // Subtracting getX() makes the view end at container minus target when it starts
                // with no translation: 300 - 100 = 200.
                float dx = (containerPos[0] - ((int[]) this.extra)[0]) - ((TextView) this.extra2).getX();
                float dy = (containerPos[1] - ((int[]) this.extra)[1]) - ((TextView) this.extra2).getY();
                ((TextView) this.extra2).animate().translationX(dx).translationY(dy).rotationY(720.0f).scaleX(0.45f).scaleY(0.45f).alpha(0.2f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(620L).withEndAction(new TaskRunnable(15, (View) this.view, (TextView) this.extra2)).start();
                return;
            case 2:
                int defaultFlag = NewGameFinal.defaultFlag;
                NewGameFinal game = (NewGameFinal) this.context;
                // A ViewStub can be inflated only once, so this case must not run twice on the
                // same screen.
                ViewStub viewStub = (ViewStub) game.findViewById(2131297035);
                viewStub.setLayoutResource(2131492960);
                View stubView = viewStub.inflate();
                // Each id's position in its array becomes the 1-based index given to
                // DigitTextWatcher, so reordering ids changes which field reports which index.
                game.firstFieldIds = new int[]{2131296832, 2131296844, 2131296855, 2131296866, 2131296877, 2131296888, 2131296899, 2131296910, 2131296921, 2131296833, 2131296835, 2131296836, 2131296837, 2131296838, 2131296839, 2131296840, 2131296841, 2131296842, 2131296843, 2131296845, 2131296846, 2131296847, 2131296848, 2131296849, 2131296850, 2131296851, 2131296852, 2131296853, 2131296854, 2131296856, 2131296857, 2131296858, 2131296859, 2131296860, 2131296861, 2131296862, 2131296863, 2131296864, 2131296865, 2131296867, 2131296868, 2131296869, 2131296870, 2131296871, 2131296872, 2131296873, 2131296874, 2131296875, 2131296876, 2131296878, 2131296879, 2131296880, 2131296881, 2131296882, 2131296883, 2131296884, 2131296885, 2131296886, 2131296887, 2131296889, 2131296890, 2131296891, 2131296892, 2131296893, 2131296894, 2131296895, 2131296896, 2131296897, 2131296898, 2131296900, 2131296901, 2131296902, 2131296903, 2131296904, 2131296905, 2131296906, 2131296907, 2131296908, 2131296909, 2131296911, 2131296912, 2131296913, 2131296914, 2131296915, 2131296916, 2131296917, 2131296918, 2131296919, 2131296920, 2131296922, 2131296923, 2131296924, 2131296925, 2131296926, 2131296927, 2131296928, 2131296929, 2131296930, 2131296931, 2131296834};
                game.secondFieldIds = new int[]{2131296940, 2131296942, 2131296943, 2131296944, 2131296945, 2131296946, 2131296947, 2131296948, 2131296949, 2131296941};
                game.thirdFieldIds = new int[]{2131296950, 2131296952, 2131296953, 2131296954, 2131296955, 2131296956, 2131296957, 2131296958, 2131296959, 2131296951};
                LinearLayout inflatedLayout = (LinearLayout) stubView.findViewById(2131297033);
                LinearLayout screenLayout = (LinearLayout) game.findViewById(2131297034);
                TextView optionOne = (TextView) game.findViewById(2131296743);
                TextView optionTwo = (TextView) game.findViewById(2131296744);
                TextView optionThree = (TextView) game.findViewById(2131296745);
                EditText entryInput = (EditText) game.findViewById(2131296749);
                TextView labelView = (TextView) game.findViewById(2131296399);
                optionOne.setOnClickListener(new NewGameModeClickListener(game, inflatedLayout, screenLayout, optionOne, optionTwo, optionThree, (RadioGroup) this.view, labelView, (EditText) this.extra, (EditText) this.extra2));
                optionTwo.setOnClickListener(new GameFilterClickListener(game, screenLayout, inflatedLayout, labelView, (RadioGroup) this.view, optionTwo, optionOne, optionThree, entryInput, (EditText) this.extra, (EditText) this.extra2, 0));
                optionThree.setOnClickListener(new GameFilterClickListener(game, screenLayout, inflatedLayout, labelView, (RadioGroup) this.view, optionThree, optionOne, optionTwo, entryInput, (EditText) this.extra, (EditText) this.extra2, 1));
                ((Button) game.findViewById(2131297289)).setOnClickListener(new ButtonClickListener2(14, game, (EditText) this.extra2));
                ((EditText) this.extra).addTextChangedListener(new AmountTextWatcher(game, (EditText) this.extra));
                ((EditText) this.extra2).addTextChangedListener(new ConfirmTextWatcher(game, (EditText) this.extra, (EditText) this.extra2));
                // Digit fields are looked up in the inflated stub. The third DigitTextWatcher
                // argument, 0, 1 or 2, tells the three groups apart.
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
                // 8 is View.GONE. The old content is hidden only after every listener is attached.
                game.mainlay.setVisibility(8);
                return;
            default:
                // Reads the picked file, encodes it as Base64 and hands the request to the UI thread
                Uri uri = (Uri) this.view;
                String mimeType = (String) this.extra;
                String fileName = (String) this.extra2;
                boolean foreground = Support.isForeground;
                Support support = (Support) this.context;
                Exception e = null;
                try {
                    InputStream inputStream = support.getContentResolver().openInputStream(uri);
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            // A null stream goes down the failure path like any read error, and
                            // the close below skips it.
                            if (inputStream == null) {
                                throw new Exception("Unable to read file");
                            }
                            byte[] buffer = new byte[8192];
                            int total = 0;
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                total += read;
                                // The total is checked before writing, so the chunk that crosses
                                // 7,000,000 bytes is rejected while exactly 7,000,000 passes.
                                // Encoded, that maximum is 9,333,336 characters.
                                if (total > 7000000) {
                                    throw new Exception("File must be under 7 MB");
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                            // Flag 2 is Base64.NO_WRAP, which keeps the JSON value on one line
                            // with no newlines.
                            String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2);
                            // Any MIME type starting with "image/" is sent as an image and
                            // everything else as a file. A null mimeType throws and is reported as
                            // a failure.
                            JSONObject payload = Support.buildAction(mimeType.startsWith("image/") ? "send_image" : "send_file");
                            payload.put("file_base64", encoded);
                            payload.put("file_name", fileName);
                            payload.put("file_mime", mimeType);
                            payload.put("message", support.messageInput.getText().toString().trim());
                            // Both success and failure return through runOnUiThread, since views
                            // may only be touched on the main thread.
                            support.runOnUiThread(new TaskRunnable(25, support, payload));
                        } catch (Throwable error) {
                            // Both streams are closed on every path, and close failures are
                            // attached as suppressed to the original error.
                            try {
                                byteArrayOutputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        byteArrayOutputStream.close();
                    } catch (Throwable failure) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    inputStream.close();
                    return;
                } catch (Exception caught) {
                    e = caught;
                }
                // Only reached after an Exception. Errors are not caught here and propagate.
                support.runOnUiThread(new TaskRunnable(26, support, e));
                return;
        }
    }
}
