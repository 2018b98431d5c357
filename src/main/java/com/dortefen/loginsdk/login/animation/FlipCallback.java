package com.dortefen.loginsdk.login.animation;

/**
 * Told of the steps of the flip between the login and register pages: switch start and end, which
 * page to show at the half-way point, and the start and end of each direction's flip.
 */
public abstract class FlipCallback {
    public abstract void onSwitchStart();

    public abstract void onSwitchEnd();

    public abstract void onShowRegister();

    public abstract void onShowLogin();

    /**
     * Forward shows register and backward shows login. Both call onSwitchStart first, and both
     * ends only call onSwitchEnd.
     */
    public void onForwardFlipStart() {
        onSwitchStart();
        onShowRegister();
    }

    public void onBackwardFlipStart() {
        onSwitchStart();
        onShowLogin();
    }

    public void onForwardFlipEnd() {
        onSwitchEnd();
    }

    public void onBackwardFlipEnd() {
        onSwitchEnd();
    }
}
