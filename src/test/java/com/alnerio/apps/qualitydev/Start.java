package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.content.ContextWrapper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alnerio.apps.qualitydev.component.zxing.camera.CameraManager;

import com.alnerio.apps.qualitydev.component.action.UrlRouter;

import backend.BackendStandIn;
import backend.SmsGateway;

import cn.jpush.android.api.JPushInterface;

import com.hwangjr.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import java.awt.Image;
import java.awt.image.BufferedImage;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host. Robolectric stands in for the device: it creates the Application that the manifest
 * names; this launcher starts the manifest's launcher activity as Android does, follows the activities the program
 * starts (pausing the one below, resuming it on the way back, ending the one that closes), prints the texts on the screen (and each toast shown
 * since the last step) and saves a screenshot of it under target/screens/. The backend stand-in (stubs/backend)
 * serves the program's calls meanwhile.
 * A user's input may follow, one step at a time, in -Dinput="step;step": tap:TEXT_OR_ID (or an icon's picture),
 * type:ID=TEXT, enter:ID (the keyboard's action key in a text field), swipe:ID (a ViewPager's next page), back (the
 * device's back key), sms:ID (type the code of the phone's last text message, which the SMS gateway's stand-in
 * sent), push:ALERT=EXTRAS (a push notification with its extras JSON reaches the device and the user taps it) and
 * start (launch the program again). While a dialog or a pop-up shows, the steps act on it. The device does its
 * part: the permission prompt is allowed, the services the program starts run, the download manager fetches what
 * the program enqueues and reports it complete, and a screen of another app (a PDF viewer) is only named. Also touch:ID (a finger at the middle of the
 * view, such as a banner's picture), scroll:TEXT_OR_ID (the list, page or strip holding it, or named, to its end), wait:MS (time passes),
 * js:MODULE.METHOD=JSON (a web page's script calls the bridge of the screen's web view), link:URL (a link opened
 * from a browser or another app), shake (shake the device), pick:FILE (the gallery or camera the program
 * opens gets the user's photo; the system cropper keeps the whole picture), photo:FILE (a photo the user has on the
 * device, listed by its media store for the program's own picker) and press:TEXT_OR_ID (a long press).
 * TEXT_OR_ID#N names the N-th such view; touch:X,Y touches the screen at a point of its screenshot (a control the program draws itself);
 * location:LAT,LNG puts the device there; save:ID=FILE saves the picture of a view on the screen (as another camera
 * would take it); camera:FILE holds the picture in the file before the camera, inside the scanner's frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The port of release_HOST in src/main/res/values/hosts.xml. */
    public static final int BACKEND_PORT = 18090;
    /** The device's screen in pixels. */
    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    private Activity current;
    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private int shots;
    private int shownToasts;
    private long lastStep;

    {
        // each test runs the program anew on a device whose clock starts over: the router's static one-second
        // window of taps (UrlRouter.lastClickTime) starts empty, as in a new process
        try {
            Field lastClickTime = UrlRouter.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
            // and its event bus holds only this run's subscribers: the application's (screens of earlier runs would
            // take the events, such as a push's rec_message)
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
            RxBus.get().register(RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    private int downloaded;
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

    /**
     * One step of a user's input: tap:TEXT_OR_ID, type:ID=TEXT, swipe:ID, back, sms:ID, push:ALERT=EXTRAS, touch:ID,
     * enter:ID, scroll:TEXT_OR_ID, pull:ID, wait:MS, js:MODULE.METHOD=JSON, link:URL, shake, pick:FILE or start.
     */
    public Activity step(String step) throws Exception {
        // a person takes a second or more between two steps (the program ignores quicker repeated taps)
        Thread.sleep(Math.max(0, lastStep + 1100 - System.currentTimeMillis()));
        lastStep = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // what the program started meanwhile (a delayed search) answers before the person acts
        settle();
        String[] kv = step.split(":", 2);
        View root = top();
        if (kv[0].equals("start")) {
            return launch();
        } else if (kv[0].equals("link")) {
            // a link opened from a browser or another app: the system starts the activity that takes it, in a new task
            Application app = RuntimeEnvironment.getApplication();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(kv[1])).addCategory(Intent.CATEGORY_BROWSABLE);
            link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            current = open(link);
            stack.clear();
            stack.push(current);
            requestCodes.put(current, -1);
        } else if (kv[0].equals("shake")) {
            // two readings of the accelerometer 60 ms apart (the detector takes readings 50 ms or more apart), far from each other
            SensorManager sensors = (SensorManager) current.getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            for (float value : new float[]{0f, 40f}) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                        new float[]{value, value, value}).setTimestamp(System.nanoTime()).build());
                Thread.sleep(60);
            }
        } else if (kv[0].equals("js")) {
            // the page's script calls the bridge the screen's web view registered: js:MODULE.METHOD=PARAMS_JSON
            String[] call = kv[1].split("=", 2);
            Object bridge = shadowOf(webView(root)).getJavascriptInterface("AxdNative");
            bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class)
                    .invoke(bridge, call[0].split("\\.")[0], call[0].split("\\.")[1], call.length > 1 ? call[1] : "{}", "");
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
            // The user's photo, chosen in the gallery (a photo of the device's pictures folder) or taken with the camera
            File photo = new File(kv[1]).getAbsoluteFile();
            Uri output = devicePick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                copy(Uri.fromFile(photo), output);
            } else {
                File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
                pictures.mkdirs();
                photo = Files.copy(photo.toPath(), new File(pictures, photo.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING).toFile();
            }
            shadowOf(current).receiveResult(devicePick.intent, Activity.RESULT_OK,
                    output != null ? new Intent() : new Intent().setData(Uri.fromFile(photo)));
            devicePick = null;
        } else if (kv[0].equals("photo")) {
            // a photo the user has on the device: saved to its pictures, which the media store lists
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(kv[1]).getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            copy(Uri.fromFile(new File(kv[1]).getAbsoluteFile()), RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        } else if (kv[0].equals("push")) {
            // a push reaches the device; the user then taps its notification
            String[] alertExtras = kv[1].split("=", 2);
            JPushInterface.deliver(RuntimeEnvironment.getApplication(), "通知", alertExtras[0], alertExtras[1]);
            settle();
            JPushInterface.openNotification(RuntimeEnvironment.getApplication());
        } else if (kv[0].equals("tap")) {
            // A touch lands on the innermost clickable view around the one named.
            // A row of a list without a listener of its own is the list's item click.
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
        } else if (kv[0].equals("press")) {
            // a long press lands on the innermost view around the one named that takes one
            View view = need(root, kv[1]);
            while (!view.isLongClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performLongClick();
        } else if (kv[0].equals("location")) {
            String[] latLng = kv[1].split(",");
            System.setProperty("baidu.location.latitude", latLng[0].trim());
            System.setProperty("baidu.location.longitude", latLng[1].trim());
        } else if (kv[0].equals("save")) {
            String[] idFile = kv[1].split("=", 2);
            save(need(root, idFile[0]), new File(idFile[1]));
        } else if (kv[0].equals("camera")) {
            camera(root, new File(kv[1]));
        } else if (kv[0].equals("type")) {
            String[] idText = kv[1].split("=", 2);
            ((TextView) need(root, idText[0])).setText(idText[1]);
        } else if (kv[0].equals("sms")) {
            Matcher code = Pattern.compile("\\d{6}").matcher(String.valueOf(SmsGateway.lastMessage()));
            ((TextView) need(root, kv[1])).setText(code.find() ? code.group() : "");
        } else if (kv[0].equals("enter")) {
            TextView field = (TextView) need(root, kv[1]);
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (kv[0].equals("swipe")) {
            ViewPager pager = (ViewPager) need(root, kv[1]);
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (kv[0].equals("touch")) {
            float x, y;
            if (kv[1].matches("\\d+,\\d+")) {
                // a point of the screenshot: a control the program draws itself
                render(root);
                x = Float.parseFloat(kv[1].split(",")[0]);
                y = Float.parseFloat(kv[1].split(",")[1]);
            } else {
                View view = need(root, kv[1]);
                // the device draws a frame first: a scroll under way (a banner turning) comes to its end
                render(root);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                x = at[0] + view.getWidth() / 2f;
                y = at[1] + view.getHeight() / 2f;
            }
            long time = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        } else if (kv[0].equals("pull")) {
            pull(need(root, kv[1]));
        } else if (kv[0].equals("scroll")) {
            // a finger moves the list, page or strip that holds the view (or is it) to its end
            View view = need(root, kv[1]);
            while (!(view instanceof AbsListView) && !(view instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
            } else {
                ((AbsListView) view).setSelection(((AbsListView) view).getCount() - 1);
            }
            frame(root);
        } else if (kv[0].equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(kv[1])));
        }
        settle();
        return current;
    }

    /**
     * A finger pulls the list down from its top and lets go: the refresh layout shows its spinner and reports the
     * refresh, as it does at the end of the spinner's settling move (an animation Robolectric does not run to its end).
     */
    static void pull(View view) {
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view, "mListener").onRefresh();
    }

    /** Lays the window out again on the screen (the screenshots' size), as the device's next frame does. */
    static void frame(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /** Starts the program from its launcher entry, as the home screen does. */
    public Activity launch() throws Exception {
        // the device plays every sound the program gives it (Robolectric's player knows none by itself)
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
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
                completeDownloads();
                startServices();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // the device's clock goes on as the calls take real time (delayed posts come due); a call that a
                // post due in this round starts is under way before the round counts as quiet
                Thread.sleep(100);
                quiet = shadowOf(Looper.getMainLooper()).isIdle() && !callsInFlight() ? quiet + 1 : 0;
                if (quiet > 0) {
                    frame(current.getWindow().getDecorView());
                }
            }
            // a screen the program finished below the one on top (LoginManager.finishOthers after a new login) is
            // ended, as the device does: a screen of an earlier start, still resumed, pauses and stops first
            for (Activity finished : new ArrayList<>(controllers.keySet())) {
                if (finished != current && finished.isFinishing()) {
                    ActivityController<? extends Activity> controller = controllers.remove(finished);
                    if (!stack.remove(finished)) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                }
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
                    // another app's screen (the gallery, the camera, a PDF viewer) is only named
                    System.out.println("   (the device opens " + next.intent + ")");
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
                    controllers.remove(current).stop().destroy();
                } else {
                    controllers.get(current).stop();
                }
                stack.push(started);
                requestCodes.put(started, next.requestCode);
                current = started;
            } else if (current.isFinishing() && stack.size() > 1) {
                Activity finished = stack.pop();
                current = stack.peek();
                controllers.get(finished).pause();
                if (requestCodes.get(finished) >= 0) {
                    shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                // the screen below comes back to the front; the finished one goes away, its window with it
                controllers.get(current).restart().resume();
                controllers.remove(finished).stop().destroy();
            } else {
                return;
            }
        }
    }

    /** The device's download manager: fetches what the program enqueued and broadcasts each completed download. */
    private void completeDownloads() throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        // the download manager numbers its requests from 0
        for (long id = downloaded; id < downloads.getRequestCount(); id = ++downloaded) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.out.println("   (downloaded " + file + ")");
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** The device runs each service the program starts (an IntentService then works on its own thread). */
    private static void startServices() throws Exception {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        }
    }

    /** Creates, starts and resumes the activity an intent names. */
    private Activity open(Intent intent) throws Exception {
        // the device has its storage mounted and an accelerometer
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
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
                    && !java.util.Arrays.toString(thread.getValue()).contains("getTask")
                    || name.startsWith("Rx") && thread.getKey().getState() == Thread.State.RUNNABLE) {
                // a pool's worker waiting in getTask for work is idle; Rx's other workers run while they draw a QR code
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
        // every toast shown since the last step, in turn
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(shownToasts, toasts.size())) {
            System.out.println("   toast: " + (toast.getView() == null ? ReflectionHelpers.getField(Shadow.extract(toast), "text")
                    : String.join(" ", texts(toast.getView(), new ArrayList<String>()))));
        }
        shownToasts = toasts.size();
        frame(root);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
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

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the screen out at 720x1280 and draws it, as the device's display does. */
    private static Bitmap render(View root) {
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The camera sees the picture in the file, held inside the frame the scanner draws: the device turns it into the
     * camera's preview frame (NV21, in the sensor's landscape orientation) and hands it to the preview callback the
     * program set. Starts the preview surface first, as the device does once the screen shows it.
     */
    private void camera(View root, File file) throws Exception {
        SurfaceView surfaceView = (SurfaceView) first(root, SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        settle();
        Camera camera = null;
        for (Field field : CameraManager.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                camera = (Camera) field.get(CameraManager.get());
            }
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the sensor is landscape (size.width x size.height); the screen shows it turned by 90 degrees
        int width = size.height;
        Rect frame = CameraManager.get().getFramingRectInPreview();
        BufferedImage picture = ImageIO.read(file);
        float scale = Math.min((float) frame.width() / picture.getWidth(), (float) frame.height() / picture.getHeight());
        // each of the camera's pixels takes the light of the part of the picture it sees, not of one point of it
        BufferedImage seen = new BufferedImage(Math.round(picture.getWidth() * scale), Math.round(picture.getHeight() * scale),
                BufferedImage.TYPE_INT_RGB);
        seen.getGraphics().drawImage(picture.getScaledInstance(seen.getWidth(), seen.getHeight(), Image.SCALE_AREA_AVERAGING), 0, 0, null);
        int left = frame.left + (frame.width() - seen.getWidth()) / 2;
        int top = frame.top + (frame.height() - seen.getHeight()) / 2;
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int px = width - 1 - y, py = x;
                int sx = px - left, sy = py - top;
                int luminance = 255;
                if (sx >= 0 && sy >= 0 && sx < seen.getWidth() && sy < seen.getHeight()) {
                    int rgb = seen.getRGB(sx, sy);
                    luminance = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                }
                nv21[y * size.width + x] = (byte) luminance;
            }
        }
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(nv21);
        // the program decodes the frame on its own thread, as long as that takes
        do {
            Thread.sleep(100);
        } while (decoding());
    }

    /** zxing's DecodeThread has a frame in its queue or in hand. */
    private static boolean decoding() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getClass().getSimpleName().equals("DecodeThread")) {
                Handler handler = ReflectionHelpers.getField(thread.getKey(), "handler");
                if (thread.getKey().getState() == Thread.State.RUNNABLE || !Arrays.toString(thread.getValue()).contains("MessageQueue.next")
                        || handler != null && !handler.getLooper().getQueue().isIdle()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View first(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves the picture of a view as shown on the screen. */
    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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
        if (key.matches(".+#\\d+")) {
            List<View> all = findAll(root, key.substring(0, key.lastIndexOf('#')), new ArrayList<View>());
            int n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            view = n <= all.size() ? all.get(n - 1) : null;
        }
        if (view == null) {
            throw new IllegalStateException("no visible view with the text or id " + key);
        }
        return view;
    }

    /** The visible views whose text or id name is the given one, in the screen's order. */
    static List<View> findAll(View view, String key, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (find(view, key) == view) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), key, out);
            }
        }
        return out;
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
        // an icon without text or id is named by its picture, e.g. ic_add
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() == View.NO_ID) {
            int picture = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            if (picture > 0 && key.equals(view.getResources().getResourceEntryName(picture))) {
                return view;
            }
        }
        // an empty field shows its hint (the fields of a server-described form share their ids)
        if (view instanceof TextView && ((TextView) view).getText().length() == 0
                && key.equals(String.valueOf(((TextView) view).getHint()))) {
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
