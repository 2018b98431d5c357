package com.dortefen.loginsdk.thirdapi.bioauth;

public class BioAuthUserListeners {
    /**
     * open And verify method call back
     */
    public interface IBioRequestListener {
        void onResult(BioAuthBean bioAuthBean);
    }

    /**
     * state change call back
     */
    public interface IBioAuthStateListener {
        void onStart();

        void onFinished(int code);

        void onStateUpdate(int code, CharSequence message);
    }
}
