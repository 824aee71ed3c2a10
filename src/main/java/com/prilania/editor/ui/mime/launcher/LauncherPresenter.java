/*
 * Contract for the launcher presenter, which continues once consent is settled.
 */
package com.prilania.editor.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void proceedAfterPrivacy();
}
