// Java access to Compose ui-graphics' Matrix (a value class over a float[16]): a new identity
// matrix's values, the boxed Matrix for a callback, and android.graphics.Matrix.setFrom(Matrix).
package unnamed

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

object MatrixValues {
    @JvmStatic fun createIdentity(): FloatArray = Matrix().values

    @JvmStatic fun box(values: FloatArray): Any = Matrix(values)

    /** Sets the affine android Matrix from the 4x4 Compose matrix values. */
    @JvmStatic fun setFrom(matrix: android.graphics.Matrix, values: FloatArray) = matrix.setFrom(Matrix(values))
}
