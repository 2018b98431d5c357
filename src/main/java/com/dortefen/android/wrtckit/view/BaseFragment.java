/*
 * Abstract base for the call screens. It keeps the call command, the status view and the pending
 * status text in protected fields for subclasses. Subclasses must handle updates to the name, the
 * status and the audio mode, while chatTimeCounting does nothing unless overridden.
 */
package com.dortefen.android.wrtckit.view;

import android.app.Fragment;
import android.widget.TextView;

import com.dortefen.android.wrtckit.command.WRTCCallCommand;

public abstract class BaseFragment extends Fragment {

    protected WRTCCallCommand mCallCommand;
    protected TextView mConnectionStatusView;
    protected String mConnectionStatus;

    /**
     * update inviteName
     *
     * @param otherName
     */
    public abstract void updateOtherName(String otherName);

    /**
     * update connection Status
     *
     * @param s
     */
    public abstract void setConnectionStatus(String s);

    public void chatTimeCounting(String time) {
        // do nothing
    }

    public abstract void updateAudioMode(int id);

}
