// Stand-in for the B4X library B4XDrawer: a centre panel and a left panel that opens over it.
package obvero.Henki;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Setting LeftOpen here just shows or hides the left panel at once, while B4XDrawer slides it in
 * with an animation and also opens it on a swipe from the edge, which this stub does not handle.
 */
public class b4xdrawer {
    private final B4XViewWrapper center = new B4XViewWrapper();
    private final B4XViewWrapper left = new B4XViewWrapper();
    private int width;

    public void _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int width) {
        this.width = width;
        ViewGroup panel = (ViewGroup) parent.getObject();
        center.setObject(new FrameLayout(panel.getContext()));
        FrameLayout leftPanel = new FrameLayout(panel.getContext());
        leftPanel.setBackgroundColor(Color.LTGRAY);
        leftPanel.setVisibility(View.GONE);
        left.setObject(leftPanel);
        panel.addView((View) center.getObject(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panel.addView(leftPanel, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public B4XViewWrapper _getcenterpanel() {
        return center;
    }

    public B4XViewWrapper _getleftpanel() {
        return left;
    }

    public boolean _getleftopen() {
        return ((View) left.getObject()).getVisibility() == View.VISIBLE;
    }

    public void _setleftopen(boolean open) {
        left.setVisible(open);
    }

    /** Fits both panels to the parent's new size. */
    public void _resize(int width, int height) {
        center.SetLayoutAnimated(0, 0, 0, width, height);
        left.SetLayoutAnimated(0, 0, 0, Math.min(this.width, width), height);
    }
}
