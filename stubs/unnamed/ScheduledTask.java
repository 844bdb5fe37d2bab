// Stand-in for kotlinx.coroutines.scheduling.Task (internal): a Runnable with the time it was
// submitted and whether it may block.
package unnamed;

public abstract class ScheduledTask implements Runnable {
    public long submitTime;
    public boolean blocking;

    public ScheduledTask(long submitTime, boolean blocking) {
        this.submitTime = submitTime;
        this.blocking = blocking;
    }
}
