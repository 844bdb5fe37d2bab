/*
 * Checks that SubmittedTask runs its Runnable, and that toString shows the runnable's simple class
 * name with its identity hash in hex, the given number and Blocking or Non-blocking.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubmittedTaskTest {
    private class Job : Runnable { var ran = false; override fun run() { ran = true } }

    @Test fun runsItsBlockAndNamesItsMode() {
        val job = Job()
        val hex = Integer.toHexString(System.identityHashCode(job))
        val blocking = SubmittedTask(job, 42, true)
        blocking.run()
        assertTrue(job.ran)
        assertEquals("Task[Job@$hex, 42, Blocking]", blocking.toString())
        assertEquals("Task[Job@$hex, 7, Non-blocking]", SubmittedTask(job, 7, false).toString())
    }
}
