package com.pritenor.brgpt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.mgr.MgrRequest;
import com.pritenor.brgpt.net.RequestCallback;
import com.pritenor.brgpt.net.websocket.WebSocketService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.ApiServer;

/**
 * Base of the job tests: one backend stand-in for the whole run, the app pointed at it before the
 * application starts, and the host's part (binding the chat service) done as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it is shared by every test class in the run; nothing here stops it.
     */
    protected static ApiServer server;

    /** What binding the chat service hands the app. */
    protected static IBinder chatBinder;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs for each test class, but only the first one starts the server. Later
        // classes reuse it, so the base URL stays fixed for the run.
        if (server == null) {
            server = ApiServer.start();
            // Set before any RetrofitServiceManager exists, because that class reads the property
            // only when built. WebSocketService reads it on every createConnect.
            System.setProperty("brgpt.base.url", server.baseUrl());
        }
    }

    /** Without create(), which would idle the main looper before the first activity exists. */
    @Before
    public void bindChatService() {
        // A fresh service for each test, so no socket or callback carries over.
        WebSocketService service = Robolectric.buildService(WebSocketService.class).get();
        chatBinder = service.onBind(null);
        // Any bindService to WebSocketService now delivers this binder to onServiceConnected.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), chatBinder);
    }

    /** Each test gets a new application; the app's singletons would otherwise outlive it. */
    @After
    public void resetSingletons() throws Exception {
        // Each pair names a class and its static field. The names must match the app's fields
        // exactly, or getDeclaredField throws and the test fails.
        String[][] fields = {
                {"com.pritenor.brgpt.mgr.MgrData", "instance"},
                {"com.pritenor.brgpt.mgr.MgrRequest", "instance"},
                {"com.pritenor.brgpt.net.RetrofitServiceManager", "instance"},
                {"com.pritenor.brgpt.mgr.MgrPayGoogle", "instance"},
                {"com.pritenor.brgpt.mgr.MgrGoogleLogin", "mInstance"},
                {"com.pritenor.brgpt.mgr.MgrFacebookLogin", "mInstance"},
                {"com.pritenor.brgpt.mgr.MgrTenjin", "mInstance"},
                {"com.pritenor.brgpt.mgr.MgrActivity", "instance"},
                {"com.pritenor.brgpt.utils.MgrDialogProgress", "progress"},
                {"com.pritenor.brgpt.utils.MgrToast", "mToast"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
        };
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            // A null target, because every field in the table is static.
            field.set(null, null);
        }
        // Public, so it is set directly.
        MgrData.mCurrentActivity = null;
    }

    /** Runs the main looper until the condition holds, letting the server's answers come in. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not of the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only what is due now. The server's replies are posted from other
            // threads, hence the loop and the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The latest binding to the chat service made by a screen (its connection is a member class of the screen). */
    protected static ServiceConnection chatConnection(Class<?> screen) {
        // reduce keeps the last connection, which is the latest bind; get() throws when the screen
        // bound nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .filter(c -> c.getClass().getEnclosingClass() == screen).reduce((a, b) -> b).get();
    }

    /** Logs a visitor in through the app's own request, as LoginActivity does, and returns the token. */
    protected static String loginVisitor(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", "Visitor " + id);
        map.put("email", "");
        map.put("gender", "");
        map.put("picture", "");
        map.put("usePlatform", "visitor");
        map.put("langCountryType", "en");
        // onFail is ignored, so a failed login shows only as "timed out waiting for login" after
        // ten seconds.
        awaitSuccess("login", callback -> MgrRequest.getInstance().requestLogin(map, callback));
        return MgrData.getInstance().getToken();
    }

    /**
     * Makes an MgrRequest call with a callback, runs the main looper until the callback reports success
     * and returns what it gave.
     */
    protected static Object awaitSuccess(String what, Consumer<RequestCallback> call) {
        // One-element arrays, because the anonymous callback can capture only effectively final
        // locals.
        Object[] result = {null};
        boolean[] done = {false};
        call.accept(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
                done[0] = true;
            }

            @Override
            public void onFail(Object o) {
            }
        });
        waitFor(what, () -> done[0]);
        return result[0];
    }

    /**
     * waitFor with the clock moving one frame at a time, for screens once frames are paused
     * (ShadowChoreographer.setPaused(true); Robolectric unpauses them after each test): the socket's tasks
     * and the frames run on the clock as on a device, and the waiting row's endless spin can't keep
     * Robolectric's free-running frames, and so idle(), busy.
     */
    protected static void waitWhileTimePasses(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // 16 ms is about one frame at 60 Hz. Each pass moves the looper clock by that much and
            // runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the activity to start another and returns that one's intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = {null};
        // getNextStartedActivity takes the intent off the queue, so a second call returns the one
        // after.
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the latest toast (MgrToast shows it in its own view: ShadowToast.getTextOfLatestToast() is null). */
    protected static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The latest shown dialog of the class. */
    protected static Dialog latest(Class<? extends Dialog> cls) {
        // get() throws NoSuchElementException when no dialog of the class was shown.
        return ShadowDialog.getShownDialogs().stream().filter(cls::isInstance).reduce((a, b) -> b).get();
    }

    /** The resource an ImageView's drawable was made from. */
    protected static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The chats the member has left with a GPT (-1: unlimited). */
    protected static int chatsLeft(String gptId) {
        return MgrData.getInstance().getmMemberInfo().getAiParamSet().stream()
                .filter(p -> p.getId().equals(gptId)).findFirst().get().getGiveTimes();
    }

    /** The texts of the visible TextViews (buttons included) under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so the list follows the layout's order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
