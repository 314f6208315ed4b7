/*
 * Dispatches one of 29 numbered small jobs, or a fallback job, to run later on a thread or view
 * queue. Each instance is built with a task id plus a target and payload object, and run()
 * switches on the id to cast both to the types that branch expects. Some branches complete futures
 * and result holders, some drain serial executors or apply thread settings, and others update
 * Android screens: barcode scan results, challenge lists, support messages, game animations and
 * installer launch. The object is immutable, so the same instance can be posted repeatedly. A
 * target or payload of the wrong type fails with ClassCastException.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeActivity;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.GGameStage;
import com.zenvetec.bbazjannnat777sss.GameFinal;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.SocialFollowListActivity;
import com.zenvetec.bbazjannnat777sss.SocialProfileActivity;
import com.zenvetec.bbazjannnat777sss.Support;
import com.zenvetec.bbazjannnat777sss.SupportCallActivity;
import com.zenvetec.bbazjannnat777sss.doublepanabulk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import util.AnimationStarter;
import app.base.SerialExecutor;
import app.blink.BlinkTask;
import app.components.PendingResultHolder;
import app.components.ProvidedResult;
import app.dispatch.Task;
import app.dispatch.TaskForwarder;
import app.dispatch.TaskHost;
import app.futures.ResultSink;
import app.holders.ResultHolder;
import app.imaging.ImageData;
import app.motion.RotationEnd;
import app.scanner.ScanFrame;
import app.scanner.ScanResultData;
import app.scanner.ScannerSession;
import app.threads.SettableResult;
import app.threads.ThreadConfig;
import app.ui.ChallengeResponseConsumer;
import app.ui.DelayedAction;
import app.ui.ItemRecord;
import app.ui.ListAdapterBinder;
import app.ui.LocalizedText;
import app.ui.SupportCallBridge;
import app.ui.SupportResponseConsumer;
import app.ui.SupportUiRunnable;
import app.ui.ViewAnimRunnable3;

/**
 * Runs one of several small tasks, selected by the id given at construction.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Ids 0 through 28 each have their own case, and any other value
     * falls to the default branch.
     */
    public final int taskId;
    /**
     * Receiver of the work. Its expected type depends on taskId, for example an Activity for id 21
     * or a FirebaseMessaging instance for id 1.
     */
    public final Object target;
    /**
     * Argument for the work, such as a View, an Intent, a completion source or a result. It is
     * cast per branch and may be null only where a branch checks for null, as ids 13 and 22 do.
     */
    public final Object payload;

    public TaskRunnable(final int taskId, final Object target, final Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 21:
            {
                // Skipping a finishing or destroyed activity keeps text from being applied to
                // views that are being torn down.
                Activity activity = (Activity) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                LocalizedText.apply(activity, (View) payload);
                break;
            }

            case 0:
                ((IntentHandler) target).handle((Intent) payload);
                break;

            case 23:
            {
                BlinkTask blinkTask = (BlinkTask) target;
                // Flips the visibility flag and posts the same task back on the view 80 ms later.
                // Whether this becomes a repeating blink depends on what the task's own run()
                // does.
                blinkTask.visible = !blinkTask.visible;
                ((View) payload).postDelayed(blinkTask, 80L);
                break;
            }

            case 24:
            {
                ViewAnimRunnable3 viewAnimRunnable3 = (ViewAnimRunnable3) target;
                // Same toggle-and-repost pattern as id 23, but for a different animation runnable
                // and its flag.
                viewAnimRunnable3.flag = !viewAnimRunnable3.flag;
                ((View) payload).postDelayed(viewAnimRunnable3, 80L);
                break;
            }

            case 1:
            {
                TaskCompletionSource resultCallback = (TaskCompletionSource) payload;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // getClass() on a null target throws NullPointerException before any work starts.
                firebaseMessaging.getClass();
                try {
                    // Tasks.await blocks the current thread until the token task finishes. A
                    // failure or interruption is passed to the completion source instead of
                    // escaping run(), so whoever listens on that source's Task is still notified.
                    resultCallback.setResult(Tasks.await(firebaseMessaging.getToken()));
                } catch (Exception e) {
                    resultCallback.setException(e);
                }
                break;
            }

            case 2:
            {
                TaskCompletionSource resultCallback = (TaskCompletionSource) payload;
                Callable helpCallback = (Callable) target;
                try {
                    // Runs an arbitrary Callable and moves its value or its exception into the
                    // completion source, which turns a synchronous call into a Task result.
                    resultCallback.setResult(helpCallback.call());
                } catch (Exception e) {
                    resultCallback.setException(e);
                }
                break;
            }

            case 3:
                ((ResourcesCompat.FontCallback)target).onFontRetrieved((Typeface) payload);
                break;

            case 4:
                ((JobInfoSchedulerService)target).jobFinished((JobParameters) payload, false);
                break;

            case 5:
            {
                Task task = (Task)payload;
                // The forwarder wraps the task together with its host, and it is the host's own
                // dispatcher that runs it.
                TaskForwarder forwarder = new TaskForwarder(task, (TaskHost)target);
                ((TaskHost)target).dispatcher.execute(forwarder);
                break;
            }

            // Locals in the unbraced cases (6, 7, 9, 16, 27) share the switch's scope, so their
            // names must stay distinct from each other.
            case 6:
                Runnable runnable = (Runnable)payload;
                SerialExecutor executor = (SerialExecutor)target;
                executor.getClass();
                try {
                    runnable.run();
                }
                finally {
                    // The finally block advances the serial queue even when the runnable throws,
                    // so later queued work is not stalled. The exception still propagates after
                    // scheduleNext().
                    executor.scheduleNext();
                }
                break;

            case 7:
                ProvidedResult taskCompletionSource = (ProvidedResult)target;
                Provider result = (Provider)payload;
                if(taskCompletionSource.result != ProvidedResult.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler pendingHandler;
                // Taking the pending handler and storing the result happen together under the
                // holder's lock. The handler is then called outside the lock, with the same
                // provider that was stored.
                synchronized(taskCompletionSource) {
                    pendingHandler = taskCompletionSource.pending;
                    taskCompletionSource.pending = null;
                    taskCompletionSource.result = result;
                }
                pendingHandler.handle(result);
                break;

            case 8:
                deliverPending();
                break;

            case 9:
                ThreadConfig threadConfig = (ThreadConfig)target;
                // The priority and the optional StrictMode policy apply to whichever thread is
                // executing this runnable, and they are set before the wrapped runnable starts.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy policy = threadConfig.policy;
                if(policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable)payload).run();
                break;

            case 10:
            {
                Callable callable = (Callable)target;
                ResultHolder resultHolder = ((ResultHolder)this.payload);
                ResultSink resultSink = (SettableResult)(resultHolder.emitter);
                try {
                    // Either emit or fail is called, depending on whether the Callable returns or
                    // throws.
                    resultSink.emit(callable.call());
                }
                catch(Exception e) {
                    resultSink.fail(e);
                }
                break;
            }

            case 11:
            {
                ScannerSession scannerSession = (ScannerSession)((ResultHolder)target).emitter;
                ScanResultData deltaUnit = (ScanResultData)payload;
                CaptureActivity captureActivity = scannerSession.activity;
                String imageAbsolutePath = null;
                // The image is only produced when the session asked for it. Otherwise
                // imageAbsolutePath stays null and no image-path extra is added.
                if(scannerSession.includeImage) {
                    ScanFrame cameraPack = deltaUnit.frame;
                    ImageData toUnitImageData = cameraPack.imageData;
                    Rect rect = new Rect(0, 0, toUnitImageData.width, toUnitImageData.height);
                    YuvImage yuvImage = new YuvImage(toUnitImageData.bytes, cameraPack.format, toUnitImageData.width, toUnitImageData.height, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The whole frame is compressed from YUV to JPEG at quality 90, because
                    // BitmapFactory can decode JPEG but not raw YUV.
                    yuvImage.compressToJpeg(rect, 90, stream);
                    byte[] jpegBytes = stream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension, so a 1280x720 frame decodes to
                    // 640x360, which is a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    int rotation = cameraPack.rotation;
                    if(rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(((float)rotation));
                        // A nonzero rotation from the frame is applied by drawing into a new
                        // rotated bitmap. For 90 degrees, a 640x360 bitmap becomes 360x640.
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    try {
                        File temporaryFile = File.createTempFile("barcodeimage", ".jpg", captureActivity.getCacheDir());
                        FileOutputStream fOutputStream = new FileOutputStream(temporaryFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                        fOutputStream.close();
                        imageAbsolutePath = temporaryFile.getAbsolutePath();
                    }
                    catch(IOException e) {
                        // An IOException while writing the temp file leaves imageAbsolutePath
                        // null, so the result is still delivered, just without the image path.
                        e.toString();
                    }
                }
                // The result intent uses the ZXing scan action and extra keys, so callers that
                // read the standard SCAN_RESULT extras can read this result.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", deltaUnit.result.getText());
                Result barcodeResult = deltaUnit.result;
                intent.putExtra("SCAN_RESULT_FORMAT", barcodeResult.getBarcodeFormat().toString());
                byte[] rawBytes = barcodeResult.getRawBytes();
                // Raw bytes are only attached when they are present and not empty.
                if(rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = barcodeResult.getResultMetadata();
                if(metadata != null) {
                    ResultMetadataType extensionKey = ResultMetadataType.UPC_EAN_EXTENSION;
                    if(metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }
                    Number number = (Number)metadata.get(ResultMetadataType.ORIENTATION);
                    if(number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String errorCorrectionLevel = (String)metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if(errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable byteSegments = (Iterable)metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if(byteSegments != null) {
                        int i = 0;
                        // Each byte segment gets its own numbered extra starting from 0. Two
                        // segments produce SCAN_RESULT_BYTE_SEGMENTS_0 and
                        // SCAN_RESULT_BYTE_SEGMENTS_1.
                        for(Object segment: byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, ((byte[])segment));
                            ++i;
                        }
                    }
                }
                if(imageAbsolutePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imageAbsolutePath);
                }
                // The result is set on the capture activity before the session finishes, so it is
                // in place when control returns to the caller.
                captureActivity.setResult(-1, intent);
                scannerSession.finish();
                break;
            }

            case 12:
            {
                ChallengeActivity challengeActivity = (ChallengeActivity) target;
                // After a challenge is created, the wallet is refreshed from the response JSON.
                // The screen then switches to the first tab, shows the progress bar, hides the
                // empty text, and reloads the challenge list.
                challengeActivity.updateWallet((JSONObject) payload);
                Toast.makeText(challengeActivity, "Challenge created successfully", 0).show();
                challengeActivity.currentTab = 0;
                challengeActivity.updateTabs();
                challengeActivity.progressBar.setVisibility(View.VISIBLE);
                challengeActivity.emptyText.setVisibility(View.GONE);
                challengeActivity.requestList("user/challenges.php?action=list", new ChallengeResponseConsumer(challengeActivity, 1));
                break;
            }

            case 22:
            {
                ListAdapterBinder listAdapterBinder = (ListAdapterBinder) target;
                Context context = (SocialFollowListActivity) listAdapterBinder.host;
                ItemRecord item = (ItemRecord) this.payload;
                // A profile is only opened for a non-null item with a positive timestamp field,
                // and that field is what gets sent as the "user_id" extra.
                if (item != null && item.timestamp > 0L) {
                    Intent intent = new Intent(context, SocialProfileActivity.class);
                    intent.putExtra("user_id", item.timestamp);
                    context.startActivity(intent);
                }
                break;
            }

            case 25:
            {
                boolean supportInit = Support.INITIALIZED;
                Support support = (Support) target;
                SupportResponseConsumer responseConsumer = new SupportResponseConsumer(support, 3);
                SupportUiRunnable uiRunnable = new SupportUiRunnable(support, 5);
                // Posts the payload JSON to the messages endpoint. The response consumer and the
                // UI runnable are each built with their own mode number for this request.
                support.postAuthorized("user/messages.php", (JSONObject) this.payload, responseConsumer, uiRunnable);
                break;
            }

            case 26:
            {
                Support support = (Support) target;
                // Upload failure handling: clears the attaching state, restores the attach
                // button's alpha, and recalculates whether sending is allowed. It then shows the
                // exception message, or "Upload failed" when the message is null or empty.
                support.attaching = false;
                support.attachButton.setAlpha(1.0f);
                support.updateSendState();
                Exception exc = (Exception) payload;
                support.showToast(TextUtils.isEmpty(exc.getMessage()) ? "Upload failed" : exc.getMessage());
                break;
            }

            case 27:
                SupportCallBridge supportCallBridge = (SupportCallBridge) target;
                supportCallBridge.getClass();
                // Calling equals on the literal means a null payload gives false rather than
                // throwing. Any value other than "video" also gives false.
                boolean equals = "video".equals((String) payload);
                int callInit = SupportCallActivity.INITIAL_SERVER;
                supportCallBridge.activity.startAudioSession(equals);
                break;

            case 28:
                Toast.makeText((Context) target, (String) payload, 0).show();
                break;


            case 13:
            {
                ChallengeActivity challengeActivity = (ChallengeActivity) target;
                // Hides the count text and resets its alpha and scale, so the next animation
                // starts from the normal state. The optional end action runs after that.
                challengeActivity.countText.setVisibility(View.GONE);
                challengeActivity.countText.setAlpha(1.0f);
                challengeActivity.countText.setScaleX(1.0f);
                challengeActivity.countText.setScaleY(1.0f);
                Runnable endAction = (Runnable) this.payload;
                if (endAction != null) {
                    endAction.run();
                }
                break;
            }

            case 14:
            {
                ChallengeGameActivity challengeGameActivity = (ChallengeGameActivity) target;
                // Enlarges the wallet text to 1.18x over 140 ms and attaches a follow-up action
                // for when the animation ends.
                challengeGameActivity.walletText.animate()
                        .scaleX(1.18f)
                        .scaleY(1.18f)
                        .setDuration(140L)
                        .withEndAction(new DelayedAction(13, challengeGameActivity))
                        .start();
                app.tasks.TaskRunnable pendingAction = (app.tasks.TaskRunnable) this.payload;
                // The pending action runs right away, without waiting for the wallet animation to
                // finish.
                pendingAction.run();
                break;
            }

            case 15:
                ((FrameLayout) target).removeView((TextView) this.payload);
                break;

            case 16:
                GGameStage gGameStage = (GGameStage) target;
                gGameStage.getClass();
                ((View) this.payload).animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100L)
                        .start();
                // finish() is called right after the scale-back animation starts, not when it
                // ends.
                gGameStage.finish();
                break;

            case 17:
                GameFinal gameFinal = (GameFinal) target;
                // Scales the view back to normal size over 110 ms, then runs a follow-up task with
                // the game screen as its target.
                AnimationStarter.animateScale((View) this.payload, 1.0f, 1.0f, 110L).withEndAction(
                        new app.tasks.TaskRunnable(21, gameFinal)).start();
                break;

            case 18:
            {
                int screenFlag = Main_Screen.DEFAULT_FLAG;
                Main_Screen main_Screen = (Main_Screen) target;
                View view = (View) this.payload;
                // The animation is skipped while the screen is finishing. Otherwise the view
                // pivots at its horizontal center, 8 px from the top, and swings to -7 degrees
                // over 90 ms.
                if (!main_Screen.isFinishing()) {
                    view.setPivotX(((float) view.getWidth()) / 2.0f);
                    view.setPivotY(8.0f);
                    view.animate().rotation(-7.0f).setDuration(90L).withEndAction(new RotationEnd(view, 21)).start();
                }
                break;
            }

            case 19:
            {
                Main_Screen main_Screen = (Main_Screen) target;
                Dialog dialog = main_Screen.progressDialog;
                // The progress dialog may never have been created or may already be closed, so it
                // is checked before dismiss().
                if (dialog != null && dialog.isShowing()) {
                    main_Screen.progressDialog.dismiss();
                }
                Toast.makeText((Context) main_Screen, "Download complete", 0).show();
                File file = (File) this.payload;
                try {
                    // Only an existing, non-empty file is handed to the installer. A missing or
                    // zero-length download shows an error toast instead.
                    if (file.exists() && file.length() > 0) {
                        file.getAbsolutePath();
                        file.length();
                        // The FileProvider authority is the package name plus ".fileprovider", for
                        // example com.example.app.fileprovider. getUriForFile throws
                        // IllegalArgumentException if the file is not under a path configured for
                        // that provider, and the catch below reports that case.
                        Uri uriForFile = FileProvider.getUriForFile(
                                main_Screen,
                                main_Screen.getPackageName() + ".fileprovider",
                                file);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        intent.addFlags(1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        main_Screen.startActivity(intent);
                        break;
                    } else {
                        Toast.makeText((Context) main_Screen, "Downloaded APK not found", 1).show();
                        break;
                    }
                } catch (Exception e) {
                    // Any failure while building the URI or starting the installer is shown to the
                    // user. "Unknown error" is used when the exception has no message.
                    String message = TextUtils.isEmpty(e.getMessage()) ? "Unknown error" : e.getMessage();
                    Toast.makeText((Context) main_Screen, "Unable to open installer: " + message, 1).show();
                    break;
                }
            }

            case 20:
            {
                Main_Screen main_Screen = (Main_Screen) target;
                Dialog dialog = main_Screen.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    main_Screen.progressDialog.dismiss();
                }
                // The payload string is added to the failure toast after the dismiss step, which
                // matches the one in id 19.
                Toast.makeText((Context) main_Screen, "All update servers failed: " + ((String) this.payload), 1).show();
                break;
            }

            default:
                // Any id without its own case ends up here. The branch scales the payload view
                // back to normal over 100 ms and finishes the activity at once, without waiting
                // for the animation.
                doublepanabulk doublepanabulkActivity = (doublepanabulk) target;
                doublepanabulkActivity.getClass();
                ((View) this.payload).animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100L)
                        .start();
                doublepanabulkActivity.finish();
                break;
        }
    }

    /**
     * Hands a provider to a holder that may not be ready yet. The check and the update happen
     * under the holder's lock, so a provider is either queued or resolved, and is not lost in
     * between.
     */
    private void deliverPending() {
        PendingResultHolder holder = (PendingResultHolder) target;
        Provider value = (Provider) payload;
        synchronized (holder) {
            // While the holder has no result set yet, the provider itself is queued. Once a result
            // set exists, the provider is resolved with get() while the lock is held and its value
            // is added.
            if (holder.result == null) {
                holder.pending.add(value);
            } else {
                holder.result.add(value.get());
            }
        }
    }
}
