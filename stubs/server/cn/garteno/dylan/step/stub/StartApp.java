package cn.garteno.dylan.step.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (not a test): starts the app the way its host does, inside Robolectric's
 * sandbox. It starts the stand-in game server on 127.0.0.1 (which points the app at it through
 * the setting "step.server"), launches the manifest's LAUNCHER activity, follows every activity of
 * the app that the current screen starts, until a screen waits for the user; then prints that
 * screen's texts and saves a PNG of it to target/start-app.png. The app starts with fresh storage
 * (no member stored).
 * Its name matches none of surefire's default includes, so plain `mvn test` skips it. Run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A screen that starts nothing and does not finish for this long waits for the user. */
    private static final long QUIET_MS = 4000;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in game server: " + GameServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);

        Activity screen = null;
        while (intent != null) {
            System.out.println("screen: " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            intent = next(app, screen);
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("waits for the user on " + screen.getClass().getSimpleName() + ":");
        dump(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start-app.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen saved to " + out.getAbsolutePath());
    }

    /**
     * Runs the main looper until the screen starts an activity of the app (returned), or stays
     * unfinished and quiet for QUIET_MS (null: it waits for the user). Gives up after a minute.
     */
    private static Intent next(Application app, Activity screen) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 60_000) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && app.getPackageName().equals(started.getComponent().getPackageName())) {
                return started;
            }
            if (!screen.isFinishing() && System.currentTimeMillis() - start > QUIET_MS) return null;
            Thread.sleep(50);
        }
        return null;
    }

    /** The visible views, with the text of each text view. */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = " \"" + t.getText() + "\"" + (t.getText().length() == 0 && t.getHint() != null ? " (hint \"" + t.getHint() + "\")" : "");
        }
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
