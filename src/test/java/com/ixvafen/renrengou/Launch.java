/*
 * Runs the app as one Robolectric test: it starts the server, gives the device a location, starts
 * the launcher activity and then keeps current pointing at the newest activity. Each step from the
 * steps property acts on current, and settle runs after it. settle both drains the main looper and
 * starts every activity the app asked for; start and settle call each other, so chains of launches
 * are followed to the end. After the last step it prints current's visible view tree, any showing
 * dialog and the latest toast, then draws the decor view into a PNG.
 */
package com.ixvafen.renrengou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app on Robolectric against the backend stand-in. It gives the device a
 * location, starts the launcher activity, follows every activity that starts, applies the steps
 * of -Dsteps ("type:ID=TEXT;click:ID;row:LIST_ID=POSITION;back;…", views by id), then prints the visible view tree and
 * writes a screenshot to target/launch.png. Left out of the normal test run:
 * mvn -q test -Dtest=Launch -Dsteps="type:et_phone=13800000001;type:et_password=123456;click:btn_login"
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.DeviceGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * opened holds the activities in start order, and back relies on its last entry being the one
     * below the finished activity.
     */
    private Activity current;
    private final List<Activity> opened = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        TestSupport.server();
        TestSupport.giveLocation();
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An absent property gives one empty step that matches no branch, so only settle runs.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.startsWith("type:")) {
                // Splitting with limit 2 keeps any '=' in the text, e.g. "et_phone=a=b" gives
                // ["et_phone", "a=b"].
                String[] field = step.substring(5).split("=", 2);
                ((EditText) find(field[0])).setText(field[1]);
            } else if (step.startsWith("click:")) {
                find(step.substring(6)).performClick();
            } else if (step.startsWith("row:")) {
                String[] row = step.substring(4).split("=", 2);
                TestSupport.tapRow((RecyclerView) find(row[0]), Integer.parseInt(row[1]));
            } else if (step.equals("back")) {
                // finish() marks the activity as finishing; removeIf drops it together with any
                // other finished activity, and current becomes the newest one left. If none are
                // left, get throws.
                current.finish();
                opened.removeIf(Activity::isFinishing);
                current = opened.get(opened.size() - 1);
            }
            settle();
        }
        System.out.println("== " + current.getClass().getName());
        print(current.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        View decor = current.getWindow().getDecorView();
        // Uses the decor's laid-out size; Bitmap.createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/launch.png");
    }

    private void start(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // An explicit component is used as is; otherwise the package manager resolves the intent,
        // as it does for the launcher intent.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
        current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        opened.add(current);
        settle();
    }

    /**
     * Lets answers arrive and opens every activity that starts, until nothing has reached the main
     * thread for 2.5 s (the intro turns a page every 2 s).
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        // Any looper work or new activity resets the clock, so settle returns only 2.5 s after the
        // last one; a 2 s page turn keeps it waiting.
        while (System.currentTimeMillis() - quietSince < 2500) {
            Thread.sleep(50);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            // This consumes the application's queue of started intents, so each one is started
            // here exactly once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private View find(String id) {
        // getIdentifier returns 0 for an unknown name, and then findViewById gives null, which is
        // turned into the error below. Only current's views are searched, never a dialog's.
        int res = current.getResources().getIdentifier(id, "id", current.getPackageName());
        View view = current.findViewById(res);
        if (view == null) {
            throw new IllegalArgumentException("no view " + id + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id report a non-positive value, so only views with an id get a name
        // lookup.
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
