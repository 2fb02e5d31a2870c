package markdown.block;

import org.commonmark.parser.block.BlockParser;

/**
 * The result object for starting a new block.
 */
public abstract class BlockStart {

    /**
     * To start a new block directly on the passed-in block parsers.
     *
     * @param blockParsers specify one or more block parsers.
     */
    public static org.commonmark.parser.block.BlockStart of(BlockParser... blockParsers) {
        // The parsers are passed on as given. atIndex, atColumn and replaceActiveBlockParser
        // return a BlockStart, so they can be chained after this call.
        return new org.commonmark.internal.BlockStartImpl(blockParsers);
    }

    /**
     * Attach the block start to the given index.
     */
    public abstract BlockStart atIndex(int newIndex);

    /**
     * Attach the block start to the given column.
     */
    public abstract BlockStart atColumn(int newColumn);

    /**
     * Let the current block parser be replaced by the new block parser. The new block parser is defined in
     * {@link #of(BlockParser...)}.
     */
    public abstract BlockStart replaceActiveBlockParser();

    /**
     * Shortcut for a {@code null} value to express that no information is returned from a method.
     */
    public static BlockStart none() {
        // Callers must treat null as "no new block starts here".
        return null;
    }
}
