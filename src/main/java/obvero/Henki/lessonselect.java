/*
 * Runs a page where the user picks a volume from a combo box and then a chapter from a list, and
 * then hands that chapter's atom rows to the practice page. On creation and on each appearance it
 * takes the main page's database, fills the combo with volume titles and fills the list with the
 * chapters of the first volume. Changing the combo looks up the volume id by title and reloads the
 * chapters. Clicking a chapter copies the volume id, the chapter id and the atom rows into the
 * main page and the practice view, shows that view and starts the chapter. _volume_id is shared
 * state: the volume loading and the combo handler write it, and the click handler and _load_atoms
 * read it.
 */
package obvero.Henki;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class lessonselect extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one map; it is filled from this class's methods on the first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xuiHelper = null;
    public customlistview _clv1 = null;
    public b4xcombobox _cmbvol = null;
    public SQL database = null;
    public int _volume_id = 0;
    public B4XViewWrapper _btnsettings = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public starter starterModule = null;
    public b4xpages b4xPages = null;
    public b4xcollections collectionsHelper = null;
    public httputils2service httpService = null;
    public dbutils dbUtils = null;
    public xuiviewsutils xuiViewsUtils = null;

private void innerInitialize(BA _ba) throws Exception {
    // A BA is built only once per instance, but the class globals below are reset on every call.
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "obvero.Henki.lessonselect");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // The first branch calls _class_globals directly by reflection, and the second raises the
    // class_globals event through ba.
    if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", lessonselect.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _b4xpage_appear() throws Exception{
// Reloading on every appearance makes the combo and the list show the current database rows, not
// the ones present when the page was created.
database = b4xpages._mainpage(ba)._db;
__c.LogImpl("12097154","appearing",0);
_load_volumes();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
rootView = _root1;
// _load_volumes below works on _cmbvol and _clv1, so it runs after the layout is loaded.
rootView.LoadLayout("lessonselect",ba);
database = b4xpages._mainpage(ba)._db;
b4xpages._settitle(ba,this,"Select chapter to practice");
_load_volumes();
return "";
}
public String  _btnsettings_click() throws Exception{
return "";
}
public String  _class_globals() throws Exception{
rootView = new B4XViewWrapper();
xuiHelper = new B4XViewWrapper.XUI();
_clv1 = new customlistview();
_cmbvol = new b4xcombobox();
// The main page's database replaces this in _b4xpage_created and _b4xpage_appear before any query
// runs.
database = new SQL();
_volume_id = 0;
_btnsettings = new B4XViewWrapper();
return "";
}
/**
 * _value is the chapter id that _load_chapters gave to _addtextitem. For example, clicking an item
 * with value 7 selects the atoms whose chapter_no is '7' and sets both chapter ids to 7. All
 * practice fields are set before _showpage and _start_chapter run.
 */
public String  _clv1_itemclick(int _index,Object _value) throws Exception{
List _atoms = null;
String _sqlstr = "";
practice _practice1 = null;
_sqlstr = "select * from atom where chapter_no='"+BA.ObjectToString(_value)+"'";
_atoms = dbutils._executememorytable(ba,database,_sqlstr,(String[])(__c.Null),0);
_practice1 = b4xpages._mainpage(ba)._practice_view;
b4xpages._mainpage(ba)._volume_id = _volume_id;
b4xpages._mainpage(ba)._chapter_id = (int) (BA.ObjectToNumber(_value));
_practice1._volume_id = _volume_id;
_practice1._chapter_id = (int) (BA.ObjectToNumber(_value));
_practice1._lst_atoms = _atoms;
_practice1._current_question = (int) (0);
b4xpages._showpage(ba,"practice_view");
_practice1._start_chapter();
return "";
}
public String  _cmbvol_selectedindexchanged(int _index) throws Exception{
String _vol_title = "";
List _vol_lst = null;
String[] _col = null;
// The title is read back from the combo, and the id is then found by a parameterised query on
// volume.title.
_vol_title = _cmbvol._getitem(_index);
_vol_lst = dbutils._executememorytable(ba,database,"select id from volume where title = ?",new String[] {_vol_title},1);
// The list is cleared before the lookup, so an unmatched title leaves the list empty and
// _volume_id unchanged.
_clv1._clear();
if (_vol_lst.getSize()>0) { 
_col = (String[])(_vol_lst.Get((int) (0)));
__c.LogImpl("12490380","Volume id is "+_col[(int) (0)],0);
// Columns come back as strings, so "3" is parsed to 3.0 and then cast to 3.
_volume_id = (int) (Double.parseDouble(_col[(int) (0)]));
_load_chapters((int) (Double.parseDouble(_col[(int) (0)])));
 }
return "";
}
public String  _load_atoms(int _chapter_no) throws Exception{
String _sqlstr = "";
List _results = null;
int _i = 0;
String[] _col = null;
int _id = 0;
String _str_txt = "";
// Filters by both the given chapter and the current _volume_id. Each row holds sequence_no at
// index 0 and id at index 1.
_sqlstr = "select sequence_no,id from atom where chapter_no="+__c.SmartStringFormatter("",(Object)(_chapter_no))+" and volume_no="+__c.SmartStringFormatter("",(Object)(_volume_id));
_results = dbutils._executememorytable(ba,database,_sqlstr,(String[])(__c.Null),(int) (0));
if (_results != null) { 
{
final int step6 = 1;
// An empty result gives a limit of -1, so the loop body never runs.
final int limit6 = (int) (_results.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_col = (String[])(_results.Get(_i));
__c.LogImpl("12424842",_col[(int) (0)],0);
__c.LogImpl("12424843",_col[(int) (1)],0);
_id = (int) (Double.parseDouble(_col[(int) (1)]));
_str_txt = _col[(int) (0)];
 }
};
 }
return "";
}
public String  _load_chapters(int _volume_no) throws Exception{
List _chapters_lst = null;
int _i = 0;
String _title = "";
int _id = 0;
String[] _col = null;
// Each row is {title, id}. For example, {"Intro","12"} adds a list item with the text "Intro" and
// the value 12, and that value is what _clv1_itemclick later receives.
_chapters_lst = dbutils._executememorytable(ba,database,"select title,id from chapter where volume_no='"+BA.NumberToString(_volume_no)+"'",(String[])(__c.Null),(int) (0));
_clv1._clear();
{
final int step4 = 1;
final int limit4 = (int) (_chapters_lst.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_col = (String[])(_chapters_lst.Get(_i));
__c.LogImpl("12359302",_col[(int) (0)],0);
__c.LogImpl("12359303",_col[(int) (1)],0);
_id = (int) (Double.parseDouble(_col[(int) (1)]));
_title = _col[0];
_clv1._addtextitem(_title,_id);
 }
};
return "";
}
public String  _load_volumes() throws Exception{
List _volume_lst = null;
_volume_lst = dbutils._executelist(ba,database,"select title from volume",(String[])(__c.Null),(int) (0));
// Logs the number of volume titles returned.
__c.LogImpl("12293764","volumelist"+BA.NumberToString(_volume_lst.getSize()),0);
if (_volume_lst.getSize()>0) { 
_cmbvol._setitems(_volume_lst);
_cmbvol._cmbbox.setEnabled(__c.True);
// Uses the combo's first title to set _volume_id and load its chapters. If no volume matches, -1
// is stored and chapters are requested for volume_no '-1'.
_load_chapters(_volume_id = _get_volume_id_from_title(_cmbvol._getitem((int) (0))));
 }else {
// With no volumes, the combo is disabled, the list is cleared and _volume_id keeps its previous
// value.
_cmbvol._setitems(_volume_lst);
_cmbvol._cmbbox.setEnabled(__c.False);
_clv1._clear();
 };
return "";
}
public int  _get_volume_id_from_title(String _vol_title) throws Exception{
List _vol_lst = null;
String[] _col = null;
int _volumeid = 0;
// Parameterised lookup that returns at most the first matching row. If a title matches the row
// with id "4", the method returns 4.
_vol_lst = dbutils._executememorytable(ba,database,"select id from volume where title = ?",new String[] {_vol_title},(int) (1));
if (_vol_lst.getSize()>0) { 
_col = (String[])(_vol_lst.Get((int) (0)));
__c.LogImpl("12228232","Volume id is "+_col[(int) (0)],0);
_volumeid = (int) (Double.parseDouble(_col[(int) (0)]));
return _volumeid;
 }
// no volume with that title
return (int) (-1);
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is routed here directly; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
