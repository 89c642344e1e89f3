/*
 * Records microphone audio to a file through one of two backends picked by the config: raw PCM
 * from AudioRecord saved as a WAV file, or MediaRecorder producing 3GP with AMR-NB. Callers go
 * constructor, setOutputFile, prepare2, start2, stop2, release, and the State field guards that
 * order. In WAV mode PositionUpdateListener appends PCM and tracks the peak, stop2 patches the
 * header sizes, and an AmplitudeRunnable thread polls the peak for the config's Handler. Failures
 * reach the config's listener through notifyFailure.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

//声音录制处理工具类
public class ExtAudioRecorder {

    //录制状态
    public enum State {
        /**
         * prepare2, start2 and stop2 each check the current state and, when called out of order,
         * switch to ERROR and report an UNKNOWN failure.
         */
        INITIALIZING, READY, RECORDING, ERROR, STOPPED
    }

    /**
     * Package-visible so AmplitudeRunnable can read it from its own thread to know when to stop
     * polling.
     */
    ExtAudioRecorder.State state;
    AudioRecord audioRecord = null;//使用AudioRecord来录音
    private int bufferSizeInBytes;//缓冲区字节数
    private int bufferSizeInFrames;//每个通知周期的帧数
    private short channels;
    /**
     * PCM bytes appended after the 44-byte header; reset by start2, increased by
     * PositionUpdateListener, written into the header by stop2.
     */
    int bytesRecorded;
    private MediaRecorder mediaRecorder = null;
    private String outputPath;
    /**
     * Largest positive sample since the last getMaxAmplitude call; PositionUpdateListener raises
     * it and getMaxAmplitude resets it.
     */
    int maxAmplitude = 0;
    private long startTime;
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new PositionUpdateListener(this);
    byte[] buffer;
    short bitsPerSample;
    RandomAccessFile randomAccessFile;
    AudioRecorderConfig config;

    //录音失败监听
    public interface OnFailListener {
        void onFail(FailRecorder record);
    }
    //设置录音配置
    public ExtAudioRecorder(AudioRecorderConfig config) {
        this.config = config;
        if (config.isUseAudioRecord()) {
            configure(config.isUseAudioRecord(), config.getAudioSource(), config.getSampleRate(), config.getChannelConfig(), config.getAudioFormat());
        } else {
            // MediaRecorder mode tries SAMPLE_RATES in order until configure leaves the state at
            // INITIALIZING or all four have been used; configure's MediaRecorder branch does not
            // use the rate, so each pass repeats the same setup.
            int sampleRateTmpIndex = 0;
            boolean continueTry = true;
            do {
                configure(config.isUseAudioRecord(), config.getAudioSource(), AudioRecorderConfig.SAMPLE_RATES[sampleRateTmpIndex++], config.getChannelConfig(), config.getAudioFormat());
                if (sampleRateTmpIndex >= AudioRecorderConfig.SAMPLE_RATES.length) {
                    continueTry = false;
                }
                if (getState() == ExtAudioRecorder.State.INITIALIZING) {
                    continueTry = false;
                }
            } while (continueTry);
        }
    }

    private void startAmplitudeThread() {
        // Without a Handler there is nothing to post to, so no thread starts; the thread ends by
        // itself once state leaves RECORDING.
        if (config.getHandler() != null) {
            new Thread(new AmplitudeRunnable(this)).start();
        }
    }
    //准备
    public void prepare2() {
        try {
            if (state == ExtAudioRecorder.State.INITIALIZING) {
                if (config.isUseAudioRecord()) {
                    // Needs an initialized AudioRecord and a path from setOutputFile; otherwise
                    // the recorder goes to ERROR.
                    if ((audioRecord.getState() == AudioRecord.STATE_INITIALIZED) & (outputPath != null)) {
                        // write file header

                        randomAccessFile = new RandomAccessFile(outputPath, "rw");

                        randomAccessFile.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
                        // RandomAccessFile writes big-endian while WAV numbers are little-endian,
                        // hence the reverseBytes calls; the size fields at offsets 4 and 40 start
                        // as 0 and stop2 fills them in.
                        randomAccessFile.writeBytes("RIFF");
                        randomAccessFile.writeInt(0); // Final file size not known yet, write 0
                        randomAccessFile.writeBytes("WAVE");
                        randomAccessFile.writeBytes("fmt ");
                        randomAccessFile.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
                        randomAccessFile.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
                        randomAccessFile.writeShort(Short.reverseBytes(channels));// Number of channels, 1 for mono, 2 for stereo
                        randomAccessFile.writeInt(Integer.reverseBytes(config.getSampleRate())); // Sample rate
                        // Example: 8000 Hz, 16 bits, mono gives 8000 * 16 * 1 / 8 = 16000 bytes
                        // per second and a block align of 2.
                        randomAccessFile.writeInt(Integer.reverseBytes(config.getSampleRate() * bitsPerSample * channels / 8)); // Byte rate, SampleRate*NumberOfChannels*BitsPerSample/8
                        randomAccessFile.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8))); // Block align, NumberOfChannels*BitsPerSample/8
                        randomAccessFile.writeShort(Short.reverseBytes(bitsPerSample)); // Bits per sample
                        randomAccessFile.writeBytes("data");
                        randomAccessFile.writeInt(0); // Data chunk size not known yet, write 0
                        buffer = new byte[bufferSizeInFrames * bitsPerSample / 8 * channels];
                        state = ExtAudioRecorder.State.READY;
                    } else {
                        Log.e(ExtAudioRecorder.class.getName(), "prepare() method called on uninitialized recorder");
                        state = ExtAudioRecorder.State.ERROR;
                        notifyFailure(FailRecorder.FailType.UNKNOWN, null);
                    }
                } else {
                    // MediaRecorder needs the output file from setOutputFile before prepare;
                    // otherwise prepare throws and the catch block reports the failure.
                    mediaRecorder.prepare();
                    state = ExtAudioRecorder.State.READY;
                }
            } else {
                Log.e(ExtAudioRecorder.class.getName(), "prepare() method called on illegal state");
                // Calling prepare2 outside INITIALIZING frees the native recorder before marking
                // ERROR.
                release();
                state = ExtAudioRecorder.State.ERROR;
                notifyFailure(FailRecorder.FailType.UNKNOWN, null);
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
            } else {
                Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured in prepare()");
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            state = ExtAudioRecorder.State.ERROR;
            notifyFailure(FailRecorder.FailType.UNKNOWN, e);
        }
    }

    public void release() {

        // A running recording is finished through stop2 so the header gets its sizes; a prepared
        // but unstarted WAV file holds only a header and is deleted.
        if (state == ExtAudioRecorder.State.RECORDING) {
            stop2();
        } else if ((state == ExtAudioRecorder.State.READY) & config.isUseAudioRecord()) {
            try {
                randomAccessFile.close(); // Remove prepared file
            } catch (IOException e) {
                Log.e(ExtAudioRecorder.class.getName(), "I/O exception occured while closing output file");
            }
            (new File(outputPath)).delete();
        }

        // Frees only the backend chosen by the config; state and the field references are left
        // unchanged.
        if (config.isUseAudioRecord()) {
            if (audioRecord != null) {
                audioRecord.release();

            }
        } else {
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        }
    }

    //启动录音器
    public void start2() {
        if (state == ExtAudioRecorder.State.READY) {
            if (config.isUseAudioRecord()) {
                bytesRecorded = 0;
                audioRecord.startRecording();
                // This first read right after starting fills the buffer but its data is not
                // written; file data comes from the periodic notifications.
                audioRecord.read(buffer, 0, buffer.length);
            } else {
                mediaRecorder.start();
            }
            state = ExtAudioRecorder.State.RECORDING;
            startTime = new Date().getTime();
            startAmplitudeThread();
        } else {
            Log.e(ExtAudioRecorder.class.getName(), "start() called on illegal state");
            state = ExtAudioRecorder.State.ERROR;
            notifyFailure(FailRecorder.FailType.UNKNOWN, null);
        }
    }

    //停止录音并计时录音时间
    public int stop2() {
        if (state == ExtAudioRecorder.State.RECORDING) {
            if (config.isUseAudioRecord()) {
                audioRecord.stop();
                try {
                    // The RIFF size is the file length minus 8, i.e. 36 header bytes plus data;
                    // 16000 data bytes give 16036.
                    randomAccessFile.seek(4); // Write size to RIFF header
                    randomAccessFile.writeInt(Integer.reverseBytes(36 + bytesRecorded));

                    randomAccessFile.seek(40); // Write size to Subchunk2Size field
                    randomAccessFile.writeInt(Integer.reverseBytes(bytesRecorded));

                    randomAccessFile.close();
                } catch (IOException e) {
                    Log.e(ExtAudioRecorder.class.getName(), "I/O exception occured while closing output file");
                    state = ExtAudioRecorder.State.ERROR;
                    notifyFailure(FailRecorder.FailType.UNKNOWN, e);
                    return 0;
                }
            } else {
                try {
                    // Exceptions from stop are ignored so the file check below still decides the
                    // result.
                    mediaRecorder.stop();
                } catch (Exception e) {
                }

            }
            state = ExtAudioRecorder.State.STOPPED;
            // A missing or empty file gives 0, and an empty one is deleted; otherwise the result
            // is whole seconds since start2, e.g. 65400 ms gives 65.
            File file = new File(outputPath);
            if (file.exists() && file.isFile()) {
                if (file.length() == 0) {
                    file.delete();
                    return 0;
                } else {
                    return (int) (new Date().getTime() - startTime) / 1000;
                }
            } else {
                return 0;
            }
        } else {
            Log.e(ExtAudioRecorder.class.getName(), "stop() called on illegal state");
            state = ExtAudioRecorder.State.ERROR;
            notifyFailure(FailRecorder.FailType.UNKNOWN, null);
        }
        return 0;
    }

    public ExtAudioRecorder.State getState() {
        return state;
    }

    /**
     * Builds the chosen backend and, on success, clears the peak and output path and sets
     * INITIALIZING; any exception releases a partial MediaRecorder, reports NO_PERMISSION whatever
     * the cause, and sets ERROR.
     */
    public void configure(boolean useAudioRecord, int audioSources, int sampleRate, int channelConfigs, int audioFormats) {

        try {
            if (useAudioRecord) {

                if (audioFormats == AudioFormat.ENCODING_PCM_16BIT) {
                    bitsPerSample = 16;
                } else {
                    bitsPerSample = 8;
                }

                if (channelConfigs == AudioFormat.CHANNEL_CONFIGURATION_MONO) {
                    channels = 1;
                } else {
                    channels = 2;
                }

                // With the defaults: 120 * 8000 / 1000 = 960 frames and 960 * 2 * 16 * 1 / 8 =
                // 3840 bytes, twice the 1920-byte buffer prepare2 reads each period.
                bufferSizeInFrames = config.getMaxDurationSeconds() * sampleRate / 1000;
                bufferSizeInBytes = bufferSizeInFrames * 2 * bitsPerSample * channels / 8;
                if (bufferSizeInBytes < AudioRecord.getMinBufferSize(sampleRate, channelConfigs, audioFormats)) { // Check to make sure buffer size is not smaller than the smallest allowed one
                    // When raised to the minimum, frames are recomputed with the same factor of 2,
                    // e.g. 4096 bytes at 16-bit mono give 1024 frames.
                    bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfigs, audioFormats);
                    // Set frame period and timer interval accordingly
                    bufferSizeInFrames = bufferSizeInBytes / (2 * bitsPerSample * channels / 8);
                    Log.w(ExtAudioRecorder.class.getName(), "Increasing buffer size to " + Integer.toString(bufferSizeInBytes));
                }

                audioRecord = new AudioRecord(audioSources, sampleRate, channelConfigs, audioFormats, bufferSizeInBytes);
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new Exception("AudioRecord initialization failed");
                }
                audioRecord.setRecordPositionUpdateListener(positionListener);
                audioRecord.setPositionNotificationPeriod(bufferSizeInFrames);
            } else {
                mediaRecorder = new MediaRecorder();
                // This branch uses fixed microphone, 3GP and AMR-NB settings; the source, rate,
                // channel and format arguments are not used.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            maxAmplitude = 0;
            // Because the path is cleared here, setOutputFile has to be called after configure,
            // which the constructor runs.
            outputPath = null;
            state = ExtAudioRecorder.State.INITIALIZING;
        } catch (Exception e) {
            if (!useAudioRecord && mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            notifyFailure(FailRecorder.FailType.NO_PERMISSION, e);
            if (e.getMessage() != null) {
                Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
            } else {
                Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured while initializing recording");
            }
            state = ExtAudioRecorder.State.ERROR;
        }
    }

    /**
     * Only takes effect while INITIALIZING and otherwise ignores the path silently; in
     * MediaRecorder mode a failure handing over the path moves to ERROR.
     */
    public void setOutputFile(String argPath) {
        try {
            if (state == ExtAudioRecorder.State.INITIALIZING) {
                outputPath = argPath;
                if (!config.isUseAudioRecord()) {
                    mediaRecorder.setOutputFile(outputPath);
                }
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(ExtAudioRecorder.class.getName(), e.getMessage());
            } else {
                Log.e(ExtAudioRecorder.class.getName(), "Unknown error occured while setting output path");
            }
            state = ExtAudioRecorder.State.ERROR;
            notifyFailure(FailRecorder.FailType.UNKNOWN, e);
        }
    }

    /**
     * Returns 0 unless recording; in WAV mode it reads and clears the peak, so each
     * AmplitudeRunnable poll sees only the peak since the previous one.
     */
    public int getMaxAmplitude() {
        if (state == ExtAudioRecorder.State.RECORDING) {
            if (config.isUseAudioRecord()) {
                int result = maxAmplitude;
                maxAmplitude = 0;
                return result;
            } else {
                try {
                    return mediaRecorder.getMaxAmplitude();
                } catch (IllegalStateException e) {
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Runs the FailNotifier on the calling thread, and only when a listener is configured; with
     * none, failures show only in getState and the log.
     */
    private void notifyFailure(FailRecorder.FailType type, Throwable e) {
        if (config.getListener() != null) {
            new FailNotifier(this, type, e).run();
        }
    }

    //小端字节序的两个字节合成一个采样值
    short bytesToShort(byte bLow, byte bHigh) {
        // Masking bLow stops sign extension while bHigh keeps its sign: bytes 0x34, 0x12 give
        // 0x1234, and 0xFF, 0xFF give -1.
        return (short) ((bLow & 0xff) | (bHigh << 8));
    }

}
