// Java access to Compose ui-graphics' Matrix (a value class over a float[16]): a new identity
// matrix's values, the boxed Matrix for a callback, android.graphics.Matrix.setFrom(Matrix) and
// LayoutCoordinates.transformToScreen(Matrix).
package unnamed

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.layout.LayoutCoordinates

object MatrixValues {
    @JvmStatic fun createIdentity(): FloatArray = Matrix().values

    @JvmStatic fun box(values: FloatArray): Any = Matrix(values)

    /** Sets the affine android Matrix from the 4x4 Compose matrix values. */
    @JvmStatic fun setFrom(matrix: android.graphics.Matrix, values: FloatArray) = matrix.setFrom(Matrix(values))

    /** Maps the matrix [values] from the coordinates' local space to the screen, in place. */
    @JvmStatic fun transformToScreen(coordinates: LayoutCoordinates, values: FloatArray) =
        coordinates.transformToScreen(Matrix(values))
}
