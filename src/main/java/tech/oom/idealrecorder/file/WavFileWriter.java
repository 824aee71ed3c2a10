/*
 * Every IOException, from opening, writing or finishing, goes through fail, which keeps the
 * message, logs it, closes the file and drops the reference. With the file gone, later writes
 * return at once and finish skips the header and reports the stored error instead of the path.
 * dataSize grows only after a successful write and is the one count that both size fields of the
 * header are built from.
 */
package tech.oom.idealrecorder.file;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import tech.oom.idealrecorder.callback.RecordCallback;
import tech.oom.idealrecorder.utils.BytesTransUtil;
import tech.oom.idealrecorder.utils.RecorderLog;

/**
 * 把 16 位 PCM 数据写成 wav 文件：先空出 44 字节的文件头，结束时按实际数据长度写入
 */
public class WavFileWriter {
    private static final String TAG = "WavFileWriter";

    private final String path;
    private final int sampleRate;
    private final int channels;
    private RandomAccessFile file;
    private int dataSize;
    private String error;

    public WavFileWriter(String path, int sampleRate, int channels) {
        this.path = path;
        this.sampleRate = sampleRate;
        this.channels = channels;
        try {
            file = new RandomAccessFile(path, "rw");
            // Any earlier content at this path is truncated before the placeholder header is
            // written.
            file.setLength(0);
            file.write(new byte[44]);
        } catch (IOException e) {
            fail(e);
        }
    }

    public void write(short[] data) {
        if (file == null) {
            return;
        }
        // wav 为小端序
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            byte[] b = BytesTransUtil.getInstance().shortToBytes(data[i], false);
            bytes[i * 2] = b[0];
            bytes[i * 2 + 1] = b[1];
        }
        try {
            file.write(bytes);
            // Counted in bytes, two per sample.
            dataSize += bytes.length;
        } catch (IOException e) {
            fail(e);
        }
    }

    public void finish(RecordCallback callback) {
        if (file != null) {
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // Fields derive from the count and format: e.g. 16000 Hz mono gives a byte rate of
            // 32000 and a block align of 2, and 1000 data bytes give a RIFF size of 1036; format
            // tag 1 marks uncompressed PCM.
            header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes())
                    .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                    .putInt(sampleRate).putInt(sampleRate * channels * 2)
                    .putShort((short) (channels * 2)).putShort((short) 16)
                    .put("data".getBytes()).putInt(dataSize);
            try {
                file.seek(0);
                file.write(header.array());
                file.close();
            } catch (IOException e) {
                fail(e);
            }
        }
        if (error == null) {
            callback.onSuccess(path);
        } else {
            callback.onError(error);
        }
    }

    private void fail(IOException e) {
        error = "文件保存失败: " + e.getMessage();
        RecorderLog.error(TAG, error);
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
        }
        file = null;
    }
}
