/*
 * Keeps one process-wide stack of activities so that any activity can be registered, then finished
 * alone or all together.
 */
package com.app.taojj.merchant.util;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStackManager {

    private Stack<Activity> activityStack;

    private ActivityStackManager(){
        activityStack = new Stack<>();
    }

    /**
     * The instance is created on the first getInstance call, when the holder class is initialised.
     */
    private static class SingletonHolder {
        private final static ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private void clearStack(){
        activityStack.clear();
    }

    public void pushActivity(final Activity activity){
        activityStack.add(ObjectUtils.requireNonNull(activity));
    }

    public void finishAllActivities(){
        // Activities that are already finishing are skipped, and the stack is emptied once every
        // activity has been handled.
        for(Activity activity : activityStack){
            if(activity.isFinishing()){
                continue;
            }
            activity.finish();
        }
        clearStack();
    }

    public void removeActivity(final Activity activity){
        ObjectUtils.requireNonNull(activity);
        // The activity leaves the stack even when it is already finishing; it is only finished if
        // it is not.
        activityStack.remove(activity);
        if(!activity.isFinishing()){
            activity.finish();
        }
    }

}
