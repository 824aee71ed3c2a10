/*
 * Exposes one public Boolean flag, fixed to true.
 */
package com.prilania.editor;

public final class FeatureFlags {
    public static final Boolean enabled = Boolean.TRUE;
}
