package unnamed;

/** The search list's state as the search submit (EditDispatcher kind 11) sees it: back to the top for new results. */
public interface InputHost {
    void reset();
}
