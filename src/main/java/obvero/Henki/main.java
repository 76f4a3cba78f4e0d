/*
 * Runs the app inside one Android activity. onCreate builds the process BA and the pages manager,
 * and every later callback relies on both, so onCreate must come first. Back and the home button
 * both go to the manager's close request; the static flag is the only thing that tells the two
 * apart. Activity results go to the BA, which holds the listener that started the request.
 */
package obvero.Henki;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;

/**
 * The launcher activity. It starts the pages manager, which creates b4xmainpage and shows it, and hands
 * the back key and the action bar's home button to the top page's close request and activity results
 * to the runtime.
 */
public class main extends Activity {
    /** True only while the action bar's home button asks the top page to close. */
    public static boolean _homebuttonpressed = false;
    private BA processBA;
    private b4xpagesmanager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent makes this BA the root, bound to this activity.
        processBA = new BA(null, this, null, "obvero.Henki.main");
        try {
            manager = new b4xpagesmanager(processBA);
        } catch (Exception e) {
            // BA.rethrow passes runtime exceptions through unchanged and wraps checked ones, so a
            // failed manager setup aborts onCreate.
            throw BA.rethrow(e);
        }
    }

    @Override
    public void onBackPressed() {
        manager._closerequest();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
        // The flag is raised only for the duration of the close request, so the code that handles
        // the request can tell home from back; the finally block lowers it even when the request
        // throws.
        _homebuttonpressed = true;
        try {
            manager._closerequest();
        } finally {
            _homebuttonpressed = false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, a picker started through processBA would never deliver its result.
        processBA.onActivityResult(requestCode, resultCode, data);
    }
}
