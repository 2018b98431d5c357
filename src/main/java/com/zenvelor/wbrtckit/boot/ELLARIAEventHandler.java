package com.zenvelor.wbrtckit.boot;

import android.graphics.Rect;
import android.os.Bundle;

import com.zenvelor.wbrtckit.boot.enums.ELLARIAAudioRoute;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionReason;
import com.zenvelor.wbrtckit.boot.enums.ELLARIAConnectionState;
import com.zenvelor.wbrtckit.boot.enums.ELLARIANetworkType;
import com.zenvelor.wbrtckit.boot.enums.ELLARIARole;

import java.util.List;

/**
 * This class includes callbacks implemented by the app.
 */
public abstract class ELLARIAEventHandler {

    /**
     * An engine error occurs.
     *
     * @param error Error code.
     */
    public void onError(int error, final Bundle result) {
    }

    /**
     * Warning code.
     *
     * @param error Warning code.
     */
    public void onWarning(int error, final Bundle result) {
    }

    /**
     * Declared without Javadoc; like every callback here it has an empty body, so subclasses
     * override only the events they need and nothing is lost by leaving it out.
     */
    public void onApiCallExecuted(int error, String api, String result) {
    }

    /**
     * Occurs when you fail to connect to the server.
     */
    public void onConnectionLost() {
    }


    /**
     * A request token event.
     */
    public void onRequestToken() {
    }


    /**
     * Occurs when a remote user joins the channel.
     *
     * @param uid     Remote user/audience ID.
     */
    public void onRemoteUserJoinChannel(String uid) {

    }

    /**
     * Occurs when a remote user leaves the channel.
     *
     * @param uid    Remote user/audience ID.
     * @param reason Reasons why the remote user/host leaves the channel.
     */
    public void onRemoteUserLeaveChannel(String uid, int reason) {
    }


    /**
     * Occurs when the local user leaves the channel.
     */

    public void onLeaveChannel() {
    }

    /**
     * Reports the statistics of the video stream sent by the local video.
     *
     * @param width            The width of the video stream sent by the local video.
     * @param height           The height of the video stream sent by the local video.
     * @param dimensionIndex   The dimensionIndex of the video stream sent by the local video.
     * @param encodedFrameRate The frame rate (fps) of the video stream sent by the local video.
     * @param encodedBitrate   The bitrate
     *                         of the video stream sent by the local video.
     * @param captureFrameRate The capture frame rate.
     * @param sentFrameRate    The frame rate of the video stream sent by the local video.
     * @param txPacketLossRate The packet loss rate (%) sent by the local video.
     * @param rtt              The round-trip time delay of the local video.
     * @param qualityScore     The network experience quality score of the local video.
     * @param codecType        The coding type of the video stream.
     * @param delay            The e2e transmission delay of the video stream.
     * @param freezeCount    Times of video freeze.
     * @param frozenTime     Total time of video freeze.
     * @param totalBitrate     Total bitrate of sending video.
     */
    public void onLocalVideoStats(int width, int height, int dimensionIndex, int encodedFrameRate,
                                  int encodedBitrate, int captureFrameRate, int sentFrameRate,
                                  int txPacketLossRate, int rtt, int qualityScore, int codecType,
                                  int delay, int freezeCount, int frozenTime, int totalBitrate) {
    }

    /**
     * Reports the statistics of the audio stream sent by the local.
     *
     * @param numChannels      The number of audio channel.
     * @param sampleRate       The sample rate of the audio stream sent by the local.
     * @param audioBitrate     The audio bitrate sent by the local.
     * @param audpacketLossRate The packet loss rate (%) sent by the local audio.
     */
    public void onLocalAudioStats(int numChannels, int sampleRate, int audioBitrate, int audpacketLossRate) {
    }


    /**
     * Reports the statistics of the video stream from a remote user/host.
     *
     * @param stats Statistics of remote video.
     */
    public void onRemoteVideoStats(WBRemoteVideoStats stats) {

    }

    /**
     * A mutable holder handed to onRemoteVideoStats; all public fields are plain ints or a String
     * and start at zero or null until updateWBRemoteVideoStats fills them.
     */
    public static class WBRemoteVideoStats {

        /**
         * The remote user this report belongs to; it is set only through the update method, so a
         * fresh instance carries null here.
         */
        public String uid;

        public int width;

        public int height;

        public int receivedBitrate;

        public int decoderOutputFrameRate;

        public int rendererOutputFrameRate;

        public int packetLossRate;

        public int rxStreamType;

        /**
         * Still written by updateWBRemoteVideoStats even though it is marked deprecated, so
         * readers of older fields keep getting a value.
         */
        @Deprecated
        public int delay;
        /**
         * These four fields have no Javadoc; they are copied straight from the update arguments
         * with no unit conversion.
         */
        public int totalFrozenTime;
        public int frozenRate;
        public int totalActiveTime;
        public int publishDuration;

        /**
         * The argument order differs from the field order: delay comes second here, right after
         * uid, so callers must match this signature and not the field layout.
         */
        public void updateWBRemoteVideoStats(String uid, int delay, int width, int height, int receivedBitrate,
                                             int decoderOutputFrameRate, int rendererOutputFrameRate,
                                             int packetLossRate, int rxStreamType, int totalFrozenTime,
                                             int frozenRate, int totalActiveTime, int publishDuration) {
            // Every field is overwritten on each call, so one instance can be reused for repeated
            // reports; a listener that keeps a reference sees later values.
            this.uid = uid;
            this.delay = delay;
            this.width = width;
            this.height = height;
            this.receivedBitrate = receivedBitrate;
            this.decoderOutputFrameRate = decoderOutputFrameRate;
            this.rendererOutputFrameRate = rendererOutputFrameRate;
            this.packetLossRate = packetLossRate;
            this.rxStreamType = rxStreamType;
            this.totalFrozenTime = totalFrozenTime;
            this.frozenRate = frozenRate;
            this.totalActiveTime = totalActiveTime;
            this.publishDuration = publishDuration;
        }
    }

    /**
     * Reports the statistics of the audio stream from a remote
     * user/host.
     *
     * @param stats Statistics of the received remote
     *              audio streams.
     */
    public void onRemoteAudioStats(WBRemoteAudioStats stats) {

    }

    /**
     * A mutable holder handed to onRemoteAudioStats; fields stay at zero or null until
     * updateWBRemoteAudioStats assigns them.
     */
    public static class WBRemoteAudioStats {
        public String uid;

        /**
         * Audio quality received by the user.
         */
        public int quality;

        /**
         * Network delay (ms) from the sender to the receiver.
         */
        public int networkTransportDelay;

        /**
         * Delay (ms) from the receiver to the jitter buffer.
         */
        public int jitterBufferDelay;

        /**
         * Packet loss rate (%) of the audio packet.
         */
        public int audioLossRate;

        /**
         * Number of audio channels.
         */
        public int numChannels;

        /**
         * Received audio sampling rate (Hz).
         */
        public int receivedSampleRate;

        /**
         * A bitrate (Kbps) of the received audio.
         */
        public int receivedBitrate;

        /**
         * The total active time (ms) of the remote audio stream.
         */
        public int totalActiveTime;

        /**
         * The publish duration (ms) of the remote audio stream.
         */
        public int publishDuration;
        /**
         * Set from the update arguments like the others, but they have no Javadoc, so their unit
         * is not stated here.
         */
        public int totalFrozenTime;
        public int frozenRate;

        /**
         * The quality of the remote user's audio experience.
         */
        public int qoeQuality;

        /**
         * The reason for experience quality change.
         */
        public int qualityChangedReason;

        /**
         * Has no Javadoc; it is only assigned from the last update argument.
         */
        public int mosValue;

        /**
         * The argument order puts totalFrozenTime and frozenRate before totalActiveTime and
         * publishDuration, which is not the field order; callers must follow this signature.
         */
        public void updateWBRemoteAudioStats(String uid, int quality,
                                             int networkTransportDelay, int jitterBufferDelay,
                                             int audioLossRate, int numChannels,
                                             int receivedSampleRate, int receivedBitrate,
                                             int totalFrozenTime, int frozenRate,
                                             int totalActiveTime, int publishDuration,
                                             int qoeQuality, int qualityChangedReason,
                                             int mosValue) {
            // Every field is replaced on each call, so the object holds only the latest report.
            this.uid = uid;
            this.quality = quality;
            this.networkTransportDelay = networkTransportDelay;
            this.jitterBufferDelay = jitterBufferDelay;
            this.audioLossRate = audioLossRate;
            this.numChannels = numChannels;
            this.receivedSampleRate = receivedSampleRate;
            this.receivedBitrate = receivedBitrate;
            this.totalFrozenTime = totalFrozenTime;
            this.frozenRate = frozenRate;
            this.totalActiveTime = totalActiveTime;
            this.publishDuration = publishDuration;
            this.qoeQuality = qoeQuality;
            this.qualityChangedReason = qualityChangedReason;
            this.mosValue = mosValue;
        }
    }

    /**
     * Occurs when an event of the connection to another channel happens.
     *
     * @param event The event code.
     */
    public void onConnectOtherChannelEvent(int event) {
    }

    /**
     * Occurs when the state of the connection to another channel changes.
     *
     * @param state The connection state.
     * @param error The error code.
     */
    public void onConnectOtherChannelState(int state, int error) {
    }


    /**
     * The ELLARIAStats callback.
     *
     * @param stats Statistics of the Engine.
     */
    public void onRtcStats(EllaRiaStats stats) {

    }

    /**
     * Declares Cloneable but overrides no clone method here, so Object.clone stays protected and
     * makes a shallow field copy; the fields are all primitives, so that copy is complete.
     */
    public static class EllaRiaStats implements Cloneable {

        /**
         * The call duration (ms), represented by an aggregate value.
         */
        public int totalDuration;
        /**
         * The total number of bytes transmitted, represented by an aggregate value.
         */
        public int txBytes;
        /**
         * The total number of bytes received, represented by an aggregate value.
         */
        public int rxBytes;
        /**
         * The total number of audio bytes sent (bytes), represented by an aggregate value.
         */
        public int txAudioBytes;
        /**
         * The total number of video bytes sent (bytes), represented by an aggregate value.
         */
        public int txVideoBytes;
        /**
         * The total number of audio bytes received (bytes), represented by an aggregate value.
         */
        public int rxAudioBytes;
        /**
         * The total number of video bytes received (bytes), represented by an aggregate value.
         */
        public int rxVideoBytes;
        /**
         * The transmission bitrate (Kbps), represented by a snapshot value.
         */
        public int txKBitRate;
        /**
         * The receiving bitrate (Kbps) of the application, represented by a snapshot value.
         */
        public int rxKBitRate;
        /**
         * The audio TX bitrate (Kbps) of the application, represented by a snapshot value.
         */
        public int txAudioKBitRate;
        /**
         * The audio RX bitrate (Kbps) of the application, represented by a snapshot value.
         */
        public int rxAudioKBitRate;
        /**
         * The video TX bitrate (Kbps) of the application, represented by a snapshot value.
         */
        public int txVideoKBitRate;
        /**
         * The video RX bitrate (Kbps) of the application, represented by a snapshot value.
         */
        public int rxVideoKBitRate;
        /**
         * The number of users in the channel.
         */
        public int users;
        /**
         * The last-mile round-trip time delay of the client.
         */
        public int lastmileDelay;
        /**
         * The packet loss rate (%) of the data sent by the local client.
         */
        public int txPacketLossRate;
        /**
         * The packet loss rate (%) of the data received by the local client.
         */
        public int rxPacketLossRate;
        /**
         * The system CPU usage (%), represented by an aggregate value.
         */
        public double cpuTotalUsage;
        /**
         * The application CPU usage (%), represented by an aggregate value.
         */
        public double cpuAppUsage;
        /**
         * The round-trip time delay (ms) from the client to the gateway server.
         */
        public int gatewayRtt;
        /**
         * The memory usage ratio of the app (%).
         */
        public double memoryAppUsageRatio;
        /**
         * The memory usage ratio of the system (%).
         */
        public double memoryTotalUsageRatio;
        /**
         * The memory usage of the app (KB).
         */
        public int memoryAppUsageInKbytes;

        /**
         * Twenty-three positional parameters of mostly the same type; swapping two ints still
         * compiles, so argument order must be kept in step with the field list.
         */
        public void updateEllaRiaStats(int totalDuration,
                                     int txBytes,
                                     int rxBytes,
                                     int txAudioBytes,
                                     int txVideoBytes,
                                     int rxAudioBytes,
                                     int rxVideoBytes,
                                     int txKBitRate,
                                     int rxKBitRate,
                                     int txAudioKBitRate,
                                     int rxAudioKBitRate,
                                     int txVideoKBitRate,
                                     int rxVideoKBitRate,
                                     int users,
                                     int lastmileDelay,
                                     int txPacketLossRate,
                                     int rxPacketLossRate,
                                     double cpuTotalUsage,
                                     double cpuAppUsage,
                                     int gatewayRtt,
                                     double memoryAppUsageRatio,
                                     double memoryTotalUsageRatio,
                                     int memoryAppUsageInKbytes){
            // Overwrites every field, so a reused instance shows only the newest snapshot and
            // aggregate values.
            this.totalDuration = totalDuration;
            this.txBytes = txBytes;
            this.rxBytes = rxBytes;
            this.txAudioBytes = txAudioBytes;
            this.txVideoBytes = txVideoBytes;
            this.rxAudioBytes = rxAudioBytes;
            this.rxVideoBytes = rxVideoBytes;
            this.txKBitRate = txKBitRate;
            this.rxKBitRate = rxKBitRate;
            this.txAudioKBitRate = txAudioKBitRate;
            this.rxAudioKBitRate = rxAudioKBitRate;
            this.txVideoKBitRate = txVideoKBitRate;
            this.rxVideoKBitRate = rxVideoKBitRate;
            this.users = users;
            this.lastmileDelay = lastmileDelay;
            this.txPacketLossRate = txPacketLossRate;
            this.rxPacketLossRate = rxPacketLossRate;
            this.cpuTotalUsage = cpuTotalUsage;
            this.cpuAppUsage = cpuAppUsage;
            this.gatewayRtt = gatewayRtt;
            this.memoryAppUsageRatio = memoryAppUsageRatio;
            this.memoryTotalUsageRatio = memoryTotalUsageRatio;
            this.memoryAppUsageInKbytes = memoryAppUsageInKbytes;
        }
    }

    /**
     * Occurs when the connection state changes.
     *
     * @param state  The current connection state.
     * @param reason The reason of the current connection state.
     */
    public void onConnectionChangedToState(
            ELLARIAConnectionState state, ELLARIAConnectionReason reason) {

    }

    /**
     * Occurs when the network type is changed.
     *
     * @param type The changed network type.
     */
    public void onNetworkChangedToState(ELLARIANetworkType type) {
    }

    /**
     * Switched the role of the user.
     *
     * @param oldRole The role that the user switched from.
     * @param newRole The role that the user switch to.
     */
    public void onSwitchRole(ELLARIARole oldRole, ELLARIARole newRole) {
    }

    /**
     * Occurs when the first remote video frame is received and decoded.
     *
     * @param uid     The user ID of the remote user.
     * @param width   The width (px) of the video stream.
     * @param height  The height (px) of the video stream.
     * @param elapsed The time elapsed (ms) until the SDK triggers this callback.
     */
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {

    }

    /**
     * Occurs when the first remote audio frame is received.
     *
     * @param uid The user ID of the remote user.
     */
    public void onFirstRemoteAudioFrame(String uid) {
    }

    /**
     * Occurs when a specific remote user enables/disables the local video capturing function.
     *
     * @param uid     The user ID of the remote user.
     * @param enabled Whether the specified remote user enables/disables the local video capturing function.
     */
    public void onUserEnableLocalVideo(String uid, boolean enabled) {

    }

    /**
     * Occurs when the local user joins a specified channel.
     *
     * @param channel Channel name.
     * @param uid     User ID.
     * @param elapsed Time elapsed (ms) until the SDK triggers this callback.
     */
    public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    /**
     * Occurs when a user rejoins the channel after disconnection.
     *
     * @param channel Channel name
     * @param uid     User ID
     * @param elapsed Time elapsed (ms) until this callback is triggered.
     */
    public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
    }

    /**
     * The first local video frame is displayed/rendered on the local video view.
     *
     * @param width   The width of the first local video frame.
     * @param height  The height of the first local video frame.
     * @param elapsed The time elapsed (ms) until the SDK triggers this callback.
     */
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

    }

    /**
     * The first local video frame is sent out.
     */
    public void onSendFirstLocalVideoFrame() {
    }

    /**
     * The first local audio frame is sent out.
     */
    public void onSendFirstLocalAudioFrame() {
    }

    /**
     * Occurs when a specific remote user enables/disables the video module.
     *
     * @param uid     The user ID of the remote user.
     * @param enabled Whether the specified remote user enables/disables the video module.
     */
    public void onUserEnableVideo(final String uid, final boolean enabled) {
    }

    /**
     * Occurs when the audio publishing state of the local user changes.
     *
     * @param channel  The channel name.
     * @param oldstate The previous publishing state.
     * @param newstate The current publishing state.
     * @param elapseSinceLastState The duration between the old state and the current state. Unit: ms.
     */
    public void onAudioPublishStateChanged(
            String channel,
            int oldstate,
            int newstate,
            int elapseSinceLastState) {
    }

    /**
     * Occurs when the video publishing state of the local user changes.
     *
     * @param channel  The channel name.
     * @param oldstate The previous publishing state.
     * @param newstate The current publishing state.
     * @param elapseSinceLastState The duration between the old state and the current state. Unit: ms.
     */
    public void onVideoPublishStateChanged(
            String channel,
            int oldstate,
            int newstate,
            int elapseSinceLastState) {
    }

    /**
     * Occurs when the audio subscribing state of a remote user changes.
     *
     * @param channel  The channel name.
     * @param uid      The user ID of the remote user.
     * @param oldstate The previous subscribing state.
     * @param newstate The current subscribing state.
     * @param elapseSinceLastState The duration between the old state and the current state. Unit: ms.
     */
    public void onAudioSubscribeStateChanged(
            String channel,
            String uid,
            int oldstate,
            int newstate,
            int elapseSinceLastState) {
    }

    /**
     * Occurs when the video subscribing state of a remote user changes.
     *
     * @param channel  The channel name.
     * @param uid      The user ID of the remote user.
     * @param oldstate The previous subscribing state.
     * @param newstate The current subscribing state.
     * @param elapseSinceLastState The duration between the old state and the current state. Unit: ms.
     */
    public void onVideoSubscribeStateChanged(
            String channel,
            String uid,
            int oldstate,
            int newstate,
            int elapseSinceLastState) {
    }

    /**
     * Occurs when the local video state changes.
     *
     * @param localVideoState The state of the local video.
     * @param reasonCode The reason for the local video state change.
     */
    public void onLocalVideoStateChanged(int localVideoState, int reasonCode) {
    }

    /**
     * Occurs when the local audio state changes.
     *
     * @param localAudioState The state of the local audio.
     * @param reasonCode      The reason for the local audio state change.
     */
    public void onLocalAudioStateChanged(int localAudioState, int reasonCode) {
    }

    /**
     * Occurs when the remote video state changes.
     *
     * @param uid         The user ID of the user whose video state changes.
     * @param state       The remote video state.
     * @param reason      The reason for the remote video state change.
     * @param elapsed     The time elapsed (ms) until the SDK triggers this callback.
     */
    public void onRemoteVideoStateChanged(
            final String uid, final int state, final int reason, final int elapsed) {
    }

    /**
     * Occurs when the remote audio state changes.
     *
     * @param uid     The ID of the user whose audio state changes.
     * @param state   The remote audio state.
     * @param reason  The reason of the remote audio state change.
     * @param elapsed Time elapsed (ms) until the SDK triggers this callback.
     */
    public void onRemoteAudioStateChanged(final String uid, final int state, final int reason, final int elapsed) {
    }

    /**
     * Occurs when the video of a remote user becomes available or unavailable.
     *
     * @param uid       The user ID of the remote user.
     * @param available Whether the remote video is available.
     */
    public void onRemoteVideoAvailable(String uid, boolean available) {
    }

    /**
     * Occurs when the audio of a remote user becomes available or unavailable.
     *
     * @param uid       The user ID of the remote user.
     * @param available Whether the remote audio is available.
     */
    public void onRemoteAudioAvailable(String uid, boolean available) {
    }


    /**
     * Occurs when the audio route changes.
     *
     * @param routing The current audio routing.
     */
    public void onAudioRouteChanged(ELLARIAAudioRoute routing) {
    }

    /**
     * Reports the active speaker.
     *
     * @param uid The ID of the user whose voice is detected.
     */
    public void onActiveSpeaker(final String uid) {
    }

    /**
     * Occurs when the video size or rotation of a specified user changes.
     *
     * @param uid      The user ID of the user whose video size or rotation changes.
     * @param width    The width (px) of the video stream.
     * @param height   The height (px) of the video stream.
     * @param rotation The rotation information.
     */
    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
    }

    /**
     * Report the last-mile probing result.
     *
     * @param state the last-mile probing result.
     * @param rtt Round-trip time, ms.
     * @param upStream uplink network status detected during last-mile probe.
     * @param downStream downlink network status detected during last-mile probe.
     */
    public void onLastmileProbeResult(short state, int rtt, WBLastmileProbeOneWayResult upStream, WBLastmileProbeOneWayResult downStream) {
    }

    /**
     * Holds one direction of a last-mile probe result; onLastmileProbeResult takes one instance
     * for uplink and one for downlink.
     */
    public static class WBLastmileProbeOneWayResult {
        public int packetLossRate;
        public int jitter;
        public int availableBandwidth;

        /**
         * Fields are public and not final, so a receiver can change them after construction.
         */
        public WBLastmileProbeOneWayResult(int packetLossRate, int jitter, int availableBandwidth) {
            this.packetLossRate = packetLossRate;
            this.jitter = jitter;
            this.availableBandwidth = availableBandwidth;
        }
    }

    /**
     * Reports the last mile network connection quality.
     *
     * @param quality quality
     */
    public void onLastmileQuality(int quality) {
    }

    /**
     * Reports which users are speaking and the corresponding statistics of
     * their volume.
     *
     * @param volume The volume information of the active speakers.
     * @param totalVolume The total volume.
     */
    public void onAudioRouteChanged(List<ELLARIAVolumeInfo> volume, int totalVolume) {
    }

    /**
     * The volume of one active speaker, as listed in onAudioRouteChanged.
     */
    public static class ELLARIAVolumeInfo {
    }

    /**
     * Face position in the local camera image; the image size it refers to is passed beside the
     * array in onFacePositionChanged.
     */
    public static class WBFacePositionInfo {
        public int x;
        public int y;
        public int width;
        public int height;
        public int distance;

        /**
         * Stores the values as given, with no range or bounds check against the image size.
         */
        public WBFacePositionInfo(int x, int y, int width, int height, int distance) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.distance = distance;
        }

    }

    /**
     * Indicates the face detection result of the local user.
     *
     * @param imageWidth  The width (px) of the video image captured by the local camera.
     * @param imageHeight The height (px) of the video frame.
     * @param faces       Information on the position and distance of each detected face.
     */
    public void onFacePositionChanged(int imageWidth, int imageHeight, WBFacePositionInfo[] faces) {
    }

    /**
     * Occurs when the camera focus area changes.
     *
     * @param rect The focus area.
     */
    public void onCameraFocusAreaChanged(Rect rect) {
    }

    /**
     * Occurs when the camera exposure area changes.
     *
     * @param rect The exposure area.
     */
    public void onCameraExposureAreaChanged(Rect rect) {
    }

    /**
     * Indicates the mute state of the remote audio stream.
     *
     * @param uid The user ID of the remote user.
     * @param muted The mute state of the remote audio stream.
     */
    public void onUserMuteAudio(String uid, boolean muted) {
    }

    /**
     * Indicates the mute state of the remote video stream.
     *
     * @param uid The user ID of the remote user.
     * @param muted The mute state of the remote video stream.
     */
    public void onUserMuteVideo(String uid, boolean muted) {
    }

    /**
     * Reports an error of a received data stream message.
     */
    public void onStreamMessageError(String uid, int streamId, int error, int missed, int cached) {
    }

    /** Occurs when the local user receives a data stream message from a remote user.
     *
     * @param uid ID of the user who sends the data stream.
     * @param streamid The data stream ID.
     * @param data The message sent by the remote user.
     */
    public void onStreamMessage(String uid, int streamid, byte[] data) {
    }

    /**
     * Reports the uplink and downlink network quality of a user.
     */
    public void onNetworkQuality(final String uid,final int tx, final int rx) {
    }

}
