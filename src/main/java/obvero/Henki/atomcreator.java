/*
 * Drives a page for editing a three-level store of volumes, chapters and atoms kept in the main
 * page's SQLite database. Page creation wires up a side drawer, the dialogs and the database. It
 * then fills the volume list and the chapter list for the volume the main page remembers. Clicks
 * on the lists narrow the selection through the _volume_id and _chapter_id fields, which every
 * add, delete and atom query reads. Each button that needs an answer from the user runs as a
 * resumable state machine: it shows a dialog, suspends until the dialog's complete result arrives,
 * then resumes to insert or delete rows and show a toast.
 */
package obvero.Henki;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class atomcreator extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance. The first instance to initialize fills it from the class's
     * methods, and later instances pass it to their BA constructor, so the method table is built
     * only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xdrawer _drawer = null;
    public B4XViewWrapper.B4XBitmapWrapper _hamburgericon = null;
    public preferencesdialog _adddialog = null;
    public bbcodeview _atomview = null;
    public bctextengine _textengine = null;
    public B4XViewWrapper _btnvolume = null;
    public B4XViewWrapper _btnchapter = null;
    public B4XViewWrapper _btnatom = null;
    public B4XViewWrapper _btnadd = null;
    public B4XViewWrapper _btnedit = null;
    public B4XViewWrapper _btndelete = null;
    public B4XViewWrapper _btnbatchinsert = null;
    public B4XViewWrapper _btnbatchdelete = null;
    public B4XViewWrapper _pnlcontent = null;
    public customlistview _lstatom = null;
    public customlistview _lstchapter = null;
    public customlistview _lstvolume = null;
    public SQL _sqldb = null;
    public bctoast _toast = null;
    /**
     * _volume_id and _chapter_id hold the current selection. Creation copies them from the main
     * page and list clicks overwrite them. The add and delete state machines read them only when
     * they resume after their dialog, so they use the values current at that moment, not at the
     * time of the button click.
     */
    public int _volume_id = 0;
    public int _chapter_id = 0;
    public int _atom_id = 0;
    public keyvaluestore _kvs = null;
    public b4xdialog _confirmdialog = null;
    public B4XViewWrapper _btndelvol = null;
    public B4XViewWrapper _btndelch = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public dbutils _dbutils = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Builds this instance's BA only on the first call. It then runs class_globals, by reflection
     * in shell mode or otherwise as a raised event, so that every wrapper field holds a fresh
     * object before any other sub uses it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "obvero.Henki.atomcreator");
            // Only the first instance gets here. The BA constructor above received a null table in
            // that case and now loads one from the class.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", atomcreator.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Starts the appear state machine and returns right away. The action bar change happens only
     * after the Sleep(0) inside it resumes.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Resumes the close state machine once, then wraps it so the caller can wait for the boolean
     * it returns.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public String _b4xpage_created(B4XViewWrapper rootView) throws Exception {
        _root = rootView;
        // The drawer sets up its center and left panels inside root, and the next two lines load
        // layouts into those panels, so it must be initialized first.
        _drawer._initialize(ba, this, "Drawer", _root, Common.DipToCurrent(200));
        // Loading a layout binds its views to fields with matching names. _load_all and
        // _settextengine below rely on those views, so the layouts must load before them.
        _drawer._getcenterpanel().LoadLayout("atomcreator", ba);
        _drawer._getleftpanel().LoadLayout("sidebar", ba);
        // Loaded here at 32 by 32 dip with the aspect ratio kept, so the appear handler can later
        // wrap it as the action bar's home indicator.
        _hamburgericon = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "hamburger.png",
                Common.DipToCurrent(32), Common.DipToCurrent(32), true);
        // The settings store, and two lines further on the database, belong to the main page. The
        // main page must therefore already exist, and this page reads and writes the same database
        // it does.
        _kvs = b4xpages._mainpage(ba)._settings;
        _adddialog._initialize(ba, _root, "Add New", Common.DipToCurrent(300), Common.DipToCurrent(400));
        _sqldb = b4xpages._mainpage(ba)._db;
        _toast._initialize(ba, _root);
        _confirmdialog._initialize(ba, _root);
        _textengine._initialize(ba, _root);
        // The text engine is initialized on the line above because atomview receives it here.
        _atomview._settextengine(_textengine);
        // Runs last, once the database and the list views are ready.
        _load_all();
        return "";
    }

    /**
     * Passing 0 to setHomeAsUpIndicator makes Android fall back to the theme's default indicator,
     * which undoes the hamburger icon set when the page appeared.
     */
    public String _b4xpage_disappear() throws Exception {
        b4xpages._getmanager(ba)._actionbar.RunMethod("setHomeAsUpIndicator", new Object[]{0});
        return "";
    }

    /**
     * Forwarded so the drawer can lay out its panels for the new size.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        _drawer._resize(width, height);
        return "";
    }

    /**
     * Each click starts a fresh state machine with its own dialog map. The handler returns once
     * the machine suspends on the dialog, and the dialog's result resumes it later.
     */
    public void _btnatom_click() throws Exception {
        new ResumableSub_btnatom_Click(this).resume(ba, null);
    }

    public void _btnchapter_click() throws Exception {
        new ResumableSub_btnchapter_Click(this).resume(ba, null);
    }

    public void _btndelch_click() throws Exception {
        new ResumableSub_btndelch_Click(this).resume(ba, null);
    }

    public void _btndelvol_click() throws Exception {
        new ResumableSub_btndelvol_Click(this).resume(ba, null);
    }

    public void _btnvolume_click() throws Exception {
        new ResumableSub_btnvolume_Click(this).resume(ba, null);
    }

    /**
     * Called from innerInitialize. It gives every field a new, empty wrapper and sets the three
     * selection ids to 0. The wrappers still need their own initialize calls, which
     * _b4xpage_created makes or layout loading supplies.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _drawer = new b4xdrawer();
        _hamburgericon = new B4XViewWrapper.B4XBitmapWrapper();
        _adddialog = new preferencesdialog();
        _atomview = new bbcodeview();
        _textengine = new bctextengine();
        _btnvolume = new B4XViewWrapper();
        _btnchapter = new B4XViewWrapper();
        _btnatom = new B4XViewWrapper();
        _btnadd = new B4XViewWrapper();
        _btnedit = new B4XViewWrapper();
        _btndelete = new B4XViewWrapper();
        _btnbatchinsert = new B4XViewWrapper();
        _btnbatchdelete = new B4XViewWrapper();
        _pnlcontent = new B4XViewWrapper();
        _lstatom = new customlistview();
        _lstchapter = new customlistview();
        _lstvolume = new customlistview();
        _sqldb = new SQL();
        _toast = new bctoast();
        _volume_id = 0;
        _chapter_id = 0;
        _atom_id = 0;
        _kvs = new keyvaluestore();
        _confirmdialog = new b4xdialog();
        _btndelvol = new B4XViewWrapper();
        _btndelch = new B4XViewWrapper();
        return "";
    }

    /**
     * Must be called before the page is created, because _b4xpage_created uses the objects that
     * class_globals makes here.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Fills the volume list with every volume, then the chapter list with the chapters of the
     * volume id the main page holds. Each row is a string array in select order, with the title at
     * 0 and the id at 1. The id text goes through Double.parseDouble and an int cast, so both "3"
     * and "3.0" become 3, and non-numeric text throws NumberFormatException.
     */
    public String _load_all() throws Exception {
        // A limit of 0 asks DBUtils for every row.
        BA.IterableList volumes = dbutils._executememorytable(ba, _sqldb, "select title,id from volume", (String[]) Common.Null, 0);
        // Cleared first so a repeated call does not keep the old items in front of the new ones.
        _lstvolume._clear();
        int size = volumes.getSize();
        int id = 0;
        for (int index = 0; index < size; index++) {
            String[] row = (String[]) volumes.Get(index);
            Common.LogImpl("13997707", row[0], 0);
            Common.LogImpl("13997708", row[1], 0);
            id = (int) Double.parseDouble(row[1]);
            String title = row[0];
            // The id is stored as the item's value, and _lstvolume_itemclick receives it when the
            // item is clicked.
            _lstvolume._addtextitem(title, id);
        }
        // The selection comes from the main page, not from the rows just read; the chapter query
        // below uses it.
        _volume_id = b4xpages._mainpage(ba)._volume_id;
        _chapter_id = b4xpages._mainpage(ba)._chapter_id;
        // At this point id holds the id of the last volume row read, or 0 when the volume table is
        // empty.
        Common.LogImpl("13997718", "volume id " + BA.NumberToString(id), 0);
        // Same query and loop as _load_chapters. Here the volume id is placed in quotes inside the
        // where clause.
        BA.IterableList chapters = dbutils._executememorytable(ba, _sqldb,
                "select title,id from chapter where volume_no='" + BA.NumberToString(_volume_id) + "'",
                (String[]) Common.Null, 0);
        _lstchapter._clear();
        int chapterCount = chapters.getSize();
        for (int index = 0; index < chapterCount; index++) {
            String[] row = (String[]) chapters.Get(index);
            Common.LogImpl("13997725", row[0], 0);
            Common.LogImpl("13997726", row[1], 0);
            int chapterId = (int) Double.parseDouble(row[1]);
            String title = row[0];
            _lstchapter._addtextitem(title, chapterId);
        }
        return "";
    }

    /**
     * Lists the atoms of the selected volume and chapter, labelled by sequence number, with the
     * atom id as each item's value. The query is built from the _chapter_id and _volume_id fields,
     * not from the argument, so callers set those fields first. For example, volume 2 and chapter
     * 5 produce "select sequence_no,id from atom where chapter_no=5 and volume_no=2".
     */
    public String _load_atoms(int chapterId) throws Exception {
        _lstatom._clear();
        String query = "select sequence_no,id from atom where chapter_no=" + Common.SmartStringFormatter("", _chapter_id)
                + " and volume_no=" + Common.SmartStringFormatter("", _volume_id);
        BA.IterableList atoms = dbutils._executememorytable(ba, _sqldb, query, (String[]) Common.Null, 0);
        // A null result leaves the list cleared and empty, and so does a result with no rows.
        if (atoms != null) {
            int size = atoms.getSize();
            for (int index = 0; index < size; index++) {
                String[] row = (String[]) atoms.Get(index);
                Common.LogImpl("14915210", row[0], 0);
                Common.LogImpl("14915211", row[1], 0);
                int atomId = (int) Double.parseDouble(row[1]);
                // The label is the sequence number text, not a title.
                String sequenceNo = row[0];
                _lstatom._addtextitem(sequenceNo, atomId);
            }
        }
        return "";
    }

    /**
     * Refills the chapter list for the volume in _volume_id, which the caller sets before the
     * call. The query is the same as the one in _load_all.
     */
    public String _load_chapters(int volumeId) throws Exception {
        BA.IterableList chapters = dbutils._executememorytable(ba, _sqldb,
                "select title,id from chapter where volume_no='" + BA.NumberToString(_volume_id) + "'",
                (String[]) Common.Null, 0);
        _lstchapter._clear();
        int size = chapters.getSize();
        for (int index = 0; index < size; index++) {
            String[] row = (String[]) chapters.Get(index);
            Common.LogImpl("14849670", row[0], 0);
            Common.LogImpl("14849671", row[1], 0);
            int chapterId = (int) Double.parseDouble(row[1]);
            String title = row[0];
            _lstchapter._addtextitem(title, chapterId);
        }
        // The atom list is cleared because the atoms shown there belong to a chapter of the
        // previous volume.
        _lstatom._clear();
        return "";
    }

    /**
     * Fetches the clicked atom by the id stored as the item's value and shows its fields as text.
     * Columns from select * are read by position, so the table's first five columns must be id,
     * sequence_no, type, content and feedback, in that order. Get(0) needs the id to match at
     * least one row.
     */
    public String _lstatom_itemclick(int index, Object value) throws Exception {
        String query = "select * from atom where id=" + Common.SmartStringFormatter("", value);
        String[] row = (String[]) dbutils._executememorytable(ba, _sqldb, query, (String[]) Common.Null, 0).Get(0);
        Common.LogImpl("15177352", row[0], 0);
        // The map only relabels the row positions for the text built below.
        Map atom = new Map();
        atom.Initialize();
        atom.Put("id", row[0]);
        atom.Put("sequence_no", row[1]);
        atom.Put("type", row[2]);
        atom.Put("content", row[3]);
        atom.Put("feedback", row[4]);
        // For an atom with id 7 and sequence 2, the text starts with "ID: 7", a newline, then "
        // Sequence no: 2 " and another newline. Type, content and feedback follow on their own
        // lines.
        String header = "ID: " + Common.SmartStringFormatter("", atom.Get("id")) + "\n Sequence no: "
                + Common.SmartStringFormatter("", atom.Get("sequence_no")) + " \n";
        String text = header + "type: " + Common.SmartStringFormatter("", atom.Get("type")) + " \ncontent: "
                + Common.SmartStringFormatter("", atom.Get("content")) + " \n Feedback: "
                + Common.SmartStringFormatter("", atom.Get("feedback")) + " \n";
        _atomview._settext(text);
        return "";
    }

    /**
     * The cast assigns _chapter_id before _load_atoms runs, and _load_atoms reads that field. The
     * title then shows the new chapter.
     */
    public String _lstchapter_itemclick(int index, Object value) throws Exception {
        _load_atoms(_chapter_id = (int) BA.ObjectToNumber(value));
        _show_status();
        return "";
    }

    public String _lstvolume_itemclick(int index, Object value) throws Exception {
        // The assignment runs before _load_chapters reads the field. No chapter of the new volume is
        // picked yet, so _chapter_id goes back to 0 until a chapter is clicked.
        _load_chapters(_volume_id = (int) BA.ObjectToNumber(value));
        _chapter_id = 0;
        _show_status();
        return "";
    }

    /**
     * Builds the page title from the three selection fields. For example, volume 2, chapter 5 and
     * atom 0 give "Editing volume 2 chapter 5 Atom 0".
     */
    public String _show_status() throws Exception {
        String status = "Editing volume " + Common.SmartStringFormatter("", _volume_id) + " chapter "
                + Common.SmartStringFormatter("", _chapter_id) + " Atom " + Common.SmartStringFormatter("", _atom_id);
        b4xpages._settitle(ba, this, status);
        return "";
    }

    /**
     * Dispatches B4XPAGE_CREATED directly, without reflection. Every other name returns
     * SubNotFound, which leaves the lookup to BA's own handling with the method table loaded in
     * innerInitialize.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        // Recorded so the sub being called can read its sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(method, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public String _btnadd_click() throws Exception {
        return "";
    }

    public String _btnbatchdelete_click() throws Exception {
        return "";
    }

    public String _btnbatchinsert_click() throws Exception {
        return "";
    }

    public String _btndelete_click() throws Exception {
        return "";
    }

    public String _btnedit_click() throws Exception {
        return "";
    }

    public void _complete(int result) throws Exception {}

    public String _lstatom_itemlongclick(int index, Object value) throws Exception {
        return "";
    }

    public String _lstchapter_itemlongclick(int index, Object value) throws Exception {
        return "";
    }

    public String _lstvolume_itemlongclick(int index, Object value) throws Exception {
        return "";
    }

    public String _noop() throws Exception {
        return "";
    }

    /**
     * Add-volume flow. State 0 builds the dialog from volume.json and suspends. State 11 stores
     * the result when resumed, and state 1 branches on it. On the positive button, state 3 inserts
     * the filled map as one row of the volume table, and states 6 and 8 show a success or failure
     * toast. Any other answer goes to state 10 and ends.
     */
    public static class ResumableSub_btnvolume_Click extends BA.ResumableSub {
        /**
         * The dialog fills _op with the fields the user entered. _oplist holds it because
         * _insertmaps takes a list of maps.
         */
        Map _op = null;
        List _oplist = null;
        int _result = 0;
        boolean _resu = false;
        atomcreator parent;

        public ResumableSub_btnvolume_Click(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _op = new Map();
                            _oplist = new List();
                            _op.Initialize();
                            _oplist.Initialize();
                            parent._adddialog._clear();
                            // The dialog is cleared and rebuilt from the asset on every click,
                            // because the same dialog object serves the volume, chapter and atom
                            // flows.
                            parent._adddialog._loadfromjson(File.ReadString(File.getDirAssets(),
                                    "volume.json"));
                            parent._adddialog._settitle("Add Volume");
                            // Suspends until the dialog raises complete. resume then runs again
                            // with the button response in result[0].
                            Common.WaitFor("complete", ba, this,
                                    parent._adddialog._showdialog(_op, "Add", "Cancel"));
                            // break leaves the switch and reaches the return below it, so this
                            // call ends while the dialog is open.
                            state = 11;
                            break;
                        }
                    case 1:
                        {
                            state = 10;
                            // Cancel, or any answer other than positive, skips the insert.
                            if (_result == parent._xui.DialogResponse_Positive) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            _oplist.Add(_op.getObject());
                            // The boolean tells whether the insert succeeded, and the next state
                            // picks the toast from it.
                            _resu = dbutils._insertmaps(ba, parent._sqldb, "volume", _oplist);
                            Common.LogImpl("14653069", BA.ObjectToString(_op), 0);
                            continue;
                        }
                    case 4:
                        {
                            state = 9;
                            if (_resu) {
                                state = 6;
                                continue;
                            }
                            state = 8;
                            continue;
                        }
                    case 6:
                        state = 9;
                        parent._toast._show("create successful");
                        continue;
                    case 8:
                        state = 9;
                        parent._toast._show("create fail");
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // With -1, the next pass breaks out of the switch and returns, which
                        // finishes the sub.
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        // Reached only on the resume after the dialog. result[0] holds the dialog
                        // response as an Integer.
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Confirms, then deletes the volume in _volume_id. State 0 breaks out of the loop to show the
     * confirm dialog, sets state 5 and returns. On resume, state 5 saves the answer, state 1 picks
     * 3 for the positive button or 4 otherwise, state 3 deletes and shows a toast, and state 4
     * sets -1 so the loop returns.
     */
    public static class ResumableSub_btndelvol_Click extends BA.ResumableSub {
        int _result = 0;
        atomcreator parent;

        public ResumableSub_btndelvol_Click(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // The state is copied into a local on each pass, while assignments go to the field
                // so the next pass sees them.
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                continue;
                            }
                            this.state = 1;
                            _result = (Integer) result[0];
                            continue;
                        }
                        this.state = -1;
                        continue;
                    }
                    this.state = 4;
                    // removes the volume together with its chapters and atoms
                    dbutils._deleterecord(ba, parent._sqldb, "volume", Common.createMap(new Object[]{"id", parent._volume_id}));
                    // Chapters and atoms are matched on their volume_no column, so the rows of
                    // every chapter in the volume are removed as well.
                    dbutils._deleterecord(ba, parent._sqldb, "chapter", Common.createMap(new Object[]{"volume_no", parent._volume_id}));
                    dbutils._deleterecord(ba, parent._sqldb, "atom", Common.createMap(new Object[]{"volume_no", parent._volume_id}));
                    parent._toast._show("deleted");
                    continue;
                }
                this.state = 4;
                if (_result == parent._xui.DialogResponse_Positive) {
                    this.state = 3;
                }
            }
            // First pass: shows the confirm dialog, records state 5 for the resume and returns.
            this.state = 1;
            Common.WaitFor("complete", ba, this,
                    parent._confirmdialog._show("Do you want to delete this volume", "Yes", "", "Cancel"));
            this.state = 5;
        }
    }

    /**
     * Same confirm-then-delete flow as the volume delete, applied to the chapter in _chapter_id.
     * Its atoms are matched on chapter_no alone.
     */
    public static class ResumableSub_btndelch_Click extends BA.ResumableSub {
        int _result = 0;
        atomcreator parent;

        public ResumableSub_btndelch_Click(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state != 5) {
                                continue;
                            }
                            this.state = 1;
                            _result = (Integer) result[0];
                            continue;
                        }
                        this.state = -1;
                        continue;
                    }
                    this.state = 4;
                    // removes the chapter together with its atoms
                    dbutils._deleterecord(ba, parent._sqldb, "chapter", Common.createMap(new Object[]{"id", parent._chapter_id}));
                    dbutils._deleterecord(ba, parent._sqldb, "atom", Common.createMap(new Object[]{"chapter_no", parent._chapter_id}));
                    parent._toast._show("deleted");
                    continue;
                }
                this.state = 4;
                if (_result == parent._xui.DialogResponse_Positive) {
                    this.state = 3;
                }
            }
            this.state = 1;
            // Only the question text differs from the volume flow on this path.
            Common.WaitFor("complete", ba, this,
                    parent._confirmdialog._show("Do you want to delete this chapter", "Yes", "", "Cancel"));
            this.state = 5;
        }
    }

    /**
     * The add-chapter dialog. After the positive button it attaches the selected volume, picks the
     * next sequence number and inserts.
     */
    public static class ResumableSub_btnchapter_Click extends BA.ResumableSub {
        Map _op = null;
        List _oplist = null;
        List _vol_list = null;
        int _result = 0;
        /**
         * _squery finds the highest sequence_no in the selected volume. _qres holds the value it
         * returns, and _resu holds the insert result.
         */
        String _squery = "";
        List _qres = null;
        boolean _resu = false;
        atomcreator parent;

        public ResumableSub_btnchapter_Click(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _op = new Map();
                            _oplist = new List();
                            _vol_list = new List();
                            _op.Initialize();
                            _vol_list.Initialize();
                            _oplist.Initialize();
                            Common.LogImpl("14718598", BA.ObjectToString(_vol_list), 0);
                            parent._adddialog._clear();
                            // chapter.json defines the fields the user fills for a new chapter.
                            parent._adddialog._loadfromjson(File.ReadString(File.getDirAssets(),
                                    "chapter.json"));
                            parent._adddialog._settitle("Add Chapter");
                            Common.WaitFor("complete", ba, this,
                                    parent._adddialog._showdialog(_op, "Add", "Cancel"));
                            state = 23;
                            break;
                        }
                    case 1:
                        {
                            state = 22;
                            if (_result == parent._xui.DialogResponse_Positive) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 21;
                        // A volume id of -1 counts as no selection. The insert is skipped with a
                        // toast, and control goes straight to state 21.
                        if (parent._volume_id == -1) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 21;
                        parent._toast._show("Select Volume First");
                        continue;
                    case 8:
                        {
                            state = 9;
                            // Adds the selected volume to the dialog's fields so the new row is
                            // linked to it.
                            _op.Put("volume_no", parent._volume_id);
                            _squery = "select sequence_no from chapter where volume_no="
                                    + Common.SmartStringFormatter("", parent._volume_id) + " order by sequence_no DESC";
                            // _executelist returns the first column of at most 1 row, so only the
                            // top value after the descending sort comes back.
                            _qres = dbutils._executelist(ba, parent._sqldb, _squery, (String[]) Common.Null, 1);
                            continue;
                        }
                    case 9:
                        state = 14;
                        // When the volume has no chapters yet, numbering starts at 0.
                        if (_qres.getSize() == 0) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        {
                            state = 14;
                            _op.Put("sequence_no", 0);
                            continue;
                        }
                    // For example, if the highest sequence_no is 4, this stores 5.0. The sum is a
                    // double because ObjectToNumber returns one.
                    case 13:
                        {
                            state = 14;
                            // next sequence number after the highest one in this volume
                            _op.Put("sequence_no", BA.ObjectToNumber(_qres.Get(0)) + 1.0);
                            Common.LogImpl("14718621", "highest_seq" + BA.ObjectToString(_qres.Get(0)), 0);
                            continue;
                        }
                    case 14:
                        {
                            state = 15;
                            _oplist.Add(_op.getObject());
                            // The single map becomes one new row in the chapter table.
                            _resu = dbutils._insertmaps(ba, parent._sqldb, "chapter", _oplist);
                            Common.LogImpl("14718625", BA.ObjectToString(_op), 0);
                            continue;
                        }
                    case 15:
                        {
                            state = 20;
                            if (_resu) {
                                state = 17;
                                continue;
                            }
                            state = 19;
                            continue;
                        }
                    case 17:
                        state = 20;
                        parent._toast._show("create successful");
                        continue;
                    case 19:
                        state = 20;
                        parent._toast._show("create fail");
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    // Resume after the add dialog: the response is stored, then state 1 decides
                    // whether to insert.
                    case 23:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Add-atom flow, shaped like the chapter flow. After the positive button it rejects a volume
     * id of -1, adds the selected volume and chapter to the row, numbers the atom one past the
     * highest sequence_no within that volume and chapter (or 0 if there are none), inserts it into
     * the atom table and shows a toast with the outcome.
     */
    public static class ResumableSub_btnatom_Click extends BA.ResumableSub {
        Map _op = null;
        List _oplist = null;
        int _result = 0;
        String _squery = "";
        List _qres = null;
        boolean _resu = false;
        atomcreator parent;

        public ResumableSub_btnatom_Click(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _op = new Map();
                            _oplist = new List();
                            _op.Initialize();
                            _oplist.Initialize();
                            parent._adddialog._clear();
                            parent._adddialog._loadfromjson(File.ReadString(File.getDirAssets(),
                                    "atom.json"));
                            // The same dialog object is reused, so its title is set again for each
                            // flow.
                            parent._adddialog._settitle("Add Atom");
                            Common.WaitFor("complete", ba, this,
                                    parent._adddialog._showdialog(_op, "Add", "Cancel"));
                            state = 23;
                            break;
                        }
                    case 1:
                        {
                            state = 22;
                            if (_result == parent._xui.DialogResponse_Positive) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 21;
                        if (parent._volume_id == -1) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 21;
                        parent._toast._show("Select Volume First");
                        continue;
                    case 8:
                        {
                            state = 9;
                            _op.Put("volume_no", parent._volume_id);
                            // Both ids go into the row, so _load_atoms, which filters on both,
                            // will find it.
                            _op.Put("chapter_no", parent._chapter_id);
                            _squery = "select sequence_no from atom where volume_no=" + Common.SmartStringFormatter("", parent._volume_id)
                                    + " and chapter_no=" + Common.SmartStringFormatter("", parent._chapter_id) + " order by sequence_no DESC";
                            // Limit 1 with the descending order keeps only the highest existing
                            // sequence number.
                            _qres = dbutils._executelist(ba, parent._sqldb, _squery, (String[]) Common.Null, 1);
                            continue;
                        }
                    case 9:
                        state = 14;
                        // The check here (< 1) and the one in the chapter flow (== 0) pick the
                        // same case: an empty result.
                        if (_qres.getSize() < 1) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 11:
                        {
                            state = 14;
                            _op.Put("sequence_no", 0);
                            continue;
                        }
                    // For example, atoms numbered 0, 1 and 2 give a highest value of 2, so the new
                    // atom gets 3.0.
                    case 13:
                        {
                            state = 14;
                            // next sequence number after the highest one in this chapter
                            _op.Put("sequence_no", BA.ObjectToNumber(_qres.Get(0)) + 1.0);
                            Common.LogImpl("14784156", "highest_seq" + BA.ObjectToString(_qres.Get(0)), 0);
                            continue;
                        }
                    case 14:
                        {
                            state = 15;
                            _oplist.Add(_op.getObject());
                            // Returns whether the insert succeeded, and state 15 chooses the toast
                            // from it.
                            _resu = dbutils._insertmaps(ba, parent._sqldb, "atom", _oplist);
                            Common.LogImpl("14784161", BA.ObjectToString(_op), 0);
                            continue;
                        }
                    case 15:
                        {
                            state = 20;
                            if (_resu) {
                                state = 17;
                                continue;
                            }
                            state = 19;
                            continue;
                        }
                    case 17:
                        state = 20;
                        parent._toast._show("create successful");
                        continue;
                    case 19:
                        state = 20;
                        parent._toast._show("create fail");
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        // The flow ends here whether the dialog was cancelled, no volume was
                        // selected, or the insert was attempted.
                        state = -1;
                        continue;
                    case 23:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Answers the page manager's close request with a boolean. After state 1: if the home button
     * was pressed, state 3 toggles the drawer and answers false. Otherwise state 4 checks the
     * drawer, and if it is open state 6 closes it and answers false. Only with the drawer closed
     * does state 7 answer true. No state waits, so one resume call runs it to the end.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        atomcreator parent;

        public ResumableSub_B4XPage_CloseRequest(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                if (state != 6) {
                                    if (state != 7) {
                                        continue;
                                    }
                                    this.state = -1;
                                    Common.ReturnFromResumableSub(this, true);
                                    return;
                                }
                                this.state = 7;
                                // close the open drawer instead of closing the page
                                parent._drawer._setleftopen(false);
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            }
                            this.state = 7;
                            if (parent._drawer._getleftopen()) {
                                this.state = 6;
                            }
                            continue;
                        }
                        this.state = 4;
                        // home button toggles the drawer
                        parent._drawer._setleftopen(Common.Not(parent._drawer._getleftopen()));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    // A static flag read from main decides whether this request is handled as a
                    // home-button press.
                    if (main._homebuttonpressed) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Delays the action bar change by one Sleep(0). State 0 starts the sleep and returns. When
     * resumed at state 1, it enables the home-as-up button and sets the hamburger bitmap, wrapped
     * as a BitmapDrawable, as its indicator.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        BitmapDrawable _bd = null;
        atomcreator parent;

        public ResumableSub_B4XPage_Appear(atomcreator parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    continue;
                }
                this.state = -1;
                // Enabled on every appear, because the disappear handler resets the indicator.
                b4xpages._getmanager(ba)._actionbar.RunMethod("setDisplayHomeAsUpEnabled", new Object[]{true});
                // show the hamburger icon as the home indicator
                (_bd = new BitmapDrawable()).Initialize(parent._hamburgericon.getObject());
                b4xpages._getmanager(ba)._actionbar
                        .RunMethod("setHomeAsUpIndicator", new Object[]{_bd.getObject()});
            }
            // The -1 written here is replaced by 1 right after the Sleep call, and state 1 is
            // where the resume continues.
            this.state = -1;
            Common.Sleep(ba, this, 0);
            this.state = 1;
        }
    }
}
