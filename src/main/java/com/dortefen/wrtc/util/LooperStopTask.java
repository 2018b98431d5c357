/*
 * Runnable that requestStop posts to the looper thread, where it quits the executor's looper so
 * the loop and the thread end.
 */
package com.dortefen.wrtc.util;

final class LooperStopTask implements Runnable {
    final LooperExecutor looperExecutor;

    LooperStopTask(LooperExecutor looperExecutor) {
        this.looperExecutor = looperExecutor;
    }

    @Override
    public void run() {
        looperExecutor.handler.getLooper().quit();
        Logger2.debug("LooperExecutor","requestStop() ,Looper thread finished");

    }
}
