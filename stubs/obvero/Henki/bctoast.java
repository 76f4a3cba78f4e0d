// Stand-in for the B4X library BCToast: a short message, shown as an Android toast.
package obvero.Henki;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Uses an Android toast, not the panel that BCToast draws on its parent.
 */
public class bctoast {
    private Context context;

    public void _initialize(BA ba, B4XViewWrapper parent) {
        context = ((View) parent.getObject()).getContext();
    }

    public void _show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
