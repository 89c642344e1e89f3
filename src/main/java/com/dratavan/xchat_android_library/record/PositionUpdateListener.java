/*
 * Drives the AudioRecord backend of ExtAudioRecorder: each periodic notification, fired every
 * bufferSizeInFrames frames as set in configure, reads one buffer of PCM, appends it after the WAV
 * header written by prepare2, adds to the byte count that stop2 writes into the header, and raises
 * the peak that getMaxAmplitude reads and clears. It works directly on the recorder's
 * package-visible fields.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioRecord;
import android.util.Log;

import java.io.IOException;

class PositionUpdateListener implements AudioRecord.OnRecordPositionUpdateListener {
    final ExtAudioRecorder recorder;

    PositionUpdateListener(ExtAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        this.recorder.audioRecord.read(this.recorder.buffer, 0, this.recorder.buffer.length); // Fill buffer
        try {
            this.recorder.randomAccessFile.write(this.recorder.buffer); // Write buffer to file
            this.recorder.bytesRecorded += this.recorder.buffer.length;
            if (this.recorder.bitsPerSample == 16) {
                for (int i = 0; i < this.recorder.buffer.length / 2; i++) { // Find out max amplitude (peak of the wave)
                    short curSample = this.recorder.bytesToShort(this.recorder.buffer[2 * i], this.recorder.buffer[2 * i + 1]);
                    // Only positive peaks count; negative samples never raise maxAmplitude.
                    if (curSample > this.recorder.maxAmplitude) {
                        this.recorder.maxAmplitude = curSample;
                    }
                }
            } else { // 8 bit
                for (int i = 0; i < this.recorder.buffer.length; i++) {
                    // Example: byte 0xFF gives 127, 0x80 gives 0, and 0x00 gives -128.
                    short curSample = (short) ((this.recorder.buffer[i] & 0xFF) - 128); // Unsigned, centred on the midpoint
                    if (curSample > this.recorder.maxAmplitude) {
                        this.recorder.maxAmplitude = curSample;
                    }
                }
            }
        } catch (IOException e) {
            // A write failure is only logged; the recorder's state stays RECORDING and later
            // notifications keep trying.
            e.printStackTrace();
            Log.e(ExtAudioRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
        }
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        // NOT USED
    }
}
