// Stand-in for the B4XPages library's module: the static calls that reach the pages manager.
package obvero.Henki;

import anywheresoftware.b4a.BA;

public class b4xpages {
    static b4xpagesmanager manager;

    public static b4xpagesmanager _getmanager(BA ba) {
        return manager;
    }

    public static void _addpage(BA ba, String id, Object page) {
        manager._addpage(id, page);
    }

    public static void _showpage(BA ba, String id) {
        manager._showpage(id);
    }

    public static void _settitle(BA ba, Object page, String title) {
        manager._settitle(page, title);
    }

    public static b4xmainpage _mainpage(BA ba) {
        return (b4xmainpage) manager.pages.get("MainPage");
    }
}
