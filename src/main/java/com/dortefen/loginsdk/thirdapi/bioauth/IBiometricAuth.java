package com.dortefen.loginsdk.thirdapi.bioauth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IBiometricAuth {

    /**
     * @param bioType kind of biometric authentication
     * @return ready state of bioType on device
     */
    int isReady(@Type int bioType);

    /**
     * Results should arrive through requestListener, with progress reported through stateListener.
     */
    void open(int scene, @Type int bioType, String mKid, BioAuthUserListeners.IBioRequestListener requestListener, BioAuthUserListeners.IBioAuthStateListener stateListener);


    /**
     * BioAuth passes its kid and challenge arguments into the mUid and mAuth slots, in that order.
     */
    void verify(int scene, @Type int bioType, String mUid, String mAuth, BioAuthUserListeners.IBioRequestListener requestListener, BioAuthUserListeners.IBioAuthStateListener stateListener);

    /**
     * Reached through BioAuth.init, whose enable flag arrives here as isNeedAgain.
     */
    void init(boolean isNeedAgain);

    /**
     * may be async
     * cancel now biometric operation
     */
    void cancel();

    /**
     * release object handle
     */
    void shutDown();

    /**
     * release & close object handle
     */
    void clear();

    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Kind {
    }
}
