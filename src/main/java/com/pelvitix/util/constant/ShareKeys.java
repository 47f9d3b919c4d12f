/*
 * Keys for the system share, edit and view entries; ShareItems uses them as item names.
 */
package com.pelvitix.util.constant;

/**
 * Names of the share items that act on the image through the system.
 */
public class ShareKeys {
    public static final String SHARE = "Share";
    public static final String EDIT = "Edit";
    public static final String VIEW = "View";
}
