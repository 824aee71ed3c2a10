/*
 * Receives the lifecycle, save result, error codes, volume levels and sample blocks of one
 * recording session from IdealRecorder.
 */
package tech.oom.idealrecorder;

/**
 * 录音状态的回调，全部在主线程调用
 */
public interface StatusListener {

    void onStartRecording();

    void onStopRecording();

    void onFileSaveSuccess(String filePath);

    void onFileSaveFailed(String status);

    void onRecordError(int errorType, String message);

    /**
     * 音量（分贝），按设置的间隔回调
     */
    void onVoiceVolume(int volume);

    /**
     * 每次读到的录音数据及其长度
     */
    void onRecordData(short[] data, int length);
}
