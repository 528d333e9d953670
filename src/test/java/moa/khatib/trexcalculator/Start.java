/*
 * Looks up the launcher activity through the package manager, creates it through setup, and runs
 * the main looper for three simulated seconds. It then clears ended animations throughout the
 * window's view tree and renders the decor view into an ARGB bitmap saved as a PNG. It makes no
 * assertions and fails only if a step throws.
 */
package moa.khatib.trexcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on its host: Robolectric starts the activity that the manifest's MAIN/LAUNCHER
 * entry names, and what its window shows is drawn to target/start-screen.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest names no launcher activity, and
		// the next line then throws NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Lets the opening animations finish before the window is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		View window = activity.getWindow().getDecorView();
		// Must run before drawing, since draw applies any animation still attached to a view.
		clearEndedAnimations(window);
		// The size comes from the layout done during setup; a zero width or height makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Relative to the working directory, and the target folder must already exist or
		// FileOutputStream throws.
		File png = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getName() + "; its window is drawn to " + png);
	}

	/**
	 * The host's software drawing keeps an ended animation that several views share, and then
	 * draws all but the first of those views where the animation started: a device's renderer
	 * drops it at its end, and so does this.
	 */
	private static void clearEndedAnimations(View view) {
		// Only ended animations are dropped; running ones stay attached.
		if (view.getAnimation() != null && view.getAnimation().hasEnded()) {
			view.clearAnimation();
		}
		// Recurses depth-first through every descendant of the decor view.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clearEndedAnimations(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
