// Stand-in for the B4X library B4XDialog: content and a row of buttons laid over the parent panel.
package obvero.Henki;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    /** Shows the dialog at the top of the parent instead of its centre. */
    public boolean _showattop = false;
    private ViewGroup parent;

    public void _initialize(BA ba, B4XViewWrapper parent) {
        this.parent = (ViewGroup) parent.getObject();
    }

    public Common.ResumableSubWrapper _show(String text, String yes, String no, String cancel) {
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        B4XViewWrapper content = new B4XViewWrapper();
        content.setObject(message);
        return _showcustom(content, yes, no, cancel);
    }

    /** Each button with a text closes the dialog and completes it with its response. */
    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
        Context context = parent.getContext();
        FrameLayout overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.addView((View) content.getObject());
        LinearLayout buttons = new LinearLayout(context);
        box.addView(buttons);
        BA.ResumableSub sub = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
            }
        };
        String[] texts = {yes, no, cancel};
        int[] responses = {B4XViewWrapper.XUI.DialogResponse_Positive, B4XViewWrapper.XUI.DialogResponse_Negative,
                B4XViewWrapper.XUI.DialogResponse_Cancel};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].isEmpty()) continue;
            Button button = new Button(context);
            button.setText(texts[i]);
            int response = responses[i];
            button.setOnClickListener(v -> {
                parent.removeView(overlay);
                Common.ReturnFromResumableSub(sub, response);
            });
            buttons.addView(button);
        }
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, _showattop ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER));
        parent.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), sub);
    }
}
