/*
 * Renders a bitmap through a filter off-screen: FilterRenderer draws the source and
 * GlRenderTarget, sized to the source, reads back the result. applyFilter does this synchronously.
 * applyAsync builds a one-shot processor, stores its inputs, and process() runs apply on a new
 * thread, then posts the result through the Handler. Any failure returns the source or a partial
 * result rather than throwing.
 */
package com.pelvitix.filter;

import android.graphics.Bitmap;
import android.os.Handler;

import com.pelvitix.filter.callback.FilterCallback;
import com.pelvitix.filter.core.BaseFilter;
import com.pelvitix.filter.core.BlendModeFilter;
import com.pelvitix.filter.core.FilterGroup;
import com.pelvitix.filter.render.FilterRenderer;
import com.pelvitix.filter.rotation.GlRenderTarget;
import com.pelvitix.filter.rotation.Rotation;

public class FilterProcessor {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so applyAsync must run on
     * a Looper thread, and callbacks are delivered there.
     */
    private final Handler handler = new Handler();
    private Bitmap bitmap;
    private BaseFilter filter;
    private FilterCallback callback;

    /**
     * Always passes recycle as true, so the filter is destroyed after one use.
     */
    public static Bitmap apply(Bitmap source, BaseFilter filter) {
        // A null filter, a null source or a recycled source returns the source unchanged, with no
        // rendering.
        if (filter == null || source == null || source.isRecycled())
            return source;
        return applyFilter(source, filter, true);
    }

    public static Bitmap applyFilter(Bitmap source, BaseFilter filter, boolean recycle) {
        if (filter == null || source == null || source.isRecycled())
            return source;

        GlRenderTarget target = null;
        FilterRenderer renderer = null;
        Bitmap result = null;
        try {
            // Group members get the same rotation setup as the group itself.
            initFilter(filter);
            if (filter instanceof FilterGroup) {
                for (BaseFilter member : ((FilterGroup) filter).getFilters()) {
                    initFilter(member);
                }
            }

            renderer = new FilterRenderer(filter);
            renderer.setImageBitmap(source, false);
            renderer.setRotation(Rotation.NORMAL, false, true);

            // Same width and height as the source, so the output matches the input size.
            target = new GlRenderTarget(source.getWidth(), source.getHeight());
            target.setRenderer(renderer);

            result = target.getBitmap();

            renderer.release();
            target.destroy();

            // With recycle false the filter survives for reuse, and the caller owns its
            // destruction.
            if (recycle) {
                renderer = null;
                target = null;
                filter.destroy();
            }
            return result;
        } catch (Throwable e) {
            // Release what is still held and keep the rendered bitmap if there is one
            if (recycle)
                filter.destroy();
            if (renderer != null)
                renderer.release();
            if (target != null)
                target.destroy();
            if (result != null)
                source = result;
        }
        // Reached only after a failure; it returns the untouched source when no bitmap was
        // rendered.
        return source;
    }

    public static void applyAsync(Bitmap source, BaseFilter filter, FilterCallback callback) {
        FilterProcessor processor = new FilterProcessor();
        processor.setInputs(source, filter, callback);
        processor.process();
    }

    public static void initFilter(BaseFilter filter) {
        // Only BlendModeFilter instances get a rotation; other filters pass through untouched.
        if (filter instanceof BlendModeFilter) {
            BlendModeFilter blend = (BlendModeFilter) filter;
            blend.setRotation(Rotation.NORMAL, false, true);
        }
    }

    public void process() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread and reads the fields set by setInputs, so setInputs
                // must come before process().
                final Bitmap result = apply(bitmap, filter);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback, the result is dropped and the bitmap reference is
                        // kept.
                        if (callback != null) {
                            bitmap = null;
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void setInputs(Bitmap source, BaseFilter filter, FilterCallback callback) {
        this.bitmap = source;
        this.filter = filter;
        this.callback = callback;
    }
}
