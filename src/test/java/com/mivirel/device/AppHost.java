package com.mivirel.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivirel.device.api.ServiceProvider;
import com.mivirel.server.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: launches the manifest's launcher intent, runs the main looper
 * and starts each activity the app asks for, as Android would.
 */
public class AppHost {

    /**
     * Controllers of every activity opened through start(), oldest first. The list is static, so
     * it outlives a test unless closeAll() empties it.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the stand-in cloud server on a free port and points the app at it. */
    public static CloudServer serve() {
        // Port 0 lets the system pick any free port, so runs never clash over a fixed one.
        CloudServer server = CloudServer.start(0);
        // UrlConfig fields are static and read when the app builds requests, so they must point
        // here before the first activity starts.
        UrlConfig.baseUrl = UrlConfig.updateUrl = UrlConfig.apiUrl = UrlConfig.ossEndpoint = server.getBaseUrl();
        UrlConfig.agreementUrl = server.getBaseUrl() + "agreement.html";
        UrlConfig.aboutUsUrl = server.getBaseUrl() + "about.html";
        UrlConfig.privacyUrl = server.getBaseUrl() + "terms.html";
        UrlConfig.helpUrl = server.getBaseUrl() + "help/app_help.mp4";
        UrlConfig.mapApiUrl = server.getBaseUrl();
        UrlConfig.appEntryPath = server.getBaseUrl() + "pairing.html";
        // Clears the three service fields so none kept from an earlier run carries over into this
        // server's run.
        ServiceProvider.mainService = ServiceProvider.altService = ServiceProvider.thirdService = null;
        return server;
    }

    public static Activity launch() {
        return settle(start(launchIntent()));
    }

    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Runs the looper (timers included) and follows started activities until the screen stays. */
    public static Activity settle(Activity current) {
        // At most 20 rounds of 2 s each, so 40 s of looper time. If activities keep starting, the
        // last one started is returned rather than failing.
        for (int i = 0; i < 20; i++) {
            // Moves the paused looper's clock forward so delayed posts run, such as a splash
            // screen's timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            try {
                // A short real pause lets other threads post their results back to the main looper
                // before the next idle.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns the interrupt into an unchecked exception so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Each call takes the intent off the queue, so every started activity is handled once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Nothing new was started after running all pending work, so the screen has stayed.
            if (next == null) {
                return current;
            }
            // An intent with no component is taken off the queue but not started, and the current
            // screen stays.
            if (next.getComponent() != null) {
                current = start(next);
            }
        }
        return current;
    }

    public static Activity start(Intent intent) {
        try {
            // The intent must name a component; one without throws here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume to visible, as a real
            // launch does.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends one screen as a user leaving it would: its onDestroy runs. */
    public static void close(Activity activity) {
        // Matches by identity. An activity not opened through start() is left alone.
        for (int i = 0; i < opened.size(); i++) {
            if (opened.get(i).get() == activity) {
                opened.remove(i).close();
                return;
            }
        }
    }

    /** Ends every screen started so far, newest first, as a user leaving them would: their onDestroy runs. */
    public static void closeAll() {
        // Newest first, so screens end in the reverse of the order they opened.
        while (!opened.isEmpty()) {
            opened.remove(opened.size() - 1).close();
        }
    }

    /**
     * The id must name a TextView or subclass such as EditText, otherwise the cast fails.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the screen after settling, which may be a new activity the click started.
     */
    public static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return settle(activity);
    }

    /** The activity and the texts of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName())
                .append(activity.isFinishing() ? " (finishing)" : "").append('\n');
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // A hidden or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Shown text comes first. An empty field falls back to its hint in brackets: hint
            // "Phone" prints "[Phone]". With neither, the view adds no line.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() == null ? "" : "[" + tv.getHint() + "]";
            if (!text.isEmpty()) {
                sb.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb);
            }
        }
    }
}
