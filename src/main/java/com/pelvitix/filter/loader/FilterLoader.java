/*
 * Makes a blend filter from its class through the public no-argument constructor and returns it as
 * a BaseFilter.
 */
package com.pelvitix.filter.loader;

import android.content.Context;

import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.core.BlendModeFilter;

public class FilterLoader {
  public static BaseFilter create(final Context context,
      Class<? extends BlendModeFilter> filterClass) {
    BlendModeFilter blendModeFilter = null;
    // Any failure to instantiate is printed and swallowed, so callers get null instead of an
    // exception; the context is not used.
    try {
      blendModeFilter = filterClass.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return blendModeFilter;
  }
}
