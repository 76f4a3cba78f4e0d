// Stand-in for the B4X library BBCodeView: stands in for a text renderer and shows its text plainly.
package obvero.Henki;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Shows the raw markup with its tags and never uses the engine it is given, while BBCodeView
 * renders the BBCode through its BCTextEngine.
 */
public class bbcodeview {
    public B4XViewWrapper _mbase = new B4XViewWrapper();
    private TextView text;
    private bctextengine textEngine;

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        _mbase.setObject(base);
        text = new TextView(((ViewGroup) base).getContext());
        ((ViewGroup) base).addView(text);
    }

    public void _settext(String value) {
        text.setText(value);
    }

    public void _settextengine(bctextengine engine) {
        textEngine = engine;
    }
}
