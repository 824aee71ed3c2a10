/*
 * Room DAO over the note table; update and delete find rows by the id primary key, and getAll has
 * no ORDER BY.
 */
package com.prilania.editor.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prilania.editor.entitys.Note;

import java.util.List;

@Dao
public interface NoteDao {
    @Query("SELECT * FROM note")
    List<Note> getAll();

    /**
     * Returns the row id the database assigned to the new note.
     */
    @Insert
    long insert(Note note);

    @Update
    void update(Note note);

    @Delete
    void deleteNotes(List<Note> notes);
}
