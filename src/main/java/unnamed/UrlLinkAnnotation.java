package unnamed;

public final class UrlLinkAnnotation extends ek1 {
    public final nd3 styles;
    public final String url;

    public UrlLinkAnnotation(String url, nd3 styles) {
        this.url = url;
        this.styles = styles;
    }

    /**
     * Equal when urls match and styles agree under u91.j; styles may be null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UrlLinkAnnotation)) {
                return false;
            }
            UrlLinkAnnotation urlLinkAnnotation = (UrlLinkAnnotation) obj;
            if (!this.url.equals(urlLinkAnnotation.url) || !u91.j(this.styles, urlLinkAnnotation.styles)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // url is dereferenced here and in equals, so it must not be null.
        int hash = this.url.hashCode() * 31;
        nd3 styles = this.styles;
        // Null styles hash as 0.
        return (hash + (styles != null ? styles.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Styles are left out of the text.
        return "LinkAnnotation.Url(url=" + this.url + ")";
    }
}
