package com.calveria.ab.common20.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.util.CodeBlock;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * EObject utilities.
 * 
 */
public class EntityUtil {

	/**
	 * Filter out all instances of a parent class.
	 * 
	 * <br>
	 * Example:<br>
	 * filter(s[], <code>AtomicSoftwareComponentType</code>)will return only
	 * <code>AtomicSoftwareComponentType</code>
	 * 
	 * @param <T>
	 *            Parent Class of Objects to filter
	 * @param <E>
	 *            Searched Class
	 * @param list
	 *            List to filter
	 * @param stype
	 *            Searched Class
	 * @return the list filtered
	 */
	@SuppressWarnings("unchecked")
	public static <T, E extends T> List<E> filter(List<T> list, Class<E> stype) {
		// The result is presized to the input size and keeps input order. Null elements are
		// dropped because isInstance(null) is false, and an empty list gives an empty result.
		List<E> result = new ArrayList<E>(list.size());
		for (T ts : list) {
			if (stype.isInstance(ts)) {
				result.add((E) ts);
			}
		}
		return result;
	}

	/**
	 * This works like the List variant but drains the iterator, so it is exhausted after the call.
	 * The result grows as needed because the size is not known in advance.
	 */
	public static <T, E extends T> List<E> filter(Iterator<T> it, Class<E> stype) {
		List<E> result = new ArrayList<E>();
		while (it.hasNext()) {
			T ts = it.next();
			if (stype.isInstance(ts)) {
				result.add((E) ts);
			}
		}
		return result;
	}

	/**
	 * Cast objects
	 * 
	 * <br>
	 * Example:<br>
	 * cast(s, <code>AtomicSoftwareComponentType</code>)
	 * 
	 * @param <E>
	 *            Searched Class
	 * @param o
	 *            Object to cast
	 * @param stype
	 *            Searched Class
	 * @return the cast object, or null if it is not an instance of stype
	 */
	public static <E> E cast(Object o, Class<E> stype) {
		// A null object, or one of another type, returns null instead of throwing
		// ClassCastException.
		if (stype.isInstance(o)) {
			return (stype.cast(o));
		} else {
			return null;
		}
	}

	/**
	 * This adapter holds one map per notifier. It reports itself only for MapAdapter.class, the
	 * type the dict methods pass to adapt(), so an existing adapter on the object is found again
	 * instead of a second one being added.
	 */
	protected static class MapAdapter extends AdapterImpl {
		Map<Object, Object> map = null;

		public MapAdapter(int nr) {
			map = new HashMap<Object, Object>(nr);
		}

		@Override
		public boolean isAdapterForType(Object type) {
			if (type == MapAdapter.class) {
				return true;
			} else {
				return false;
			}
		}
	}

	/** Factory to create Map adapter */
	protected static AdapterFactory dictAdapterFactory = new AdapterFactoryImpl() {

		// This answers true only for Map.class, which differs from the MapAdapter.class type
		// passed to adapt() in this class.
		@Override
		public boolean isFactoryForType(Object type) {
			if (type == Map.class) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		protected Adapter createAdapter(
				Notifier target) {
			// An initial capacity of 1 keeps the cost per object small, and the HashMap grows as
			// keys are added.
			return new MapAdapter(1);
		};
	};

	/**
	 * Static access to "dictionary-like" extensible features of the Tables
	 * Implementation class
	 * 
	 * @param obj
	 *            Object to get map extension
	 * @param key
	 *            Retrieve the element associated with this key
	 * @return Object associated to the key
	 */
	public static Object dictGet(final EObject obj, final Object key) {
		if (obj == null) {
			return null;
		}
		// Even a read goes through adapt(), so the first call on an object attaches an empty
		// MapAdapter to it.
		return new CodeBlock<Object>(obj) {

			@Override
			public Object code() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,
						MapAdapter.class);
				return ma != null ? ma.map.get(key) : null;
			}
		}.execRO();
	}

	public static <E> E dictGet(final EObject obj, final Object key,
			Class<E> stype) {
		// This returns null when the key is absent, when it maps to null, or when the value is not
		// an instance of stype.
		Object v = dictGet(obj, key);
		return stype.isInstance(v) ? stype.cast(v) : null;
	}

	/**
	 * Static access to "dictionary-like" extensible features of the Tables
	 * Implementation class.
	 * 
	 * @param obj
	 *            Object to put map
	 * @param key
	 *            Value will be associated with this key
	 * @param value
	 *            New Object to insert in the map
	 */
	public static void dictPut(EObject obj, Object key, Object value) {
		// A null obj is ignored. Putting an existing key replaces its value, and the map stays on
		// the object's adapter list for as long as the adapter remains attached.
		if (obj == null) {
			return;
		}
		MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,
				MapAdapter.class);
		if (ma != null) {
			ma.map.put(key, value);
		}
	}

	/**
	 * Check map
	 * 
	 * @param obj
	 *            Object to check map
	 * @param key
	 *            Verify if the map has a value associated to this key
	 * @return true if map has a valuei or false if not
	 */
	public static boolean dictHasKey(final EObject obj, final Object key) {
		if (obj == null) {
			return false;
		}
		// Unlike dictGet, this tells a key mapped to null apart from an absent key.
		return new CodeBlock<Boolean>(obj) {

			@Override
			public Boolean code() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,
						MapAdapter.class);

				return ma == null ? false : ma.map.containsKey(key);
			}
		}.execRO();
	}

	/**
	 * Static access to "dictionary-like" extensible features of the Tables
	 * Implementation class.
	 * 
	 * @param obj
	 *            Object to remove map
	 * @param key
	 *            The mapping for the specified key is removed
	 */
	public static void dictRemove(final EObject obj, final Object key) {
		if (obj == null) {
			return;
		}
		// Removing a key that is not present leaves the map unchanged.
		new CodeBlock.ReturnVoid(obj) {

			@Override
			public void block() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,
						MapAdapter.class);
				if (ma != null) {
					ma.map.remove(key);
				}
			}
		}.execRO();
	}

	/**
	 * The class itself is the key, so every caller asking for pluginClass gets the same cached
	 * instance. The first call creates it through the no-argument constructor.
	 */
	public static <E> E getExtension(EObject object, Class<E> pluginClass) {
		E data = dictGet(object, pluginClass, pluginClass);
		if (data == null) {
			try {
				data = pluginClass.newInstance();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			dictPut(object, pluginClass, data);
		}
		return data;
	}
}
