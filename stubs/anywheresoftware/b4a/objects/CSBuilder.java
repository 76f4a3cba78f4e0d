// Stand-in for the B4A runtime's CSBuilder: builds styled text; each style runs from where it is pushed to its Pop.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayDeque;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder Typeface(Typeface typeface) {
        open.push(new Object[]{new TypefaceSpan(typeface), getObject().length()});
        return this;
    }

    public CSBuilder Color(int color) {
        open.push(new Object[]{new ForegroundColorSpan(color), getObject().length()});
        return this;
    }

    public CSBuilder Pop() {
        Object[] style = open.pop();
        getObject().setSpan(style[0], (int) style[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }
}
