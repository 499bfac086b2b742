/*
 * Data access for the quickmessage table. insertAdapter binds a QuickMessage into an
 * insert-or-replace statement, and getAll reads every row back into new QuickMessage objects.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class QuickMessageDaoImpl implements QuickMessageDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public QuickMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                QuickMessage value = (QuickMessage) obj;
                stmt.bindLong(1, value.id);
                if (value.messageText == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.messageText);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `quickmessage`(`id`,`message_text`) VALUES (nullif(?, 0),?)";
            }
        };
    }

    /**
     * Returns an empty list, never null, when the table has no rows. Row order is whatever SQLite
     * gives, since the query has no ORDER BY.
     */
    public List<QuickMessage> getAll() {
        final String _sql = "SELECT * FROM quickmessage";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMessageText = _cursor.getColumnIndexOrThrow("message_text");
            // Sized up front to the cursor's row count.
            final List<QuickMessage> _result = new ArrayList<QuickMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuickMessage _item = new QuickMessage();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.messageText = _cursor.getString(_cursorIndexOfMessageText);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
