/*
 * A recorder asks this listener whether it is ready and whether to keep recording, and tells it
 * about state changes, audio samples and when recording has finished.
 */
package tech.oom.idealrecorder.recorder;

/**
 * 录制回调
 */
public interface RecorderListener {

    /**
     * 是否准备好可以开始录制
     */
    boolean isReady();

    void onRecordFinished();

    /**
     * 录音状态变化下的回调
     */
    void onStateChanged(int state);

    /**
     * 录音数据的回调
     * <p>
     * 传入short型数据
     */
    void onAudioData(short[] data);

    /**
     * 是否继续录制
     */
    boolean isRecording();

}
