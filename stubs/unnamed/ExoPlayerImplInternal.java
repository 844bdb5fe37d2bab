// Stand-in for media3's package-private androidx.media3.exoplayer.ExoPlayerImplInternal, reduced to
// what the audio-focus code uses: the handler of the playback thread its commands are posted to.
package unnamed;

public final class ExoPlayerImplInternal {
    public final SystemHandlerWrapper handler;

    public ExoPlayerImplInternal(SystemHandlerWrapper handler) {
        this.handler = handler;
    }
}
