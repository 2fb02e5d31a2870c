/*
 * Filename filter that accepts entries whose name begins with the stored prefix; the directory
 * argument is ignored.
 */
package fileutil;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Matching is case-sensitive, and an empty prefix accepts every name.
        return name.startsWith(prefix);
    }
}
