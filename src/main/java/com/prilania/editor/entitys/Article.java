/*
 * Plain title and body pair; Serializable so it can be passed in an Intent extra.
 */
package com.prilania.editor.entitys;

import java.io.Serializable;

/**
 * 文章：标题和正文
 */
public class Article implements Serializable {
    public String title;
    public String content;
}
