package unnamed

import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.bringIntoView

class BringIntoViewRequesterImpl {
    val actions = mutableVectorOf<Modifier.Node>()

    suspend fun bringIntoView(rect: Rect?) {
        val array = actions
        val count = actions.size
        // Only the first actions.size slots are visited, in index order; later slots of the array are
        // not read.
        for (index in 0 until count) {
            val action = array[index]
            action.bringIntoView { rect }
        }
    }
}
