/*
 * The four adjustments that BlendLayout.applyAdjustment stores and AdjustFilter applies.
 */
package com.pelvitix.filter.model.type;

public enum AdjustType {
    Brightness, Contrast, Saturation, Fade
}
