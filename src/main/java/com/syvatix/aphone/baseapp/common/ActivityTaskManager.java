package com.syvatix.aphone.baseapp.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that screens can find, close or keep each other by name. A name is
 * the class name after the base package, e.g. "activity.MainActivity"; the full name works too.
 */
public class ActivityTaskManager {

	private static ActivityTaskManager _instance = null;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityTaskManager getInstance() {
		if (_instance == null) {
			_instance = new ActivityTaskManager();
		}
		return _instance;
	}

	public void putActivity(Activity activity) {
		// Duplicates are kept. forgetActivity removes only the first occurrence.
		activities.add(activity);
	}

	public void forgetActivity(Activity activity) {
		activities.remove(activity);
	}

	public Activity getActivity(String name) {
		// Searches from the newest entry, so with several instances the most recently added one is
		// returned.
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (matches(activities.get(i), name)) {
				return activities.get(i);
			}
		}
		return null;
	}

	public void removeActivity(String name) {
		// Iterates over a copy because matching entries are removed from activities inside the
		// loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (matches(activity, name)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	public void closeAllActivityExceptOne(String name) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!matches(activity, name)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	private static boolean matches(Activity activity, String name) {
		String className = activity.getClass().getName();
		return className.equals(name) || className.equals(BaseConfig.getPackageName() + "." + name);
	}
}
