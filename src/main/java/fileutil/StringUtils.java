/*
 * Null-safe emptiness test: null and zero-length sequences both count as empty.
 */
package fileutil;

public abstract class StringUtils
{
    public static boolean isEmpty(
            CharSequence value)
    {
        return value == null || value.length() == 0;
    }
}
