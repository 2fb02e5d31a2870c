package markdown.block;

import org.commonmark.parser.block.BlockParserFactory;

/**
 * Factory for instantiating block parsers during block parsing.
 */
public abstract class AbstractBlockParserFactory implements BlockParserFactory {
}
