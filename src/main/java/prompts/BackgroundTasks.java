/*
 * Counts app launches. After init registers this singleton with the process lifecycle, each
 * process start adds one to the saved launch count and saves the current time as the last launch.
 */
package prompts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.garvivo.android.omoshiromemo.common.AppPreferences;

/**
 * Counts each time the app comes to the foreground as a launch.
 */
public class BackgroundTasks implements LifecycleObserver {
    private static BackgroundTasks instance = new BackgroundTasks();

    public static synchronized BackgroundTasks getInstance() {
        return instance;
    }

    protected BackgroundTasks() {}

    public void init() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The process lifecycle sends ON_START when the app as a whole comes to the foreground, not
     * once for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppPreferences appPreferences = AppPreferences.getInstance();
        appPreferences.setLaunchNum(appPreferences.getLaunchNum() + 1);
        appPreferences.setLastLaunchTime(System.currentTimeMillis());
    }
}
