package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored preferences mapped by one of DispatchCollector's cases ([caseIndex]). */
class PreferenceFlow(private val upstream: Flow<Any?>, private val caseIndex: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DispatchCollector(collector, caseIndex))
    }
}
