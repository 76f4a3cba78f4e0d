// Stand-in for the B4A runtime's ContentResolverWrapper: queries the host's content providers.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
    public void Initialize(String eventName) {
        // eventName is ignored here; B4A uses it to name the events of asynchronous queries.
        setObject(BA.applicationContext.getContentResolver());
    }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(getObject().query(uri.getObject(), projection, selection, selectionArgs, sortOrder));
        return cursor;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }
}
