/*
 * Tracks one dirty bit: invalidateAll and setOnClickListener set it and request a rebind,
 * hasPendingBindings reports it, and executeBindings clears it under the lock before touching
 * views.
 */
package com.prilania.editor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.prilania.editor.BR;

/**
 * Binding of layout fra_main_my, written as the data binding compiler would generate it:
 * executeBindings hands the onClickListener variable to the four ll_mine_* items.
 */
public class FraMainMyBindingImpl extends FraMainMyBinding {
    /**
     * Starts as -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * bit 1.
     */
    private long mDirtyFlags = -1;

    public FraMainMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any id other than BR.onClickListener returns false; a value that is not an OnClickListener
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The field is written before the flag is raised, so a rebind that sees the bit also sees
        // the new listener.
        mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag inside the lock and touching views outside it means a setter racing
        // with this pass sets the bit again and gets its own rebind.
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return;
            }
            mDirtyFlags = 0;
        }
        llMineAboutUs.setOnClickListener(mOnClickListener);
        llMineMessage.setOnClickListener(mOnClickListener);
        llMineTiaokuan.setOnClickListener(mOnClickListener);
        llMineYinsi.setOnClickListener(mOnClickListener);
    }
}
