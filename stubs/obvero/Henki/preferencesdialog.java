// Stand-in for the B4X library PreferencesDialog: a form of text and option items shown in a dialog.
package obvero.Henki;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

public class preferencesdialog {
    private final b4xdialog dialog = new b4xdialog();
    /** Each item by its key: key, title, and its options (none for a text item) or its height. */
    private final LinkedHashMap<String, Object[]> items = new LinkedHashMap<>();
    private BA ba;
    private String title;
    private int width;
    private int height;

    public void _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) {
        this.ba = ba;
        this.title = title;
        this.width = width;
        this.height = height;
        dialog._initialize(ba, parent);
    }

    public void _clear() {
        items.clear();
    }

    public void _settitle(String title) {
        this.title = title;
    }

    public void _addmultilinetextitem(String key, String title, int height) {
        items.put(key, new Object[]{key, title, height});
    }

    public void _addoptionsitem(String key, String title, List options) {
        items.put(key, new Object[]{key, title, options.getObject()});
    }

    /** Adds the text items of a form: a JSON array of objects with "key" and "title". */
    public void _loadfromjson(String json) throws Exception {
        // Here the JSON is read as a bare array, and each entry becomes a multiline text item of
        // height 0 whatever its kind; the PreferencesDialog library instead reads a Forms Builder
        // object whose Items list gives each item a type.
        JSONArray form = new JSONArray(json);
        for (int i = 0; i < form.length(); i++) {
            JSONObject item = form.getJSONObject(i);
            _addmultilinetextitem(item.getString("key"), item.getString("title"), 0);
        }
    }

    /** Shows each item with its value from data; the positive button writes the edited values back to data. */
    public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) {
        Context context = ba.activity;
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(context);
        heading.setText(title);
        form.addView(heading);
        Object[][] shownItems = items.values().toArray(new Object[0][]);
        View[] fields = new View[shownItems.length];
        for (int i = 0; i < fields.length; i++) {
            Object[] item = shownItems[i];
            TextView label = new TextView(context);
            label.setText((String) item[1]);
            form.addView(label);
            Object value = data.Get(item[0]);
            if (item[2] instanceof java.util.List) {
                RadioGroup group = new RadioGroup(context);
                for (Object option : (java.util.List<?>) item[2]) {
                    RadioButton radio = new RadioButton(context);
                    radio.setText(String.valueOf(option));
                    group.addView(radio);
                    radio.setChecked(option.equals(value));
                }
                fields[i] = group;
            } else {
                EditText text = new EditText(context);
                text.setMinHeight((int) item[2]);
                if (value != null) text.setText(String.valueOf(value));
                fields[i] = text;
            }
            form.addView(fields[i]);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(form);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        B4XViewWrapper content = new B4XViewWrapper();
        content.setObject(scroll);
        BA.ResumableSub sub = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                if ((int) result[0] == B4XViewWrapper.XUI.DialogResponse_Positive) {
                    for (int i = 0; i < fields.length; i++) data.Put(shownItems[i][0], valueOf(fields[i]));
                }
                Common.ReturnFromResumableSub(this, result[0]);
            }
        };
        Common.WaitFor("complete", ba, sub, dialog._showcustom(content, yes, "", cancel));
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
    }

    private static Object valueOf(View field) {
        if (field instanceof EditText) return ((EditText) field).getText().toString();
        RadioGroup group = (RadioGroup) field;
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if (radio.isChecked()) return radio.getText().toString();
        }
        return null;
    }
}
