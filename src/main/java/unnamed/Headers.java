/*
 * Holds HTTP headers as one flat array that alternates names and values, so entry i has its name
 * at 2i and its value at 2i+1. Lookups ignore case and scan from the end, so a repeated name
 * yields its last value. getDate parses a value with a standard date format and falls back to a
 * lazily cached list of other patterns. Equality and hash code use the array contents; toString
 * masks values of sensitive headers, and toMultimap groups values under lowercased names.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import kotlin.Pair;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import okhttp3.internal.Util;

public final class Headers implements Iterable, KMappedMarker {

    public final String[] namesAndValues;

    @Override
    public boolean equals(Object other) {
        if (other instanceof Headers && Arrays.equals(this.namesAndValues, ((Headers) other).namesAndValues)) {
            return true;
        }

        return false;
    }

    /**
     * Example: an array of length 6 starts at index 4 with last 0 and tries names at 4, 2 and 0
     * before returning null. An empty array gives index -2 and last 0, so the guard fails and null
     * is returned.
     */
    public final String get(String name) {
        String[] entries = this.namesAndValues;
        int index = entries.length - 2;
        int last = ProgressionUtilKt.getProgressionLastElement(index, 0, -2);
        if (last <= index) {
            // Search from the end so the last value for a name wins
            for (; !name.equalsIgnoreCase(entries[index]); index -= 2) {
                if (index == last) {
                    return null;
                }
            }

            return entries[index + 1];
        }

        return null;
    }

    public final Date getDate(String name) {
        String value = this.get(name);
        if (value != null) {
            // An empty value counts as absent and is never handed to the parsers.
            if (value.length() == 0) {
                return null;
            }

            ParsePosition position = new ParsePosition(0);
            Date date = ((DateFormat) HttpDates.STANDARD_FORMAT.get()).parse(value, position);
            // The standard format counts only if it consumed the whole value; a parse that stopped
            // early falls through to the alternative patterns.
            if (position.getIndex() == value.length()) {
                return date;
            }

            String[] patterns = HttpDates.FORMAT_PATTERNS;
            // The shared FORMATS cache fills lazily and SimpleDateFormat instances are not
            // thread-safe, so both creating them and parsing with them happen under one lock on
            // the pattern array.
            synchronized (patterns) {
                int length = patterns.length;
                for (int i = 0; i < length; i++) {
                    DateFormat[] formats = HttpDates.FORMATS;
                    DateFormat format = formats[i];
                    if (format == null) {
                        format = new SimpleDateFormat(HttpDates.FORMAT_PATTERNS[i], Locale.US);
                        format.setTimeZone(Util.UTC);
                        formats[i] = format;
                    }

                    // The position is reset for each pattern. Unlike the standard format, a
                    // pattern that consumed at least one character is accepted, and the first such
                    // pattern wins.
                    position.setIndex(0);
                    Date parsed = format.parse(value, position);
                    if (position.getIndex() != 0) {
                        return parsed;
                    }
                }

                return null;
            }
        }

        return null;
    }

    public final String name(int index) {
        return this.namesAndValues[index * 2];
    }

    public final HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder();
        ArrayList list = builder.namesAndValues;
        // The builder gets its own list of the entries, so edits made through it leave this
        // instance's array untouched.
        list.addAll(Arrays.asList(this.namesAndValues));
        return builder;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public Iterator iterator() {
        // Builds one name-value pair per entry up front and iterates over that array.
        int size = this.size();
        Pair[] pairs = new Pair[size];

        for (int i = 0; i < size; ++i) {
            pairs[i] = new Pair(this.name(i), this.value(i));
        }

        return ArrayIteratorKt.iterator(pairs);
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int size = this.size();

        for (int i = 0; i < size; ++i) {
            String name = this.name(i);
            String value = this.value(i);
            builder.append(name);
            builder.append(": ");
            // Sensitive header values are replaced with a fixed mask string, so the real value
            // never reaches the output.
            if (Util.isSensitiveHeader(name)) {
                value = "██";
            }

            builder.append(value);
            builder.append("\n");
        }

        return builder.toString();
    }

    public final TreeMap toMultimap() {
        TreeMap result = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        int size = this.size();

        for (int i = 0; i < size; ++i) {
            String name = this.name(i);
            Locale locale = Locale.US;
            // Names are lowercased with Locale.US, so the key does not depend on the default
            // locale; the map also orders keys ignoring case.
            name = name.toLowerCase(locale);
            List values = (List) result.get(name);
            if (values == null) {
                values = new ArrayList(2);
                result.put(name, values);
            }

            values.add(this.value(i));
        }

        return result;
    }

    public final String value(int index) {
        return this.namesAndValues[index * 2 + 1];
    }

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
