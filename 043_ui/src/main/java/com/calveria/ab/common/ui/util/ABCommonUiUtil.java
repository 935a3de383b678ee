/*
 * Orders EMF objects for display and formats feature labels. sort copies a list and orders it with
 * emfComparator, which puts GIdentifiable objects ahead of all others and ranks them with
 * identifiableComparator: category ignoring case, then class within their closest shared
 * superclass, then short name with a trailing number compared by value through NumStr. Other
 * objects are ranked by a path-like name that pseudoName builds from their containment chain.
 */
package com.calveria.ab.common.ui.util;

import gautosar.ggenericstructure.ginfrastructure.GIdentifiable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Utility class of Autosar UI
 */
public class ABCommonUiUtil {
	
	/**
	 * Get Capitalized name
	 * 
	 */
	public static String getLabelFromFeatureDisplayName(String featureName){
		
		// Keeps the first character unchanged and lowercases the rest, so "SHORT_NAME" gives
		// "Short_name"; an empty name throws because substring(0, 1) needs one character.
		String labelName = featureName.substring(0, 1) + featureName.substring(1, featureName.length()).toLowerCase(); 
														
		return labelName;
	}
	
	//////////////////////////////////////
	//
	// AR *** COMPARATOR ***
	//
	//////////////////////////////////////
	
	public static <E extends EObject> List<E> sort(List<E> list) {
		if (list == null)
			return null;
		
		// Sorts a copy, leaving the caller's list in its original order.
		List<E> l2 = new ArrayList<E>(list);
		Collections.sort(l2, emfComparator);
		return l2;
	}

	public static Comparator<EObject> emfComparator = new Comparator<EObject>() {
		@Override
		public int compare(EObject o1, EObject o2) {
			if (o1 instanceof GIdentifiable)
				return (o2 instanceof GIdentifiable) ? identifiableComparator.compare((GIdentifiable)o1, (GIdentifiable) o2) : -1;
			
			if (o2 instanceof GIdentifiable)
				return 1;
			
			return pseudoName(o1).compareTo(pseudoName(o2));
		}
	};
	
	protected static String pseudoName(EObject o) {
		if (o == null) return "null";
		if (o instanceof GIdentifiable)
			return ((GIdentifiable)o).gGetShortName();

		EObject p = o.eContainer();
		// A root object is named after the last segment of its resource URI.
		if (p == null)
			return o.eResource().getURI().lastSegment();

		Object t = p.eGet(o.eContainingFeature());
		StringBuilder sb = new StringBuilder(pseudoName(p));

		sb.append('.').append(o.eContainingFeature().getName());

		if (t == o)
			return sb.toString();

		int index = -1;
		if (t instanceof List)
			index = ((List<?>)t).indexOf(o);
		// The offset keeps small indices at ten digits so text order matches number order: index 2
		// gives #1000000002, which sorts before #1000000010, whereas "2" would sort after "10".
		if (index >= 0)
			sb.append('#').append(1000000000 + index);

		return sb.toString();
	}		

	public static Comparator<GIdentifiable> identifiableComparator = new Comparator<GIdentifiable>() {

		@Override
		public int compare(GIdentifiable o1, GIdentifiable o2) {
			
			int d;
			
			d = striCmp(o1.gGetCategory(), o2.gGetCategory());
			if (d != 0) return d;
			
			d = clsCmp(o1.getClass(), o2.getClass());
			if (d != 0) return d;
		
			d = numCmp(o1.gGetShortName(), o2.gGetShortName());
			return d;
		}

		protected int striCmp(String s1, String s2) {
			
			if (s1 == null) return s2 == null ? 0 : -1;
			if (s2 == null) return 1;
			
			return s1.compareToIgnoreCase(s2);
		}

		protected int clsCmp(Class<?> class1, Class<?> class2) {
			
			if (class1 == class2) return 0;
			
			Set<Class<?>> hierarchy = new HashSet<Class<?>>();
			
			// Collects every superclass of class1; the loops below then find, for each class, the
			// ancestor sitting directly under the first superclass they share, so for A and B both
			// extending Base, A and B themselves are compared.
			for (Class<?> cls = class1.getSuperclass(); cls != null; cls = cls.getSuperclass()) {
				hierarchy.add(cls);
			}
			
			Class<?> common2 = class2;
			Class<?> sup = common2.getSuperclass();
			while (sup != null) {
				if (hierarchy.contains(sup)) 
					break;
				else {
					common2 = sup;
					sup = common2.getSuperclass();
				}						
			}
 
			Class<?> common1 = class1;
			while (common1 != null && common1.getSuperclass() != sup) common1 = common1.getSuperclass();
			
			String name1 = common1.getSimpleName();
			String name2 = common2.getSimpleName();
			// Strips the eight-character "Abstract" prefix so "AbstractPort" ranks as "Port".
			if (name1.startsWith("Abstract")) name1 = name1.substring(8);
			if (name2.startsWith("Abstract")) name2 = name2.substring(8);
			
			int d = name1.compareToIgnoreCase(name2);
			
			return d;
		}
		
		protected int numCmp(String s1, String s2) {
			
			NumStr m = new NumStr(this, s1);
			NumStr n = new NumStr(this, s2);
				
			return m.compareTo(n);
		}
	};
}
