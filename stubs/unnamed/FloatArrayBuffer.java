package unnamed;

/**
 * Stand-in for the node-data buffer of Compose UI's PathParser (kept private there): the float
 * array a vector parser reuses for path arguments.
 */
public final class FloatArrayBuffer {
    public float[] values;
}
