package unnamed;

/** VideoshotData's companion: it holds nothing. */
public final class VideoshotDataCompanion {
}
