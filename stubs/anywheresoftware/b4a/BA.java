// Stand-in for the B4A runtime's BA: links an app class to its subs, its events and the host activity.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public static Context applicationContext;
    /** The activity that the app runs in; ExitApplication finishes it. */
    public static Activity processActivity;
    private static IOnActivityResult pendingResult;
    public final Activity activity;
    public final Object target;
    public final String className;
    public HashMap<String, Method> htSubs;
    public Exception lastException;

    /** A BA without a parent belongs to the activity that is its target. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.activity = parent == null ? (Activity) target : parent.activity;
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        if (parent == null) {
            processActivity = activity;
            applicationContext = activity.getApplicationContext();
        }
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(Locale.ROOT), m);
        }
    }

    /** Asks the target's callSub first, then calls its sub "_" + event; returns null when there is none. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
                              Object... params) {
        // allowDuringPause is never read, so events are raised even while the activity is paused;
        // the B4A runtime skips such events unless the flag allows them.
        String sub = event.toLowerCase(Locale.ROOT);
        try {
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get("_" + sub);
            if (m == null) return null;
            senderHolder.set(sender);
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public static RuntimeException rethrow(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    /** Resumes the sub from the main looper after the delay, as B4A delivers events through the message queue. */
    public static void resumeLater(BA ba, ResumableSub sub, Object[] result, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                sub.resume(ba, result);
            } catch (Exception e) {
                throw rethrow(e);
            }
        }, delayMs);
    }

    public void startActivityForResult(Intent intent, IOnActivityResult listener) {
        pendingResult = listener;
        activity.startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener = pendingResult;
        pendingResult = null;
        if (listener != null) listener.ResultArrived(resultCode, data);
    }

    /**
     * Always false here; the B4A runtime returns true when it runs in its debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String ObjectToString(Object o) {
        return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && Math.abs(value) < 1e15 ? Long.toString((long) value) : Double.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test)) return i;
        }
        return -1;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    /** A sub that can wait: resume runs it on from its state; a waiter parks until complete is called. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        private BA waiterBA;
        private ResumableSub waiter;
        private Object[] completion;

        public abstract void resume(BA ba, Object[] result) throws Exception;

        public void addWaiter(BA ba, ResumableSub rsub) {
            waiterBA = ba;
            waiter = rsub;
            if (completion != null) wake();
        }

        public void complete(Object value) {
            completion = new Object[]{value};
            if (waiter != null) wake();
        }

        private void wake() {
            ResumableSub w = waiter;
            waiter = null;
            resumeLater(waiterBA, w, completion, 0);
        }
    }
}
