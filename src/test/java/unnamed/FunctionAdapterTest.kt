package unnamed

import androidx.compose.ui.graphics.Matrix
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** FunctionAdapter's two references: the holder's metadata resolver, and the text input's local-to-screen transform. */
class FunctionAdapterTest {
    @Test
    fun referencesHandOnToTheirTargets() {
        val holder = object : PlayerLoadStateHolder {
            override suspend fun resolveMetadata(): Any? = "metadata"
        }
        assertEquals("metadata", FunctionAdapter(holder).invoke(Continuation<Any?>(EmptyCoroutineContext) {}))

        // a text field not laid out yet leaves the matrix as it is
        val matrix = Matrix()
        FunctionAdapter(LegacyPlatformTextInputNode()).invoke(matrix)
        assertArrayEquals(Matrix().values, matrix.values, 0f)
    }
}
