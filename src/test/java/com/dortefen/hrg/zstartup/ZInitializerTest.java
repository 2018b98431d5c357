package com.dortefen.hrg.zstartup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Start tasks run once each, every task after the tasks it depends on. */
@RunWith(RobolectricTestRunner.class)
public class ZInitializerTest {
    /**
     * This list is static and never cleared. That holds with this single test, but a second test
     * would see these entries.
     */
    static final List<String> RUNS = new ArrayList<>();

    public static class StorageTask extends BaseInitTask {
        @Override
        public boolean create(Context context) {
            RUNS.add("storage");
            return true;
        }
    }

    public static class LogTask extends BaseInitTask {
        @Override
        public boolean create(Context context) {
            RUNS.add("log");
            return true;
        }

        @Override
        public List<Class<? extends BaseInitTask>> dependencies() {
            return Collections.<Class<? extends BaseInitTask>>singletonList(StorageTask.class);
        }
    }

    public static class PushTask extends BaseInitTask {
        @Override
        public boolean create(Context context) {
            RUNS.add("push");
            return true;
        }

        @Override
        public List<Class<? extends BaseInitTask>> dependencies() {
            // Storage is reached both directly and through Log, yet it must still run only once.
            return Arrays.<Class<? extends BaseInitTask>>asList(LogTask.class, StorageTask.class);
        }
    }

    @Test
    public void tasksRunOnceEachAfterTheirDependencies() {
        ZInitializer initializer = ZInitializer.getInstance(RuntimeEnvironment.getApplication());

        // StorageTask is never added; it is pulled in as a dependency. The later
        // initializeComponent and second startInitialize must not run anything again.
        initializer.addTask(PushTask.class).addTask(LogTask.class).startInitialize();
        initializer.initializeComponent(StorageTask.class);
        initializer.startInitialize();

        // Each task appears once, and every dependency comes before its dependents.
        assertEquals(Arrays.asList("storage", "log", "push"), RUNS);
    }
}
