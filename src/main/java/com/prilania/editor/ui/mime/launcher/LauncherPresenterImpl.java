/*
 * Calls the view's toMain as soon as the privacy step is passed; the view is the only state held.
 */
package com.prilania.editor.ui.mime.launcher;

public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void proceedAfterPrivacy() {
        view.toMain();
    }
}
