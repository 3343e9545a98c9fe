/*
 * smoothstep steepens all channels, then blue is squeezed into 0.12 to 0.87, lifting dark blues
 * and capping bright ones. vignette(0.8) leaves the corners at 0.6.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * X-Pro II: cross-processed, with hard contrast, yellow highlights, blue shadows and a vignette.
 */
public class XproIIFilter extends GPUImageFilter {

    public XproIIFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = smoothstep(0.0, 1.0, c);\n"
                + "  c.b = c.b * 0.75 + 0.12;\n"
                + "  c *= vignette(0.8);\n"));
    }
}
