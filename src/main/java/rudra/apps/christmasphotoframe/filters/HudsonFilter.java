/*
 * Cuts red 10%, raises blue 15% and lifts every channel by 0.05; vignette(0.6) leaves the corners
 * at 0.7 brightness.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Hudson: cool and bright, with a light vignette.
 */
public class HudsonFilter extends GPUImageFilter {

    public HudsonFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = c * vec3(0.90, 1.00, 1.15) + 0.05;\n"
                + "  c *= vignette(0.6);\n"));
    }
}
