package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendStandIn;
import backend.SmsGateway;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host. Robolectric stands in for the device: it creates the Application that the manifest
 * names; this launcher starts the manifest's launcher activity as Android does, follows the activities the program
 * starts, prints the texts on the screen (and a toast shown since the last step) and saves a screenshot of it under
 * target/screens/. The backend stand-in (stubs/backend) serves the program's calls meanwhile.
 * A user's input may follow, one step at a time, in -Dinput="step;step": tap:TEXT_OR_ID, type:ID=TEXT,
 * swipe:ID (a ViewPager's next page), back (the device's back key), sms:ID (type the code of the phone's last text
 * message, which the SMS gateway's stand-in sent), push:ALERT=EXTRAS (a push notification with its extras JSON
 * reaches the device and the user taps it) and start (launch the program again). A dialog or popup that
 * the program shows is what taps, typing and back reach while it shows. The device's own screens do their part:
 * the gallery or camera that the program opens gets the user's photo with pick:FILE, and the system cropper keeps
 * the whole picture; the system's permission prompt is allowed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The port of release_HOST in src/main/res/values/hosts.xml. */
    public static final int BACKEND_PORT = 18090;

    private Activity current;
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int shots;
    private Toast shownToast;
    /** An intent of the device's gallery or camera, waiting for the user's photo (pick:FILE). */
    private ShadowActivity.IntentForResult devicePick;

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(BACKEND_PORT);
        try {
            run();
        } finally {
            backend.stop();
        }
    }

    private void run() throws Exception {
        launch();
        show();
        for (String step : System.getProperty("input", "").split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("> " + step);
                step(step.trim());
                show();
            }
        }
    }

    /** One step of a user's input: tap:TEXT_OR_ID, type:ID=TEXT, swipe:ID, back, sms:ID, push:ALERT=EXTRAS, pick:FILE or start. */
    public Activity step(String step) throws Exception {
        String[] kv = step.split(":", 2);
        View root = top();
        if (kv[0].equals("start")) {
            return launch();
        } else if (kv[0].equals("back")) {
            if (root != current.getWindow().getDecorView()) {
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.cancel();
                } else {
                    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                }
            } else {
                current.onBackPressed();
            }
        } else if (kv[0].equals("pick")) {
            // The user's photo, chosen in the gallery or taken with the camera
            File photo = new File(kv[1]).getAbsoluteFile();
            Uri output = devicePick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                copy(Uri.fromFile(photo), output);
            }
            shadowOf(current).receiveResult(devicePick.intent, Activity.RESULT_OK,
                    output != null ? new Intent() : new Intent().setData(Uri.fromFile(photo)));
            devicePick = null;
        } else if (kv[0].equals("push")) {
            // a push reaches the device; the user then taps its notification
            String[] alertExtras = kv[1].split("=", 2);
            JPushInterface.deliver(RuntimeEnvironment.getApplication(), "通知", alertExtras[0], alertExtras[1]);
            settle();
            JPushInterface.openNotification(RuntimeEnvironment.getApplication());
        } else if (kv[0].equals("tap")) {
            // A touch lands on the innermost clickable view around the one named, or on the row of a list.
            View view = need(root, kv[1]);
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                // a row of a list: the list takes the touch and reports the row
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        } else if (kv[0].equals("type")) {
            String[] idText = kv[1].split("=", 2);
            ((TextView) need(root, idText[0])).setText(idText[1]);
        } else if (kv[0].equals("sms")) {
            Matcher code = Pattern.compile("\\d{6}").matcher(String.valueOf(SmsGateway.lastMessage()));
            ((TextView) need(root, kv[1])).setText(code.find() ? code.group() : "");
        } else if (kv[0].equals("swipe")) {
            ViewPager pager = (ViewPager) need(root, kv[1]);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
        settle();
        return current;
    }

    /** Starts the program from its launcher entry, as the home screen does. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        current = open(intent);
        stack.clear();
        stack.push(current);
        requestCodes.put(current, -1);
        settle();
        return current;
    }

    /**
     * Runs what the main looper holds, waiting a little for the answers of calls in flight and for debounced taps
     * (half a second); follows each activity
     * the program starts, and goes back to the one below, with its result, when the top one finishes.
     */
    private void settle() throws Exception {
        while (true) {
            for (int quiet = 0, round = 0; quiet < 6 && round < 100; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                quiet = shadowOf(Looper.getMainLooper()).isIdle() && !callsInFlight() ? quiet + 1 : 0;
            }
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            // an activity started from outside one (a receiver) starts without a request code
            Intent outside = next == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : null;
            if (outside != null) {
                next = new ShadowActivity.IntentForResult(outside, -1, null);
            }
            if (next != null && next.intent.getComponent() == null) {
                if (outside == null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    // the system's permission prompt: the user allows
                    String[] names = next.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    shadowOf(current).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
                } else if ("com.android.camera.action.CROP".equals(next.intent.getAction())) {
                    // the system cropper: the whole picture, written where the program asks
                    copy(next.intent.getData(), (Uri) next.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                    shadowOf(current).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
                } else {
                    devicePick = next;
                    return;
                }
            } else if (next != null) {
                if (outside == null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // the screen below pauses while the new one comes up, and stops once it covers it
                controllers.get(current).pause();
                Activity started = open(next.intent);
                if (current.isFinishing()) {
                    stack.remove(current);
                } else {
                    controllers.get(current).stop();
                }
                stack.push(started);
                requestCodes.put(started, next.requestCode);
                current = started;
            } else if (current.isFinishing() && stack.size() > 1) {
                Activity finished = stack.pop();
                current = stack.peek();
                if (requestCodes.get(finished) >= 0) {
                    shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                // the screen below comes back to the front
                controllers.get(current).restart().resume();
            } else {
                return;
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static void copy(Uri from, Uri to) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(from);
             OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The last dialog shown that still shows over the current activity, or null. */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == current) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The window on top: a dialog or popup that the program shows over the current activity, else the top window. */
    private View top() throws Exception {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == current) {
            return popup.getContentView();
        }
        // a window left over a screen below (its pop-up) is not on top of this one
        View window = screen();
        return owner(window.getContext()) == current ? window : current.getWindow().getDecorView();
    }

    /** OkHttp names the thread that runs a call after the call's URL; an AsyncTask's or Rx's worker runs in the background. */
    private static boolean callsInFlight() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            if (name.startsWith("OkHttp http") || (name.startsWith("AsyncTask #") || name.startsWith("RxIoScheduler"))
                    && !java.util.Arrays.toString(thread.getValue()).contains("getTask")) {
                // a pool's worker waiting in getTask for work is idle
                return true;
            }
        }
        return false;
    }

    /** Prints the texts on the screen and saves a screenshot of it. */
    private void show() throws Exception {
        View root = top();
        System.out.println("== " + current.getClass().getSimpleName() + (root == current.getWindow().getDecorView() ? "" : " (dialog or pop-up)"));
        for (String text : texts(root, new ArrayList<String>())) {
            System.out.println("   " + text);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("   toast: " + (toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                    : String.join(" ", texts(toast.getView(), new ArrayList<String>()))));
        }
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shots) + "-" + current.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    /** What the user sees on top: the dialog or pop-up window the screen shows, else the screen itself. */
    @SuppressWarnings("unchecked")
    private View screen() throws Exception {
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field field = windows.getClass().getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> views = (List<View>) field.get(windows);
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            if (view.isShown() && view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                return view;
            }
        }
        return current.getWindow().getDecorView();
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static View need(View root, String key) {
        View view = find(root, key);
        if (view == null) {
            throw new IllegalStateException("no visible view with the text or id " + key);
        }
        return view;
    }

    /** The visible view whose text (an empty field's hint) or id name is the given one. */
    static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(key)) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof TextView && (key.equals(String.valueOf(((TextView) view).getText()))
                || ((TextView) view).length() == 0 && key.equals(String.valueOf(((TextView) view).getHint())))) {
            // an empty field is known by its hint
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
