/*
 * Processes short sample chunks with tempo, pitch and rate settings. processChunk returns a short
 * array, and flush, clear and close manage buffered state.
 */
package com.zenvelor.core;

public interface ISoundTouch {
    int getSampleRate();
    int getChannels();
    void setRateChange(double rate);
    void setTempo(float tempo);
    void setTempoChange(double change);
    void setPitchSemitones(double semitones);
    void flush();
    void clear();
    short[] processChunk(short[] data, int samples);
    void close();
}
