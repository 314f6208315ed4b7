/*
 * TaskRunnable packs many short deferred actions into one Runnable. The constructor stores an
 * integer kind and a target object, and run() switches on kind, casts target to the type that
 * branch expects and performs one action on it. These actions include recreating an activity,
 * saving a list of preference values, loading emoji font metadata, sending lifecycle events,
 * settling a side sheet and updating or hiding views. Both fields are final, so an instance
 * performs the same action on the same object each time it runs. Any kind outside 0 to 28,
 * negatives included, reaches the default branch, which treats target as the splash screen. A
 * target of the wrong type for its kind fails with a ClassCastException.
 */
package app.tasks;

import actions.PairRunnable;
import app.callbacks.MultiCallback;
import app.callbacks.SendRequest;
import app.tasks2.CallbackHolder;
import app.tasks2.PrefsWriter;
import app.ui.AudioRouteManager;
import app.ui.BlockedTextInputFilter;
import app.ui.LocaleHelper;
import app.ui.SocialMessageCallback;
import decode.DecodeLoop;
import decode.DecodeTask;
import endicon.ClearIconDelegate;
import endicon.DropdownIconDelegate;
import upload.EventWriter;
import holders.ResultHolder;
import menu.NavigationController;
import menu.NavigationItem;
import report.PendingReport;
import report.ReportSender;
import scanner.BarcodeHelper;
import sheet.SettleRunnable;
import sheet.UpdateListener;
import persistence.SqlStore;
import trace.TraceConfig;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeView;
import com.zenvetec.bbazjannnat777sss.AddPoint;
import com.zenvetec.bbazjannnat777sss.Bank;
import com.zenvetec.bbazjannnat777sss.ChallengeGameActivity;
import com.zenvetec.bbazjannnat777sss.GameFinal;
import com.zenvetec.bbazjannnat777sss.LanguageActivity;
import com.zenvetec.bbazjannnat777sss.Logins;
import com.zenvetec.bbazjannnat777sss.MainActivity;
import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.PremiumLoadingView;
import com.zenvetec.bbazjannnat777sss.SocialFollowListActivity;
import com.zenvetec.bbazjannnat777sss.Splash;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch that run() executes.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its runtime type must match the cast in that branch.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fetches one font through the loader, builds a Typeface and a memory-mapped buffer of the
     * font file, and turns both into emoji metadata for the registered callback's onLoaded. Any
     * failure on the way, including a non-zero fetch result code, goes to onFailed instead. Then
     * loader.b() is called.
     */
    private void loadFontMetadata() {
        androidx.emoji2.text.p_2 loader;
        loader = (androidx.emoji2.text.p_2) target;
        // If h is null under the monitor, the method returns before any fetch is attempted. The
        // callback is read again under the same monitor at delivery.
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo result = loader.d();
            int resultCode = result.getResultCode();
            // Result code 2 only enters and leaves the monitor. Like every other non-zero code, it
            // then reaches the throw below.
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }
            // For example, code 1 raises "fetchFonts result is not OK. (1)", which the outer catch
            // passes to onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            MetadataRepo metricsBatch;
            try {
                int flags = TraceConfig.mode;
                // This buildTypeface section is closed after the metadata is built on success, or
                // in the catch below on failure, so the trace sections stay balanced on both
                // paths.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontRequestEmojiCompatConfig.FontProviderHelper factory = loader.c;
                Context context = loader.a;
                factory.getClass();
                // createFromFontInfo takes an array, so the single fetched result is wrapped in a
                // one-element array.
                FontsContractCompat.FontInfo[] fontInfos = new FontsContractCompat.FontInfo[]{result};
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompat.createFromFontInfo(context, null, fontInfos, 0);
                } finally {
                    Trace.endSection();
                }

                // The font file is mapped from the result's URI. Both the buffer and the typeface
                // are needed, and if either is null the load aborts with "Unable to open file.".
                MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.a, null, result.getUri());
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metricsBatch = MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable t) {
                // close the buildTypeface section before reporting the failure
                int flags = TraceConfig.mode;
                Trace.endSection();
                throw t;
            }
            Trace.endSection();

            // The callback is read again under the monitor, so one that became null after the
            // start check is skipped rather than called.
            synchronized (loader.d) {
                EmojiCompat.MetadataRepoLoaderCallback helper = loader.h;
                if (helper != null) {
                    helper.onLoaded(metricsBatch);
                }
            }
            loader.b();
        } catch (Throwable t) {
            synchronized (loader.d) {
                EmojiCompat.MetadataRepoLoaderCallback helper = loader.h;
                if (helper != null) {
                    helper.onFailed(t);
                }
            }
            loader.b();
        }
    }

    public void run() {
        ValueAnimator animator;
        int state;
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                // An activity that is already finishing is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, the platform recreate() is used directly.
                if (sdk >= 28) {
                    Class activityClass = ActivityRecreator.activityClass;
                    activity.recreate();
                } else {
                    Class activityClass = ActivityRecreator.activityClass;
                    // On API 26 and 27 the reflective path is tried only when the relaunch Method
                    // was found. Below 26 this check always passes, and the path later calls
                    // recreate() while the listener is registered.
                    boolean bl = sdk == 26 || sdk == 27;
                    Method method = ActivityRecreator.relaunchMethod;
                    if (!bl || method != null) {
                        if (ActivityRecreator.activityThreadField != null || ActivityRecreator.tokenField != null) {
                            try {
                                // The token and the activity-thread object must both be found for
                                // this activity. If either is null, control drops to the plain
                                // recreate() at the end.
                                Object token = ActivityRecreator.tokenMap.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.activityThreadMap.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The listener is registered with the application before
                                        // the relaunch and posted to the handler together with the
                                        // token. The finally block posts a second task with the
                                        // application and the same listener, whether or not the
                                        // relaunch throws.
                                        ClearClickListener clearClickListener = new ClearClickListener(activity);
                                        application.registerActivityLifecycleCallbacks(clearClickListener);
                                        Handler handler = ActivityRecreator.handler;
                                        handler.post(new PairRunnable(9, clearClickListener, token));
                                        boolean bl2 = sdk == 26 || sdk == 27;
                                        try {
                                            if (bl2) {
                                                // The relaunch method is called reflectively on the
                                                // activity-thread object with the token and fixed
                                                // null, zero and false arguments.
                                                method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        }
                                        finally {
                                            handler.post(new PairRunnable(10, application, clearClickListener));
                                        }
                                        return;
                                    }
                                }
                            }
                            catch (Throwable throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                    }
                    // Reached when any condition above fails or the reflective path throws.
                    activity.recreate();
                }
                return;
            }
            case 1: {
                PrefsWriter writer;
                writer = (PrefsWriter)this.target;
                // The deque's monitor is held for the whole rebuild, so code that synchronizes on
                // the same deque cannot change it mid-iteration. Each value is followed by the
                // separator, so the stored string ends with one. For example, values "a" and "b"
                // with separator "," store "a,b,".
                synchronized ((ArrayDeque) writer.values) {
                    SharedPreferences.Editor editor;
                    StringBuilder stringBuilder;
                    editor = ((SharedPreferences)writer.prefs).edit();
                    String key = (String) writer.key;
                    stringBuilder = new StringBuilder();
                    for (String value : (ArrayDeque<String>) writer.values) {
                        stringBuilder.append(value);
                        stringBuilder.append((String) writer.separator);
                    }
                    // commit() writes synchronously on the calling thread, and its boolean result
                    // is ignored.
                    editor.putString(key, stringBuilder.toString()).commit();
                    return;
                }
            }
            case 2: {
                CallbackHolder holder;
                holder = (CallbackHolder)this.target;
                // The callback receives a null result whatever the intent's action is.
                holder.intent.getAction();
                holder.callback.setResult(null);
                return;
            }
            case 3: {
                ((CarouselLayoutManager)this.target).notifyItemSizeChanged();
                return;
            }
            case 4: {
                EventWriter eventWriter;
                eventWriter = (EventWriter)this.target;
                // getClass() forces a NullPointerException here if the target is null, before the
                // callback is built around it.
                eventWriter.getClass();
                MultiCallback multiCallback = new MultiCallback(8, eventWriter);
                ((SqlStore)eventWriter.store).submit(multiCallback);
                return;
            }
            case 5: {
                SendRequest sendRequest;
                NavigationController controller;
                sendRequest = (SendRequest)this.target;
                controller = (NavigationController)sendRequest.controller;
                // With no controller nothing happens. Otherwise the item is applied to the
                // navigation view with the flag set to true.
                if (controller != null) {
                    controller.apply((NavigationItem)sendRequest.item, (NavigationView)sendRequest.navigationView, true);
                }
                return;
            }
            case 6: {
                loadFontMetadata();
                return;
            }
            case 7: {
                androidx.lifecycle.B_2 owner;
                owner = (androidx.lifecycle.B_2)this.target;
                Objects.requireNonNull(owner, "this$0");
                state = owner.k;
                LifecycleRegistry registry = owner.o;
                // ON_PAUSE is sent only when k is 0, and that sets l. ON_STOP follows in the same
                // run only if j is also 0, and then m is set. If l was already set by an earlier
                // run, ON_STOP can fire even when k is non-zero.
                if (state == 0) {
                    owner.l = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.j == 0 && owner.l) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.m = true;
                }
                return;
            }
            case 8: {
                SettleRunnable settler;
                settler = (SettleRunnable)this.target;
                // posted is cleared on every run, before the settle check decides whether to
                // reschedule.
                settler.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)settler.behavior;
                ViewDragHelper dragHelper = settler.dragHelper;
                // While the drag helper is still settling, the task is rescheduled. setState() is called
                // only once settling has finished and the state is 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settler.continueSettling(settler.targetState);
                    return;
                }
                state = sideSheetBehavior.getState();
                if (state != 2) return;
                sideSheetBehavior.setState(settler.targetState);
                return;
            }
            case 9: {
                PendingReport report;
                report = (PendingReport)this.target;
                Runnable runnable = report.onReady;
                // onReady runs at most once, because it is cleared after it returns and later runs
                // find null. If it throws, it is not cleared.
                if (runnable == null) return;
                runnable.run();
                report.onReady = null;
                return;
            }
            case 10: {
                // Hands the target sender to the static send method.
                ReportSender.send((ReportSender)this.target);
                return;
            }
            case 11: {
                ((com.google.android.material.timepicker.e_2)this.target).m();
                return;
            }
            case 12: {
                ((ClearIconDelegate)this.target).animateIcon(true);
                return;
            }
            case 13: {
                DropdownIconDelegate delegate = (DropdownIconDelegate)this.target;
                // The popup's visibility is read once and written to both the checked state and
                // popupShowing, so the two stay in step.
                boolean bl = delegate.textView.isPopupShowing();
                delegate.setChecked(bl);
                delegate.popupShowing = bl;
                return;
            }
            case 14: {
                ((TextInputLayout)this.target).getEditText().requestLayout();
                return;
            }
            case 15: {
                BarcodeHelper.refresh((BarcodeView)((ResultHolder)this.target).barcodeView);
                return;
            }
            case 16: {
                DecodeLoop loop = ((DecodeTask)this.target).owner;
                // running is cleared before next() is called on the same loop.
                loop.running = false;
                loop.next();
                return;
            }
            // Animates the text view back to a scale of 1.0 on both axes over 130 ms.
            case 17: {
                int resultNone = AddPoint.RESULT_NONE;
                ((TextView)this.target).animate().scaleX(1.0f).scaleY(1.0f).setDuration(130L).start();
                return;
            }
            case 18: {
                ((AudioRouteManager)this.target).applyAudioRoute();
                return;
            }
            // 8 is View.GONE, so the hidden panel takes no layout space.
            case 19: {
                ((Bank)this.target).panel.setVisibility(8);
                return;
            }
            case 20: {
                int resultCode = ChallengeGameActivity.RESULT_CODE;
                ((AlertDialog)this.target).dismiss();
                return;
            }
            case 21: {
                int gameState = GameFinal.STATE;
                GameFinal gameFinal;
                gameFinal = (GameFinal)this.target;
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing Main_Screen in
                // the task, so no new copy is stacked on top.
                Intent intent = new Intent(gameFinal, Main_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gameFinal.startActivity(intent);
                return;
            }
            case 22: {
                ((BlockedTextInputFilter)this.target).editText.setError("Unsafe script/input is not allowed");
                return;
            }
            case 23: {
                Logins logins;
                logins = (Logins)this.target;
                // The overlay is hidden and its alpha set back to 1.0, so it is fully opaque when
                // it is next made visible.
                logins.overlayLayout.setVisibility(8);
                logins.overlayLayout.setAlpha(1.0f);
                return;
            }
            case 24: {
                MainActivity mainActivity;
                mainActivity = (MainActivity)this.target;
                // Same reset as the login overlay: hidden, with alpha back at 1.0.
                mainActivity.loadingOverlay.setVisibility(8);
                mainActivity.loadingOverlay.setAlpha(1.0f);
                return;
            }
            case 25: {
                SocialMessageCallback callback;
                callback = (SocialMessageCallback)this.target;
                // 130 is View.FOCUS_DOWN, so fullScroll moves the message list to its bottom.
                callback.activity.messageScroll.fullScroll(130);
                return;
            }
            case 26: {
                ((SocialFollowListActivity)this.target).finish();
                return;
            }
            case 27: {
                ((Dialog)this.target).dismiss();
                return;
            }
            case 28: {
                PremiumLoadingView premiumLoadingView = (PremiumLoadingView)this.target;
                // A running animator is cancelled before the field is replaced. Progress then
                // restarts from 0, and a new animator runs from 0 to 1 over 1450 ms with
                // ease-in-out timing, sending each update to an UpdateListener of kind 3 for this
                // view.
                ValueAnimator previous = premiumLoadingView.animator;
                if (previous != null) {
                    previous.cancel();
                }
                premiumLoadingView.progress = 0.0f;
                premiumLoadingView.animator = animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(1450L);
                premiumLoadingView.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                premiumLoadingView.animator.addUpdateListener(new UpdateListener(3, premiumLoadingView));
                premiumLoadingView.animator.start();
                return;
            }
            default: {
                Intent splashIntent;
                int defaultZero;
                defaultZero = Splash.DEFAULT_ZERO;
                final Splash splash = (Splash)this.target;
                splashIntent = null;
                HashSet<String> set = LocaleHelper.SUPPORTED_LANGUAGES;
                // The language screen opens until the language_selected_once flag in
                // app_language_pref is true, and after that the splash goes to Logins. A missing
                // flag counts as false.
                if (splash.getSharedPreferences("app_language_pref", 0).getBoolean("language_selected_once", false)) {
                    splashIntent = new Intent(splash, Logins.class);
                } else {
                    splashIntent = new Intent(splash, LanguageActivity.class);
                }
                splashIntent.setFlags(335544320);
                splash.startActivity(splashIntent);
                // The splash fades out as the next screen fades in, and it is finished so that it
                // leaves the back stack.
                splash.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                splash.finish();
                return;
            }
        }
    }
}
