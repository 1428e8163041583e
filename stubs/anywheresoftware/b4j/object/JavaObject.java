// Stand-in for the JavaObject library object (calls by name on any object or class), written for this project from the app's call sites.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

/** Wraps an object (or, after InitializeStatic, a class) and calls its public members by name. */
public class JavaObject {
	private Object object;
	private Class<?> type;

	public void setObject(Object o) {
		object = o;
		type = o == null ? null : o.getClass();
	}

	/** Static access to a class by name; returns this for chaining. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		object = null;
		type = Class.forName(className);
		return this;
	}

	public Object GetField(String name) throws Exception {
		return type.getField(name).get(object);
	}

	/** Picks the public method whose parameters take args (after conversion) and calls it. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : type.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != a.length)
				continue;
			Object[] converted = new Object[a.length];
			boolean fits = true;
			for (int i = 0; i < a.length && fits; i++) {
				converted[i] = convert(a[i], m.getParameterTypes()[i]);
				fits = converted[i] != NO_FIT;
			}
			if (fits) {
				m.trySetAccessible();
				return m.invoke(object, converted);
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name + " for " + a.length + " argument(s)");
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	private static final Object NO_FIT = new Object();

	/** Boxed numbers to primitives, a String naming an enum constant to that constant; else as is when it fits. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(Object a, Class<?> p) {
		if (a == null)
			return p.isPrimitive() ? NO_FIT : null;
		if (p.isPrimitive()) {
			Class<?> box = MethodType.methodType(p).wrap().returnType();
			if (box.isInstance(a))
				return a;
			if (!(a instanceof Number) || p == boolean.class || p == char.class)
				return NO_FIT;
			Number n = (Number) a;
			return p == int.class ? n.intValue() : p == long.class ? n.longValue() : p == float.class ? n.floatValue()
					: p == double.class ? n.doubleValue() : p == short.class ? n.shortValue() : (Object) n.byteValue();
		}
		if (p.isInstance(a))
			return a;
		if (p.isEnum() && a instanceof String)
			return Enum.valueOf((Class<Enum>) p, (String) a);
		return NO_FIT;
	}

	/**
	 * An object implementing the interface: each call raises prefix_event(methodName, args) on ba and returns
	 * the sub's result, or defaultValue when the sub returns nothing.
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String prefix, final Object defaultValue) throws ClassNotFoundException {
		Class<?> itf = Class.forName(interfaceName);
		final String ev = prefix.toLowerCase(Locale.ROOT) + "_event";
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] {itf}, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				if (m.getName().equals("equals"))
					return proxy == args[0];
				return m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "proxy of " + interfaceName;
			}
			Object r = ba.raiseEvent(proxy, ev, m.getName(), args == null ? new Object[0] : args);
			return m.getReturnType() == void.class ? null : r != null ? r : defaultValue;
		});
	}
}
