/*
 * Pairs a format string with its argument array, which is stored as passed.
 */
package message;

public class MessageTemplate {

    public final String format;
    public final Object[] args;

    public MessageTemplate(String format, Object... args) {
        this.format = format;
        this.args = args;
    }
}
