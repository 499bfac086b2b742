/*
 * Data access for the AppMessages table through a RoomDatabase: an insert-or-replace adapter for
 * AppMessage rows, reusable shared statements for updates and deletes, and a one-row lookup. The
 * write methods follow one order: acquire the shared statement, begin a transaction, bind, execute
 * and mark it successful, then in finally end the transaction and release the statement. SQLite
 * matches table names without regard to case, so AppMessages and appmessages name the same table.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDaoImpl implements MessageDao {
    /**
     * Every statement, transaction and query in this class runs through this database.
     */
    public final RoomDatabase database;

    /**
     * Compiles the INSERT from createQuery once and fills it for each AppMessage through bind.
     */
    public final EntityInsertionAdapter insertAdapter;

    public final SharedSQLiteStatement markDeletedStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteByIdStatement;

    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind indexes must follow the column list in createQuery(): 1 is id, 2 mPackage, and so on
        // to 12 is_favrate. Null strings are bound as SQL NULL.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                AppMessage value = (AppMessage) obj;
                // nullif(?, 0) in the query turns an id of 0 into NULL; any other id is stored as
                // given.
                stmt.bindLong(1, value.id);
                if (value.packageName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.packageName);
                }
                if (value.messageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.messageId);
                }
                if (value.ticker == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.ticker);
                }
                if (value.title == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.title);
                }
                if (value.text == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.text);
                }
                if (value.time == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.time);
                }
                if (value.profileIcon == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.profileIcon);
                }
                if (value.isDeleted == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.isDeleted);
                }
                if (value.isGroup == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.isGroup);
                }
                if (value.innerTitle == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.innerTitle);
                }
                if (value.isFavorite == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.isFavorite);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a conflict on a unique or primary key column deletes the old
                // row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `AppMessages`(`id`,`mPackage`,`idMessage`,`ticker`,`title`,`text`,`time`,`profile_icon`,`isDeleted`,`isgroup`,`inner_title`,`is_favrate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Sets isDeleted on every row whose time and mPackage both match, so more than one row can
        // change.
        this.markDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE appmessages SET isDeleted=? WHERE time = ? AND mPackage = ?";
                return query;
            }
        };
        // Removes every row in the table.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM appmessages";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM appmessages WHERE id = ?";
                return query;
            }
        };
    }

    public void deleteById(final int id) {
        // The statement is reused across calls. The release in finally returns it even when
        // execution throws, so each acquire stays paired with a release.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindLong(1, id);
            _stmt.executeUpdateDelete();
            // This line is reached only when execution did not throw. endTransaction then commits;
            // otherwise it rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * isDeleted must not be null, since it is bound with bindString and, unlike time and
     * packageName, has no bindNull branch.
     */
    public void markDeleted(final String isDeleted, final String time, final String packageName) {
        final SupportSQLiteStatement _stmt = this.markDeletedStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindString(1, isDeleted);
            // A null time or packageName binds SQL NULL. Because NULL = NULL is not true in SQL,
            // the WHERE clause then matches no row and nothing is updated.
            if (time == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, time);
            }
            if (packageName == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, packageName);
            }
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markDeletedStatement.release(_stmt);
        }
    }

    /**
     * Returns the first row whose isDeleted, time and mPackage all equal the arguments, or null
     * when none does. With several matches, which one comes first is not fixed, since the query
     * has no ORDER BY. A null time or packageName matches nothing.
     */
    public AppMessage findMessage(final String isDeleted, final String time, final String packageName) {
        final String _sql = "SELECT * FROM appmessages WHERE  isDeleted=?  AND time = ? AND mPackage = ?";
        // Pooled query with three bind slots; it is released in finally after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, isDeleted);
        _argIndex = 2;
        if (time == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, time);
        }
        _argIndex = 3;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws IllegalArgumentException before any row is read.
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
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new AppMessage();
                // Field mapping mirrors the insert binding: id, mPackage, through is_favrate.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.packageName = _cursor.getString(_cursorIndexOfMPackage);
                _result.messageId = _cursor.getString(_cursorIndexOfIdMessage);
                _result.ticker = _cursor.getString(_cursorIndexOfTicker);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.text = _cursor.getString(_cursorIndexOfText);
                _result.time = _cursor.getString(_cursorIndexOfTime);
                _result.profileIcon = _cursor.getString(_cursorIndexOfProfileIcon);
                _result.isDeleted = _cursor.getString(_cursorIndexOfIsDeleted);
                _result.isGroup = _cursor.getString(_cursorIndexOfIsgroup);
                _result.innerTitle = _cursor.getString(_cursorIndexOfInnerTitle);
                _result.isFavorite = _cursor.getString(_cursorIndexOfIsFavrate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
