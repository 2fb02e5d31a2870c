package markdown.block;

public class BlockStartPosition {

    /**
     * To continue a block at the given index.
     */
    public static org.commonmark.parser.block.BlockContinue atIndex(int index) {
        // -1 marks the unused coordinate, so a result carries either an index or a column, never
        // both.
        return new org.commonmark.internal.BlockContinueImpl(index, -1, false);
    }

    /**
     * To continue a block at the given column.
     */
    public static org.commonmark.parser.block.BlockContinue atColumn(int column) {
        return new org.commonmark.internal.BlockContinueImpl(-1, column, false);
    }

    /**
     * To stop a block because the current line is not part of it.
     */
    public static org.commonmark.parser.block.BlockContinue finished() {
        return new org.commonmark.internal.BlockContinueImpl(-1, -1, true);
    }

    /**
     * Shortcut for a {@code null} value to express that no information is returned from a method.
     */
    public static BlockStartPosition none() {
        // Callers must handle null as "no result".
        return null;
    }

}
