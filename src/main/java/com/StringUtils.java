/*
 * Wraps StringBuilder so a caller can start from a prefix, append objects in order and get the
 * finished string.
 */
package com;

/**
 * String building used for paths and messages.
 */
public final class StringUtils {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static void appendAll(StringBuilder sb, Object... parts) {
        // Each part goes through append(Object), so a null part is written as "null".
        for (Object part : parts) sb.append(part);
    }

    public static String join(StringBuilder sb, Object... parts) {
        appendAll(sb, parts);
        return sb.toString();
    }
}
