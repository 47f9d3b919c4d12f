/*
 * Four named rotation values: NORMAL, plus three named by degrees.
 */
package com.pelvitix.filter.rotation;

public enum Rotation {
  NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;
}
