package com.zenvelor.audio;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ISoundTouch;

/**
 * Changes the tempo, rate and pitch of interleaved 16-bit PCM. The rate (and the pitch) resample
 * the sound; the tempo is changed by overlap-adding Hann-windowed grains of 40 ms, read a tempo's
 * step apart and written half a grain apart, so a tempo of 2 halves the length at the same pitch.
 */
public class SoundTouch implements ISoundTouch {
    private final int sampleRate;
    private final int channels;
    private double rate = 1;
    private double tempo = 1;
    private double pitch = 1;

    private final int grain;       // frames per grain
    private final float[] window;
    private float[] input = new float[0];  // resampled frames not yet consumed (interleaved)
    private int inputFrames;
    private double readPos;        // where the next grain is read, in input frames
    private float[] tail;          // the second half of the last grain, to add to the next one
    private double resamplePos;    // position in the incoming frames for the resampler

    public SoundTouch(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = Math.max(1, channels);
        grain = Math.max(64, sampleRate / 25) & ~1;
        window = new float[grain];
        for (int i = 0; i < grain; i++) {
            window[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / grain));
        }
        tail = new float[grain / 2 * this.channels];
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getChannels() {
        return channels;
    }

    /** The rate change in percent: 100 doubles the speed and the pitch. */
    @Override
    public void setRateChange(double change) {
        rate = 1 + change / 100;
    }

    @Override
    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** The tempo change in percent. */
    @Override
    public void setTempoChange(double change) {
        tempo = 1 + change / 100;
    }

    @Override
    public void setPitchSemitones(double semitones) {
        pitch = Math.pow(2, semitones / 12);
    }

    @Override
    public void flush() {
        clear();
    }

    @Override
    public void clear() {
        inputFrames = 0;
        readPos = 0;
        resamplePos = 0;
        java.util.Arrays.fill(tail, 0);
    }

    @Override
    public short[] processChunk(short[] data, int samples) {
        resample(data, samples / channels);
        double step = grain / 2.0 * tempo / pitch;
        int half = grain / 2;
        int outCount = 0;
        int maxGrains = (int) Math.max(0, Math.ceil((inputFrames - grain - readPos) / step) + 1);
        short[] out = new short[maxGrains * half * channels];
        while (readPos + grain <= inputFrames) {
            int start = (int) readPos;
            for (int i = 0; i < half; i++) {
                for (int c = 0; c < channels; c++) {
                    float first = input[(start + i) * channels + c] * window[i];
                    out[outCount++] = clamp(tail[i * channels + c] + first);
                    tail[i * channels + c] = input[(start + half + i) * channels + c] * window[half + i];
                }
            }
            readPos += step;
        }
        int consumed = Math.min((int) readPos, inputFrames);
        System.arraycopy(input, consumed * channels, input, 0, (inputFrames - consumed) * channels);
        inputFrames -= consumed;
        readPos -= consumed;
        return java.util.Arrays.copyOf(out, outCount);
    }

    /** Appends the frames, resampled by rate and pitch, to the input (linear interpolation). */
    private void resample(short[] data, int frames) {
        double factor = rate * pitch;
        int need = inputFrames + (int) Math.ceil(frames / factor) + 2;
        if (input.length < need * channels) {
            input = java.util.Arrays.copyOf(input, need * 2 * channels);
        }
        while (resamplePos < frames) {
            int i = (int) Math.floor(resamplePos);
            double frac = resamplePos - i;
            for (int c = 0; c < channels; c++) {
                float a = data[i * channels + c];
                float b = i + 1 < frames ? data[(i + 1) * channels + c] : a;
                input[inputFrames * channels + c] = (float) (a + (b - a) * frac);
            }
            inputFrames++;
            resamplePos += factor;
        }
        resamplePos -= frames;
    }

    private static short clamp(float v) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
    }

    @Override
    public void close() {
        clear();
    }

    public static class Generator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object... args) throws Exception {
            return (ENTITY) new SoundTouch((Integer) args[0], (Integer) args[1]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String name, Object[] args) throws Exception {
            return null;
        }
    }
}
