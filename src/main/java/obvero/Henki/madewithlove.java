/*
 * Implements a custom view that fills its base panel with a centered label reading "Made with", a
 * red FontAwesome glyph, and "in B4X". _initialize sets up ba and then stores the event name and
 * callback. _designercreateview wraps the base, keeps its original tag, puts this instance in the
 * tag, builds the styled text and adds the label at the base's full size. _base_resize later
 * stretches that first child to the new width and height.
 */
package obvero.Henki;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public B4XViewWrapper baseView = null;
    public B4XViewWrapper.XUI xuiHelper = null;
    public Object baseTag = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public starter starterModule = null;
    public b4xpages b4xPages = null;
    public b4xcollections collectionsHelper = null;
    public httputils2service httpService = null;
    public dbutils dbUtils = null;
    public xuiviewsutils xuiViewsUtils = null;

private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "obvero.Henki.madewithlove");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _base_resize(double _width,double _height) throws Exception{
// The label is the only view this class adds to base, so index 0 reaches it when base had no
// children before. A duration of 0 applies the new bounds immediately.
baseView.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
baseView = new B4XViewWrapper();
xuiHelper = new B4XViewWrapper.XUI();
baseTag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
B4XViewWrapper _lblview = null;
CSBuilder _cs = null;
baseView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// The original tag is kept in baseTag before the base view's tag is replaced with this instance.
baseTag = baseView.getTag();
baseView.setTag((Object)(this));
_lblview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_cs = new CSBuilder();
// "Made with <heart icon> in B4X"
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(__c.Colors.Red).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf004)))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_lblview.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblview.SetTextAlignment("CENTER","CENTER");
// The label takes the base's size at creation time, and _base_resize handles later size changes.
baseView.AddView((View)(_lblview.getObject()),(int) (0),(int) (0),baseView.getWidth(),baseView.getHeight());
return "";
}
public String  _initialize(BA _ba,Object _tag,String _event) throws Exception{
// innerInitialize resets _eventname and _callback through the class globals, so both are assigned
// only after it returns.
innerInitialize(_ba);
_eventname = _event;
_callback = _tag;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched directly, so this method always returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
