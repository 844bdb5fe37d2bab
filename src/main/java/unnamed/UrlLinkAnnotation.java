package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLinkStyles;

import kotlin.jvm.internal.Intrinsics;

/**
 * A url link annotation (Compose's LinkAnnotation.Url). The real LinkAnnotation cannot be subclassed
 * outside its Kotlin file, so this class implements the Annotation interface LinkAnnotation has.
 */
public final class UrlLinkAnnotation implements AnnotatedString.Annotation {
    public final TextLinkStyles styles;
    public final String url;

    public UrlLinkAnnotation(String url, TextLinkStyles styles) {
        this.url = url;
        this.styles = styles;
    }

    /**
     * Equal when urls match and styles are equal; styles may be null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UrlLinkAnnotation)) {
                return false;
            }
            UrlLinkAnnotation urlLinkAnnotation = (UrlLinkAnnotation) obj;
            if (!this.url.equals(urlLinkAnnotation.url) || !Intrinsics.areEqual(this.styles, urlLinkAnnotation.styles)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // url is dereferenced here and in equals, so it must not be null.
        int hash = this.url.hashCode() * 31;
        TextLinkStyles styles = this.styles;
        // Null styles hash as 0.
        return (hash + (styles != null ? styles.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Styles are left out of the text.
        return "LinkAnnotation.Url(url=" + this.url + ")";
    }
}
