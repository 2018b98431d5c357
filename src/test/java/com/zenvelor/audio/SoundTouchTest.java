package com.zenvelor.audio;

import static org.junit.Assert.assertEquals;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ISoundTouch;

import org.junit.Test;

/** Recording speed: the registered SoundTouch shortens the sound by the tempo at the same rate. */
public class SoundTouchTest {
    private int outputLength(ISoundTouch touch, float tempo) {
        touch.clear();
        touch.setTempo(tempo);
        short[] chunk = new short[4410];
        int out = 0;
        for (int c = 0; c < 10; c++) { // one second, a tenth at a time
            for (int i = 0; i < chunk.length; i++) {
                chunk[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (c * chunk.length + i) / 44100.0));
            }
            out += touch.processChunk(chunk, chunk.length).length;
        }
        return out;
    }

    @Test
    public void tempoChangesTheLength() throws Exception {
        AudioGeneratorRegister.register();
        ISoundTouch touch = (ISoundTouch) EntityGeneratorProtocol.generateEntity("SoundTouch", new Object[]{44100, 1});
        int grain = 44100 / 25; // 40 ms
        assertEquals(44100, outputLength(touch, 1f), grain);
        assertEquals(22050, outputLength(touch, 2f), grain);
        assertEquals(88200, outputLength(touch, 0.5f), 2 * grain); // the last grain is held back
    }

    @Test
    public void tripleTempoReadsPastTheBufferedSound() throws Exception {
        AudioGeneratorRegister.register();
        ISoundTouch touch = (ISoundTouch) EntityGeneratorProtocol.generateEntity("SoundTouch", new Object[]{44100, 1});
        assertEquals(14700, outputLength(touch, 3f), 44100 / 25);
    }
}
