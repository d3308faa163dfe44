/*
 * Process-wide registry of screens, created lazily under a lock. Screens are appended in the order
 * added, and getActivityByName scans from the end by simple class name, so of two screens of the
 * same class the one added last is returned; no match gives null.
 */
package com.example.race.app;

import java.util.ArrayList;

/**
 * 界面管理：按类名找到最新注册的界面
 */
public class AppManagers {

	private static AppManagers appManagers;

	private final ArrayList<AppActivity> activities = new ArrayList<AppActivity>();

	public static synchronized AppManagers getAppManagers() {
		if (appManagers == null) {
			appManagers = new AppManagers();
		}
		return appManagers;
	}

	public void addActivity(AppActivity activity) {
		activities.add(activity);
	}

	/**
	 * 结束并移除界面
	 */
	public void finishActivity(AppActivity activity) {
		activities.remove(activity);
		activity.finish();
	}

	public AppActivity getActivityByName(String name) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass().getSimpleName().equals(name)) {
				return activities.get(i);
			}
		}
		return null;
	}
}
