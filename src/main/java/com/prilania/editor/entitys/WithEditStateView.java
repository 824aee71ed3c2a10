/*
 * Lets NoteEditActivity read and switch a view's EditState without knowing its concrete class.
 */
package com.prilania.editor.entitys;

public interface WithEditStateView {
    EditState getEditState();

    void setEditState(EditState state);
}
