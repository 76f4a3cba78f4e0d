// Stand-in for the B4X library B4XComboBox: a drop-down list that raises SelectedIndexChanged when the user picks.
package obvero.Henki;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox {
    public B4XViewWrapper _cmbbox = new B4XViewWrapper();
    private BA ba;
    private String eventName;
    private int selected;

    /**
     * The callback argument is ignored here: the event is raised through ba with this object as
     * its sender, whereas the B4XComboBox library calls the event sub on the callback it was
     * given.
     */
    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        Spinner spinner = new Spinner(((View) base).getContext());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected) return;
                selected = position;
                ba.raiseEvent2(b4xcombobox.this, false, eventName + "_selectedindexchanged", false, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((ViewGroup) base).addView(spinner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _cmbbox.setObject(spinner);
    }

    /** Shows the items with the first one selected, without raising the event. */
    public void _setitems(List items) {
        Spinner spinner = (Spinner) _cmbbox.getObject();
        selected = 0;
        spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, items.getObject()));
    }

    public String _getitem(int index) {
        return String.valueOf(((Spinner) _cmbbox.getObject()).getItemAtPosition(index));
    }
}
