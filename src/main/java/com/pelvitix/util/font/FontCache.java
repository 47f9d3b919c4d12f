/*
 * Fills an ObjectCache with typefaces and returns them by id as Typeface. load adds the bundled
 * Roboto Regular asset first, then five platform typefaces, then one asset for each non-blank line
 * of font/list, in that order. Each stage swallows its own errors, so a missing asset only
 * shortens the list.
 */
package com.pelvitix.util.font;

import android.content.Context;
import android.graphics.Typeface;

import com.pelvitix.util.cache.ObjectCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FontCache extends ObjectCache {
    public FontCache(Context context) {
        super(context);
    }

    @Override
    public Object getItem(int id) {
        return this.getTypeface(id);
    }

    @Override
    protected void load() {
        try {
            addItem(Typeface.createFromAsset(context.getAssets(), "ui/font/Roboto-Regular.ttf"));
        } catch (Exception e) {
        }

        try {
            addItem(Typeface.DEFAULT);
            addItem(Typeface.DEFAULT_BOLD);
            addItem(Typeface.MONOSPACE);
            addItem(Typeface.SANS_SERIF);
            addItem(Typeface.SERIF);

            // Each trimmed, non-empty line names a file under font/; an error stops the remaining
            // lines but keeps the fonts already added.
            InputStream fs = context.getAssets().open("font/list");
            BufferedReader reader = new BufferedReader(new InputStreamReader(fs));

            String line;
            while((line = reader.readLine()) != null) {
                line = line.trim();
                if(!line.equals("")) {
                    addItem(Typeface.createFromAsset(context.getAssets(), "font/" + line));
                }
            }

            if(reader != null) reader.close();
        } catch (Exception e) {
        }
    }

    public Typeface getTypeface(int id) {
        return (Typeface) super.getItem(id);
    }
}
