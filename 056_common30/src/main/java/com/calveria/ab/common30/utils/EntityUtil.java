package com.calveria.ab.common30.utils;

import com.calveria.ab.common30.internal.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Static helpers for type-based filtering and for a key/value dictionary attached to model objects
 * as an EMF adapter.
 */
public class EntityUtil {

	/**
	 * Returns a new list of the elements of l that are instances of cls, in their original order;
	 * null elements are never kept, since isInstance(null) is false.
	 */
	public static <T, E extends T> List<E> filter(List<T> l, Class<E> cls) {
		List<E> r = new ArrayList<E>(l.size());
		for (T t : l) {
			if (cls.isInstance(t))
				r.add((E) t);
		}
		return r;
	}

	/**
	 * Consumes the iterator to its end.
	 */
	public static <T, E extends T> List<E> filter(Iterator<T> l, Class<E> cls) {
		List<E> r = new ArrayList<E>();
		while (l.hasNext()) {
			T t = l.next();
			if (cls.isInstance(t))
				r.add((E) t);
		}
		return r;
	}

	/**
	 * Keeps the elements that are not instances of cls, so null elements are kept.
	 */
	public static <T, E> List<T> filterOut(List<T> l, Class<E> cls) {
		List<T> r = new ArrayList<T>();
		for (T t : l) {
			if (!cls.isInstance(t))
				r.add(t);
		}
		return r;
	}

	public static <T, E> List<T> filterOut(Iterator<T> l, Class<E> cls) {
		List<T> r = new ArrayList<T>();
		while (l.hasNext()) {
			T t = l.next();
			if (!cls.isInstance(t))
				r.add(t);
		}
		return r;
	}

	/**
	 * Yields null both for a null o and for an o of another type.
	 */
	public static <E> E cast(Object o, Class<E> cls) {
		if (cls.isInstance(o)) {
			return cls.cast(o);
		}
		return null;
	}

	// -------------------------------------------------------------------------
	// Dictionary
	// -------------------------------------------------------------------------

	/**
	 * An adapter that wraps a hash map.
	 */
	protected static class MapAdapter extends AdapterImpl {

		/**
		 * The wrapped dictionary.
		 */
		/* package */Map<Object, Object> map;

		/**
		 * Constructs and initializes the extension map with the given initial
		 * capacity.
		 * 
		 * @param initialCapacity
		 *            The initial capacity of the hash map.
		 */
		public MapAdapter(int initialCapacity) {
			map = new HashMap<Object, Object>(initialCapacity);
		}

		@Override
		public boolean isAdapterForType(Object type) {
			// adapt() reuses an attached adapter whose isAdapterForType accepts the requested type
			// and otherwise creates and attaches a new one, so this check keeps one dictionary per
			// object.
			if (type == MapAdapter.class) {
				return true;
			}
			return false;
		}

	}

	protected static AdapterFactory dictAdapterFactory = new AdapterFactoryImpl() {

		public boolean isFactoryForType(Object type) {
			if (type == Map.class) {
				return true;
			}
			return false;
		}

		protected Adapter createAdapter(Notifier target) {
			// Capacity 1 keeps the per-object cost small; the map grows as entries are added.
			return new MapAdapter(1);
		}

	};

	/**
	 * Retrieves the value of an entry in an object's dictionary.
	 * 
	 * @param obj
	 *            An entity
	 * @param key
	 *            An object
	 */
	public static Object dictGet(final EObject obj, final Object key) {
		// A missing key and a stored null both read as null; dictHasKey tells them apart.
		if (obj == null) {
			return null;
		}
		return new CodeBlock<Object>(obj) {
			@Override
			public Object code() {
				// Adapting attaches an empty dictionary to obj if it has none, even on a read.
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj, MapAdapter.class);
				return ma != null ? ma.map.get(key) : null;
			}
		}.execRO();
	}

	/**
	 * Retrieves the value of an entry in an entity's dictionary and tries to
	 * cast it to the requested type E. An null is returned if casting goes
	 * wrong or the entry could not be found.
	 * 
	 * @param obj
	 *            An entity
	 * @param key
	 *            An object
	 * @param cls
	 *            The desired class
	 */
	public static <E> E dictGet(final EObject obj, final Object key, Class<E> cls) {
		Object v = dictGet(obj, key);
		return (cls.isInstance(v)) ? cls.cast(v) : null;
	}

	/**
	 * Adds an entry in an entity's dictionary.
	 * 
	 * @param obj
	 *            An entity
	 * @param key
	 *            An object
	 * @param value
	 *            The value to be stored in table. This may be any object
	 */
	public static void dictPut(final EObject obj, final Object key, final Object value) {
		if (obj != null) {
			new CodeBlock.ReturnVoid(obj) {
				public void block() {
					MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj, MapAdapter.class);
					if (ma != null) {
						// Keys match by equals and hashCode; an existing entry is replaced.
						ma.map.put(key, value);
					}
				}
			}.execRO();
		}
	}

	/**
	 * Indicates if an object's dictionary has the given key.
	 * 
	 * @param obj
	 *            An entity
	 * @param key
	 *            An object
	 */
	public static boolean dictHasKey(final EObject obj, final Object key) {
		if (obj == null) {
			return false;
		}
		return new CodeBlock<Boolean>(obj) {
			@Override
			public Boolean code() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj, MapAdapter.class);
				return (ma == null) ? false : ma.map.containsKey(key);
			}
		}.execRO();
	}

	/**
	 * Removes an entry in an object's dictionary.
	 * 
	 * @param obj
	 *            An entity
	 * @param key
	 *            An object
	 */
	public static void dictRemove(final EObject obj, final Object key) {
		if (obj != null) {
			new CodeBlock.ReturnVoid(obj) {

				public void block() {
					MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj, MapAdapter.class);
					if (ma != null) {
						ma.map.remove(key);
					}
				}

			}.execRO();
		}
	}

	/**
	 * Returns an extension data of the specified type attached to the given
	 * object. If no extension of the specified type is attached, a new instance
	 * of the class will be attached to the object.
	 * 
	 * @param object
	 *            Any model object.
	 * @param cls
	 *            Extension data type to be returned.
	 */
	public static <E> E getExtension(EObject object, Class<E> cls) {

		// We have some extension already ?
		E data = EntityUtil.dictGet(object, cls, cls);
		// Also null when the entry under cls holds another type; the new instance then replaces
		// it.
		if (data == null) {
			
			// allocate new extension instance
			try {
				// Needs an accessible no-argument constructor; if creation fails, null is stored
				// under cls and returned.
				data = cls.newInstance();
			} catch (Exception e) {
				PlatformLogUtil.logAsError(Activator.getDefault(), e);
			}

			// copy over to the object's dictionary
			EntityUtil.dictPut(object, cls, data);
		}
		return data;
	}

}
