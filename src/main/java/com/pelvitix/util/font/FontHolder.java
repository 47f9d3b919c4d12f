/*
 * Holds one shared FontCache in a static field for the whole process; it is null until assigned.
 */
package com.pelvitix.util.font;

public class FontHolder {
    public static FontCache fontCache;
}
