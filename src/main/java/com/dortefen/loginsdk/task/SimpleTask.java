package com.dortefen.loginsdk.task;

/** A piece of work posted to the main thread through {@link TaskDispatcher}. */
public abstract class SimpleTask implements Runnable {
}
