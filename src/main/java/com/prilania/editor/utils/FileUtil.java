/*
 * Creates files in the device's public storage folders and formats file sizes and durations for
 * display. createFile names a file after the current millisecond time. createFileByName uses a
 * given name, but only if it resolves inside the chosen folder. getFilePathByUri combines the name
 * lookup with createFileByName to copy picked content into the Documents folder once, then reuses
 * that copy. The size helpers use binary units of 1024.
 */
package com.prilania.editor.utils;

import common.util.io.file.FileCopyUtil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 工具类，用以对文件进行快速创建
 */
public class FileUtil {
    /**
     * Binary units: KB is 1024, MB is 1048576 and GB is 1073741824 bytes.
     */
    public static final Long KB =1024L;
    public static final Long MB =KB*1024;
    public static final Long GB =MB*1024;
    public static File createAudioFile(){
        return createFile(Environment.DIRECTORY_MUSIC,"mp3");
    }
    public static File createImageFile(){
        return createFile(Environment.DIRECTORY_PICTURES,"jpg");
    }

    /**
     * 在外部storage内部创建文件
     * @param directoryType 文件夹类型
     * @param extension 文件扩展名
     */
    public static final File createFile(String directoryType,String extension){
        // A name like 1700000000000.mp3; two calls in the same millisecond produce the same name,
        // and createNewFile then leaves the existing file as it is.
        String fileName = System.currentTimeMillis()+"."+extension;
        File savePathFile = new File(Environment.getExternalStoragePublicDirectory(directoryType), fileName);
        try {
            savePathFile.createNewFile();
        } catch (IOException e) {
            // Checked IO failures are rethrown unchecked, so callers get either a file or an
            // exception.
            throw new RuntimeException(e);
        }
        return savePathFile;
    }

    /**
     * 根据指定的文件类别和文件名创建文件。
     * @param filename 文件名，包含扩展名，如 sample.jpg
     */
    public static final File createFileByName(String directoryType,String filename){
        File baseDir = Environment.getExternalStoragePublicDirectory(directoryType);
        File savePathFile = new File(baseDir, filename);
        try {
            String basePath = baseDir.getCanonicalPath();
            // Adding the separator rejects names that resolve to the folder itself, to a sibling
            // with a longer name such as Documents2, or to a path outside it such as "../x".
            if(!savePathFile.getCanonicalPath().startsWith(basePath + File.separator))
                throw new IllegalArgumentException("Invalid file name: " + filename);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // An existing file of that name is returned as is, with its contents left unchanged.
        if(!savePathFile.exists())
            try {
                savePathFile.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        return savePathFile;
    }
    /**
     * 给定文件持续时长毫秒数，返回时间类型的字符串
     */
    public static String getFileDurationStr(Long mms) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // GMT+0 makes the milliseconds format as a plain duration, with no local time zone offset
        // added.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String durationStr = formatter.format(mms);
        // A zero hour field is dropped; for example, 65000 ms formats as "00:01:05" and is
        // returned as "01:05".
        if(durationStr.startsWith("00"))
            durationStr = durationStr.substring(3);
        return durationStr;
    }

    /**
     * 给定文件的uri，获取文件名称（包含文件的扩展名）
     */
    public static String getFileNameByUri(Context context, Uri uri){
        // Reads only the display name from the first row of the query, and closes the cursor. With
        // no cursor or no row, the name is the uri's last segment.
        String[] cursorFilds = {MediaStore.MediaColumns.DISPLAY_NAME};
        String fileName = uri.getLastPathSegment();
        try (Cursor query = context.getContentResolver().query(uri, cursorFilds, null, null, null)) {
            if (query != null && query.moveToNext()) {
                fileName = query.getString(0);
            }
        }
        return fileName;
    }

    /**
     * 根据文件的uri，获取转换到应用的文件的存储路径
     */
    public static String getFilePathByUri(Context context,Uri uri) {
        // 获取文件的名字
        String fileName = new File(getFileNameByUri(context,uri)).getName();
        // 创建文件之前先记下它是否已存在，只有新文件才需要写入内容
        boolean alreadyExists = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), fileName).exists();
        // Creates the file if needed; an unsafe name throws IllegalArgumentException here, before
        // anything is copied.
        File file = createFileByName(Environment.DIRECTORY_DOCUMENTS,fileName);
        if(!alreadyExists) {
            try {
                // The copy runs only for a file that did not exist before, so a second pick with
                // the same name returns the first copy untouched.
                FileCopyUtil.copyToFile(context.getContentResolver().openInputStream(uri), file);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 输入字节数，返回合适的单位显示给用户
     */
    public static String getFileSizeStr(Long size) {
        DecimalFormat df=new DecimalFormat("0.00");//设置保留位数
        String returnStr = null;
        // Long division picks the largest unit that fits; for example, 1536 bytes gives 1536/1024
        // = 1, so the result is 1.50KB, and 500 bytes gives 500B.
        if(size/GB>=1){
            returnStr = df.format((float)size/GB)+"GB";
        }else if(size/MB>=1){
            returnStr = df.format((float)size/MB)+"MB";
        }else if(size/KB>=1){
            returnStr = df.format((float)size/KB)+"KB";
        }else{
            returnStr = size+"B";
        }
        return returnStr;
    }
}
