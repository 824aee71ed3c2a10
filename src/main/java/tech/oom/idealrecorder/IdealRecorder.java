/*
 * Coordinates one recording session between the caller, a Recorder thread and a WavFileWriter.
 * start sets the volatile flag and launches a Recorder, which calls back from its own thread:
 * onStateChanged opens the writer, onAudioData appends samples and measures volume, and
 * onRecordFinished finalises the file. Each outcome is reposted to the main looper for the
 * StatusListener, so init must run before start, and isReady fails until a config and a file path
 * are set.
 */
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.os.Handler;

import tech.oom.idealrecorder.callback.RecordCallback;
import tech.oom.idealrecorder.file.WavFileWriter;
import tech.oom.idealrecorder.recorder.Recorder;
import tech.oom.idealrecorder.recorder.RecorderListener;

/**
 * 录音器：用 AudioRecord 录制 16 位 PCM 数据并保存为 wav 文件，StatusListener 的回调都在主线程
 */
public class IdealRecorder implements RecorderListener {

    private static IdealRecorder instance;

    private Handler handler;
    private RecordConfig config;
    private String filePath;
    /**
     * In milliseconds: by default a session ends after 60 s and volume is reported at most every
     * 200 ms.
     */
    private long maxRecordTime = 60 * 1000;
    private long volumeInterval = 200;
    private StatusListener statusListener;
    private WavFileWriter writer;
    /**
     * Written by start and stop on the caller's thread and read in isRecording on the Recorder
     * thread, hence volatile.
     */
    private volatile boolean recording;
    private long startTime;
    private long lastVolumeTime;

    public static IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public void init(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setRecordFilePath(String filePath) {
        this.filePath = filePath;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
        return this;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        new Recorder(config, this).start();
    }

    public void stop() {
        recording = false;
    }

    @Override
    public boolean isReady() {
        return config != null && filePath != null;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == Recorder.STATE_RECORDING) {
            startTime = lastVolumeTime = System.currentTimeMillis();
            // The writer is created only once recording really begins, so a failed initialisation
            // opens no file; stereo input means 2 channels, anything else 1.
            writer = new WavFileWriter(filePath, config.sampleRate, config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1);
            handler.post(() -> statusListener.onStartRecording());
            return;
        }
        // An init failure must end the session here because Recorder then returns without calling
        // onRecordFinished; after a read failure the session still ends through onRecordFinished.
        if (state == Recorder.STATE_ERROR_INIT) {
            recording = false;
        }
        String message = state == Recorder.STATE_ERROR_INIT ? "录音器初始化失败" : "录音数据读取失败";
        handler.post(() -> statusListener.onRecordError(state, message));
    }

    @Override
    public void onAudioData(short[] data) {
        writer.write(data);
        handler.post(() -> statusListener.onRecordData(data, data.length));
        long now = System.currentTimeMillis();
        if (now - lastVolumeTime >= volumeInterval) {
            lastVolumeTime = now;
            // 均方值换算成分贝
            long sum = 0;
            for (short s : data) {
                sum += s * s;
            }
            // E.g. samples all at ±100 give a mean of 10000 and a volume of 40; a mean of 1 or
            // less reports 0, which also keeps log10 away from zero.
            double mean = (double) sum / data.length;
            int volume = mean > 1 ? (int) (10 * Math.log10(mean)) : 0;
            handler.post(() -> statusListener.onVoiceVolume(volume));
        }
    }

    @Override
    public boolean isRecording() {
        // This also ends the Recorder loop once maxRecordTime has passed since STATE_RECORDING,
        // without stop being called.
        return recording && System.currentTimeMillis() - startTime < maxRecordTime;
    }

    @Override
    public void onRecordFinished() {
        recording = false;
        // 文件先写完，再通知停止
        writer.finish(new RecordCallback() {
            @Override
            public void onSuccess(String str) {
                handler.post(() -> statusListener.onFileSaveSuccess(str));
            }

            @Override
            public void onError(String msg) {
                handler.post(() -> statusListener.onFileSaveFailed(msg));
            }
        });
        // finish runs its callback before returning, so the save result is posted ahead of
        // onStopRecording.
        handler.post(() -> statusListener.onStopRecording());
    }

    /**
     * 录音配置：音频源、采样率、声道、编码格式
     */
    public static class RecordConfig {
        public final int audioSource;
        public final int sampleRate;
        public final int channelConfig;
        public final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
