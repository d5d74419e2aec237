// Stand-in for SVGAPlayer 2.x SVGADynamicEntity (renderer stand-in): keeps the images set to replace named layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> dynamicImages = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }

    public Map<String, Bitmap> getDynamicImages() {
        return dynamicImages;
    }
}
