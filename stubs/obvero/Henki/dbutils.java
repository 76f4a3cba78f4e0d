// Stand-in for the B4X library DBUtils: creates tables and reads and writes rows through an SQL connection.
package obvero.Henki;

import android.database.Cursor;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

public class dbutils {
    public static final String _db_integer = "INTEGER";
    public static final String _db_text = "TEXT";

    public static boolean _tableexists(BA ba, SQL sql, String table) {
        return _executememorytable(ba, sql, "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table}, 0).getSize() > 0;
    }

    /** Creates the table with the fields in the map's order, name to type; primaryKey names the key field. */
    public static boolean _createtable(BA ba, SQL sql, String table, Map fields, String primaryKey) {
        StringBuilder columns = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> field : fields.getObject().entrySet()) {
            if (columns.length() > 0) columns.append(", ");
            columns.append('[').append(field.getKey()).append("] ").append(field.getValue());
            if (field.getKey().equals(primaryKey)) columns.append(" PRIMARY KEY");
        }
        sql.ExecNonQuery2("CREATE TABLE [" + table + "] (" + columns + ")", new Object[0]);
        return true;
    }

    /** Each row as a String array; a limit above 0 keeps that many rows. */
    public static List _executememorytable(BA ba, SQL sql, String query, String[] args, int limit) {
        List rows = new List();
        rows.Initialize();
        try (Cursor cursor = sql.ExecQuery2(query, args).getObject()) {
            while ((limit <= 0 || rows.getSize() < limit) && cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
                rows.Add(row);
            }
        }
        return rows;
    }

    /** The first column of each row. */
    public static List _executelist(BA ba, SQL sql, String query, String[] args, int limit) {
        List rows = _executememorytable(ba, sql, query, args, limit);
        List values = new List();
        values.Initialize();
        for (int i = 0; i < rows.getSize(); i++) values.Add(((String[]) rows.Get(i))[0]);
        return values;
    }

    /** Inserts one row for each map of field to value; false when an insert fails. */
    public static boolean _insertmaps(BA ba, SQL sql, String table, List maps) {
        // Each insert here runs on its own, so rows inserted before a failure stay in the table,
        // whereas DBUtils runs all the inserts in one transaction and rolls them all back when one
        // fails.
        try {
            for (int i = 0; i < maps.getSize(); i++) {
                java.util.Map<?, ?> row = (java.util.Map<?, ?>) maps.Get(i);
                StringBuilder names = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                for (Object key : row.keySet()) {
                    names.append(names.length() > 0 ? ", [" : "[").append(key).append(']');
                    marks.append(marks.length() > 0 ? ", ?" : "?");
                }
                sql.ExecNonQuery2("INSERT INTO [" + table + "] (" + names + ") VALUES (" + marks + ")",
                        row.values().toArray());
            }
            return true;
        } catch (RuntimeException e) {
            Log.e("B4A", "insert into " + table, e);
            return false;
        }
    }

    /** Sets the field to the new value in the rows that match every pair of the where map. */
    public static boolean _updaterecord(BA ba, SQL sql, String table, String field, Object newValue, Map where) {
        ArrayList<Object> args = new ArrayList<>();
        args.add(newValue);
        sql.ExecNonQuery2("UPDATE [" + table + "] SET [" + field + "] = ?" + whereClause(where, args), args.toArray());
        return true;
    }

    public static void _deleterecord(BA ba, SQL sql, String table, Map where) {
        ArrayList<Object> args = new ArrayList<>();
        sql.ExecNonQuery2("DELETE FROM [" + table + "]" + whereClause(where, args), args.toArray());
    }

    private static String whereClause(Map where, ArrayList<Object> args) {
        StringBuilder clause = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> pair : where.getObject().entrySet()) {
            clause.append(clause.length() > 0 ? " AND [" : " WHERE [").append(pair.getKey()).append("] = ?");
            args.add(pair.getValue());
        }
        return clause.toString();
    }
}
