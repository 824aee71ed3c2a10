/*
 * Room entity for one note; the ordered content list is stored through ContentConverter as one
 * JSON string in a single column.
 */
package com.prilania.editor.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * 笔记：标题、背景、创建和修改时间，以及按顺序排列的各个视图的内容
 */
@Entity(tableName = "note")
public class Note implements Serializable {
    /**
     * An id of 0 counts as unset, so insert lets the database assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public Integer background;
    public long addedDate;
    public long modifiedDate;
    public List<RichViewInfo> content;

    /**
     * 内容以 JSON 保存在一列中
     */
    public static class ContentConverter {
        @TypeConverter
        public static String toJson(List<RichViewInfo> content) {
            return new Gson().toJson(content);
        }

        @TypeConverter
        public static List<RichViewInfo> fromJson(String json) {
            // The anonymous TypeToken subclass keeps the element type RichViewInfo, which a plain
            // List.class would lose to erasure.
            return new Gson().fromJson(json, new TypeToken<List<RichViewInfo>>() {
            }.getType());
        }
    }
}
