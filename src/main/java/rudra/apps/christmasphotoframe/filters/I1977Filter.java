/*
 * Adds a pinkish floor of (0.10, 0.04, 0.06) to slightly scaled colour. A mix weight of 1.2 then
 * pushes past the pixel away from its grey, raising saturation by 20%.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * 1977: a faded pink cast, lifted blacks and a little more colour.
 */
public class I1977Filter extends GPUImageFilter {

    public I1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = vec3(0.10, 0.04, 0.06) + c * vec3(0.95, 0.85, 0.85);\n"
                + "  c = mix(vec3(luma(c)), c, 1.2);\n"));
    }
}
