package db.cursor;

import android.database.Cursor;

import java.util.List;

import statements.StatementSet;

/**
 * Reads data from a {@link Cursor} created based on {@link #getStatements()}.
 *
 * @param <T> The row type to load (e.g. a POJO class)
 */
public final class CursorLoader<T> {

    /**
     * The mapper's config supplies the statements that the cursor passed to the load methods is
     * built from.
     */
    public final RowMapper<T, ?> mapper;

    public CursorLoader(RowMapper<T, ?> mapper) {
        this.mapper = mapper;
    }

    public StatementSet getStatements() {
        return mapper.config.statements;
    }

    /**
     * Reads all elements from the given {@link Cursor}. The cursor will be
     * closed by this method, so no subsequents reads from it are possible.
     */
    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        // The finally block closes the cursor even when readAll throws, so the caller must never
        // reuse it afterwards.
        try {
            return mapper.readAll(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Takes the current element from the given {@link Cursor}.
     */
    public T loadCurrent(Cursor cursor, int resultSet, boolean moveToFirst) {
        // The cursor is not closed here; the caller still owns it. Positioning is left to readRow
        // through moveToFirst.
        return mapper.readRow(cursor, resultSet, moveToFirst);
    }

    /**
     * Reads the only record from the given {@link Cursor}. The cursor will be
     * closed by this method, so no subsequent reads from it are possible.
     */
    public T loadUniqueAndCloseCursor(Cursor cursor) {
        return mapper.readUnique(cursor);
    }

    /**
     * Static form for callers without a loader; it gives the same result as the instance
     * getStatements().
     */
    public static <T2> StatementSet getStatements(RowMapper<T2, ?> mapper) {
        return mapper.config.statements;
    }
}
