// Stand-in for the JavaObject library: calls a public method of the wrapped object by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Runs the first method with this name whose parameters take the arguments. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(method) && accepts(m.getParameterTypes(), args)) return m.invoke(getObject(), args);
        }
        throw new NoSuchMethodException(method);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> boxed = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] != null && !boxed.isInstance(args[i])) return false;
        }
        return true;
    }
}
