/*
 * Scales red up 15% and blue down 20% and adds 0.10 to red and 0.02 to green; vignette(0.9) leaves
 * the corners at 0.55.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Toaster: a burnt orange glow with a vignette.
 */
public class ToasterFilter extends GPUImageFilter {

    public ToasterFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = c * vec3(1.15, 0.95, 0.80) + vec3(0.10, 0.02, 0.0);\n"
                + "  c *= vignette(0.9);\n"));
    }
}
