/*
 * Holds process-wide live session state in one lazily created instance: the current StateMachine
 * value, a running count of lives and a back-to-front flag. Setters overwrite values without any
 * check, so callers decide the order of state changes.
 */
package com.dortefen.client.module.video.live.manager;

public class LiveInstanceManager {
    private static final String SCREENORIENTATION = "screenOrientation";
    private static final String HORIZONTALSTREAM = "horizontalStream";
    private static final String VERTIALSTREAM = "verticalStream";
    private String screenOritataion = LiveInstanceManager.VERTIALSTREAM;
    private int count = 0;
    private boolean isBackToFront = false;
    private StateMachine stateMachine = StateMachine.UNINITIALIZED;

    private LiveInstanceManager() {

    }

    public void setBackToFront(boolean backToFront) {
        isBackToFront = backToFront;
    }

    public boolean isBackToFront() {
        return isBackToFront;
    }

    /**
     * The holder class is initialized on the first call here, and JVM class initialization makes
     * that creation happen once even across threads.
     */
    public static LiveInstanceManager getInstance() {
        return SingletonHolder.instanceManager;
    }

    private static class SingletonHolder {
        public static LiveInstanceManager instanceManager = new LiveInstanceManager();
    }

    public void setLiveScreenOrientation(String screenOritataion) {
        this.screenOritataion = screenOritataion;
    }

    /**
     * Increments by one with no upper bound or reset here.
     */
    public void liveCount() {
        count++;
    }

    public int getCount() {
        return count;
    }

    public StateMachine getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    public enum StateMachine {
        UNINITIALIZED,
        INITIALIZE,
        LIVEING,
        PAUSE,
        SCREENRECORDING;
    }
}
