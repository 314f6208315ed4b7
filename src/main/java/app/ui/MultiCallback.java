/*
 * Serves several unrelated callback roles from one class, chosen by the int kind and the runtime
 * type of target: Retrofit results for six bid screens, session start and foreground checks on w1
 * objects, log-writer selection, and a per-key status map that toString serialises. Each
 * constructor fixes kind and target, and each method casts target to the one type it needs, so
 * calling a method that does not fit how the instance was built throws ClassCastException.
 * onActivityTick and checkForegroundState can both end in startSession, which records the session
 * id and the session events.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvetec.bbazjannnat777sss.Main_Screen;
import com.zenvetec.bbazjannnat777sss.model.GameResultResponse;
import com.zenvetec.bbazjannnat777sss.singlepanabulk;
import com.zenvetec.bbazjannnat777sss.singlepanna;
import com.zenvetec.bbazjannnat777sss.spdptp;
import com.zenvetec.bbazjannnat777sss.spdptp2;
import com.zenvetec.bbazjannnat777sss.spdptp3;
import com.zenvetec.bbazjannnat777sss.triplepanna;

import java.util.EnumMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiCallback implements Callback, w1.O1_2 {

    /**
     * Runtime type depends on the constructor: a bid screen, an EnumMap, a w1 object or a w1.z0_2
     * value. Every method casts it without checking.
     */
    public final Object target;
    /**
     * Selects the branch in onFailure, onResponse and toString. Values 0 to 4 pick a bid screen,
     * and any other value falls to the triplepanna branch of the Retrofit callbacks. Value 6 marks
     * the EnumMap form that toString serialises.
     */
    public final int kind;

    /**
     * Used for the Retrofit roles, where mode decides which screen type target must be.
     */
    public MultiCallback(int mode, Object target) {
        this.kind = mode;
        this.target = target;
    }

    @Override
    public final void a(String originString, String targetString, Bundle bundle) {
        if (TextUtils.isEmpty(originString)) {
            w1.R0_2 internalAnalytics = (w1.R0_2) this.target;
            ((w1.p0_2) internalAnalytics.j).t.getClass();
            internalAnalytics.l("auto", "_err", bundle, true, true, System.currentTimeMillis());
        } else {
            w1.R0_2 analytics = (w1.R0_2) this.target;
            analytics.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * Runs owner.g(), then calls state.q with the current time. Only when q returns true does it
     * pass true to state.u.b and read this process's memory state. It then starts a session at the
     * current time if the process reports foreground importance. When q returns false nothing else
     * happens.
     */
    public final void checkForegroundState() {
        w1.t1 owner = (w1.t1) this.target;
        owner.g();

        w1.p0_2 service = (w1.p0_2) owner.j;
        w1.e0_2 state = service.n;
        w1.p0_2.j(state);
        // Calling getClass on t throws NullPointerException if t is null, before the clock is
        // read.
        service.t.getClass();

        if (state.q(System.currentTimeMillis())) {
            w1.e0_2 currentState = service.n;
            w1.p0_2.j(currentState);
            currentState.u.b(true);
            // getMyMemoryState fills the passed object in place, so a fresh instance is created to
            // receive the importance value.
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 = IMPORTANCE_FOREGROUND
            if (runningAppProcessInfo.importance == 100) {
                w1.V_2 log = service.o;
                w1.p0_2.l(log);
                log.w.b("Detected application was in foreground");
                service.t.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Picks one of the log's writers from level and the two flags, then formats by argument count.
     * Level is 1-based: 1 uses v, 2 chooses p, o or q, 4 uses w, and 5 chooses s, r or t. Every
     * other level, including 3, 0, negatives and values above 5, uses u. In the paired cases
     * firstFlag wins over secondFlag. Example: level 5 with firstFlag false and secondFlag true
     * gives index 4 and log.r.
     */
    public final void logMessage(int level, String message, List args, boolean firstFlag, boolean secondFlag) {
        o4.b_2 logger;
        int levelIndex = level - 1;
        l0.b_2 owner = (w1.j0_2) this.target;
        if (levelIndex == 0) {
            w1.p0_2 service = (w1.p0_2) owner.j;
            w1.V_2 log = service.o;
            w1.p0_2.l(log);
            logger = log.v;
        } else if (levelIndex == 1) {
            if (firstFlag) {
                w1.p0_2 service = (w1.p0_2) owner.j;
                w1.V_2 log = service.o;
                w1.p0_2.l(log);
                logger = log.p;
            } else if (secondFlag) {
                w1.p0_2 service = (w1.p0_2) owner.j;
                w1.V_2 log = service.o;
                w1.p0_2.l(log);
                logger = log.o;
            } else {
                w1.p0_2 service = (w1.p0_2) owner.j;
                w1.V_2 log = service.o;
                w1.p0_2.l(log);
                logger = log.q;
            }
        } else if (levelIndex != 3) {
            if (levelIndex == 4) {
                if (firstFlag) {
                    w1.p0_2 service = (w1.p0_2) owner.j;
                    w1.V_2 log = service.o;
                    w1.p0_2.l(log);
                    logger = log.s;
                } else if (secondFlag) {
                    w1.p0_2 service = (w1.p0_2) owner.j;
                    w1.V_2 log = service.o;
                    w1.p0_2.l(log);
                    logger = log.r;
                } else {
                    w1.p0_2 service = (w1.p0_2) owner.j;
                    w1.V_2 log = service.o;
                    w1.p0_2.l(log);
                    logger = log.t;
                }
            } else {
                w1.p0_2 service = (w1.p0_2) owner.j;
                w1.V_2 log = service.o;
                w1.p0_2.l(log);
                logger = log.u;
            }
        } else {
            w1.p0_2 service = (w1.p0_2) owner.j;
            w1.V_2 log = service.o;
            w1.p0_2.l(log);
            logger = log.w;
        }
        // One to three args go to c, d or e, each with a different parameter order. Zero args, or
        // four or more, send only message through b and drop the args. A null list throws
        // NullPointerException here.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.b(message);
                    return;
                } else {
                    logger.e(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            logger.d(args.get(0), args.get(1), message);
            return;
        }
        logger.c(args.get(0), message);
    }

    /**
     * Runs owner.g() and owner.k(), then lets state.q decide from time whether to pass true to u.b
     * and call service.q().l(). Every tick passes time to y.b. u.a() is checked on every tick, not
     * only when q returned true, so a session can also start on a tick where q returned false.
     */
    public final void onActivityTick(long time) {
        w1.t1 owner = (w1.t1) this.target;
        owner.g();
        owner.k();

        w1.p0_2 service = (w1.p0_2) owner.j;
        w1.e0_2 state = service.n;
        w1.p0_2.j(state);
        boolean newSession = state.q(time);
        w1.e0_2 currentState = service.n;
        if (newSession) {
            w1.p0_2.j(currentState);
            currentState.u.b(true);
            service.q().l();
        }

        w1.p0_2.j(currentState);
        currentState.y.b(time);
        if (currentState.u.a()) {
            startSession(time);
        }
    }

    /**
     * Maps code to a status and stores it under key, replacing any earlier value. -30 gives TCF,
     * -20 and 0 both give API, -10 gives MANIFEST and 30 gives INITIALIZATION. Any other code,
     * e.g. 10, stores UNSET. target must be the EnumMap of a kind 6 instance.
     */
    public final void setStatusFromCode(w1.B0_2 key, int code) {
        w1.h_2 status = w1.h_2.UNSET;
        if (code == -30) {
            status = w1.h_2.TCF;
        } else if (code == -20) {
            status = w1.h_2.API;
        } else if (code == -10) {
            status = w1.h_2.MANIFEST;
        } else if (code == 0) {
            status = w1.h_2.API;
        } else if (code == 30) {
            status = w1.h_2.INITIALIZATION;
        }
        ((EnumMap) this.target).put(key, status);
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.kind) {
            case 0:
                singlepanabulk bulkActivity = (singlepanabulk) this.target;
                bulkActivity.loadingLayout.setVisibility(8);
                Toast.makeText(bulkActivity, "Network Error: " + error.getMessage(), 0).show();
                return;
            case 1:
                singlepanna singleActivity = (singlepanna) this.target;
                singleActivity.loadingLayout.setVisibility(8);
                Toast.makeText(singleActivity, "Network Error: " + error.getMessage(), 0).show();
                return;
            case 2:
                spdptp spdptpActivity = (spdptp) this.target;
                spdptpActivity.loadingLayout.setVisibility(8);
                Toast.makeText(spdptpActivity, "Network Error: " + error.getMessage(), 0).show();
                return;
            case 3:
                spdptp2 spdptp2Activity = (spdptp2) this.target;
                spdptp2Activity.loadingLayout.setVisibility(8);
                Toast.makeText(spdptp2Activity, "Network Error: " + error.getMessage(), 0).show();
                return;
            case 4:
                spdptp3 spdptp3Activity = (spdptp3) this.target;
                spdptp3Activity.loadingLayout.setVisibility(8);
                Toast.makeText(spdptp3Activity, "Network Error: " + error.getMessage(), 0).show();
                return;
            // Any kind other than 0 to 4 lands here and casts to triplepanna, which uses
            // progresslayout rather than loadingLayout.
            default:
                triplepanna tripleActivity = (triplepanna) this.target;
                tripleActivity.progresslayout.setVisibility(8);
                Toast.makeText(tripleActivity, "Network Error: " + error.getMessage(), 0).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                singlepanabulk bulkActivity = (singlepanabulk) this.target;
                bulkActivity.loadingLayout.setVisibility(8);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(bulkActivity, "Error: " + response.code(), 0).show();
                    return;
                }
                // The repeated success and body checks always hold at this point, so only
                // isStatus() decides between the success path and the server message.
                if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(bulkActivity, "Successfully Bid !", 0).show();
                    Intent intent = new Intent(bulkActivity, Main_Screen.class);
                    intent.setFlags(335544320);
                    bulkActivity.startActivity(intent);
                    bulkActivity.finish();
                    return;
                }
                Toast.makeText(bulkActivity, ((GameResultResponse) response.body()).getMessage(), 0).show();
                return;
            case 1:
                singlepanna singleActivity = (singlepanna) this.target;
                singleActivity.loadingLayout.setVisibility(8);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(singleActivity, "Error: " + response.code(), 0).show();
                    return;
                }
                if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(singleActivity, "Successfully Bid!", 0).show();
                    Intent intent2 = new Intent(singleActivity, Main_Screen.class);
                    intent2.setFlags(268468224);
                    singleActivity.startActivity(intent2);
                    singleActivity.finish();
                    return;
                }
                Toast.makeText(singleActivity, ((GameResultResponse) response.body()).getMessage(), 0).show();
                return;
            case 2:
                spdptp spdptpActivity = (spdptp) this.target;
                spdptpActivity.loadingLayout.setVisibility(8);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(spdptpActivity, "Error: " + response.code(), 0).show();
                    return;
                }
                if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(spdptpActivity, "Successfully Bid!", 0).show();
                    Intent intent3 = new Intent(spdptpActivity, Main_Screen.class);
                    intent3.setFlags(268468224);
                    spdptpActivity.startActivity(intent3);
                    spdptpActivity.finish();
                    return;
                }
                Toast.makeText(spdptpActivity, ((GameResultResponse) response.body()).getMessage(), 0).show();
                return;
            case 3:
                spdptp2 spdptp2Activity = (spdptp2) this.target;
                spdptp2Activity.loadingLayout.setVisibility(8);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(spdptp2Activity, "Error: " + response.code(), 0).show();
                    return;
                }
                if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(spdptp2Activity, "Successfully Bid!", 0).show();
                    Intent intent4 = new Intent(spdptp2Activity, Main_Screen.class);
                    intent4.setFlags(268468224);
                    spdptp2Activity.startActivity(intent4);
                    spdptp2Activity.finish();
                    return;
                }
                Toast.makeText(spdptp2Activity, ((GameResultResponse) response.body()).getMessage(), 0).show();
                return;
            case 4:
                spdptp3 spdptp3Activity = (spdptp3) this.target;
                spdptp3Activity.loadingLayout.setVisibility(8);
                // Unlike the other branches, kind 4 skips isSuccessful. Retrofit leaves body()
                // null for non-2xx responses, so those show "Unknown Error" instead of the HTTP
                // code.
                if (response.body() == null || !((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(spdptp3Activity, response.body() != null ? ((GameResultResponse) response.body()).getMessage() : "Unknown Error", 0).show();
                    return;
                } else {
                    Toast.makeText(spdptp3Activity, "Successfully Bid !", 0).show();
                    Intent intent5 = new Intent(spdptp3Activity, Main_Screen.class);
                    intent5.setFlags(268468224);
                    spdptp3Activity.startActivity(intent5);
                    spdptp3Activity.finish();
                    return;
                }
            default:
                triplepanna tripleActivity = (triplepanna) this.target;
                tripleActivity.progresslayout.setVisibility(8);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(tripleActivity, "Error: " + response.code(), 0).show();
                    return;
                }
                if (response.isSuccessful() && response.body() != null && ((GameResultResponse) response.body()).isStatus()) {
                    Toast.makeText(tripleActivity, "Successfully Bid !", 0).show();
                    Intent intent6 = new Intent(tripleActivity, Main_Screen.class);
                    intent6.setFlags(268468224);
                    tripleActivity.startActivity(intent6);
                    tripleActivity.finish();
                    return;
                }
                Toast.makeText(tripleActivity, ((GameResultResponse) response.body()).getMessage(), 0).show();
                return;
        }
    }

    /**
     * Stores status under key as given, replacing any previous value. Only valid on the EnumMap
     * instances of kind 6.
     */
    public final void setStatus(w1.B0_2 key, w1.h_2 status) {
        ((EnumMap) this.target).put(key, status);
    }

    /**
     * Does nothing unless service.b() returns true. Otherwise it passes time to state.y.b and logs
     * the boot clock. It then takes whole seconds of time as the session id (12,345,678 ms gives
     * 12,345) and records that id through r as "_sid", in state.z, and in the "_s" event bundle.
     * It passes false to state.u.b, which onActivityTick reads through u.a(). If state.E.i()
     * returns a non-empty string, it also records an "_ssr" event carrying that string as "_ffr".
     */
    public final void startSession(long time) {
        w1.t1 owner = (w1.t1) this.target;
        owner.g();

        w1.p0_2 service = (w1.p0_2) owner.j;
        if (!service.b()) {
            return;
        }

        w1.e0_2 state = service.n;
        w1.p0_2.j(state);
        state.y.b(time);

        service.t.getClass();
        // The logged value is time since boot, not the wall-clock time used for the session id.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        w1.V_2 log = service.o;
        w1.p0_2.l(log);
        log.w.c(Long.valueOf(elapsedRealtime), "Session started, time");
        long sessionId = time / 1000;
        Long boxedSessionId = Long.valueOf(sessionId);

        w1.R0_2 analytics = service.v;
        w1.p0_2.k(analytics);
        analytics.r(time, boxedSessionId, "auto", "_sid");

        w1.p0_2.j(state);
        state.z.b(sessionId);
        state.u.b(false);

        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);

        w1.p0_2.k(analytics);
        analytics.o(time, bundle, "auto", "_s");

        String referrer = state.E.i();
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            w1.p0_2.k(analytics);
            analytics.o(time, bundle2, "auto", "_ssr");
        }
    }

    /**
     * For kind 6, builds "1" followed by one j value per w1.B0_2 constant in declaration order.
     * Keys never stored count as UNSET. Other kinds use Object's default form.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                StringBuilder sb = new StringBuilder("1");
                for (w1.B0_2 key : w1.B0_2.values()) {
                    w1.h_2 status = (w1.h_2) ((EnumMap) this.target).get(key);
                    if (status == null) {
                        status = w1.h_2.UNSET;
                    }
                    sb.append(status.j);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Starts with an empty map, so every key reads as UNSET in toString until set.
     */
    public MultiCallback() {
        this.kind = 6;
        this.target = new EnumMap(w1.B0_2.class);
    }

    /**
     * Kind 9, the target form logMessage casts to. A null owner throws at construction.
     */
    public MultiCallback(w1.j0_2 owner) {
        this.kind = 9;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    /**
     * Kind 10, the target form a() casts to.
     */
    public MultiCallback(w1.R0_2 analytics) {
        this.kind = 10;
        Objects.requireNonNull(analytics);
        this.target = analytics;
    }

    /**
     * Kind 12, the target form for checkForegroundState, onActivityTick and startSession.
     */
    public MultiCallback(w1.t1 owner) {
        this.kind = 12;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    /**
     * Copies the entries into a new EnumMap, so later changes to either map do not affect the
     * other. An empty source leaves every key unset, and a null source throws from putAll.
     */
    public MultiCallback(final EnumMap enumMap) {
        this.kind = 6;
        this.target = new EnumMap(w1.B0_2.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    /**
     * Reads a single-character code. Null, empty or longer strings give UNINITIALIZED; otherwise
     * w1.C0_2.e decides from the one character. The result is wrapped as kind 7.
     */
    public static MultiCallback fromCode(String str) {
        w1.z0_2 status;
        if (TextUtils.isEmpty(str) || str.length() > 1) {
            status = w1.z0_2.UNINITIALIZED;
        } else {
            status = w1.C0_2.e(str.charAt(0));
        }
        return new MultiCallback(7, status);
    }
}
