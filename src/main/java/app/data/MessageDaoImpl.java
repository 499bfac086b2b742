package app.data;

import android.database.Cursor;

import b.u.b_2;
import b.u.d_2;
import b.u.f_2;
import b.u.g_2;
import b.w.a.f.e_2;

/**
 * Access to the AppMessages table. Each statement's SQL is fixed once in the constructor.
 */
public final class MessageDaoImpl implements MessageDao {
    public final d_2 database;

    public final b_2 insertAdapter;

    public final g_2 markDeletedStatement;

    public final g_2 deleteAllStatement;

    public final g_2 deleteByIdStatement;

    public MessageDaoImpl(d_2 database) {
        this.database = database;
        // Bind indexes must follow the column list in c(): 1 is id, 2 mPackage, and so on to 12
        // is_favrate. Null strings are bound as SQL NULL.
        this.insertAdapter = new b_2(database) {
            @Override
            public void e(e_2 stmt, Object obj) {
                AppMessage value = (AppMessage) obj;
                // With nullif(?, 0) an id of 0 is inserted as NULL, not as key 0.
                stmt.b.bindLong(1, value.b);
                if (value.c == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.c);
                }
                if (value.d == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.d);
                }
                if (value.e == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.e);
                }
                if (value.f == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.f);
                }
                if (value.g == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.g);
                }
                if (value.h == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.h);
                }
                if (value.i == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.i);
                }
                if (value.j == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.j);
                }
                if (value.k == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.k);
                }
                if (value.l == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.l);
                }
                if (value.m == null) {
                    stmt.b.bindNull(12);
                } else {
                    stmt.b.bindString(12, value.m);
                }
            }

            @Override
            public String c() {
                // OR REPLACE means a row with a clashing key is replaced, not rejected.
                return "INSERT OR REPLACE INTO `AppMessages`(`id`,`mPackage`,`idMessage`,`ticker`,`title`,`text`,`time`,`profile_icon`,`isDeleted`,`isgroup`,`inner_title`,`is_favrate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.markDeletedStatement = new g_2(database) {
            @Override
            public String c() {
                // SQLite table names ignore case, so this is the same table as `AppMessages`.
                // Every row with the same time and mPackage is updated, not just one.
                final String query = "UPDATE appmessages SET isDeleted=? WHERE time = ? AND mPackage = ?";
                return query;
            }
        };
        this.deleteAllStatement = new g_2(database) {
            @Override
            public String c() {
                // Removes every row in the table.
                final String query = "DELETE FROM appmessages";
                return query;
            }
        };
        this.deleteByIdStatement = new g_2(database) {
            @Override
            public String c() {
                final String query = "DELETE FROM appmessages WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * The int is widened to long for binding. An id with no row deletes nothing and raises no
     * error.
     */
    public void deleteById(final int ids) {
        final e_2 _stmt = this.deleteByIdStatement.a();
        this.database.b();
        try {
            long _tmp = (long) ids;
            _stmt.b.bindLong(1, _tmp);
            _stmt.h();
            this.database.h();
        } finally {
            this.database.e();
            this.deleteByIdStatement.d(_stmt);
        }
    }

    public void markDeleted(final String isDeleted, final String time, final String packageName) {
        final e_2 _stmt = this.markDeletedStatement.a();
        this.database.b();
        try {
            _stmt.b.bindString(1, isDeleted);
            // A NULL parameter never equals anything under "=", so a null time or package updates
            // no rows.
            if (time == null) {
                _stmt.b.bindNull(2);
            } else {
                _stmt.b.bindString(2, time);
            }
            if (packageName == null) {
                _stmt.b.bindNull(3);
            } else {
                _stmt.b.bindString(3, packageName);
            }
            _stmt.h();
            this.database.h();
        } finally {
            this.database.e();
            this.markDeletedStatement.d(_stmt);
        }
    }

    /**
     * Returns the first matching row, or null when none matches. A null time or package always
     * yields null.
     */
    public AppMessage findMessage(final String isDeleted, final String time, final String pcg) {
        final String _sql = "SELECT * FROM appmessages WHERE  isDeleted=?  AND time = ? AND mPackage = ?";
        final f_2 _rowStartAndCount = f_2.q(_sql, 3);
        int _argIndex = 1;
        _rowStartAndCount.s(_argIndex, isDeleted);
        _argIndex = 2;
        if (time == null) {
            _rowStartAndCount.r(_argIndex);
        } else {
            _rowStartAndCount.s(_argIndex, time);
        }
        _argIndex = 3;
        if (pcg == null) {
            _rowStartAndCount.r(_argIndex);
        } else {
            _rowStartAndCount.s(_argIndex, pcg);
        }
        final Cursor _cursor = this.database.g(_rowStartAndCount);
        try {
            // Columns are found by name, so table column order doesn't matter. A missing column
            // throws.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMPackage = _cursor.getColumnIndexOrThrow("mPackage");
            final int _cursorIndexOfIdMessage = _cursor.getColumnIndexOrThrow("idMessage");
            final int _cursorIndexOfTicker = _cursor.getColumnIndexOrThrow("ticker");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfProfileIcon = _cursor.getColumnIndexOrThrow("profile_icon");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
            final int _cursorIndexOfIsgroup = _cursor.getColumnIndexOrThrow("isgroup");
            final int _cursorIndexOfInnerTitle = _cursor.getColumnIndexOrThrow("inner_title");
            final int _cursorIndexOfIsFavrate = _cursor.getColumnIndexOrThrow("is_favrate");
            final AppMessage _result;
            // Only the first row is read, even when several match.
            if (_cursor.moveToFirst()) {
                _result = new AppMessage();
                // Field mapping mirrors the insert binding: b is id, c mPackage, through m
                // is_favrate.
                _result.b = _cursor.getInt(_cursorIndexOfId);
                _result.c = _cursor.getString(_cursorIndexOfMPackage);
                _result.d = _cursor.getString(_cursorIndexOfIdMessage);
                _result.e = _cursor.getString(_cursorIndexOfTicker);
                _result.f = _cursor.getString(_cursorIndexOfTitle);
                _result.g = _cursor.getString(_cursorIndexOfText);
                _result.h = _cursor.getString(_cursorIndexOfTime);
                _result.i = _cursor.getString(_cursorIndexOfProfileIcon);
                _result.j = _cursor.getString(_cursorIndexOfIsDeleted);
                _result.k = _cursor.getString(_cursorIndexOfIsgroup);
                _result.l = _cursor.getString(_cursorIndexOfInnerTitle);
                _result.m = _cursor.getString(_cursorIndexOfIsFavrate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the return and the exception path, so the cursor is never left open.
            _cursor.close();
            _rowStartAndCount.t();
        }
    }
}
