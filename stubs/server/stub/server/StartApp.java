/*
 * Starts the app as Android would, for a run on this machine: the server stand-in on a free
 * loopback port (the app's race.server setting points at it), then the launcher under Robolectric
 * with the manifest's permissions granted, each service the app asks for started and the main
 * looper run. It prints each screen that comes to the front with the texts it shows, and stops
 * once MainActivity is shown.
 *
 * Run: mvn -B test-compile exec:exec
 */
package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartApp {

	public static void main(String[] args) throws Exception {
		RaceServer server = new RaceServer(0, new File("stubs/server/data"));
		server.start();
		System.setProperty("race.server", server.baseUrl());
		System.out.println("server stand-in: " + server.baseUrl());
		Result result = JUnitCore.runClasses(Launch.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The launcher run inside Robolectric's sandbox. */
	@RunWith(RobolectricTestRunner.class)
	public static class Launch {
		@Test
		public void launch() throws Exception {
			grantPermissions();
			Activity screen = show(Intent.makeMainActivity(new android.content.ComponentName(
					RuntimeEnvironment.getApplication(), "com.example.race.AnimationActivity")));
			while (!screen.getClass().getSimpleName().equals("MainActivity")) {
				screen = nextScreen(30000);
			}
		}
	}

	/** Grants every permission the manifest asks for. */
	public static void grantPermissions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS);
		// All requested permissions are granted up front, where Android asks the user for
		// dangerous ones.
		shadowOf(app).grantPermissions(info.requestedPermissions);
	}

	/** Brings the activity the intent names to the front and prints it. */
	public static Activity show(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName() + " ==");
		for (String text : texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
		return activity;
	}

	/** Runs the main looper and starts requested services until the app opens its next screen. */
	public static Activity nextScreen(long timeoutMillis) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + timeoutMillis;
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		while (System.currentTimeMillis() < end) {
			startServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.getTextOfLatestToast() != toast) {
				toast = ShadowToast.getTextOfLatestToast();
				System.out.println("   toast: " + toast);
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return show(next);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no next screen in " + timeoutMillis + " ms");
	}

	/** Creates and starts each service the app asked for. */
	@SuppressWarnings("unchecked")
	public static void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// Each request creates a new service object with flags 0 and start id 1, where Android
			// reuses a running service and gives each start a new id.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
			System.out.println("   service started: " + type.getSimpleName());
		}
	}

	/** The texts a view tree shows, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
