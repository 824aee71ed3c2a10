/*
 * Reports a recording outcome: either a success string or an error message.
 */
package tech.oom.idealrecorder.callback;

/**
 * 录音回调
 */
public interface RecordCallback {

    void onSuccess(String str);

    void onError(String msg);
}
