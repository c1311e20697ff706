/*
 * Looks up classes, public fields and public methods by name and reads or invokes them through
 * reflection. Each checked reflection exception is wrapped in a RuntimeException, so callers need
 * no try blocks.
 */
package com.talsavia.ptsdk.i;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PTLoader {
	public static Class<?> getClass(String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static Field getField(String cls, String name) {
		try {
			// Class.getField and getMethod find public members only, inherited ones included.
			return getClass(cls).getField(name);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object callField(Object obj, Field field) {
		try {
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static Method getMethod(String cls, String name, Class<?>... parameterTypes) {
		try {
			return getClass(cls).getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * For a static method, obj may be null. An exception thrown inside the method arrives as
	 * InvocationTargetException and is wrapped again in RuntimeException.
	 */
	public static Object callMethod(Object obj, Method method, Object... args) {
		try {
			return method.invoke(obj, args);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
