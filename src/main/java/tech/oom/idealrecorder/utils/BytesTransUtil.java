/*
 * Turns 16-bit audio samples into bytes. shortArrayToBytes packs each short into two bytes in the
 * platform's native byte order, by way of shortToBytesNative and shortToBytes. One shared instance
 * is created on first use by getInstance.
 */
package tech.oom.idealrecorder.utils;

import java.nio.ByteOrder;

public class BytesTransUtil {

    private String tag = "BytesTransUtil";

    private static BytesTransUtil instance = null;

    public static BytesTransUtil getInstance() {
        if (instance == null) {
            instance = new BytesTransUtil();
        }
        return instance;
    }

    /**
     * short 转 byte数组
     * 根据大小端存储规则而定
     *
     * @param s        数据short
     * @param bEndian  是否大小端模式
     */
    public byte[] shortToBytes(short s, boolean bEndian) {
        byte[] buf = new byte[2];
        if (bEndian) {
            // 高位在前，符合人的阅读习惯
            for (int i = buf.length - 1; i >= 0; i--) {
                // Masking keeps the low byte, and the shift then brings the high byte down;
                // filling from the end gives 0x1234 as {0x12, 0x34}.
                buf[i] = (byte) (s & 0x00ff);
                s >>= 8;
            }
        } else {
            // 低位在前
            for (int i = 0; i < buf.length; i++) {
                // Filling from the front puts the low byte first, so 0x1234 becomes {0x34, 0x12}.
                buf[i] = (byte) (s & 0x00ff);
                s >>= 8;
            }
        }
        return buf;
    }

    /**
     * shortArray 转 byte数组 (根据系统环境而定)
     * @param sArr     数据shortArray
     */
    public byte[] shortArrayToBytes(short[] sArr){
        // The output is always twice the input length, and an empty input gives an empty array.
        byte[] bRes = new byte[sArr.length * 2];
        for (int i = 0; i < sArr.length; i++) {
            // 这里可以直接用底层系统环境的大小端
            byte[] bVal = shortToBytesNative(sArr[i]);
            for (int j = 0; j < bVal.length; j++) {
                // Sample i fills bytes 2i and 2i+1 of the result.
                bRes[i * 2 + j] = bVal[j];
            }
        }
        return bRes;
    }

    /**
     * 按系统环境的大小端将 short 转 byte数组
     */
    public byte[] shortToBytesNative(short s){
        return shortToBytes(s, isBigEndian());
    }

    /**
     * 判断是否大端模式
     */
    public boolean isBigEndian(){
        // This is the byte order of the device running the code, not of the audio source.
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }

}
