/*
 * Robolectric test of a first and a second start. It checks the main page's title, list, buttons
 * and banner, then reads the key-value store to see that the start copied the bundled database and
 * set the counters. settings() opens the same kvs.dat that the app uses, so other tests reuse it
 * to read or preset counters.
 */
package obvero.Henki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheMainPageWithTheBundledDatabaseAndCountsOpens() throws Exception {
        Screen screen = new Screen();
        assertEquals("Select learning database", screen.title());
        assertEquals(List.of("BonnNotes.henk", "SAMPLENOTES.henk"), screen.rowTexts("clvdb"));
        // Each of the four main buttons must show a non-empty label.
        for (String id : Arrays.asList("btnadddb", "btndbcreator", "btnatomcreator", "button1")) {
            assertTrue(id, ((TextView) screen.byId(id)).getText().length() > 0);
        }
        String banner = screen.textOf("madewithlove1");
        assertEquals("Made with \uf004 in B4X", banner);
        File files = screen.activity.getFilesDir();
        assertTrue(new File(files, "BonnNotes.henk").length() > 0);
        // After the first start these keys read back as integer 0.
        assertEquals(0, settings(files)._get("app_opens"));
        assertEquals(0, settings(files)._get("questions_done"));
        assertEquals(0, settings(files)._get("paid_user"));

        // Only the second start records an open, and it stores it as a double, 1.0.
        new Screen();
        assertEquals(1.0, settings(files)._get("app_opens"));
    }

    static keyvaluestore settings(File files) throws Exception {
        keyvaluestore store = new keyvaluestore();
        // A null BA is enough to open the store at kvs.dat in the app's files folder.
        store._initialize(null, files.getPath(), "kvs.dat");
        return store;
    }
}
