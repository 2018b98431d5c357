/*
 * A process-wide singleton records which alert, if any, is marked as showing, as one int holding
 * the none, kick-out or PPU value. Each setter overwrites the previous state, and clearShowing
 * resets it whatever it was.
 */
package com.dortefen.client.framework.user.login.wuba.view;

public class KickOutOrPPUInstance {

    public static KickOutOrPPUInstance INSTANCE = new KickOutOrPPUInstance();

    public static int NO_SHOW = 0;
    public static int KICK_SHOW = 1;
    public static int PPU_SHOW = 2;

    public int isShowing = 0;

    private KickOutOrPPUInstance() {
    }

    public boolean isKickShowing() {
        return KICK_SHOW == isShowing;
    }

    public boolean isPPUShowing() {
        return PPU_SHOW == isShowing;
    }

    public void setPPUShowing() {
        this.isShowing = PPU_SHOW;
    }

    public void setKickShowing() {
        this.isShowing = KICK_SHOW;
    }

    public void clearShowing() {
        this.isShowing = NO_SHOW;
    }

}
