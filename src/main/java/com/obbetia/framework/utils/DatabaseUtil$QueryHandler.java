package com.obbetia.framework.utils;

import android.database.Cursor;

/**
 * Turns a finished query's cursor into the object returned as its result.
 */
public interface DatabaseUtil$QueryHandler {

    /**
     * Called with the cursor of a finished query; the returned object is the query's result.
     *
     * @param cursor the query's cursor
     * @param data extra data passed along with the query
     * @return the result of the query
     */
    public Object onResult(Cursor cursor, Object data);

}
