package unnamed;

public final class TaskQueueHolder {
    public final si1 host;
    public final j9 callbacks;
    public final Object lock;
    public final fv1 queue;
    public boolean scheduled;

    public TaskQueueHolder(si1 host, j9 callbacks) {
        this.host = host;
        this.callbacks = callbacks;
        this.lock = new Object();
        this.queue = new fv1(new tr3[16]);
    }
}
