/*
 * The ratio modes passed to RatioUtil.getRatio.
 */
package com.pelvitix.util.ratio;

/**
 * RFREE has no ratio; RORI keeps the image's own.
 */
public enum RatioMode {
    RFREE, RORI
}
