/*
 * Robolectric tests for lesson select and the practice page. openBundledDatabase fills
 * BonnNotes.henk and taps it; practiseBones then picks Bones. Helpers drive the settings dialog
 * and the see, rate and next sequence. Results are checked in the progress and atom tables and in
 * the questions_done counter.
 */
package obvero.Henki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /** Two volumes; the first has chapters 1 and 2, chapter 1 has three questions; the second has chapter 3. */
    static Screen openBundledDatabase() {
        Screen screen = new Screen();
        // sequence_no 0, 1, 2 sets the order in which Bones' questions appear in Straight order.
        screen.sql("BonnNotes.henk",
                "insert into volume (id, title) values (1, 'Anatomy'), (2, 'Botany')",
                "insert into chapter (id, title, volume_no) values (1, 'Bones', 1), (2, 'Muscles', 1), (3, 'Leaves', 2)",
                "insert into atom (id, sequence_no, type, content, feedback, notes, chapter_no, volume_no) values "
                        + "(1, 0, 'question', 'Longest bone?', 'Femur', 'n1', 1, 1), "
                        + "(2, 1, 'question', 'Smallest bone?', 'Stapes', 'n2', 1, 1), "
                        + "(3, 2, 'question', 'Bones in the hand?', '27', 'n3', 1, 1)");
        // Tapping the file opens lesson select, with Anatomy chosen first.
        screen.click("BonnNotes.henk");
        return screen;
    }

    static Screen practiseBones() {
        Screen screen = openBundledDatabase();
        screen.click("Bones");
        return screen;
    }

    private static Spinner volumes(Screen screen) {
        return (Spinner) screen.inside("cmbvol");
    }

    private static void choose(Screen screen, String order) {
        // The settings dialog offers the orders by their labels: Straight, Random and Hard Only.
        screen.click("Settings");
        screen.click(order);
        screen.click("OK");
    }

    private static void rate(Screen screen, int difficulty) {
        // See reveals the answer and the difficulty choice; Next without a choice only shows a
        // toast.
        screen.click("See");
        // Radio views are looked up by id "radio1" to "radio5".
        screen.inside("radio" + difficulty).performClick();
        screen.click("Next");
    }

    @Test
    public void lessonSelectListsVolumesAndTheFirstOnesChaptersAndReadsThemAgainOnAppear() {
        Screen screen = new Screen();
        screen.click("BonnNotes.henk");
        // With no volumes the spinner is disabled and the chapter list is empty.
        assertFalse(volumes(screen).isEnabled());
        assertEquals(List.of(), screen.rowTexts("clv1"));

        // The rows are added while the main page shows; lesson select must read them again when it
        // appears.
        screen.activity.onBackPressed();
        Screen.idle();
        screen.sql("BonnNotes.henk", "insert into volume (id, title) values (1, 'Anatomy')",
                "insert into chapter (id, title, volume_no) values (1, 'Bones', 1)");
        screen.click("BonnNotes.henk");
        assertTrue(volumes(screen).isEnabled());
        assertEquals("Anatomy", volumes(screen).getItemAtPosition(0));
        assertEquals(List.of("Bones"), screen.rowTexts("clv1"));
    }

    @Test
    public void choosingAnotherVolumeListsItsChapters() {
        Screen screen = openBundledDatabase();
        assertEquals(List.of("Bones", "Muscles"), screen.rowTexts("clv1"));
        volumes(screen).setSelection(1);
        // The spinner's selection listener only runs once the looper is idled.
        Screen.idle();
        assertEquals(List.of("Leaves"), screen.rowTexts("clv1"));
    }

    @Test
    public void tappingAChapterShowsItsFirstQuestion() {
        Screen screen = practiseBones();
        assertEquals("Start Practicing", screen.title());
        assertEquals("Longest bone?", screen.textOf("lblquestion"));
    }

    @Test
    public void answeringRatesLogsProgressCountsAndMovesOn() throws Exception {
        Screen screen = practiseBones();
        screen.click("See");
        assertEquals("Femur", screen.textOf("lblanswer"));
        assertTrue(screen.byText("Next").isShown());

        // Next before a difficulty is chosen must keep the same question.
        screen.click("Next");
        assertEquals("You need to select difficulty", Screen.toast());
        assertEquals("Longest bone?", screen.textOf("lblquestion"));

        // Progress time is in epoch milliseconds, so it is at least the time taken just before
        // rating.
        long before = System.currentTimeMillis();
        screen.inside("radio4").performClick();
        screen.click("Next");
        // Rating atom 1 of chapter 1 in volume 1 with difficulty 4 writes one progress row.
        assertEquals(List.of("1|1|1|4"), screen.query("BonnNotes.henk",
                "select volume_id || '|' || chapter_id || '|' || atom_id || '|' || hardness from progress"));
        assertTrue(Long.parseLong(screen.query("BonnNotes.henk", "select time from progress").get(0)) >= before);
        // The counter is stored as a double, so one answer reads back as 1.0.
        assertEquals(1.0, StartTest.settings(screen.activity.getFilesDir())._get("questions_done"));
        assertEquals("Smallest bone?", screen.textOf("lblquestion"));

        // After atoms 2 and 3 are rated the chapter is used up, and each rating leaves one row:
        // three in all.
        rate(screen, 1);
        rate(screen, 2);
        assertEquals("no more questions", Screen.toast());
        assertEquals(3, screen.query("BonnNotes.henk", "select id from progress").size());
    }

    @Test
    public void button1OpensThePracticePage() {
        // Practice without a chapter opens the page with nothing to ask.
        Screen screen = new Screen();
        screen.click("Practice");
        assertEquals("Start Practicing", screen.title());
        assertEquals("no more questions", Screen.toast());
    }

    private static EditText noteField(Screen screen) {
        // Finds the notes editor by the first atom's stored note "n1"; get() throws if it is not
        // visible.
        return (EditText) screen.shown().stream().filter(v -> v instanceof EditText
                && ((EditText) v).getText().toString().startsWith("n1")).findFirst().get();
    }

    @Test
    public void notesAreKeptOnAddAndSavedWithTheNextRating() {
        Screen screen = practiseBones();
        screen.click("Notes");
        // Cancel throws the edit away, so the dialog reopens with the stored "n1".
        noteField(screen).setText("n1 edited but cancelled");
        screen.click("Cancel");
        screen.click("Notes");
        assertEquals("n1", noteField(screen).getText().toString());
        noteField(screen).setText("n1 femur is in the thigh");
        // Add keeps the note; it reaches the atom table only with the next rating.
        screen.click("Add");

        rate(screen, 3);
        assertEquals(List.of("n1 femur is in the thigh"), screen.query("BonnNotes.henk", "select notes from atom where id = 1"));
    }

    @Test
    public void hardOnlyKeepsTheQuestionsWhoseLatestRatingIsAboveThree() {
        Screen screen = practiseBones();
        // Latest ratings: atom 1 is 5 and atom 2 is 2, so only atom 1 is above three.
        rate(screen, 5);
        rate(screen, 2);
        // Hard Only shows only atom 1. Rating it 2 lowers its latest rating, so no question
        // remains.
        choose(screen, "Hard Only");
        assertEquals("Longest bone?", screen.textOf("lblquestion"));
        rate(screen, 2);
        assertEquals("no more questions", Screen.toast());

        // Switching back to Straight shows the second Bones question.
        choose(screen, "Straight");
        assertEquals("Smallest bone?", screen.textOf("lblquestion"));
    }

    @Test
    public void randomShowsWhatItRatesAndStraightKeepsTheChosenChaptersOrder() {
        Screen screen = practiseBones();
        // Chapter 2 (Muscles) gets three questions, ids 11 to 13, in sequence 0 to 2.
        screen.sql("BonnNotes.henk", "insert into atom (id, sequence_no, type, content, feedback, notes, chapter_no, volume_no) values "
                + "(11, 0, 'question', 'M1', '', '', 2, 1), (12, 1, 'question', 'M2', '', '', 2, 1), (13, 2, 'question', 'M3', '', '', 2, 1)");
        // Back to lesson select to choose Muscles instead of Bones.
        screen.activity.onBackPressed();
        Screen.idle();
        screen.click("Muscles");
        for (int i = 0; i < 3; i++) rate(screen, 1);
        assertEquals("no more questions", Screen.toast());

        choose(screen, "Random");
        String shown = screen.textOf("lblquestion");
        rate(screen, 1);
        // The newest progress row belongs to the question that Random showed.
        assertEquals(List.of(shown), screen.query("BonnNotes.henk",
                "select content from atom where id = (select atom_id from progress order by rowid desc limit 1)"));
        choose(screen, "Straight");
        assertEquals("M3", screen.textOf("lblquestion"));
    }
}
