/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.util.ReflectUtil: access to a field that
 * is not visible, and Java package name helpers.
 */
package org.artop.ecl.platform.util;

import java.lang.reflect.Field;

public class ReflectUtil {

	/** The value of the named field of the object, declared by its class or any superclass. */
	public static Object getInvisibleFieldValue(Object object, String fieldName) throws NoSuchFieldException,
			IllegalAccessException {
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException ex) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(fieldName);
	}

	/** "a.b.c" gives "c". */
	public static String getSimplePackageName(String packageName) {
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}

	/** "a.b.c" gives "a.b"; a name without a dot gives "". */
	public static String getSuperPackageName(String packageName) {
		int index = packageName.lastIndexOf('.');
		return index < 0 ? "" : packageName.substring(0, index); //$NON-NLS-1$
	}

	private ReflectUtil() {
	}
}
