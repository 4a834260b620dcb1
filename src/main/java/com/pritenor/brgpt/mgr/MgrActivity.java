package com.pritenor.brgpt.mgr;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the activities BaseActivity pushes when they pause and pops when they resume, oldest
 * first.
 */
public class MgrActivity {
    private static MgrActivity instance;

    /**
     * Built on first call; the tests set the field back to null to start fresh.
     */
    public static MgrActivity getInstance() {
        if (instance == null) {
            instance = new MgrActivity();
        }
        return instance;
    }

    private Stack<Activity> activityStack = new Stack<>();

    public void pushActivity(Activity activity) {
        // Skipping an activity already present means one popActivity always takes it off
        // completely.
        if (!activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * Takes the activity off the stack without finishing it.
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The oldest activity on the stack, or null when it is empty.
     */
    public Activity firstActivity() {
        return activityStack.isEmpty() ? null : activityStack.firstElement();
    }

    /**
     * Takes the activity off the stack and finishes it; null does nothing.
     */
    public void destoryActivity(Activity activity) {
        if (activity != null) {
            // Removing an activity that is not on the stack does nothing, so finish still runs.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void popAllActivity() {
        // pop takes the newest first, so activities finish in reverse order of pushing.
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
