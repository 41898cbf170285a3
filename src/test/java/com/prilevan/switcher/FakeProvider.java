/*
 * Serves rows that tests register to anyone querying its URIs, and records every insert. add files
 * each row under the URI's string form, query copies the requested columns of those rows into a
 * MatrixCursor, and insert appends the values to INSERTED. Both collections are static, so rows
 * and inserts outlive any one provider instance; nothing here clears them.
 */
package com.prilevan.switcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A content provider the tests feed: query answers the rows added for a URI (with the asked
 * columns), insert keeps what is inserted.
 */
public class FakeProvider extends ContentProvider {
    /**
     * Keyed by Uri.toString(), so two Uri objects with the same text share one row list; each row
     * maps a column name to its value.
     */
    public static final Map<String, List<Map<String, Object>>> ROWS = new HashMap<>();
    public static final List<ContentValues> INSERTED = new ArrayList<>();

    public static void add(Uri uri, Map<String, Object> row) {
        ROWS.computeIfAbsent(uri.toString(), k -> new ArrayList<>()).add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // projection must not be null, because its length is read for every row.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS.getOrDefault(uri.toString(), new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            // A column the row lacks becomes null rather than failing, and row keys outside the
            // projection are dropped. For example, projection {name, size} over row {name: "a"}
            // yields ("a", null).
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        INSERTED.add(values);
        // The id is the insert count so far: the first insert returns uri/1, the second uri/2.
        return ContentUris.withAppendedId(uri, INSERTED.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
