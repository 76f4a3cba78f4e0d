/*
 * Robolectric tests for the main page: creating, opening, deleting and importing database files,
 * plus the licence dialog. Each test starts the app with Screen and checks what the page shows and
 * what lands in the app's files folder. Imports go through a picker whose result the test feeds
 * back by hand, answered by the Documents provider below. The licence test writes the usage
 * counters into the same key-value store the app reads, then starts the app again.
 */
package obvero.Henki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    @Test
    public void newDatabaseHasTheAppsTablesAndATapKeepsThem() {
        Screen screen = new Screen();
        // The database creator button opens SAMPLENOTES.henk in lesson select.
        screen.byId("btndbcreator").performClick();
        Screen.idle();
        assertEquals("Select chapter to practice", screen.title());
        // The filter drops Android's own metadata table, so only the app's five tables are
        // compared.
        assertEquals(List.of("atom", "chapter", "learner", "progress", "volume"),
                screen.query("SAMPLENOTES.henk", "select name from sqlite_master where type='table' and name not like 'android%' order by name"));

        // Creating again after adding a row must reopen the file, not replace it, and the spinner
        // must show the kept volume.
        screen.sql("SAMPLENOTES.henk", "insert into volume (title) values ('Kept')");
        screen.activity.onBackPressed();
        Screen.idle();
        assertEquals("Select learning database", screen.title());
        screen.byId("btndbcreator").performClick();
        Screen.idle();
        assertEquals(List.of("Kept"), screen.query("SAMPLENOTES.henk", "select title from volume"));
        assertEquals("Kept", ((Spinner) screen.inside("cmbvol")).getSelectedItem());
    }

    @Test
    public void tappingADatabaseShowsItsVolumes() {
        Screen screen = new Screen();
        screen.sql("BonnNotes.henk", "insert into volume (title) values ('Anatomy')", "insert into volume (title) values ('Botany')");
        screen.click("BonnNotes.henk");
        assertEquals("Select chapter to practice", screen.title());
        Spinner volumes = (Spinner) screen.inside("cmbvol");
        assertEquals(2, volumes.getCount());
        assertEquals("Anatomy", volumes.getItemAtPosition(0));
    }

    @Test
    public void longPressAsksAndDeletesOnlyOnYes() {
        Screen screen = new Screen();
        // At start the bundled database sits in the app's files folder, so deleting it is a file
        // removal.
        File bundled = new File(screen.activity.getFilesDir(), "BonnNotes.henk");
        screen.byText("BonnNotes.henk").performLongClick();
        Screen.idle();
        assertTrue(screen.shows("Do you want to delete this question batch"));
        screen.click("Cancel");
        assertTrue(bundled.exists());
        // The main page list shows file names in name order.
        assertEquals(List.of("BonnNotes.henk", "SAMPLENOTES.henk"), screen.rowTexts("clvdb"));

        screen.byText("BonnNotes.henk").performLongClick();
        Screen.idle();
        screen.click("Yes");
        assertFalse(bundled.exists());
        assertEquals(List.of("SAMPLENOTES.henk"), screen.rowTexts("clvdb"));
    }

    /** The picking app: answers the name query and opens the file, as a documents provider does. */
    public static class Documents extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider; each test sets it before the provider
         * is used.
         */
        static File folder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // These columns are the ones a content resolver reads for a file's name and size. The
            // size is always 3, whichever file is named.
            MatrixCursor cursor = new MatrixCursor(new String[]{"document_id", "_display_name", "_size"});
            cursor.addRow(new Object[]{"1", uri.getLastPathSegment(), 3});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Throws FileNotFoundException when the named file is not in the folder.
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The test only queries and opens files, so type, insert, delete and update do nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void pick(Screen screen, String name) {
        screen.byId("btnadddb").performClick();
        // The add button must have started a GET_CONTENT picker for a result.
        Intent chooser = shadowOf(screen.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // receiveResult calls main.onActivityResult, which hands the URI to processBA's pending
        // listener.
        shadowOf(screen.activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.documents/" + name)));
        Screen.idle();
    }

    @Test
    public void importCopiesHenkFilesAndRefusesOthers() throws Exception {
        Screen screen = new Screen();
        // The folder holds one .henk file and one other file, to cover both branches.
        Documents.folder = Files.createTempDirectory("picked").toFile();
        Files.write(new File(Documents.folder, "Imported.henk").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(Documents.folder, "notes.txt").toPath(), new byte[]{4});
        // The authority must match the host in the URIs that pick() builds.
        Robolectric.buildContentProvider(Documents.class).create("test.documents");

        pick(screen, "Imported.henk");
        // All three bytes were copied under the same name.
        assertEquals(3, new File(screen.activity.getFilesDir(), "Imported.henk").length());
        assertEquals(List.of("BonnNotes.henk", "Imported.henk", "SAMPLENOTES.henk"), screen.rowTexts("clvdb"));

        pick(screen, "notes.txt");
        // A file without the .henk extension is refused with a toast and never copied.
        assertEquals("We only accept Henk files", Screen.toast());
        assertFalse(new File(screen.activity.getFilesDir(), "notes.txt").exists());
    }

    @Test
    public void licenceDialogComesAfterEnoughUseAndAWrongKeyEndsTheApp() throws Exception {
        // A fixed Android ID makes the text shown in txtactivationkey predictable.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Screen screen = new Screen();
        // A first start with fresh counters shows no licence dialog.
        assertFalse(screen.shows("CANCEL"));
        keyvaluestore settings = StartTest.settings(screen.activity.getFilesDir());
        // These counts make the next start show the licence dialog.
        settings._put("questions_done", 1001.0);
        settings._put("app_opens", 20.0);

        screen = new Screen();
        assertEquals("bcde", ((TextView) screen.byId("txtactivationkey")).getText().toString());
        // OK with no key entered counts as a wrong key.
        screen.click("OK");
        assertEquals("Wrong Activation Key, App has not been activated!", Screen.toast());
        // The app finishes after a delay: not at once, but after three seconds of main-looper
        // time.
        assertFalse(screen.activity.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.activity.isFinishing());
        // A failed activation leaves paid_user at 0.
        assertEquals(0, StartTest.settings(screen.activity.getFilesDir())._get("paid_user"));
    }
}
