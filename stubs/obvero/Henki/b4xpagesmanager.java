// Stand-in for the B4XPages library's manager: a stack of pages in the activity, each with its root panel and title.
package obvero.Henki;

import android.app.ActionBar;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlike B4XPages, this manager never raises B4XPage_Foreground or B4XPage_Background when the
 * activity goes to the background or comes back.
 */
public class b4xpagesmanager {
    public final JavaObject _actionbar = new JavaObject();
    final HashMap<String, Object> pages = new HashMap<>();
    private final HashMap<Object, B4XViewWrapper> roots = new HashMap<>();
    private final HashMap<Object, String> titles = new HashMap<>();
    private final ArrayList<String> stack = new ArrayList<>();
    private final BA ba;
    private final FrameLayout container;

    /** Creates the main page and shows it as "MainPage". */
    public b4xpagesmanager(BA ba) throws Exception {
        this.ba = ba;
        b4xpages.manager = this;
        container = new FrameLayout(ba.activity);
        ba.activity.setContentView(container);
        _actionbar.setObject(ba.activity.getActionBar());
        b4xmainpage mainPage = new b4xmainpage();
        mainPage._initialize(ba);
        _addpage("MainPage", mainPage);
        _showpage("MainPage");
    }

    public void _addpage(String id, Object page) {
        pages.put(id, page);
    }

    public void _showpage(String id) {
        String top = top();
        if (id.equals(top)) return;
        if (top != null) hide(top);
        stack.remove(id);
        stack.add(id);
        show(id);
    }

    public void _settitle(Object page, String title) {
        titles.put(page, title);
        if (page == pages.get(top())) ba.activity.setTitle(title);
    }

    /** Back or the home button: the page on top closes if its B4XPage_CloseRequest allows it. */
    public void _closerequest() {
        String id = top();
        Object answer = raise(pages.get(id), "B4XPage_CloseRequest");
        if (!(answer instanceof Common.ResumableSubWrapper)) {
            close(id);
            return;
        }
        Common.WaitFor("complete", ba, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                if (Boolean.TRUE.equals(result[0])) close(id);
            }
        }, answer);
    }

    private void close(String id) {
        hide(id);
        stack.remove(id);
        if (stack.isEmpty()) ba.activity.finish();
        else show(top());
    }

    private String top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void show(String id) {
        Object page = pages.get(id);
        B4XViewWrapper root = roots.get(page);
        if (root == null) {
            FrameLayout panel = new FrameLayout(ba.activity);
            panel.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    raise(page, "B4XPage_Resize", right - left, bottom - top);
                }
            });
            container.addView(panel, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            root = new B4XViewWrapper();
            root.setObject(panel);
            roots.put(page, root);
            raise(page, "B4XPage_Created", root);
        }
        root.setVisible(true);
        ba.activity.setTitle(titles.getOrDefault(page, ""));
        ((ActionBar) _actionbar.getObject()).setDisplayHomeAsUpEnabled(stack.size() > 1);
        raise(page, "B4XPage_Appear");
    }

    private void hide(String id) {
        Object page = pages.get(id);
        roots.get(page).setVisible(false);
        raise(page, "B4XPage_Disappear");
    }

    private static Object raise(Object page, String event, Object... params) {
        return ((B4AClass.ImplB4AClass) page).ba.raiseEvent2(null, false, event, false, params);
    }
}
