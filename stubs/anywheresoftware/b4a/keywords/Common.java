// Stand-in for the B4A runtime's Common: the keywords that B4A code calls (constants, logging, waiting, toasts).
package anywheresoftware.b4a.keywords;

import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Colors Colors = new Colors();
    private static final Random random = new Random();

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // format is ignored, unlike B4A smart strings, which apply the number or date format it
        // names.
        return BA.ObjectToString(value);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** A random number from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new ArrayList<>(Arrays.asList(array)));
        return list;
    }

    /** A map of the pairs key1, value1, key2, value2... */
    public static Map createMap(Object[] pairs) {
        Map map = new Map();
        map.Initialize();
        for (int i = 0; i < pairs.length; i += 2) map.Put(pairs[i], pairs[i + 1]);
        return map;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ExitApplication() {
        // Only finishes this activity, unlike B4A's ExitApplication, which ends the whole process.
        BA.processActivity.finish();
    }

    public static Exception LastException(BA ba) {
        return ba.lastException;
    }

    /** Parks rsub until the resumable sub behind sender returns; it then resumes with that value. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        // event is ignored: only a resumable sub can be awaited, unlike B4A's Wait For, which
        // waits for any event.
        BA.ResumableSub sub = sender instanceof ResumableSubWrapper
                ? ((ResumableSubWrapper) sender).getObject() : (BA.ResumableSub) sender;
        sub.addWaiter(ba, rsub);
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int milliseconds) {
        BA.resumeLater(ba, rsub, null, milliseconds);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub sub, Object value) {
        sub.complete(value);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
