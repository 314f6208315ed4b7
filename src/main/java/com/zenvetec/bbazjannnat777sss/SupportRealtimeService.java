/*
 * Runs a foreground service that shows a silent, ongoing notification and runs a DelayedAction on
 * one scheduler thread, first at once and then 2200 ms after each run ends. connectRealtime and
 * connectSession each read the saved username and token and return if either is empty. Otherwise
 * they set their own started flag and start a support session request or a session verification,
 * passing a ServiceFlagSetter as the callback. The flags are volatile, so a value written on one
 * thread, such as the scheduler thread, is seen by the others.
 */
package com.zenvetec.bbazjannnat777sss;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.internal.measurement.SavedValues;
import com.google.android.gms.internal.measurement.AppNotifications;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import session.SessionClient;

import app.ui.DelayedAction;
import app.ui.ServiceFlagSetter;

public class SupportRealtimeService extends Service {

    public ScheduledExecutorService scheduler;

    public volatile boolean connected =
            false;

    public volatile boolean pollingActive =
            false;

    public volatile boolean realtimeStarted =
            false;

    public volatile boolean sessionStarted = false;

    @Override
    public final void onCreate() {

        super.onCreate();

        AppNotifications
                .createChannels(
                        this
                );

        // Tapping the notification opens Main_Screen, reusing an existing instance at the top of
        // the task instead of stacking a new one.
        Intent intent =

                new Intent(
                        this,
                        Main_Screen.class
                )

                        .addFlags(

                                Intent
                                        .FLAG_ACTIVITY_CLEAR_TOP

                                        | Intent
                                        .FLAG_ACTIVITY_SINGLE_TOP
                        );

        // FLAG_UPDATE_CURRENT refreshes an existing matching PendingIntent, and FLAG_IMMUTABLE is
        // required for PendingIntents from API 31.
        PendingIntent pendingIntent =

                PendingIntent.getActivity(

                                this,

                                6100,

                                intent,

                                PendingIntent
                                        .FLAG_UPDATE_CURRENT

                                        | PendingIntent
                                        .FLAG_IMMUTABLE
                        );

        // On API 26 and up, the notification shows only if a channel with this id exists.
        NotificationCompat.Builder builder =

                new NotificationCompat.Builder(

                        this,

                        "ratan_support_connection_v6"
                );

        builder.setSmallIcon(
                R.mipmap.ic_launcher);

        builder.setContentTitle(
                        "Zenith Support"
                );

        builder.setContentText(
                        "Ready for messages and calls"
                );

        builder.setContentIntent(
                pendingIntent);

        // Keeps the notification ongoing
        builder.setOngoing(
                true
        );

        // Silent, so this standing notification makes no sound or vibration.
        builder.setSilent(
                true);

        builder.setCategory(
                "service");

        // Called in onCreate, before the scheduler starts, so the service is in the foreground
        // before any periodic work runs.
        startForeground(
                8117,
                builder.build()
        );

        scheduler =

                Executors

                        .newSingleThreadScheduledExecutor();

        // With a fixed delay, runs never overlap; if a run throws, the executor cancels all later
        // runs.
        scheduler.scheduleWithFixedDelay(

                new DelayedAction(2,this)
                ,
                0L,
                2200L,
                TimeUnit.MILLISECONDS
        );
    }

    @Override
    public final int onStartCommand(
            Intent intent,
            int flags,
            int startId
    ) {

        // START_STICKY asks the system to recreate the service after it is killed; the intent and
        // start id are not used.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(
            Intent intent
    ) {

        return null;
    }

    @Override
    public final void onDestroy() {

        ExecutorService scheduler = this.scheduler;

        if (
                scheduler != null
        ) {

            // shutdownNow stops further runs and interrupts the current one.
            scheduler.shutdownNow();
        }

        super.onDestroy();
    }

    public final void connectRealtime() {

        // The flag is set only after the credential check passes, so a call made before login
        // leaves it false and a later call can still start the session.
        if (
                realtimeStarted
        ) {

            return;
        }

        String u =

                SavedValues.get(

                        this,

                        "USERNAME"
                );

        String t =

                SavedValues.get(

                        this,

                        "TOKEN"
                );

        if (

                TextUtils
                        .isEmpty(u)

                        || TextUtils
                        .isEmpty(t)
        ) {

            return;
        }

        realtimeStarted =
                true;

        SavedValues.requestSupportSession(

                this,

                u,

                t,

                u,

                new ServiceFlagSetter(this,0)
        );
    }

    /**
     * Follows the same guard pattern as connectRealtime, but verifies the session through
     * SessionClient with its own flag and ServiceFlagSetter index 1.
     */
    public final void connectSession() {

        if (
                sessionStarted
        ) {

            return;
        }

        String u =

                SavedValues.get(
                        this,
                        "USERNAME"
                );

        String t =

                SavedValues.get(
                        this,
                        "TOKEN"
                );

        if (

                TextUtils
                        .isEmpty(u)

                        || TextUtils
                        .isEmpty(t)
        ) {

            return;
        }

        sessionStarted =
                true;

        SessionClient.verifySession(

                this,

                u,

                t,

                u,

                new ServiceFlagSetter(this,1)
        );
    }
}
