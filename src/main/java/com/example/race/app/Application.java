/*
 * Application subclass that stores itself in a static field when created, so the static helpers
 * can reach a Context; SaveExamNum relies on onCreate having run first. It also initializes the
 * image loader once with default settings.
 */
package com.example.race.app;

import com.example.race.util.NetworkAvailable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ObjectInputStream;
import java.util.Random;

/**
 * 应用类：启动时初始化图片加载，提供网络判断和公共工具方法
 */
public class Application extends android.app.Application {

	private static Application instance;

	private static final Random random = new Random();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 图片加载只初始化一次
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * 是否联网
	 */
	public boolean isNetworkConnected() {
		return NetworkAvailable.isNetworkAvailable(this);
	}

	/**
	 * 服务器以\u3315代替&，还原后交给Html.fromHtml
	 */
	public static String getstr(String str) {
		// replaceAll takes a regex, but the pattern is one ordinary character, so it matches
		// literally; a null argument throws NullPointerException.
		return str.replaceAll("\u3315", "&");
	}

	/**
	 * 1到n的随机数（试题套号）
	 */
	public static int getrandomintone(int n) {
		// nextInt(n) gives 0 to n-1, so adding 1 gives 1 to n, e.g. n=3 yields 1, 2 or 3; n must
		// be positive or nextInt throws.
		return random.nextInt(n) + 1;
	}

	/**
	 * 0到n-1的随机下标
	 */
	public static int getrandomintone0(int n) {
		return random.nextInt(n);
	}

	/**
	 * 保存试题套数，答题界面读取
	 */
	public static void SaveExamNum(int num) {
		instance.getSharedPreferences("examnum", MODE_PRIVATE).edit()
				.putString("newexamnum", String.valueOf(num)).commit();
	}

	/**
	 * 读取缓存的对象，没有时为null
	 */
	public Object readObject(String name) {
		// Any exception, such as a missing file or a class that can't be loaded, is swallowed and
		// yields null, the same result as a stored null object.
		try (ObjectInputStream in = new ObjectInputStream(openFileInput(name))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
