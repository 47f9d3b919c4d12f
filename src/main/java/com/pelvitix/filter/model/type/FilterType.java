/*
 * The selectable blend modes. BlendLayout starts at NORMAL and passes the chosen value, with the
 * prepared layer 2, to FilterFactory.createFilter.
 */
package com.pelvitix.filter.model.type;

/**
 * The blend modes, one for each blend filter of FilterRegistry.
 */
public enum FilterType {
    NORMAL, SOURCEOVER, DISSOLVE, CHROMAKEY,
    DARKEN, MULTIPLY, COLORBURN, LINEARBURN,
    LIGHTED, SCREEN, COLORDODGE, ADD,
    OVERLAY, SOFTLIGHT, HARDLIGHT,
    DIFFERENCE, EXCLUSION, SUBTRACT, DIVIDE,
    HUE, SATURATION, LUMINOSITY
}
