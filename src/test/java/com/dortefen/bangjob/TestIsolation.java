package com.dortefen.bangjob;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Keeps a test from reaching the next. As surefire's run listener (pom.xml): all test classes
 * share one JVM, and its default uncaught-exception handler outlives the sandbox of the test that
 * set it; the app's start makes it the app's crash chain, whose crash reporter ends the process.
 * After each test the JVM's own handler is put back, so an error escaping later is printed, not
 * reported. A test that closes screens still loading calls {@link #settle()} first; one that
 * leaves app workers running waits for them ({@link #awaitIdle}) or stops them ({@link #interrupt}).
 */
public class TestIsolation extends RunListener {
    /**
     * Read once, when the listener is built, so it holds the handler in place before any app start
     * replaces it.
     */
    private final Thread.UncaughtExceptionHandler jvmDefault = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void testFinished(Description test) {
        // Restored after every test, passing or failing, so a handler an app start installed
        // cannot catch a later test's stray error.
        Thread.setDefaultUncaughtExceptionHandler(jvmDefault);
    }

    @Override
    public void testSuiteFinished(Description suite) {
        // Restored again at suite end, for a handler set outside any single test.
        Thread.setDefaultUncaughtExceptionHandler(jvmDefault);
    }

    /**
     * Idles the main looper until no request has been under way for a few checks in a row (at most
     * about 5 s), so the test's requests end inside it and are not cut off when its screens close.
     */
    public static void settle() throws InterruptedException {
        // Ends after five quiet checks 20 ms apart; the 250-round cap (250 × 20 ms ≈ 5 s) ends it
        // even when requests never stop.
        for (int quiet = 0, i = 0; quiet < 5 && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any request seen resets the count, so the five quiet checks must come in a row.
            quiet = requestUnderWay() ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /**
     * Interrupts the threads running the given class's code: a worker of the app's that the test
     * started and cannot stop otherwise.
     */
    public static void interrupt(Class<?> worker) {
        for (Thread thread : running(worker)) {
            thread.interrupt();
        }
    }

    /** Waits (at most about 5 s) until no thread runs the given classes' code. */
    public static void awaitIdle(Class<?>... workers) throws InterruptedException {
        for (int i = 0; i < 250 && !running(workers).isEmpty(); i++) {
            Thread.sleep(20);
        }
    }

    /** The threads with a method of one of the classes (or of their nested classes) on their stack. */
    private static List<Thread> running(Class<?>... workers) {
        List<Thread> threads = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                // Appending "$" to both names matches the class and its nested classes (Foo$Bar)
                // but not a class that only shares the prefix (FooBar).
                if (Arrays.stream(workers).anyMatch(w -> (name + "$").startsWith(w.getName() + "$"))) {
                    threads.add(thread.getKey());
                    // One matching frame is enough; the break keeps each thread in the list once.
                    break;
                }
            }
        }
        return threads;
    }

    /** A thread in an HTTP call, or an RxJava io worker running a task (one taking none is idle). */
    private static boolean requestUnderWay() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            boolean rxIo = name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxIoScheduler");
            for (StackTraceElement frame : thread.getValue()) {
                String method = frame.getClassName() + "." + frame.getMethodName();
                // The prefix also covers nested classes of RealCall.
                if (method.startsWith("okhttp3.RealCall") || method.contains("HttpURLConnection")) {
                    return true;
                }
                // Frames run from the top of the stack, so getTask above runWorker means the
                // worker is waiting for work and counts as idle.
                if (rxIo && method.endsWith(".getTask")) {
                    break;
                }
                // runWorker reached with no getTask above it means the worker is running a task.
                if (rxIo && method.endsWith(".runWorker")) {
                    return true;
                }
            }
        }
        return false;
    }
}
