/*
 * Application class for the app; its public static fields hold a channel name and the asset pages
 * for privacy and terms.
 */
package com.prilania.editor.common;

import com.viterbi.common.base.VTBApplication;

/**
 * 类名称：App
 * 类描述：应用入口，隐私与协议页面随应用一起发布在 assets 中
 */
public class App extends VTBApplication {
    public static String channel = "local";
    public static String privacyUrl = "file:///android_asset/app_privacy.html";
    public static String termsUrl = "file:///android_asset/app_terms.html";
}
