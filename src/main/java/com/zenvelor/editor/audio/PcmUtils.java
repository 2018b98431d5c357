/*
 * Mixes 16-bit PCM tracks into one buffer with a clipping limiter, and scales samples by a gain.
 */
package com.zenvelor.editor.audio;

public class PcmUtils {

    public static short[] mixSamples(short[][] multiples) {
        if (multiples == null || multiples.length == 0) {
            return null;
        }

        // A single track is returned as the same array, not mixed.
        if (multiples.length == 1) {
            return multiples[0];
        }

        int maxLen = multiples[0].length;
        for (short[] sample : multiples) {
            maxLen = Math.max(maxLen, sample.length);
        }

        int trackNum = multiples.length;
        float mixGain = 1f;
        float mixVal = 0;
        short[] outBuffer = new short[maxLen];
        for (int i = 0; i < maxLen; i++) {


            mixVal = 0;
            for (int j = 0; j  < trackNum; j++) {
                // 较短的轨道在末尾按静音处理
                if (i < multiples[j].length) {
                    mixVal += multiples[j][i];
                }
            }


            mixVal *= mixGain;

            // On clipping, the output is pinned to the limit and the gain becomes limit over this
            // sum. For example, 30000 + 10000 = 40000 gives a gain of about 0.819. The gain then
            // recovers a 1/32 share of its gap to 1 on each sample, here to about 0.825.
            if (mixVal > Short.MAX_VALUE) {
                mixGain = Short.MAX_VALUE / mixVal;
                mixVal = Short.MAX_VALUE;
            } else if (mixVal < Short.MIN_VALUE) {
                mixGain = Short.MIN_VALUE / mixVal;
                mixVal = Short.MIN_VALUE;
            }

            // 削波后逐步恢复增益
            if (mixGain < 1) {
                mixGain += (1 - mixGain) / 32;
            }

            outBuffer[i] = (short) mixVal;
        }
        return outBuffer;
    }

    public static short[] applyGain(float gain, short[] sample) {
        if (gain == 1 || sample == null || sample.length == 0) {
            return sample;
        }

        for (int i = 0; i < sample.length; i++) {
            // Scales the array in place; the compound assignment narrows each product back to
            // short, dropping the fraction.
            sample[i] *= gain;
        }

        return sample;
    }
}
