package com.prilania.editor;

/**
 * Written as the data binding compiler would generate it: the ids of the bound variables.
 */
public class BR {
    public static final int _all = 0;

    public static final int onClickListener = 1;
}
