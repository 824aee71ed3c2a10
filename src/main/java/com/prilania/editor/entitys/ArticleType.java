/*
 * Fixed article categories, each pairing a display label with the name of its JSON asset file;
 * values() returns them in declaration order, DAILY first and JINGDIAN last.
 */
package com.prilania.editor.entitys;

/**
 * 文章类别：名称和文章所在的 assets 文件
 */
public enum ArticleType {
    DAILY("每日美文", "article_daily.json"),
    LATEST("最新文章", "article_latest.json"),
    SANWEN("散文", "article_sanwen.json"),
    SHIGE("诗歌", "article_shige.json"),
    QINGGAN("情感", "article_qinggan.json"),
    DUANJU("短句", "article_duanju.json"),
    GUSHI("故事", "article_gushi.json"),
    RIJI("日记", "article_riji.json"),
    DUANWEN("短文", "article_duanwen.json"),
    JINGDIAN("经典", "article_jingdian.json");

    public final String label;
    public final String assetName;

    ArticleType(String label, String assetName) {
        this.label = label;
        this.assetName = assetName;
    }
}
