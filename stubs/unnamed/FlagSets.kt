// Java/Kotlin access to media3's FlagSet (its constructor is private): the FlagSet holding the set
// flags of a SparseBooleanArray, built through the public FlagSet.Builder.
package unnamed

import android.util.SparseBooleanArray
import androidx.media3.common.FlagSet

object FlagSets {
    @JvmStatic fun of(flags: SparseBooleanArray): FlagSet {
        val builder = FlagSet.Builder()
        for (i in 0 until flags.size()) builder.addIf(flags.keyAt(i), flags.valueAt(i))
        return builder.build()
    }
}
