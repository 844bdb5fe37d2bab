package unnamed

class SuspendActionList {
    val actions = fv1(arrayOfNulls<vr>(16))

    suspend fun runAll(scope: mk2) {
        val array = actions.i
        val elements = actions.k
        // Only the first actions.k slots are visited, in index order; later slots of the array are
        // not read.
        for (index in 0 until elements) {
            val action = array[index] as vr
            rj3.v(action, ba(8, scope))
        }
    }
}
