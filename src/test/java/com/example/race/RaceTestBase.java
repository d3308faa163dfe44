/*
 * Base for the Robolectric tests, sharing one loopback port with the app. That port is chosen and
 * written to the race.server system property when the class loads, before any test runs. Before
 * each test it clears the app's static lists and singletons, some of them private fields reached
 * by reflection. It then starts a new server on a temporary copy of stubs/server/data. After each
 * test it stops the MainService threads and the server, so nothing carries over into the next
 * test. Helpers launch screens, run the main looper until a condition holds and switch the device
 * offline.
 */
package com.example.race;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.race.app.AppManagers;
import com.example.race.app.Application;
import com.example.race.db.DataBaseContext;
import com.example.race.logic.MainService;
import com.example.race.model.CityIp;
import com.example.race.model.ExamPath;
import com.example.race.model.LoadDrawData;
import com.example.race.model.ServiceUrl;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.RaceServer;
import stub.server.StartApp;

/** Runs the server stand-in on one loopback port (the app's race.server) and starts each test clean. */
@RunWith(RobolectricTestRunner.class)
public abstract class RaceTestBase {

	/**
	 * Static initializers run in textual order, so PORT is set before the static block below
	 * builds the URL from it.
	 */
	static final int PORT = freePort();
	static {
		System.setProperty("race.server", "http://127.0.0.1:" + PORT);
	}
	/**
	 * Loopback port 1, used as an address where no server of these tests listens, so requests to
	 * it fail.
	 */
	static final String DEAD = "http://127.0.0.1:1/";

	/**
	 * Static and shared by all tests; startServer replaces it, stopping the old one first.
	 */
	static RaceServer server;
	Application app;

	@Before
	public void startClean() throws Exception {
		app = (Application) RuntimeEnvironment.getApplication();
		StartApp.grantPermissions();
		// Static state is not reset when a new Application is created, so lists and singletons
		// filled by the previous test are cleared here. MainService's private allTask list is
		// reached by reflection.
		ServiceUrl.getServiceUrls().clear();
		ExamPath.getExamPaths().clear();
		CityIp.getCityIps().clear();
		LoadDrawData.set(null);
		setStatic(AppManagers.class, "appManagers", null);
		setStatic(DataBaseContext.class, "instance", null);
		((List<?>) getStatic(MainService.class, "allTask")).clear();
		startServer(null);
	}

	@After
	public void stopAll() throws Exception {
		// Clearing isrun asks the service loop to end. Then every thread with MainService.run on
		// its stack is interrupted and joined for at most 10 s.
		MainService.isrun = false;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (frame.getClassName().equals(MainService.class.getName()) && frame.getMethodName().equals("run")) {
					thread.interrupt();
					thread.join(10000);
					// Stops at the first matching frame, so each thread is interrupted and joined
					// once.
					break;
				}
			}
		}
		server.stop();
	}

	/** (Re)starts the stand-in with its data from stubs/, with the prize pool replaced when given. */
	static void startServer(String prizes) throws Exception {
		// The new server binds the same PORT, so the old one must be stopped first.
		if (server != null) {
			server.stop();
		}
		// Works on a temporary copy so that writing prizes.xml leaves the data under stubs
		// untouched. Files.walk lists a folder before its contents, so each subfolder is created
		// (Files.copy of a folder makes an empty one) before its files are copied. The walk's root
		// is skipped because dir already exists.
		Path dir = Files.createTempDirectory("race-data");
		Path data = Paths.get("stubs/server/data");
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				if (!file.equals(data)) {
					Files.copy(file, dir.resolve(data.relativize(file).toString()));
				}
			}
		}
		if (prizes != null) {
			// Wraps the given prize elements as the whole pool, e.g. startServer(prize("1", 2))
			// gives one prize with stock 2.
			Files.write(dir.resolve("prizes.xml"), ("<prizes>" + prizes + "</prizes>").getBytes(StandardCharsets.UTF_8));
		}
		server = new RaceServer(PORT, dir.toFile());
		server.start();
	}

	/**
	 * typePro and stock go in as attributes, the form the server reads when it draws a prize.
	 */
	static String prize(String typePro, int stock) {
		return "<prize typePro=\"" + typePro + "\" stock=\"" + stock + "\"><merchantsId>7</merchantsId>"
				+ "<codeName>券</codeName><money>5</money><date>2027-01-01</date><logoImg></logoImg>"
				+ "<describe>五元券</describe><level>3</level></prize>";
	}

	/** The launcher, run until it opens the main screen. */
	MainActivity launch() throws Exception {
		StartApp.show(new Intent(app, AnimationActivity.class));
		// Waits up to 20 s for the launcher to move on to the main screen.
		return (MainActivity) StartApp.nextScreen(20000);
	}

	static Activity nextScreen() throws Exception {
		return StartApp.nextScreen(20000);
	}

	/** Runs the main looper (and any service the app starts) until done. */
	static void await(BooleanSupplier done) throws Exception {
		// Fails with an AssertionError after 20 s. Each round starts any pending services, runs
		// the main looper until idle and sleeps 20 ms, giving background threads time to progress.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			StartApp.startServices();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	void setOffline() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device appear offline to the app.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	static Object getStatic(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The null target works only because the field is static.
		return field.get(null);
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static File externalFile(String name) {
		return new File(android.os.Environment.getExternalStorageDirectory(),
				com.example.race.constant.Contant.PROJECT_PATH + "/" + com.example.race.constant.Contant.START_XML + "/" + name);
	}
}
