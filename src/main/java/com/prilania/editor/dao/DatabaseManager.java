/*
 * Lazily builds one Room database over the note table and hands out its DAO; getInstance creates
 * it on the first call and returns that same object afterwards.
 */
package com.prilania.editor.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.prilania.editor.entitys.Note;

/**
 * 笔记数据库。调用方在主线程查询，所以允许主线程访问。
 */
@Database(entities = {Note.class}, version = 1, exportSchema = false)
@TypeConverters(Note.ContentConverter.class)
public abstract class DatabaseManager extends RoomDatabase {
    private static DatabaseManager instance;

    // Synchronized so two threads calling at once cannot each build a database; the application
    // context keeps the singleton from holding on to the caller's activity.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "note.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract NoteDao getNoteDao();
}
