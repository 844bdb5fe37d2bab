package unnamed;

/**
 * defaultStyle copies ae3.d, replacing only the line style, the platform style and one paragraph
 * field.
 */
public abstract class TextStyleDefaults {
    public static final ae3 defaultStyle;

    static {
        tj1 lineStyle = new tj1(qj1.b, 0, 0);
        ae3 baseStyle = ae3.d;
        c62 platformStyle = yc0.a;
        long color = baseStyle.a.a.a();
        j43 baseSpan = baseStyle.a;
        long background = baseSpan.b;
        ov0 brush = baseSpan.c;
        mv0 fontStyle = baseSpan.d;
        nv0 decoration = baseSpan.e;
        dc0 shadowSpan = baseSpan.f;
        String fontFamily = baseSpan.g;
        long letterSpacing = baseSpan.h;
        on fontSize = baseSpan.i;
        zc3 offset = baseSpan.j;
        sl1 textIndent = baseSpan.k;
        long fontWeight = baseSpan.l;
        qb3 align = baseSpan.m;
        jz2 shadow = baseSpan.n;
        ka0 clip = baseSpan.o;
        l22 paragraph = baseStyle.b;
        int a4 = paragraph.a;
        int b2 = paragraph.b;
        long c1 = paragraph.c;
        ad3 d2 = paragraph.d;
        int g1 = paragraph.g;
        int h1 = paragraph.h;
        pd3 i1 = paragraph.i;
        // The color holder is reused when ry.c matches. Otherwise color 16 maps to xc3.a and any
        // other color is wrapped in a new hz.
        j43 spanStyle = new j43(ry.c(color, baseSpan.a.a()) ? baseSpan.a : color != 16 ? new hz(color) : xc3.a, background, brush, fontStyle, decoration, shadowSpan, fontFamily, letterSpacing, fontSize, offset, textIndent, fontWeight, align, shadow, clip);
        // Fields e and f of the base paragraph are not copied: e comes from platformStyle.a or
        // null, and f is lineStyle.
        l22 paragraphStyle = new l22(a4, b2, c1, d2, platformStyle != null ? platformStyle.a : null, lineStyle, g1, h1, i1);
        defaultStyle = new ae3(spanStyle, paragraphStyle, platformStyle);
    }
}
