// Stand-in for the B4X library B4XImageView: its base panel only, as no image is set on it.
package obvero.Henki;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Keeps its base panel only and never shows a bitmap, unlike B4XImageView.
 */
public class b4ximageview {
    public B4XViewWrapper _mbase = new B4XViewWrapper();

    public void _designercreateview(Object base, LabelWrapper label, Map props) {
        _mbase.setObject(base);
    }
}
