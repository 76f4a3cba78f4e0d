// Stand-in for the B4A SQL library: a connection to one SQLite database file, and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public void Close() {
        if (db != null) db.close();
    }

    public CursorWrapper ExecQuery2(String query, String[] args) {
        CursorWrapper cursor = new CursorWrapper();
        cursor.setObject(db.rawQuery(query, args));
        return cursor;
    }

    public void ExecNonQuery2(String statement, Object[] args) {
        db.execSQL(statement, args);
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public void Close() {
            getObject().close();
        }
    }
}
