// Stand-in for the B4A runtime's B4XViewWrapper (and XUI): a view, the layout loader and the cross-platform helpers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    /** Inflates res/layout/name.xml into this panel and binds its views to ba's target. */
    public void LoadLayout(String name, BA ba) throws Exception {
        ViewGroup panel = (ViewGroup) getObject();
        Context context = panel.getContext();
        int id = context.getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "layout", context.getPackageName());
        int first = panel.getChildCount();
        LayoutInflater.from(context).inflate(id, panel, true);
        for (int i = first; i < panel.getChildCount(); i++) bind(panel.getChildAt(i), ba);
    }

    /**
     * A view with id N fills the target's field _n and raises N_Click when tapped. A view whose tag
     * names a class is a custom view: that class is created on it and fills the field instead.
     */
    private static void bind(View v, BA ba) throws Exception {
        String customClass = v.getTag() instanceof String ? (String) v.getTag() : null;
        if (customClass == null && v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) bind(group.getChildAt(i), ba);
        }
        if (v.getId() == View.NO_ID) return;
        String n = v.getResources().getResourceEntryName(v.getId());
        Object value = v;
        if (customClass != null) {
            value = Class.forName(customClass).getDeclaredConstructor().newInstance();
            invoke(value, "_initialize", ba, ba.target, n);
            LabelWrapper label = new LabelWrapper();
            label.setObject(new TextView(v.getContext()));
            label.setText(v.getContentDescription() == null ? "" : v.getContentDescription());
            Map props = new Map();
            props.Initialize();
            invoke(value, "_designercreateview", v, label, props);
        } else {
            v.setOnClickListener(clicked -> ba.raiseEvent2(clicked, false, n + "_click", false));
        }
        Field field;
        try {
            field = ba.target.getClass().getField("_" + n);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!field.getType().isInstance(value)) {
            AbsObjectWrapper<Object> wrapper = (AbsObjectWrapper<Object>) field.getType().getDeclaredConstructor().newInstance();
            wrapper.setObject(v);
            value = wrapper;
        }
        field.set(ba.target, value);
    }

    private static void invoke(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name)) m.invoke(target, args);
        }
    }

    private static FrameLayout.LayoutParams bounds(int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration is ignored: the view jumps to its new bounds at once, while B4A animates the
        // change over that many milliseconds.
        view().setLayoutParams(bounds(left, top, width, height));
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) view().getParent();
        if (parent == null) return;
        parent.removeView(view());
        parent.addView(view(), 0);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper child = new B4XViewWrapper();
        child.setObject(((ViewGroup) getObject()).getChildAt(index));
        return child;
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, bounds(left, top, width, height));
    }

    /** Before its first layout a view has the size its layout gives it, as in the B4A designer. */
    public int getWidth() {
        View v = view();
        return v.getWidth() != 0 || v.getLayoutParams() == null ? v.getWidth() : v.getLayoutParams().width;
    }

    public int getHeight() {
        View v = view();
        return v.getHeight() != 0 || v.getLayoutParams() == null ? v.getHeight() : v.getLayoutParams().height;
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void setVisible(boolean visible) {
        view().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        view().setEnabled(enabled);
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Negative = -2;
        public static final int DialogResponse_Cancel = -3;

        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            // eventName is ignored: this panel raises no Touch or Click events, unlike a B4A panel
            // created with an event name.
            B4XViewWrapper panel = new B4XViewWrapper();
            panel.setObject(new FrameLayout(ba.activity));
            return panel;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
                                                        boolean keepAspectRatio) throws Exception {
            Bitmap bitmap;
            try (InputStream in = File.OpenInput(dir, fileName)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (keepAspectRatio) {
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                width = Math.round(bitmap.getWidth() * scale);
                height = Math.round(bitmap.getHeight() * scale);
            }
            B4XBitmapWrapper result = new B4XBitmapWrapper();
            result.setObject(Bitmap.createScaledBitmap(bitmap, width, height, true));
            return result;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
