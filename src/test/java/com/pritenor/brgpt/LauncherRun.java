package com.pritenor.brgpt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would (README: mvn -B -q test -Dtest=LauncherRun
 * -Dsurefire.failIfNoSpecifiedTests=false), prints the texts of the screen it shows and saves the
 * screen as target/launcher.png. Not a test: its name keeps it out of the suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun extends AppTest {

    @Test
    public void launch() throws Exception {
        // Resolved from the manifest as a launcher would, so the run follows whichever activity
        // declares MAIN and LAUNCHER.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // Naming the component makes the activity's getIntent() carry its own class, as a real
        // launch would.
        intent.setClassName(info.packageName, info.name);
        // setup() runs create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        // One second of real time for the requests and frames started at launch.
        long settle = System.currentTimeMillis() + 1000;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > settle);

        System.out.println("Launcher activity: " + info.name);
        System.out.println("Texts: " + texts(activity));
        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the layout pass that setup() triggered; a width or height of 0
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // The target directory must already exist, which it does under Maven. Quality is
            // ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + bitmap.getWidth() + "x" + bitmap.getHeight() + " saved to target/launcher.png");
    }
}
