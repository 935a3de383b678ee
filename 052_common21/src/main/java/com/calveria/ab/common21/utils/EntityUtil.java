/*
 * Static helpers for EMF models: they filter or cast lists, iterators and objects by class, and
 * keep a small per-object dictionary in a MapAdapter attached to an EObject. The dict methods
 * reach that map through dictAdapterFactory.adapt. That call returns the MapAdapter already
 * attached or creates and attaches a new one, so even a read leaves a map on the object.
 * getExtension builds on dictGet and dictPut to keep one lazily created instance per class on each
 * object.
 */
package com.calveria.ab.common21.utils;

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

public class EntityUtil {

	/**
	 * Null elements and elements not of cls are dropped, and the order is kept; each unchecked
	 * cast comes after its isInstance test.
	 */
	public static <T,E extends T> List<E> filter(List<T> l, Class<E> cls){
		List<E> r = new ArrayList<E>(l.size());
		for (T t:l){
			if( cls.isInstance(t) ) r.add( (E)t );
		}
		return r;
	}
	
	public static <T,E extends T> List<E> filter(Iterator<T> l, Class<E> cls){
		List<E> r = new ArrayList<E>();
		while( l.hasNext() ){
			T t = l.next();
			if( cls.isInstance(t) ) r.add( (E)t );
		}
		return r;
	}
	
	/**
	 * Returns null both for a null object and for an object of the wrong type, so callers cannot
	 * tell these cases apart.
	 */
	public static <E> E cast(Object o,Class<E> cls){
		if( cls.isInstance(o) ){
			return cls.cast(o);
		}
		return null;
	}
	
	// dictionnary
	
	@SuppressWarnings("serial")
	protected static class MapAdapter extends AdapterImpl{
		
		Map<Object,Object> map;
		
		public MapAdapter(int initialCapacity) {
			map = new HashMap<Object, Object>(initialCapacity);
		}
		
		@Override
		public boolean isAdapterForType(Object type) {
			// Matching by identity with MapAdapter.class lets adapt find the adapter already
			// attached instead of adding another one.
			if( type==MapAdapter.class ){
				return true;
			}
			return false;
		}
		
	}
	
	protected static AdapterFactory dictAdapterFactory = new AdapterFactoryImpl() {
		
		@Override
		public boolean isFactoryForType(Object type) {
			if( type==Map.class ) return true;
			return false;
		}
		
		@Override
		protected Adapter createAdapter(Notifier target) {
			// Each target gets its own adapter and map; adapt calls this only when no attached
			// adapter answers for MapAdapter.class.
			return new MapAdapter(1);
		}
	};
	
	public static Object dictGet(final EObject obj,final Object key){
		if(obj==null) return null;
		return new CodeBlock<Object>(obj) {
			@Override public Object code() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,MapAdapter.class);
				return ma != null ? ma.map.get(key) : null;
			}
		}.execRO();
	}
	
	public static <E> E dictGet(final EObject obj,final Object key, Class<E> cls){
		final Object v = dictGet(obj, key);
		// A stored value of another type gives null, the same as a missing key.
		return cls.isInstance(v) ? cls.cast(v) : null;
	}
	
	public static void dictPut(final EObject obj,final Object key,final Object value){
		if(obj==null) return;
		MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,MapAdapter.class);
		if(ma!=null) ma.map.put(key, value);
	}
	
	public static boolean dictHasKey(final EObject obj,final Object key){
		if(obj == null) return false;
		return new CodeBlock<Boolean>(obj) {
			@Override public Boolean code() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,MapAdapter.class);
				return ma==null ? false : ma.map.containsKey(key);
			}
		}.execRO();
	}
	
	public static void dictRemove(final EObject obj,final Object key){
		if(obj == null) return;
		new CodeBlock.ReturnVoid(obj) {
			@Override public void block() {
				MapAdapter ma = (MapAdapter) dictAdapterFactory.adapt(obj,MapAdapter.class);
				if(ma!=null) ma.map.remove(key);
			}
		}.execRO();
	}
	
	public static <E> E getExtension(final EObject object, final Class<E> cls){
		return new CodeBlock<E>(object) {
			@Override public E code() {
				// The Class object itself is the key: getExtension(obj, Foo.class) stores under
				// Foo.class, and later calls return that same Foo.
				E data = EntityUtil.<E>dictGet(object,cls,cls);
				if( data==null ){
					try{
						data = cls.newInstance();
					}
					catch(Exception e){ e.printStackTrace(); }
					dictPut(object,cls,data);
				}
				return data;
			}
		}.execRO();
	}
	
}
