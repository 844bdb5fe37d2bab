package unnamed;

/* Stand-in for Compose runtime's internal RememberManager (remembered values to notify). */
public interface RememberTracker {
}
