package unnamed

/** How a player request is completed from the video's metadata. */
object PlaybackRequest {
    /**
     * The request for [item]: a card that resumes inside a part names that part (its page index in
     * the metadata), and a start position the caller fixed overrides the watch history.
     */
    fun build(item: PlayerVideo, metadata: PlaylistInfo?): PlayerVideo {
        val pageCid = metadata?.pages?.getOrNull(item.pageIndex)?.cid?.takeIf { item.resumeInPage && item.cid <= 0L }
        return item.copy(
            cid = pageCid ?: item.cid,
            playbackOverride = item.playbackOverride ?: item.startPositionMs.takeIf { it > 0L },
        )
    }

    /** Whether part [cid] belongs to the video [metadata] describes. */
    fun hasPart(metadata: PlaylistInfo?, cid: Long): Boolean = metadata?.pages?.any { it.cid == cid } == true

    /** [item] playing part [cid], with what it lacks (ids, title, uploader) taken from [metadata]. */
    fun applyMetadata(item: PlayerVideo, metadata: PlaylistInfo?, cid: Long): PlayerVideo {
        if (metadata == null) return item.copy(cid = cid)
        return item.copy(
            cid = cid,
            aid = item.aid.takeIf { it > 0L } ?: metadata.aid,
            title = item.title.ifBlank { metadata.title },
            ownerMid = item.ownerMid.takeIf { it > 0L } ?: metadata.ownerMid,
            ownerName = item.ownerName.ifBlank { metadata.ownerName },
        )
    }
}

/** How an error is written to the log: its class and message. */
object ErrorFormatter {
    @JvmStatic
    fun describe(error: Throwable): String = error.javaClass.simpleName + ": " + (error.message ?: "")
}
