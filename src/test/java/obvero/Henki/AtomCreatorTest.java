/*
 * Robolectric tests for the atom creator page. Each test starts the app, usually through
 * PracticeTest's bundled database, goes back to the main page and opens the creator. The home
 * button toggles a drawer that holds the add and delete buttons, so most steps open it first.
 * Results are read back with SQL from BonnNotes.henk or SAMPLENOTES.henk.
 */
package obvero.Henki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AtomCreatorTest {
    /** The bundled database with PracticeTest's volumes, chapters and atoms, open in the atom creator. */
    static Screen openCreator() {
        Screen screen = PracticeTest.openBundledDatabase();
        // Resets chapter Sequence_no to id - 1, so Bones, Muscles and Leaves get 0, 1 and 2. It
        // also adds atom 4 in chapter 3 of volume 2, which gives Botany one atom for the delete
        // test.
        screen.sql("BonnNotes.henk", "update chapter set Sequence_no = id - 1",
                "insert into atom (id, sequence_no, type, content, chapter_no, volume_no) values (4, 0, 'question', 'Leaf?', 3, 2)");
        // Back leaves lesson select for the main page, where the "Atom creator" button is.
        screen.activity.onBackPressed();
        Screen.idle();
        screen.click("Atom creator");
        return screen;
    }

    private static void home(Screen screen) {
        // Clicking the home menu item goes through main.onOptionsItemSelected, so the close
        // request runs with the home flag set.
        shadowOf(screen.activity).clickMenuItem(android.R.id.home);
        Screen.idle();
    }

    private static boolean drawerOpen(Screen screen) {
        // shows() only sees visible views, so this button counts only while the drawer is open.
        return screen.shows("Add volume");
    }

    private static void fill(Screen screen, String... values) {
        List<View> fields = screen.shown().stream().filter(v -> v instanceof EditText).collect(Collectors.toList());
        // The count check fails fast when the form has more or fewer fields than values, instead
        // of filling the wrong fields; fields follow view-tree order.
        assertEquals(values.length, fields.size());
        for (int i = 0; i < values.length; i++) ((EditText) fields.get(i)).setText(values[i]);
    }

    /** The action bar's home indicator. */
    private static Drawable upIndicator(Screen screen) {
        // get() throws when no toolbar is visible.
        return ((Toolbar) screen.shown().stream().filter(v -> v instanceof Toolbar).findFirst().get()).getNavigationIcon();
    }

    @Test
    public void openingShowsVolumesInADrawerPageThatHomeAndBackDrive() {
        Screen screen = openCreator();
        assertEquals(List.of("Anatomy", "Botany"), screen.rowTexts("lstvolume"));
        assertEquals(List.of(), screen.rowTexts("lstchapter"));
        // The creator page shows a bitmap home indicator; at the end of the test the lesson page
        // must show some other kind of drawable.
        assertTrue(upIndicator(screen) instanceof BitmapDrawable);
        // The sidebar is the grandparent of the volume button, and its parent is the page; the
        // sidebar must fill the page's full, non-zero height.
        View sidebar = (View) screen.activity.findViewById(screen.activity.getResources()
                .getIdentifier("btnvolume", "id", "obvero.Henki")).getParent().getParent();
        View page = (View) sidebar.getParent();
        assertTrue(page.getHeight() > 0);
        assertEquals(page.getHeight(), sidebar.getLayoutParams().height);

        assertFalse(drawerOpen(screen));
        home(screen);
        assertTrue(drawerOpen(screen));
        home(screen);
        assertFalse(drawerOpen(screen));
        // Home opens the drawer, and then back closes only the drawer: Botany still shows, so the
        // page stays.
        home(screen);
        screen.activity.onBackPressed();
        Screen.idle();
        assertFalse(drawerOpen(screen));
        assertTrue(screen.shows("Botany"));

        // With the drawer closed, a second back leaves the creator for the main page.
        screen.activity.onBackPressed();
        Screen.idle();
        assertEquals("Select learning database", screen.title());
        screen.click("BonnNotes.henk");
        assertTrue(upIndicator(screen) != null && !(upIndicator(screen) instanceof BitmapDrawable));
    }

    @Test
    public void atStartItEditsTheWorkingDatabase() {
        // No database has been tapped yet, so the creator works on SAMPLENOTES.henk.
        Screen screen = new Screen();
        screen.click("Atom creator");
        assertEquals(List.of(), screen.rowTexts("lstvolume"));
        home(screen);
        screen.click("Add volume");
        // The five volume fields are title, description, objectives, competences and category.
        fill(screen, "Zoology", "", "", "", "");
        screen.click("Add");
        assertEquals(List.of("Zoology"), screen.query("SAMPLENOTES.henk", "select title from volume"));
    }

    @Test
    public void browsingListsChaptersAtomsAndShowsAnAtom() {
        Screen screen = openCreator();
        screen.click("Anatomy");
        assertEquals(List.of("Bones", "Muscles"), screen.rowTexts("lstchapter"));
        screen.click("Bones");
        assertEquals(List.of("0", "1", "2"), screen.rowTexts("lstatom"));
        assertEquals("Editing volume 1 chapter 1 Atom 0", screen.title());
        screen.click("1");
        assertEquals("ID: 2\n Sequence no: 1 \ntype: question \ncontent: Smallest bone? \n Feedback: Stapes \n",
                screen.textOf("atomview"));
    }

    @Test
    public void addingFillsTheFormAndNumbersChaptersAndAtomsInTheirSelection() {
        Screen screen = openCreator();
        home(screen);
        screen.click("Add volume");
        fill(screen, "Zoology", "Animals", "Know them", "Naming", "Biology");
        // Cancel must leave the volume table as it was.
        screen.click("Cancel");
        assertEquals(List.of("Anatomy", "Botany"), screen.query("BonnNotes.henk", "select title from volume"));

        screen.click("Add volume");
        fill(screen, "Zoology", "Animals", "Know them", "Naming", "Biology");
        screen.click("Add");
        assertEquals("create successful", Screen.toast());
        assertEquals(List.of("Zoology|Animals|Know them|Naming|Biology"), screen.query("BonnNotes.henk",
                "select title||'|'||description||'|'||objectives||'|'||competences||'|'||category from volume where id = 3"));

        // Anatomy's chapters hold Sequence_no 0 and 1, so the new chapter, id 4, gets 2.
        screen.click("Anatomy");
        screen.click("Add chapter");
        fill(screen, "Joints", "Where bones meet", "Naming");
        screen.click("Add");
        assertEquals(List.of("Joints|Where bones meet|Naming|1|2"), screen.query("BonnNotes.henk",
                "select title||'|'||description||'|'||competence||'|'||volume_no||'|'||Sequence_no from chapter where id = 4"));

        screen.click("Bones");
        screen.click("Add atom");
        // The atom fields are type, content, feedback and notes; an empty note is stored as "".
        fill(screen, "question", "Bones in the skull?", "22", "");
        screen.click("Add");
        // The new atom is id 5, because openCreator added atom 4. It is numbered 3 after Bones'
        // atoms 0 to 2.
        assertEquals(List.of("question|Bones in the skull?|22||1|1|3"), screen.query("BonnNotes.henk",
                "select type||'|'||content||'|'||feedback||'|'||notes||'|'||volume_no||'|'||chapter_no||'|'||sequence_no from atom where id = 5"));
    }

    @Test
    public void deletingAVolumeOrChapterTakesItsAtomsOnYesOnly() {
        Screen screen = openCreator();
        // The drawer is opened first, because the delete buttons live in it.
        home(screen);
        screen.click("Anatomy");
        screen.click("Bones");
        // Picking Botany after Bones leaves no chapter chosen, so deleting a chapter with Yes
        // removes none of the three.
        screen.click("Botany");
        screen.click("Delete chapter");
        screen.click("Yes");
        assertEquals(List.of("Bones", "Muscles", "Leaves"), screen.query("BonnNotes.henk", "select title from chapter"));

        screen.click("Delete volume");
        assertTrue(screen.shows("Do you want to delete this volume"));
        screen.click("Cancel");
        // Cancel keeps all four atoms.
        assertEquals(4, screen.query("BonnNotes.henk", "select id from atom").size());

        screen.click("Delete volume");
        screen.click("Yes");
        assertEquals(List.of("Anatomy"), screen.query("BonnNotes.henk", "select title from volume"));
        assertEquals(List.of("Bones", "Muscles"), screen.query("BonnNotes.henk", "select title from chapter"));
        // Removing Botany also took Leaves and atom 4, leaving Anatomy's atoms 1 to 3.
        assertEquals(List.of("1", "2", "3"), screen.query("BonnNotes.henk", "select id from atom"));

        screen.click("Anatomy");
        screen.click("Bones");
        screen.click("Delete chapter");
        assertTrue(screen.shows("Do you want to delete this chapter"));
        screen.click("Yes");
        assertEquals(List.of("Muscles"), screen.query("BonnNotes.henk", "select title from chapter"));
        // Atoms 1 to 3 all belonged to Bones, so none remain once Bones is gone.
        assertEquals(List.of(), screen.query("BonnNotes.henk", "select id from atom"));
    }
}
