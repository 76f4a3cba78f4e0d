/*
 * Runs the start page of a learning app: on creation it registers the other pages, counts launches
 * in a key-value store and may ask for an activation key. It also makes sure the bundled and
 * working databases exist and lists every internal file whose name contains "henk". The shared SQL
 * field `_db` is the open database: it is replaced when a list item is tapped or a database is
 * created, and other pages are shown afterwards. Files picked with the content chooser come back
 * through `_cc_result`, are copied into the internal folder and appear in the list. License state
 * lives in `_settings` under the keys `paid_user`, `questions_done` and `app_opens`.
 */
package obvero.Henki;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built by the first instance and then shared by every
     * later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public practice _practice_view = null;
    public atomcreator _creator_view = null;
    public B4XViewWrapper _spareview1 = null;
    public B4XViewWrapper _spareview2 = null;
    public B4XViewWrapper _spareview3 = null;
    public SQL _db = null;
    public keyvaluestore _settings = null;
    public customlistview _clv1 = null;
    public B4XViewWrapper _cmbvol = null;
    public bctoast _toast = null;
    public lessonselect _lessonselect_view = null;
    public B4XViewWrapper _btnadddb = null;
    public b4xdialog _dialog = null;
    public customlistview _clvdb = null;
    public int _volume_id = 0;
    public int _chapter_id = 0;
    public int _atom_id = 0;
    public Phone.ContentChooser _contentchooser = null;
    public ButtonWrapper _button = null;
    public B4XViewWrapper _btnnotes = null;
    public String _working_dbname = "";
    public keyvaluestore _prefs = null;
    public B4XViewWrapper _label1 = null;
    public B4XViewWrapper _panel1 = null;
    public B4XViewWrapper _txtactivationkey = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public dbutils _dbutils = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Builds the BA context only once per instance, then runs `_class_globals` so every field is
     * reset before the page is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.Henki.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as an
        // event through the BA, with the same effect.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", obvero.Henki.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_practice_view = new practice();
_creator_view = new atomcreator();
_spareview1 = new B4XViewWrapper();
_spareview2 = new B4XViewWrapper();
_spareview3 = new B4XViewWrapper();
_db = new SQL();
_settings = new keyvaluestore();
_clv1 = new customlistview();
_cmbvol = new B4XViewWrapper();
_toast = new bctoast();
_lessonselect_view = new lessonselect();
_btnadddb = new B4XViewWrapper();
_dialog = new b4xdialog();
_clvdb = new customlistview();
_volume_id = (int) (0);
_chapter_id = (int) (0);
_atom_id = (int) (0);
_contentchooser = new Phone.ContentChooser();
_button = new ButtonWrapper();
_btnnotes = new B4XViewWrapper();
// Default name of the working database, which is opened (and created if missing) in
// `_b4xpage_created` and by the database-creator button.
_working_dbname = "SAMPLENOTES.henk";
_prefs = new keyvaluestore();
_label1 = new B4XViewWrapper();
_panel1 = new B4XViewWrapper();
_txtactivationkey = new B4XViewWrapper();
return "";
}
public String  _btnadddb_click() throws Exception{
// The result comes back asynchronously to `_cc_result`, because the chooser is initialized with
// the "CC" prefix.
_contentchooser.Show(ba,"*/*","Choose HEnki file");
return "";
}
public String  _btnatomcreator_click() throws Exception{
b4xpages._showpage(ba,"atom_view");
return "";
}
public String  _btndbcreator_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("1917505","HI",0);
// Opens or creates the database named by `_working_dbname` and then moves to the lesson page.
_create_database(_working_dbname);
anywheresoftware.b4a.keywords.Common.LogImpl("1917507","hi",0);
return "";
}
public String  _btnnotes_click() throws Exception{
return "";
}
public String  _button1_click() throws Exception{
b4xpages._showpage(ba,"practice_view");
return "";
}
/**
 * Handles the chooser result; `_filename` holds a content URI, not a plain name, so it must be
 * resolved before it can be checked or used as a target name.
 */
public String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
String _displayname = "";
anywheresoftware.b4a.keywords.Common.LogImpl("11376258",_dir,0);
if (_success) { 
_displayname = _resolvefilename(_filename);
try {
anywheresoftware.b4a.keywords.Common.LogImpl("11376263",_displayname,0);
// Only names containing "henk" are accepted, the same test `_load_databases` uses, so every copied
// file is sure to show in the list.
if (_displayname.contains("henk")) { 
// The copy is stored under the display name, so a file with the same name as an existing one
// overwrites it.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_displayname);
_load_databases();
 }else {
_toast._show("We only accept Henk files");
 };
 } 
       catch (Exception e272) {
			ba.setLastException(e272);
anywheresoftware.b4a.keywords.Common.LogImpl("11376272",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
public String  _check_criteria() throws Exception{
// Unpaid users are asked for a license once they have used the app enough
if (_settings._get("paid_user").equals(0) && BA.ObjectToNumber(_settings._get("questions_done"))>1000 && BA.ObjectToNumber(_settings._get("app_opens"))>20) { 
_check_license();
 };
return "";
}
/**
 * Runs the activation dialog as a resumable sub, so this call returns at the first wait and the
 * rest continues when the dialog closes.
 */
public void  _check_license() throws Exception{
ResumableSub_check_license rsub = new ResumableSub_check_license(this);
rsub.resume(ba, null);
}
/**
 * State machine for the activation dialog: 0 shows it, 13 takes the result, 1 checks for OK, 4
 * picks one of three outcomes (6, 8 or 10), and 12 ends. A state that waits sets the next state
 * and returns, so `resume` picks up there later.
 */
public static class ResumableSub_check_license extends BA.ResumableSub {
public ResumableSub_check_license(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
B4XViewWrapper _p = null;
b4xdialog _dialog2 = null;
anywheresoftware.b4a.objects.collections.List _keys = null;
int _result = 0;
String _x = "";
String _actkey = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_dialog2 = new b4xdialog();
_dialog2._initialize(ba,parent._root);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
_p.LoadLayout("activation",ba);
_dialog2._showattop = anywheresoftware.b4a.keywords.Common.True;
_p.SendToBack();
_keys = new anywheresoftware.b4a.objects.collections.List();
_keys.Initialize();
// Index 0 is the device code and index 1 the expected key, both from `_generate_license_code`.
_keys = parent._generate_license_code();
// The text field is prefilled with the device code, so the user must replace it with the key
// before pressing OK.
parent._txtactivationkey.setText(BA.ObjectToCharSequence(_keys.Get((int) (0))));
// Pauses until the dialog raises "complete"; its response code arrives in `result[0]` when state
// 13 runs.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialog2._showcustom(_p,"OK","","CANCEL"));
this.state = 13;
return;
case 13:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
this.state = 12;
// Cancel or any other response skips straight to state 12 and changes nothing.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// An exact match with the derived key activates the app; the unlock phrase is checked next, and
// anything else is a wrong key.
if (parent._txtactivationkey.getText().equals(BA.ObjectToString(_keys.Get((int) (1))))) { 
this.state = 6;
}else if (parent._txtactivationkey.getText().contains("UNLOCK_PHRASE_PLACEHOLDER")) { 
this.state = 8;
}else {
this.state = 10;
}
if (true) break;

case 6:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Success, your application has been activated!"),anywheresoftware.b4a.keywords.Common.False);
// Storing 1 makes `paid_user` fail the equals-0 test in `_check_criteria`, so the dialog is not
// shown again.
parent._settings._put("paid_user",(Object)(1));
 if (true) break;

case 8:
// The unlock phrase followed by a device code shows the matching activation key
this.state = 11;
_x = parent._txtactivationkey.getText();
_x = _x.replace("UNLOCK_PHRASE_PLACEHOLDER","");
// The same offset of 19 is used in `_generate_license_code`, so for a given device code this
// returns the key the user must enter.
_actkey = parent._key_from_code(_x,(int) (19));
parent._dialog._show(_actkey,"OK","","");
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Wrong Activation Key, App has not been activated!"),anywheresoftware.b4a.keywords.Common.False);
// Waits 3000 ms so the toast can be read, then resumes in state 14, which closes the app.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 14;
return;
case 14:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * True only when the settings store has a "volume" key; its value is not checked.
 */
public boolean  _check_volume_selected() throws Exception{
if (_settings._containskey("volume")==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * `_value` is the file name stored by `_load_databases`, so the selected file is opened from the
 * internal folder.
 */
public String  _clvdb_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("11179650","value: "+BA.ObjectToString(_value),0);
_db.Close();
// The create flag is False, so a file deleted since the list was built makes this call fail rather
// than create an empty database.
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_value),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("11179656","initializing "+BA.ObjectToString(_value),0);
b4xpages._showpage(ba,"lesson_select");
return "";
}
/**
 * Asks for confirmation and then deletes the chosen database file, running as a resumable sub.
 */
public void  _clvdb_itemlongclick(int _index,Object _value) throws Exception{
ResumableSub_clvdb_ItemLongClick rsub = new ResumableSub_clvdb_ItemLongClick(this,_index,_value);
rsub.resume(ba, null);
}
/**
 * States 4 to 13 act as a try/catch: while `catchState` is 12, an exception thrown in states 6 to
 * 10 is stored as the last exception and sends control to state 12, which only logs it.
 */
public static class ResumableSub_clvdb_ItemLongClick extends BA.ResumableSub {
public ResumableSub_clvdb_ItemLongClick(b4xmainpage parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
b4xmainpage parent;
int _index;
Object _value;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits for the shared dialog's result; it resumes in state 15 with the response code in
// `result[0]`.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._show("Do you want to delete this question batch","Yes","","Cancel"));
this.state = 15;
return;
case 15:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
this.state = 14;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
if (true) break;

case 7:
this.state = 10;
// A missing file is not an error; the list is still reloaded in state 10.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_value))) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_value));
 if (true) break;

case 10:
this.state = 13;
// Rebuilds the list so the deleted entry is gone; this is skipped if the delete threw.
parent._load_databases();
 if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("11507341",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
 if (true) break;

case 14:
this.state = -1;
if (true) break;
}
        }
        catch (Exception e0) {
            // Outside the guarded states `catchState` is 0, so the exception is rethrown to the
            // caller.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Closes whatever database is open, then opens `_dbname` with the create flag True, so a new file
 * is made when none exists.
 */
public String  _create_database(String _dbname) throws Exception{
_db.Close();
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbname,anywheresoftware.b4a.keywords.Common.True);
_createtables(_db);
b4xpages._showpage(ba,"lesson_select");
return "";
}
/**
 * Creates each of the five tables only if it is missing, with "id" as the key, so this can run on
 * every start; an existing table is left as it is, even if its columns differ.
 */
public String  _createtables(SQL _db) throws Exception{
Map _fields = null;
if (dbutils._tableexists(ba,_db,"learner")==anywheresoftware.b4a.keywords.Common.False) { 
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("name"),(Object)(dbutils._db_text));
_fields.Put((Object)("phone_no"),(Object)(dbutils._db_text));
anywheresoftware.b4a.keywords.Common.LogImpl("11114122","Table 'learner' Creation status: "+dbutils._createtable(ba,_db,"learner",_fields,"id"),0);
 };
if (dbutils._tableexists(ba,_db,"volume")==anywheresoftware.b4a.keywords.Common.False) { 
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("title"),(Object)(dbutils._db_text));
_fields.Put((Object)("description"),(Object)(dbutils._db_text));
_fields.Put((Object)("objectives"),(Object)(dbutils._db_text));
_fields.Put((Object)("competences"),(Object)(dbutils._db_text));
_fields.Put((Object)("category"),(Object)(dbutils._db_text));
anywheresoftware.b4a.keywords.Common.LogImpl("11114136","Table 'volume' Creation status: "+dbutils._createtable(ba,_db,"volume",_fields,"id"),0);
 };
if (dbutils._tableexists(ba,_db,"chapter")==anywheresoftware.b4a.keywords.Common.False) { 
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("title"),(Object)(dbutils._db_text));
_fields.Put((Object)("Sequence_no"),(Object)(dbutils._db_integer));
_fields.Put((Object)("volume_no"),(Object)(dbutils._db_integer));
_fields.Put((Object)("description"),(Object)(dbutils._db_text));
_fields.Put((Object)("competence"),(Object)(dbutils._db_text));
anywheresoftware.b4a.keywords.Common.LogImpl("11114150","Table 'chapter' Creation status: "+dbutils._createtable(ba,_db,"chapter",_fields,"id"),0);
 };
if (dbutils._tableexists(ba,_db,"atom")==anywheresoftware.b4a.keywords.Common.False) { 
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("sequence_no"),(Object)(dbutils._db_integer));
_fields.Put((Object)("type"),(Object)(dbutils._db_text));
_fields.Put((Object)("content"),(Object)(dbutils._db_text));
_fields.Put((Object)("feedback"),(Object)(dbutils._db_text));
_fields.Put((Object)("notes"),(Object)(dbutils._db_text));
_fields.Put((Object)("chapter_no"),(Object)(dbutils._db_integer));
_fields.Put((Object)("volume_no"),(Object)(dbutils._db_integer));
anywheresoftware.b4a.keywords.Common.LogImpl("11114166","Table 'atom' Creation status: "+dbutils._createtable(ba,_db,"atom",_fields,"id"),0);
 };
if (dbutils._tableexists(ba,_db,"progress")==anywheresoftware.b4a.keywords.Common.False) { 
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("user_id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("volume_id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("chapter_id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("atom_id"),(Object)(dbutils._db_integer));
_fields.Put((Object)("hardness"),(Object)(dbutils._db_integer));
_fields.Put((Object)("time"),(Object)(dbutils._db_integer));
anywheresoftware.b4a.keywords.Common.LogImpl("11114181","Table 'progress' Creation status: "+dbutils._createtable(ba,_db,"progress",_fields,"id"),0);
 };
return "";
}
// Returns the device code (part of the Android id) and the activation key derived from it
public anywheresoftware.b4a.objects.collections.List  _generate_license_code() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
String _phoneid = "";
String _code = "";
byte[] _bt = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _info = null;
_p = new anywheresoftware.b4a.phone.Phone();
_phoneid = _p.GetSettings("android_id");
// Takes four characters, from the fifth-last up to but not including the last one; for an id
// ending "a1b2c" this gives "a1b2". An id shorter than five characters makes `substring` throw.
_phoneid = _phoneid.substring((int) (_phoneid.length()-5),(int) (_phoneid.length()-1));
anywheresoftware.b4a.keywords.Common.LogImpl("11638407","phoneid"+_phoneid,0);
_code = "";
_bt = _phoneid.getBytes("UTF8");
{
final int step3 = 1;
final int limit3 = (int) (_bt.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Each byte plus 19 is appended as a decimal number with no separator; "a1b2" has bytes 97, 49, 98
// and 50, which give 116, 68, 117 and 69, so the code is "1166811769".
_code = _code+BA.NumberToString((_bt[(int) (_i)]+19));
 }
};
_info = new anywheresoftware.b4a.objects.collections.List();
_info.Initialize();
_info.Add((Object)(_phoneid));
_info.Add((Object)(_code));
return _info;
}
// Looks up the chosen file's name through the content resolver
public String  _resolvefilename(String _fileuri) throws Exception{
SQL.CursorWrapper _cursor = null;
String _name = "";
ContentResolverWrapper.UriWrapper _uri = null;
ContentResolverWrapper _resolver = null;
_uri = new ContentResolverWrapper.UriWrapper();
_resolver = new ContentResolverWrapper();
_resolver.Initialize("");
_uri.Parse(_fileuri);
_cursor = _resolver.Query(_uri,(String[]) anywheresoftware.b4a.keywords.Common.Null,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),(String[]) anywheresoftware.b4a.keywords.Common.Null,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
// Only the first row is read, since a single URI resolves to one entry.
_cursor.setPosition((int) (0));
// The name is read by its column, as providers order their columns as they like.
_name = _cursor.GetString("_display_name");
_cursor.Close();
return _name;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// Adds x to every byte of the code and joins the resulting numbers
public String  _key_from_code(String _code,int _x) throws Exception{
byte[] _bt = null;
String _key = "";
int _i = 0;
_bt = _code.getBytes("UTF8");
_key = "";
{
final int step2 = 1;
final int limit2 = (int) (_bt.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Example with x = 19: "a1" has bytes 97 and 49, giving "116" and "68", so the key is "11668".
_key = _key+BA.NumberToString((_bt[_i]+_x));
 }
};
return _key;
}
public String  _load_databases() throws Exception{
anywheresoftware.b4a.objects.collections.List _dbs = null;
int _i = 0;
String _f = "";
// The list is rebuilt from scratch each time, so renamed or deleted files drop out; "kvs.dat"
// never matches the "henk" test.
_dbs = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
_clvdb._clear();
{
final int step3 = 1;
final int limit3 = (int) (_dbs.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_f = BA.ObjectToString(_dbs.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("11310734",_f,0);
if (_f.contains("henk")) { 
// The file name is both the shown text and the item value, which the click handlers use to open or
// delete the file.
_clvdb._addtextitem(_dbs.Get(_i),_dbs.Get(_i));
 };
 }
};
return "";
}
/**
 * Order matters here: `_root` and the dialog must be ready before `_check_criteria` may show the
 * activation dialog, and the settings store must be open before the launch counter is read.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
b4xpages._addpage(ba,"practice_view",_practice_view._initialize(ba));
_root.LoadLayout("MainPage",ba);
b4xpages._settitle(ba,this,"Select learning database");
_dialog._initialize(ba,_root);
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_settings._initialize(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvs.dat");
 };
// On the first launch the counters are set to 0, so after n launches `app_opens` is n-1; the
// dialog condition (>20) is first met on the 22nd launch, provided more than 1000 questions are
// done and `paid_user` is still 0.
if (_settings._containskey("app_opens")) { 
_settings._put("app_opens",(Object)(BA.ObjectToNumber(_settings._get("app_opens"))+1));
anywheresoftware.b4a.keywords.Common.LogImpl("1720915","app opens "+BA.ObjectToString(_settings._get("app_opens")),0);
 }else {
_settings._put("app_opens",(Object)(0));
_settings._put("questions_done",(Object)(0));
_settings._put("paid_user",(Object)(0));
 };
b4xpages._addpage(ba,"lesson_select",_lessonselect_view._initialize(ba));
b4xpages._addpage(ba,"atom_view",_creator_view._initialize(ba));
_toast._initialize(ba,_root);
_check_criteria();
try {
// Copies the bundled notes database on first start
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BonnNotes.henk")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"BonnNotes.henk",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BonnNotes.henk");
 };
 } 
       catch (Exception e64) {
			ba.setLastException(e64);
anywheresoftware.b4a.keywords.Common.LogImpl("1720937",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Must be initialized before `_btnadddb_click` calls `Show`, and the "CC" prefix routes its result
// to `_cc_result`.
_contentchooser.Initialize("CC");
// Opens the working database and creates it if missing, so `_db` is open even before any list item
// is chosen.
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_working_dbname,anywheresoftware.b4a.keywords.Common.True);
_createtables(_db);
// Repeats the earlier check; by this point the store is already initialized, so nothing runs.
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_settings._initialize(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvs.dat");
 };
_dialog._initialize(ba,_root);
// Fills the list last, after the bundled file and the working database have been written, so both
// appear.
_load_databases();
return "";
}
public void  _complete(int _result) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
