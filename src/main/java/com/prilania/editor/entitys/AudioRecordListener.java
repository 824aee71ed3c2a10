/*
 * Callbacks for recording: start, each batch of 16-bit samples, and the saved file.
 */
package com.prilania.editor.entitys;

import java.io.File;

/**
 * 录音过程的回调
 */
public interface AudioRecordListener {
    void onStartRecord();

    void onRecordDataChange(short[] data, int size);

    void onRecordFinished(File file);
}
