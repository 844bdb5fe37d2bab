package unnamed

class ProgressPollJob(
    val config: Int,
    val source: ListScroller,
    val index: Int,
    val count: Int,
    val step: Int,
    val limit: Int,
    val ratio: Float,
    continuation: y40,
) : e93(2, continuation), xw0 {
    var label = 0

    override fun i(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as f60
        return (q(completion as y40, scope) as ProgressPollJob).t(hl3.a)
    }

    override fun q(completion: y40, value: Any?): y40 {
        return ProgressPollJob(config, source, index, count, step, limit, ratio, completion)
    }

    /**
     * Single suspension point: the label is set to 1 before scrollToItem, and a resume ignores the
     * result and returns Unit. The flag argument is always true.
     */
    override fun t(o: Any?): Any? {
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                zs.k("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            t81.z(o)
        } else {
            t81.z(o)
            this.label = 1
            val result = ListScrollHelper.scrollToItem(source, index, count, step, limit, ratio, config, true, this)
            val suspended = g60.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        return hl3.a
    }
}
