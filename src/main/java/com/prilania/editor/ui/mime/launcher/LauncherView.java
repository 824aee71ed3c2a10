/*
 * View callback that the launcher answers by preparing ads and leaving.
 */
package com.prilania.editor.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
