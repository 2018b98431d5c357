package com.zenvelor.capture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;

import com.zenvelor.core.IAudio;
import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.core.util.LogUtils;

/**
 * Microphone capture: reads PCM from an {@link AudioRecord} on its own thread and hands each
 * buffer to the listener as shorts ({@link IAudio#TYPE_OUTPUT_SHORT}) or bytes
 * ({@link IAudio#TYPE_OUTPUT_BYTE}). With the audio effect on, the platform's noise suppressor
 * and echo canceller are attached where the device has them.
 */
public class Audio implements IAudio {
    private static final String TAG = "Audio";
    /**
     * The code passed to onAudioError when a read returns an error.
     */
    public static final int ERROR_READ = 524801;

    private final Context context;
    private final IAudioListener listener;
    private final int outputType;
    private final int audioSource;
    private final boolean useAudioEffect;
    private final AudioInfo audioInfo = new AudioInfo();

    private AudioRecord audioRecord;
    private NoiseSuppressor noiseSuppressor;
    private AcousticEchoCanceler echoCanceler;
    private Thread readThread;
    private volatile boolean running;

    public Audio(Context context, RecorderConfig config, IAudioListener listener, int outputType,
                 int audioSource, boolean useAudioEffect) {
        this.context = context;
        this.listener = listener;
        this.outputType = outputType;
        this.audioSource = audioSource;
        this.useAudioEffect = useAudioEffect;
        audioInfo.sampleRate = config.audioSampleRateInHz;
        audioInfo.audioChannels = config.audioChannels;
        audioInfo.audioChannelType = config.audioChannelType;
        // The config's sample format is an AudioFormat encoding here; anything but 8 bit is 16 bit.
        audioInfo.audioFormat = config.audioSampleFormat == AudioFormat.ENCODING_PCM_8BIT
                ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // Holds bits per sample despite its name; the frame size below divides it by 8.
        audioInfo.audioSampleBytes = audioInfo.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        audioInfo.audioBufferSize = config.audioBufferSize;
    }

    @Override
    public boolean checkAudioPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean checkAudioParams() {
        // getMinBufferSize returns a negative error code for parameters the device cannot record.
        return AudioRecord.getMinBufferSize(audioInfo.sampleRate, audioInfo.audioChannelType,
                audioInfo.audioFormat) > 0;
    }

    @Override
    public void initialize() throws Exception {
        int minSize = AudioRecord.getMinBufferSize(audioInfo.sampleRate, audioInfo.audioChannelType,
                audioInfo.audioFormat);
        if (minSize <= 0) {
            throw new IllegalStateException("unsupported audio parameters " + audioInfo);
        }
        // One buffer of audioBufferSize frames, in bytes: 1024 frames of 2 channels at 16 bit give
        // 4096. The recorder gets twice the larger of that and the minimum.
        int frameBytes = audioInfo.audioBufferSize * audioInfo.audioChannels * audioInfo.audioSampleBytes / 8;
        audioRecord = new AudioRecord(audioSource, audioInfo.sampleRate, audioInfo.audioChannelType,
                audioInfo.audioFormat, Math.max(minSize, frameBytes) * 2);
        // The half-made recorder is released and cleared, so a later start calls initialize again.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IllegalStateException("AudioRecord not initialized");
        }
        if (useAudioEffect) {
            // Effects attach to the recorder's session. create may return null, which release
            // allows for.
            int session = audioRecord.getAudioSessionId();
            if (NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(session);
            }
            if (AcousticEchoCanceler.isAvailable()) {
                echoCanceler = AcousticEchoCanceler.create(session);
            }
        }
    }

    @Override
    public synchronized void start() throws Exception {
        // Calling start while running does nothing.
        if (running) {
            return;
        }
        if (audioRecord == null) {
            initialize();
        }
        audioRecord.startRecording();
        // Set before the thread starts, or its loop would end at once.
        running = true;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, TAG);
        readThread.start();
    }

    private void readLoop() {
        // One read covers audioBufferSize frames of all channels; the byte array holds two bytes
        // per sample.
        int samples = Math.max(1, audioInfo.audioBufferSize * audioInfo.audioChannels);
        short[] shorts = new short[samples];
        byte[] bytes = new byte[samples * 2];
        // A local reference, so the loop keeps its recorder even if the field is cleared.
        AudioRecord record = audioRecord;
        while (running && record != null) {
            int read = outputType == TYPE_OUTPUT_SHORT
                    ? record.read(shorts, 0, shorts.length) : record.read(bytes, 0, bytes.length);
            // A negative read is an error code. The listener is told once and the thread ends, but
            // the recorder keeps recording until stop.
            if (read < 0) {
                LogUtils.e(TAG, "read error " + read);
                if (listener != null) {
                    listener.onAudioError(ERROR_READ, "audio read error " + read);
                }
                break;
            }
            // read counts shorts or bytes, as requested.
            if (read > 0 && listener != null) {
                if (outputType == TYPE_OUTPUT_SHORT) {
                    listener.onAudioOutput(shorts, read);
                } else {
                    listener.onAudioOutput(bytes, read);
                }
            }
        }
    }

    @Override
    public synchronized void stop() throws Exception {
        running = false;
        if (readThread != null) {
            // Waits at most a second. A read still blocked then is left running, and the recorder
            // is stopped anyway.
            readThread.join(1000);
            readThread = null;
        }
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
    }

    @Override
    public synchronized void release() throws Exception {
        // Stopped first. The effects are released before the recorder whose session they use.
        stop();
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public AudioInfo getAudioInfo() {
        return audioInfo;
    }
}
