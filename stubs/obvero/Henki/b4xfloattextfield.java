// Stand-in for the B4X library B4XFloatTextField: a text field whose hint is the designer's text.
package obvero.Henki;

import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The hint here is a plain EditText hint that vanishes on typing, unlike B4XFloatTextField, whose
 * hint moves above the text.
 */
public class b4xfloattextfield {
    public B4XViewWrapper _mbase = new B4XViewWrapper();
    private EditText field;

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        _mbase.setObject(base);
        field = new EditText(((ViewGroup) base).getContext());
        field.setHint(label.getText());
        ((ViewGroup) base).addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void _settext(String text) {
        field.setText(text);
    }
}
