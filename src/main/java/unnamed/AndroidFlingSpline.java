package unnamed;

import kotlin.ranges.RangesKt;

/**
 * The Android fling spline: a 101-point table of distance coefficients sampled at steps of 0.01.
 * lookup interpolates linearly between neighbours and gives the slope as the velocity coefficient.
 */
public abstract class AndroidFlingSpline {
    public static final float[] SAMPLE_VALUES = new float[101];

    // Fills the sample table by bisecting the curve parameter for each step of 1/100.
    static {
        float[] timeSamples = new float[101];
        // xMin and yMin are not reset per step. Because alpha only grows, each bisection starts
        // from the previous solution.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = i / 100.0f;
            float xMax = 1.0f;
            float x;
            float oneMinusX;
            float coefficient;
            float cube;
            while (true) {
                x = (xMax - xMin) / 2.0f + xMin;
                oneMinusX = 1.0f - x;
                coefficient = x * 3.0f * oneMinusX;
                cube = x * x * x;
                float tx = (x * 0.35000002f + oneMinusX * 0.175f) * coefficient + cube;
                // Bisection stops once the curve's x lies within 1e-5 of alpha.
                if (Math.abs(tx - alpha) < 1e-05) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
            SAMPLE_VALUES[i] = (oneMinusX * 0.5f + x) * coefficient + cube;
            float yMax = 1.0f;
            float y;
            float oneMinusY;
            float yCoefficient;
            float yCube;
            while (true) {
                y = (yMax - yMin) / 2.0f + yMin;
                oneMinusY = 1.0f - y;
                yCoefficient = y * 3.0f * oneMinusY;
                yCube = y * y * y;
                float dy = (oneMinusY * 0.5f + y) * yCoefficient + yCube;
                if (Math.abs(dy - alpha) < 1e-05) {
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }
            timeSamples[i] = (y * 0.35000002f + oneMinusY * 0.175f) * yCoefficient + yCube;
        }
        // The endpoint is pinned to exactly 1 rather than searched.
        timeSamples[100] = 1.0f;
        SAMPLE_VALUES[100] = 1.0f;
    }

    public static SplinePoint lookup(float fraction) {
        float velocity = 0.0f;
        float value = 1.0f;
        float clampedFraction = RangesKt.coerceIn(fraction, 0.0f, 1.0f);
        // 0.257 gives index = 25, interpolating samples 25 and 26 with slope (s26 - s25) / 0.01. A
        // fraction of 1 gives value 1 and velocity 0.
        int index = (int) (100.0f * clampedFraction);
        if (index < 100) {
            float startFraction = index / 100.0f;
            int nextIndex = index + 1;
            float[] samples = SAMPLE_VALUES;
            float start = samples[index];
            velocity = (samples[nextIndex] - start) / ((nextIndex / 100.0f) - startFraction);
            value = ((clampedFraction - startFraction) * velocity) + start;
        }
        return new SplinePoint(value, velocity);
    }
}
