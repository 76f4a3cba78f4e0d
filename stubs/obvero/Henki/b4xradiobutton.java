// Stand-in for the B4X library B4XRadioButton: checking one unchecks the radio buttons beside it.
package obvero.Henki;

import android.view.ViewGroup;
import android.widget.RadioButton;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xradiobutton {
    private RadioButton radio;

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        ViewGroup panel = (ViewGroup) base;
        panel.setTag(this);
        radio = new RadioButton(panel.getContext());
        radio.setText(label.getText());
        radio.setOnCheckedChangeListener((button, checked) -> {
            ViewGroup group = (ViewGroup) panel.getParent();
            for (int i = 0; checked && i < group.getChildCount(); i++) {
                Object other = group.getChildAt(i).getTag();
                if (other instanceof b4xradiobutton && other != this) ((b4xradiobutton) other)._setchecked(false);
            }
        });
        panel.addView(radio);
    }

    public boolean _getchecked() {
        return radio.isChecked();
    }

    public void _setchecked(boolean checked) {
        radio.setChecked(checked);
    }
}
