// Stand-in for the reflection library's Reflection object, written for this project from the app's call sites.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.Map;

/** Calls public methods by name on Target (or statically on a class). */
public class Reflection {
	public Object Target;
	/** Type names for primitives, as the app writes them ("java.lang.int"). */
	private static final Map<String, Class<?>> PRIMITIVES = Map.of("java.lang.int", int.class, "java.lang.long", long.class,
			"java.lang.float", float.class, "java.lang.double", double.class, "java.lang.boolean", boolean.class);

	public Object GetActivity(BA ba) {
		return ba.getActivity();
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method), Target);
	}

	/** One argument, given as text and converted to the named type. */
	public Object RunMethod2(String method, String arg, String typeName) throws Exception {
		Class<?> type = typeOf(typeName);
		return invoke(Target.getClass().getMethod(method, type), Target, convert(arg, type));
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] pt = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < pt.length; i++)
			pt[i] = typeOf(types[i]);
		return invoke(Class.forName(className).getMethod(method, pt), null, args == null ? new Object[0] : args);
	}

	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		Class<?> c = PRIMITIVES.get(name);
		return c != null ? c : Class.forName(name);
	}

	private static Object convert(String s, Class<?> type) {
		if (type == int.class)
			return (int) Double.parseDouble(s);
		if (type == long.class)
			return (long) Double.parseDouble(s);
		if (type == float.class)
			return Float.parseFloat(s);
		if (type == double.class)
			return Double.parseDouble(s);
		if (type == boolean.class)
			return Boolean.parseBoolean(s);
		return s;
	}

	/** The runtime class may be hidden (e.g. a system service's implementation): open its public method. */
	private static Object invoke(Method m, Object target, Object... args) throws Exception {
		m.trySetAccessible();
		return m.invoke(target, args);
	}
}
