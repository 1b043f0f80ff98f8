package com.DorreVel.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open CoreActivity screens of the app.
 */
public class CoreActivityManager {

    private static final CoreActivityManager INSTANCE = new CoreActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private CoreActivityManager() {
    }

    public static CoreActivityManager getInstance() {
        return INSTANCE;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen. A copy is walked, as a finished screen may leave the list.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
