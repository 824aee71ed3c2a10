/*
 * A failed AudioRecord setup is released and reported as STATE_ERROR_INIT and nothing else
 * follows. Otherwise STATE_RECORDING is reported, copies of each read block go to the listener
 * while isRecording holds, a negative read reports STATE_ERROR_READ and leaves the loop, and the
 * recorder is always stopped and released before onRecordFinished.
 */
package tech.oom.idealrecorder.recorder;

import android.media.AudioRecord;

import java.util.Arrays;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.utils.RecorderLog;

/**
 * 录音循环：在自己的线程里从 AudioRecord 读取数据交给 RecorderListener，直到它不再录制
 */
public class Recorder implements Runnable {
    public static final int STATE_RECORDING = 1;
    public static final int STATE_ERROR_INIT = 2;
    public static final int STATE_ERROR_READ = 3;
    private static final String TAG = "Recorder";

    private final IdealRecorder.RecordConfig config;
    private final RecorderListener listener;

    public Recorder(IdealRecorder.RecordConfig config, RecorderListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void start() {
        new Thread(this, TAG).start();
    }

    @Override
    public void run() {
        // getMinBufferSize returns a negative error code for unsupported parameters, so any size
        // of 0 or less, including a listener that is not ready, is treated as an init failure.
        int size = listener.isReady() ? AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat) : 0;
        AudioRecord record = size > 0 ? new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, size) : null;
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            RecorderLog.error(TAG, "AudioRecord 初始化失败");
            if (record != null) {
                record.release();
            }
            listener.onStateChanged(STATE_ERROR_INIT);
            return;
        }
        // The size is in bytes and each sample takes 2, e.g. 3200 bytes give 1600 shorts.
        short[] buffer = new short[size / 2];
        record.startRecording();
        RecorderLog.info(TAG, "开始录音");
        listener.onStateChanged(STATE_RECORDING);
        while (listener.isRecording()) {
            int read = record.read(buffer, 0, buffer.length);
            if (read < 0) {
                RecorderLog.error(TAG, "读取录音数据失败: " + read);
                listener.onStateChanged(STATE_ERROR_READ);
                break;
            }
            // Only the samples read are copied, into a new array per block, so the next read into
            // buffer cannot change data the listener holds.
            listener.onAudioData(Arrays.copyOf(buffer, read));
        }
        record.stop();
        record.release();
        RecorderLog.info(TAG, "结束录音");
        listener.onRecordFinished();
    }
}
