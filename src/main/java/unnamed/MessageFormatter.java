package unnamed;

import android.util.Log;

/**
 * String building helpers shared by the toString, key and log lines of the libraries: each one
 * appends its parts in the order the callers read.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** Appends the value and the closing text, then returns the whole string. */
    public static String build(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concatToString(StringBuilder builder, Object value, String end) {
        return build(builder, value, end);
    }

    public static String format(StringBuilder builder, Object value, String end) {
        return build(builder, value, end);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return build(builder, value, end);
    }

    public static String appendStringAndClose(StringBuilder builder, String value, String end) {
        return build(builder, value, end);
    }

    public static String appendIntAndClose(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** A numbered name: the number comes before the suffix, e.g. "Pool-" 3 "-Thread". */
    public static String appendAndBuild(StringBuilder builder, String suffix, int number) {
        return builder.append(number).append(suffix).toString();
    }

    /** The number, then the closing text. */
    public static String appendIntAndString(StringBuilder builder, String end, int value) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder builder, String value, long time) {
        return builder.append(value).append(time).toString();
    }

    /** The message comes first, the number after it. */
    public static String format(int value, String message) {
        return message + value;
    }

    public static String format(String first, String second) {
        return first + second;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String buildKey(String prefix, String id) {
        return prefix + id;
    }

    /** The width goes between the two pieces of the format, e.g. 3, "%0", "d" gives "%03d". */
    public static String padFormat(int width, String start, String end) {
        return start + width + end;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder joinWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder joinToBuilder(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Logs the message followed by the value under the tag. */
    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logValue(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void logConcat(String message, Object value, String tag) {
        log(message, value, tag);
    }
}
