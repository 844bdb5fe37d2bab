package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a result from the session clock and hands it to sink. The build list always starts with a
 * new Interceptor, followed by the caller's entries in order.
 */
public final class RequestDispatcher {
    public final Session session;
    public final Cache cache;
    public final Renderer renderer;
    public final boolean offlineAttemptHex;
    public final boolean extraFlag;
    public final Config config;
    public final Coordinator coordinator;
    public final Notifier notifier;
    public final Transport transport;
    public final Scheduler scheduler;
    public final KeyEventHandler sink;
    public final int retryCount;

    public RequestDispatcher(Session session, Cache cache, Renderer renderer, boolean offlineAttemptHex,
            boolean extraFlag, Config config, Coordinator coordinator, Notifier notifier, Transport transport,
            KeyEventHandler sink, int retryCount) {
        // The scheduler is not a constructor argument, so every instance uses
        // Defaults.DEFAULT_SCHEDULER.
        Scheduler scheduler = Defaults.DEFAULT_SCHEDULER;
        this.session = session;
        this.cache = cache;
        this.renderer = renderer;
        this.offlineAttemptHex = offlineAttemptHex;
        this.extraFlag = extraFlag;
        this.config = config;
        this.coordinator = coordinator;
        this.notifier = notifier;
        this.transport = transport;
        this.scheduler = scheduler;
        this.sink = sink;
        this.retryCount = retryCount;
    }

    public final void dispatch(List response) {
        Clock clock = session.clock;
        // Inserting into a copy leaves the caller's list unchanged. A null list throws
        // NullPointerException here.
        ArrayList response2 = new ArrayList<>(response);
        // The interceptor always goes first
        response2.add(0, new Interceptor());
        Renderer result = clock.build(response2);
        sink.invoke(result);
    }
}
