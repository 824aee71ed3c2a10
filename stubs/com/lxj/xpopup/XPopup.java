package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for the popup library (com.lxj.xpopup): a centred list popup that reports the chosen
 * position and text.
 */
public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog asCenterList(String title, String[] items, OnSelectListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]));
            if (title != null && !title.isEmpty()) {
                builder.setTitle(title);
            }
            return builder.create();
        }
    }
}
