// Stand-in for the B4X library BCTextEngine: the text engine that bbcodeview takes; it renders nothing itself.
package obvero.Henki;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
    /**
     * Empty here, while BCTextEngine's Initialize sets up the engine.
     */
    public void _initialize(BA ba, B4XViewWrapper parent) {
    }
}
