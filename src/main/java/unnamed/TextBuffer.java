package unnamed;

/** The search view model as the search submit (EditDispatcher kind 11) sees it: takes the submitted text. */
public interface TextBuffer {
    void setText(String text);
}
