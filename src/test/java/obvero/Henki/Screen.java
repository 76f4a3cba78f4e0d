/*
 * Test helper that starts main under Robolectric and finds views in the visible view tree. Lookups
 * by text or by resource id walk only shown views, depth first. After each click the main looper
 * is idled, so posted work has run before the test checks. The sql and query helpers open the
 * app's database files directly, beside the app's own connections.
 */
package obvero.Henki;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and finds what it shows, by text or by id. */
class Screen {
    /**
     * Tests share this activity, e.g. to press back or to read the files folder.
     */
    final main activity;

    Screen() {
        // setup() takes the activity through create, start and resume, as a real launch does.
        activity = Robolectric.buildActivity(main.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs only the tasks that are due; delayed ones need idleFor, as the licence test uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> shown() {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View v, List<View> views) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!v.isShown()) return;
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
        }
    }

    View byId(String name) {
        // getIdentifier returns 0 for an unknown name, which matches no view, so the lookup ends
        // in the AssertionError.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (View v : shown()) if (v.getId() == id) return v;
        throw new AssertionError("no view " + name);
    }

    TextView byText(String text) {
        for (View v : shown()) {
            // Returns the first exact text match in depth-first order.
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        }
        throw new AssertionError("no view shows " + text);
    }

    boolean shows(String text) {
        return shown().stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    void click(String text) {
        byText(text).performClick();
        idle();
    }

    /** The rows of a list (customlistview) with this id. */
    List<TextView> rows(String listId) {
        // Two levels below the list view sits the panel of rows. A row that is not a TextView
        // throws ClassCastException.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) byId(listId)).getChildAt(0)).getChildAt(0);
        List<TextView> result = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) result.add((TextView) rows.getChildAt(i));
        return result;
    }

    List<String> rowTexts(String listId) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rows(listId)) texts.add(row.getText().toString());
        return texts;
    }

    /** The text that a custom view with this id shows in its first child (bbcodeview, b4xfloattextfield). */
    String textOf(String id) {
        return ((TextView) ((ViewGroup) byId(id)).getChildAt(0)).getText().toString();
    }

    /** The first child of a custom view's base panel: the Android view that the stand-in puts there. */
    View inside(String id) {
        return ((ViewGroup) byId(id)).getChildAt(0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs statements on a database file in the app's files, e.g. to fill the app's own tables. */
    void sql(String file, String... statements) {
        // The file must already exist, since the open flags do not create it. Try-with-resources
        // closes the connection after each call.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(activity.getFilesDir(), file).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            for (String statement : statements) db.execSQL(statement);
        }
    }

    /** The first column of each row that the query returns. */
    List<String> query(String file, String query) {
        List<String> values = new ArrayList<>();
        // getString turns numbers into text, e.g. id 1 into "1", and SQL null into null.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(activity.getFilesDir(), file).getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    /**
     * The page title is set on the activity, so it tells which page is on top.
     */
    String title() {
        return activity.getTitle().toString();
    }
}
