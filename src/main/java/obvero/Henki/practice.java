/*
 * Runs one practice session over a chapter's atoms. _get_questions turns the rows in _lst_atoms
 * into question maps. _display_question shows them one at a time using _current_question, the
 * index of the next question to show. The user reveals the feedback, rates difficulty with five
 * radio buttons, and presses Next. _log_atom then writes a progress row and the current note to
 * the main page's database. The settings dialog can switch the shared _questions list to straight,
 * shuffled or hard-only order, and the notes dialog edits _current_note until the next log writes
 * it.
 */
package obvero.Henki;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class practice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance to initialize loads the sub table, and later
     * ones reuse it.
     */
    private static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
    // ba is created once per instance, so calling _initialize again does not rebuild it or rerun
    // the globals.
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "obvero.Henki.practice");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
		
    }
    // Both branches run _class_globals, which creates the field objects. In shell mode it is
    // called directly by reflection; otherwise it is raised as an event.
    if (BA.isShellModeRuntimeCheck(ba)) {
        this.getClass().getMethod("_class_globals", practice.class).invoke(this, new Object[] {null});
    }else
        ba.raiseEvent2(null, true, "class_globals", false);
}

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public b4ximageview _imgicon = null;
public b4ximageview _imgrecord = null;
public SQL _sql = null;
public B4XViewWrapper _pane1 = null;
public b4xradiobutton _radio1 = null;
public b4xradiobutton _radio2 = null;
public b4xradiobutton _radio3 = null;
public b4xradiobutton _radio4 = null;
public b4xradiobutton _radio5 = null;
public b4xfloattextfield _txtresponse = null;
public ButtonWrapper _btnnext = null;
public List _questions = null;
public int _current_question = 0;
public bctoast _toast = null;
public Map _currentquestion = null;
public ButtonWrapper _btnsee = null;
public bctextengine _textengine = null;
public bbcodeview _lblanswer = null;
public bbcodeview _lblquestion = null;
public List _lst_atoms = null;
public B4XViewWrapper _btnsettings = null;
public preferencesdialog _settingsdialog = null;
public int _volume_id = 0;
public int _chapter_id = 0;
public B4XViewWrapper _btnnotes = null;
public String _current_note = "";
public preferencesdialog _notesdialog = null;
public B4XViewWrapper _panel = null;
public keyvaluestore _keyvaluestore = null;
public List _straight_questions = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public dbutils _dbutils = null;
public xuiviewsutils _xuiviewsutils = null;

// Called by the lesson select page once it has handed over the chosen chapter's atoms.
public String _start_chapter() throws Exception{
// The database handle comes from the main page, so that page must already exist when this runs.
_sql = b4xpages._mainpage(ba)._db;
anywheresoftware.b4a.keywords.Common.LogImpl("153346306","appearing",0);
// Unlike page creation, this load is not shuffled. After the next line, _questions and
// _straight_questions are the same list object.
_questions = _get_questions();
// Straight is the order of this load. _shufflelist shuffles a copy, so this list keeps it.
_straight_questions = _questions;
_current_question = (int) (0);
_display_question();
return "";
}
/**
 * Runs once when the page is built. The layout must load before the toast and text engine are
 * initialized on _root, because they attach to it.
 */
public String _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("practice",ba);
_toast._initialize(ba,_root);
b4xpages._settitle(ba,this,"Start Practicing");
_textengine._initialize(ba,_root);
// The settings store is the main page's instance, so the questions_done counter is shared with it.
_keyvaluestore = b4xpages._mainpage(ba)._settings;
_currentquestion.Initialize();
_questions.Initialize();
_straight_questions.Initialize();
_settingsdialog._initialize(ba,_root,"settings",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_notesdialog._initialize(ba,_root,"Notes",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
// This replaces the lists just initialized above, so a first session starts from whatever atoms
// _lst_atoms holds at creation time.
_questions = _get_questions();
_straight_questions = _questions;
// The first session starts in random order, while _straight_questions still refers to the
// unshuffled list.
_questions = _shufflelist(_questions);
_current_question = (int) (0);
_display_question();
return "";
}
public String _btnnext_click() throws Exception{
// _log_atom must run before _clear_all. It reads the hardness from the radio buttons, and
// _clear_all unchecks them all.
if (_check_one_radio()>0) { 
_log_atom();
_clear_all();
_lblanswer._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnsee.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_display_question();
// The counter is bumped only after a rating has been logged, so pressing Next with no radio
// checked changes nothing but the toast.
_keyvaluestore._put("questions_done",BA.ObjectToNumber(_keyvaluestore._get("questions_done"))+(double) (1));
 }else {
_toast._show("You need to select difficulty");
 };
return "";
}
public void  _btnnotes_click() throws Exception{
// Starts the resumable sub. It runs until the dialog is shown, then returns, and is resumed when
// the dialog completes.
ResumableSub_btnnotes_Click rsub = new ResumableSub_btnnotes_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnnotes_Click extends BA.ResumableSub {
public ResumableSub_btnnotes_Click(practice parent) {
this.parent = parent;
}
practice parent;
anywheresoftware.b4a.objects.collections.Map _op = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog fields are filled from and written back into _op under the key "note", prefilled with
// the note of the question on screen.
_op = new anywheresoftware.b4a.objects.collections.Map();
_op.Initialize();
parent._notesdialog._clear();
parent._notesdialog._addmultilinetextitem("note","Add Note",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_op.Put((Object)("note"),(Object)(parent._current_note));
anywheresoftware.b4a.keywords.Common.LogImpl("13735558","cur note"+parent._current_note,0);
// Registers this sub for the dialog's "complete" event and suspends. Execution resumes in state 5
// with the dialog result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._notesdialog._showdialog(_op,"Add","Cancel")));
this.state = 5;
return;
case 5:
// the dialog has closed
this.state = 1;
_result = (int) result[0];
break;

case 1:
this.state = 4;
// Only a positive response copies the edited text back. Cancel leaves _current_note unchanged.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("13735562","new note"+BA.ObjectToString(_op.Get((Object)("note"))),0);
// The note is held only in memory here. It reaches the atom table when Next runs _log_atom.
parent._current_note = BA.ObjectToString(_op.Get((Object)("note")));
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
public String _btnsee_click() throws Exception{
// Feedback is shown and Next is offered only after See is pressed, so each rating follows a look
// at the answer.
_lblanswer._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblanswer._settext(BA.ObjectToString(_currentquestion.Get((Object)("feedback"))));
_btnsee.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txtresponse._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public void  _btnsettings_click() throws Exception{
ResumableSub_btnsettings_Click rsub = new ResumableSub_btnsettings_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnsettings_Click extends BA.ResumableSub {
public ResumableSub_btnsettings_Click(practice parent) {
this.parent = parent;
}
practice parent;
anywheresoftware.b4a.objects.collections.List _options = null;
anywheresoftware.b4a.objects.collections.Map _op = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._settingsdialog._settitle("Add Volume");
_options = new anywheresoftware.b4a.objects.collections.List();
_op = new anywheresoftware.b4a.objects.collections.Map();
_op.Initialize();
_options.Initialize();
_options.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Straight","Random","Hard Only"}));
parent._settingsdialog._addoptionsitem("options","Settings",_options);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._settingsdialog._showdialog(_op,"OK","Cancel")));
this.state = 13;
return;
case 13:
// the dialog has closed
this.state = 1;
_result = (int) result[0];
break;

case 1:
this.state = 12;
// Any response other than positive skips from state 1 straight to 12 and ends without changing the
// order.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("13473420",BA.ObjectToString(_op),0);
break;

case 4:
// picks the question order chosen in the dialog
this.state = 11;
// switchObjectToInt maps the chosen option text to 0, 1 or 2. If it matches none, no case sets a
// state, so state 11 from above finishes the sub with the order unchanged.
switch (BA.switchObjectToInt(_op.Get((Object)("options")),(Object)("Straight"),(Object)("Random"),(Object)("Hard Only"))) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
case 2: {
this.state = 10;
break; }
}
break;

case 6:
this.state = 11;
// _current_question is not reset here. The question shown next is the one at the current index of
// the straight list.
parent._questions = parent._straight_questions;
parent._display_question();
break;

case 8:
this.state = 11;
// Like the other two branches, this one shows the first question of the new order.
parent._questions = parent._shufflelist(parent._questions);
parent._display_question();
break;

case 10:
this.state = 11;
// _get_hard filters the current _questions, which may already be shuffled or filtered, and resets
// the index to 0.
parent._questions = parent._get_hard(parent._questions);
parent._display_question();
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
break;

            }
        }
    }
}
public int  _check_one_radio() throws Exception{
anywheresoftware.b4a.objects.collections.List _radios = null;
_radios = new anywheresoftware.b4a.objects.collections.List();
_radios.Initialize();
_radios.Add(_radio1);
_radios.Add(_radio2);
_radios.Add(_radio3);
_radios.Add(_radio4);
_radios.Add(_radio5);
// returns the 1-based position of the first checked radio button, or 0 if none
final int last = _radios.getSize() - 1;
for (int index = 0; index <= last; index++) {
if (((b4xradiobutton) _radios.Get(index))._getchecked()) {
return index + 1;
}
}
return 0;
}
public String  _class_globals() throws Exception{
// Every field gets a fresh wrapper here, so later code can call Initialize or set properties on
// them.
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_imgicon = new b4ximageview();
_imgrecord = new b4ximageview();
_sql = new anywheresoftware.b4a.sql.SQL();
_pane1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_radio1 = new b4xradiobutton();
_radio2 = new b4xradiobutton();
_radio3 = new b4xradiobutton();
_radio4 = new b4xradiobutton();
_radio5 = new b4xradiobutton();
_txtresponse = new b4xfloattextfield();
_btnnext = new anywheresoftware.b4a.objects.ButtonWrapper();
_questions = new anywheresoftware.b4a.objects.collections.List();
_current_question = 0;
_toast = new bctoast();
_currentquestion = new anywheresoftware.b4a.objects.collections.Map();
_btnsee = new anywheresoftware.b4a.objects.ButtonWrapper();
_textengine = new bctextengine();
_lblanswer = new bbcodeview();
_lblquestion = new bbcodeview();
_lst_atoms = new anywheresoftware.b4a.objects.collections.List();
_btnsettings = new anywheresoftware.b4a.objects.B4XViewWrapper();
_settingsdialog = new preferencesdialog();
_volume_id = 0;
_chapter_id = 0;
_btnnotes = new anywheresoftware.b4a.objects.B4XViewWrapper();
_current_note = "";
_notesdialog = new preferencesdialog();
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_keyvaluestore = new keyvaluestore();
_straight_questions = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _clear_all() throws Exception{
_radio1._setchecked(anywheresoftware.b4a.keywords.Common.False);
_radio2._setchecked(anywheresoftware.b4a.keywords.Common.False);
_radio3._setchecked(anywheresoftware.b4a.keywords.Common.False);
_radio4._setchecked(anywheresoftware.b4a.keywords.Common.False);
_radio5._setchecked(anywheresoftware.b4a.keywords.Common.False);
_lblquestion._settext("");
_lblanswer._settext("");
_txtresponse._settext("");
// _clear_all does not hide Next or the answer label; callers set those themselves.
_btnsee.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The return value is False on both paths, so callers cannot tell a shown question from the end of
 * the list.
 */
public boolean  _display_question() throws Exception{
_clear_all();
anywheresoftware.b4a.keywords.Common.LogImpl("13014660",BA.NumberToString(_current_question)+"current question",0);
// Example: with 3 questions, index 3 is past the last one, so only the toast appears and the view
// stays cleared.
if (_current_question>_questions.getSize()-1) { 
_toast._show("no more questions");
return anywheresoftware.b4a.keywords.Common.False;
 };
_currentquestion = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_questions.Get(_current_question)));
anywheresoftware.b4a.keywords.Common.LogImpl("13014667",BA.ObjectToString(_currentquestion),0);
// The index is advanced as soon as a question is taken, so it always points at the next one.
// _log_atom relies on this and steps back one.
_current_question = (int) (_current_question+1);
_current_note = BA.ObjectToString(_currentquestion.Get((Object)("notes")));
// Only atoms of type "question" fill the widgets. Any other type leaves the cleared view in place,
// with See still visible.
if (_currentquestion.Get((Object)("type")).equals((Object)("question"))) { 
_imgrecord._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblanswer._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnnext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txtresponse._mbase.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblquestion._settext(BA.ObjectToString(_currentquestion.Get((Object)("content"))));
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public anywheresoftware.b4a.objects.collections.List  _get_hard(anywheresoftware.b4a.objects.collections.List _qs) throws Exception{
anywheresoftware.b4a.objects.collections.List _new_list = null;
int _q_size = 0;
int _idx = 0;
Object _q = null;
anywheresoftware.b4a.objects.collections.Map _q_map = null;
String _query = "";
anywheresoftware.b4a.objects.collections.List _res = null;
_new_list = new anywheresoftware.b4a.objects.collections.List();
_new_list.Initialize();
_q_size = _qs.getSize();
// keeps only the questions whose latest logged hardness is above 3
{
final int step = 1;
// With an empty list the limit is -1, so the loop does not run and an empty list is returned.
final int limit = (int) (_q_size-1);
_idx = (int) (0) ;
for (;(step > 0 && _idx <= limit) || (step < 0 && _idx >= limit) ;_idx = ((int)(0 + _idx + step))  ) {
_q = _qs.Get(_idx);
_q_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_q));
// The id is stored as a string by _get_questions, so it is converted to a number and back before
// being inserted into the query text.
_query = "select hardness from progress where atom_id='"+BA.NumberToString((int)(BA.ObjectToNumber(_q_map.Get((Object)("id")))))+"' order by time DESC";
_res = dbutils._executememorytable(ba,_sql,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("13670037","res: "+BA.NumberToString(_res.getSize()),0);
// Questions with no logged progress return no rows and are left out of the hard list.
if (_res.getSize()!=0) { 
// Only the first column of row 0 is read; rows come back as String arrays. Because the query orders
// by time DESC and the memory table is limited to 1 row, that row is the most recent hardness logged
// for this atom.
if ((int)(BA.ObjectToNumber(((String[]) _res.Get((int) (0)))[0]))>3) { 
// Example: an atom rated 5 and later rated 2 has latest hardness 2 and is dropped. Only latest
// ratings of 4 or 5 keep a question.
_new_list.Add(_q);
 };
 };
 }
};
// Every list returned here is new, so the next question shown is its first one.
_current_question = (int) (0);
return _new_list;
}
public anywheresoftware.b4a.objects.collections.List  _get_questions() throws Exception{
anywheresoftware.b4a.objects.collections.List _results = null;
anywheresoftware.b4a.objects.collections.Map _atom = null;
String[] _each = null;
// A single Map wrapper is reused. It is re-initialized for each row before its fields are put, and
// the map it wraps at that moment is what gets added.
_atom = new anywheresoftware.b4a.objects.collections.Map();
_results = new anywheresoftware.b4a.objects.collections.List();
_results.Initialize();
// each atom row: id, seq_no, type, content, feedback, notes
{
final anywheresoftware.b4a.BA.IterableList atoms = _lst_atoms;
final int atomCount = atoms.getSize();
for (int index = 0; index < atomCount; index++){
// Each row must hold at least six columns, and every field is kept as the row's string.
_each = (String[])(atoms.Get(index));
_atom.Initialize();
_atom.Put("id",_each[0]);
_atom.Put("seq_no",_each[1]);
_atom.Put("type",_each[2]);
_atom.Put("content",_each[3]);
_atom.Put("feedback",_each[4]);
_atom.Put("notes",_each[5]);
anywheresoftware.b4a.keywords.Common.LogImpl("13080207",BA.ObjectToString(_atom),0);
_results.Add(_atom.getObject());
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("13080210",BA.ObjectToString(_results),0);
return _results;
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Returns the instance itself, so creation and initialization can be chained.
return this;
}
public String  _log_atom() throws Exception{
anywheresoftware.b4a.objects.collections.Map _progress = null;
anywheresoftware.b4a.objects.collections.Map _answered = null;
anywheresoftware.b4a.objects.collections.List _data = null;
long _time = 0L;
int _prev_question = 0;
_progress = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.List();
_time = DateTime.getNow();
_progress.Initialize();
_data.Initialize();
// current_question already points past the question being answered
if (_current_question==0) { 
_prev_question = 0;
 }else {
_prev_question = _current_question-1;
 };
// Example: while the question at index 2 is on screen, _current_question is 3, so index 2 is
// logged.
_answered = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _questions.Get(_prev_question));
// user_id is always 0. volume_id and chapter_id are whatever the fields hold when Next is pressed.
_progress.Put("user_id",0);
_progress.Put("volume_id",_volume_id);
_progress.Put("chapter_id",_chapter_id);
_progress.Put("atom_id",_answered.Get("id"));
// The hardness is the 1-based radio position. _btnnext_click calls this only when it is above 0,
// so it ranges from 1 to 5.
_progress.Put("hardness",_check_one_radio());
_progress.Put("time",_time);
_data.Add(_progress.getObject());
// insertmaps takes a list of maps, so the single progress map is wrapped in _data.
anywheresoftware.b4a.keywords.Common.LogImpl("13604505","insert log status: "+BA.ObjectToString(dbutils._insertmaps(ba,_sql,"progress",_data)),0);
_data.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("13604509",BA.ObjectToString(_answered.Get("id"))+_current_note,0);
// The atom row whose id matches gets its notes column set to _current_note. If the note was not
// edited, this writes back the value it was loaded with.
anywheresoftware.b4a.keywords.Common.LogImpl("13604511","insert note status: "+dbutils._updaterecord(ba,_sql,"atom","notes",_current_note,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"id",_answered.Get("id")})),0);
return "";
}
/**
 * Shuffles the list from the last index down to 0, swapping each position with a random one at or
 * below it.
 */
public anywheresoftware.b4a.objects.collections.List  _shufflelist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
int _idx = 0;
Object _el = null;
int _index = 0;
anywheresoftware.b4a.objects.collections.List _shuffled = null;
// Fisher-Yates shuffle of a copy, so the list passed in (such as the straight order) keeps its order
_shuffled = new anywheresoftware.b4a.objects.collections.List();
_shuffled.Initialize();
// Elements are copied into a new list, so the caller's list object is never reordered.
_shuffled.AddAll(_list);
_list = _shuffled;
{
final int step = -1;
final int limit = (int) (0);
_idx = (int) (_list.getSize()-1) ;
for (;(step > 0 && _idx <= limit) || (step < 0 && _idx >= limit) ;_idx = ((int)(0 + _idx + step))  ) {
// Rnd's upper bound is exclusive, so _index ranges from 0 to _idx. When _idx is 0, the element
// swaps with itself.
_index = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_idx+1));
_el = _list.Get(_index);
_list.Set(_index,_list.Get(_idx));
_list.Set(_idx,_el);
 }
};
// The index is reset because the caller shows the first element of the new order next.
_current_question = (int) (0);
return _list;
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it. Only B4XPAGE_CREATED is
// routed directly; any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

/**
 * Empty handlers: the dialogs' complete event is consumed through WaitFor, and link clicks in the
 * text views have no effect.
 */
public void  _complete(int _res) throws Exception{
}
public String  _lblanswer_linkclicked(String _url) throws Exception{
return "";
}
public String  _lblanswerwer_linkclicked(String _url) throws Exception{
return "";
}
public String  _lblquestion_linkclicked(String _url) throws Exception{
return "";
}
}
