// Stand-in for the B4X library xCustomListView: a scrolling list of text rows that raises ItemClick and ItemLongClick.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    private BA ba;
    private String eventName;
    private LinearLayout rows;

    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        // label and props are ignored, so designer settings such as divider and pressed colours
        // are not applied, unlike in xCustomListView.
        ViewGroup panel = (ViewGroup) base;
        ScrollView scroll = new ScrollView(panel.getContext());
        rows = new LinearLayout(panel.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        panel.addView(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void _clear() {
        rows.removeAllViews();
    }

    public void _addtextitem(Object text, Object value) {
        TextView row = new TextView(rows.getContext());
        row.setText(BA.ObjectToCharSequence(text));
        row.setPadding(24, 24, 24, 24);
        row.setOnClickListener(v -> raise(v, "_itemclick", value));
        row.setOnLongClickListener(v -> {
            raise(v, "_itemlongclick", value);
            return true;
        });
        rows.addView(row);
    }

    private void raise(View row, String event, Object value) {
        ba.raiseEvent2(this, false, eventName + event, false, rows.indexOfChild(row), value);
    }
}
