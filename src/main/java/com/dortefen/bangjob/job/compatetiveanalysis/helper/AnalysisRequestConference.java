/*
 * Fires a callback after a fixed number of request completions. The constructor sizes a
 * CountDownLatch and each arrive() lowers it by one. run() blocks until the count hits zero and
 * then calls the listener once, so start run() on a thread other than the ones calling arrive().
 */
package com.dortefen.bangjob.job.compatetiveanalysis.helper;

import java.util.concurrent.CountDownLatch;

/**
 * 竞争力分析相关的网络请求同步器，所有请求到达（计数归零）后通知监听者
 */
public class AnalysisRequestConference implements Runnable{

    private CountDownLatch controller;
    private CountDownFinishListener listener;

    public AnalysisRequestConference(int count, CountDownFinishListener finishListener){
        controller = new CountDownLatch(count);
        listener = finishListener;
    }

    @Override
    public void run() {
        // Locks on the class object, so the run() bodies of every instance execute one at a time;
        // a second conference starts waiting only after the first one's listener has returned.
        synchronized (AnalysisRequestConference.class){
            try {
                controller.await();
                if(listener != null){
                    listener.onCountDownFinish();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void arrive(){
        controller.countDown();
    }

    public interface CountDownFinishListener{
        void onCountDownFinish();
    }
}
