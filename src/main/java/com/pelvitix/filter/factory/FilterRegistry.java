/*
 * Maps each FilterType to a filter class and obtains an instance through FilterLoader.create with
 * the given context. Any type without a case gets a plain BaseFilter. Nothing is cached, so each
 * call asks the loader again. FilterFactory casts whatever comes back here to BlendModeFilter and
 * attaches a bitmap, so every class listed here is used as a blend filter.
 */
package com.pelvitix.filter.factory;

import android.content.Context;

import com.pelvitix.filter.model.type.FilterType;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.effect.blend.AddFilter;
import com.pelvitix.filter.effect.blend.ChromaKeyFilter;
import com.pelvitix.filter.effect.blend.ColorBurnFilter;
import com.pelvitix.filter.effect.blend.ColorDodgeFilter;
import com.pelvitix.filter.effect.blend.DarkenFilter;
import com.pelvitix.filter.effect.blend.DifferenceFilter;
import com.pelvitix.filter.effect.blend.DissolveFilter;
import com.pelvitix.filter.effect.blend.DivideFilter;
import com.pelvitix.filter.effect.blend.ExclusionFilter;
import com.pelvitix.filter.effect.blend.HardLightFilter;
import com.pelvitix.filter.effect.blend.HueFilter;
import com.pelvitix.filter.effect.blend.LightenFilter;
import com.pelvitix.filter.effect.blend.LinearBurnFilter;
import com.pelvitix.filter.effect.blend.LuminosityFilter;
import com.pelvitix.filter.effect.blend.MultiplyFilter;
import com.pelvitix.filter.effect.blend.NormalFilter;
import com.pelvitix.filter.effect.blend.OverlayFilter;
import com.pelvitix.filter.effect.blend.SaturationFilter;
import com.pelvitix.filter.effect.blend.ScreenFilter;
import com.pelvitix.filter.effect.blend.SoftLightFilter;
import com.pelvitix.filter.effect.blend.SourceOverFilter;
import com.pelvitix.filter.effect.blend.SubtractFilter;
import com.pelvitix.filter.loader.FilterLoader;

public class FilterRegistry {
    public static BaseFilter create(Context context, FilterType filterType) {
        BaseFilter filter;
        // Switching on an enum dereferences it, so a null filterType throws a NullPointerException
        // before any case is tried.
        switch (filterType) {
            case DIFFERENCE:
                filter = FilterLoader.create(context, DifferenceFilter.class);
                break;
            case SOURCEOVER:
                filter = FilterLoader.create(context, SourceOverFilter.class);
                break;
            case COLORBURN:
                filter = FilterLoader.create(context, ColorBurnFilter.class);
                break;
            case COLORDODGE:
                filter = FilterLoader.create(context, ColorDodgeFilter.class);
                break;
            case DARKEN:
                filter = FilterLoader.create(context, DarkenFilter.class);
                break;
            case DISSOLVE:
                filter = FilterLoader.create(context, DissolveFilter.class);
                break;
            case EXCLUSION:
                filter = FilterLoader.create(context, ExclusionFilter.class);
                break;
            case HARDLIGHT:
                filter = FilterLoader.create(context, HardLightFilter.class);
                break;
            // The LIGHTED constant selects LightenFilter.
            case LIGHTED:
                filter = FilterLoader.create(context, LightenFilter.class);
                break;
            case ADD:
                filter = FilterLoader.create(context, AddFilter.class);
                break;
            case DIVIDE:
                filter = FilterLoader.create(context, DivideFilter.class);
                break;
            case MULTIPLY:
                filter = FilterLoader.create(context, MultiplyFilter.class);
                break;
            case OVERLAY:
                filter = FilterLoader.create(context, OverlayFilter.class);
                break;
            case SCREEN:
                filter = FilterLoader.create(context, ScreenFilter.class);
                break;
            case HUE:
                filter = FilterLoader.create(context, HueFilter.class);
                break;
            case SATURATION:
                filter = FilterLoader.create(context, SaturationFilter.class);
                break;
            case LUMINOSITY:
                filter = FilterLoader.create(context, LuminosityFilter.class);
                break;
            case LINEARBURN:
                filter = FilterLoader.create(context, LinearBurnFilter.class);
                break;
            case SOFTLIGHT:
                filter = FilterLoader.create(context, SoftLightFilter.class);
                break;
            case SUBTRACT:
                filter = FilterLoader.create(context, SubtractFilter.class);
                break;
            // Chroma key goes through the same loader call as the blend modes, with nothing extra
            // set here.
            case CHROMAKEY:
                filter = FilterLoader.create(context, ChromaKeyFilter.class);
                break;
            // NORMAL has its own loaded class and does not fall through to the default BaseFilter.
            case NORMAL:
                filter = FilterLoader.create(context, NormalFilter.class);
                break;
            // A new FilterType with no case here quietly yields a BaseFilter, which FilterFactory
            // then casts to BlendModeFilter.
            default:
                filter = new BaseFilter();
                break;
        }
        // Whatever the loader returns is passed on as is, null included; FilterFactory treats null
        // as its fallback case.
        return filter;
    }
}
