/*
 * Builds, for one AUTOSAR release, the list of instance-reference destinations by walking the
 * metamodel from each prototype class to the prototype classes its type contains, and turns a
 * chosen entry back into type and context strings. getInstancesWithContext then walks the model
 * itself: it starts from every object of the first context class and follows each prototype's type
 * into its contained prototypes, one context name at a time. Both walks rest on getTypeReference,
 * which picks the reference linking a prototype to its ATP type.
 */
package com.calveria.ab.common.utils;

import com.calveria.ab.autosar.api.util.IAutosarAnnotations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The ATP prototypes of an AUTOSAR release (classes whose "Stereotype" annotation is
 * "atpPrototype") and the instance references they allow. A prototype is typed by an ATP type (its
 * reference to an "atpType" class), which contains further prototypes: an instance reference
 * reaches a prototype (its destination type) through a chain of such prototypes (its destination
 * context, class names separated by spaces). Shown as "Type  [/Context1/Context2/Type]".
 */
public class AtpPrototypesUtil {

	private List<EClassifier> atpPrototypes;

	private List<EClassifier> atpTypes;

	public AtpPrototypesUtil(AutosarReleaseDescriptor autosarRelease) {
		atpPrototypes = AtpTypesUtil.getClassifiers(autosarRelease, IAutosarAnnotations.Stereotype.STEREOTYPE_ATP_PROTOTYPE);
		atpTypes = AtpTypesUtil.getClassifiers(autosarRelease, IAutosarAnnotations.Stereotype.STEREOTYPE_ATP_TYPE);
	}

	/**
	 * @return every destination an instance reference can have, "Type  [/Context.../Type]", one
	 *         context prototype at least, no prototype class twice in a chain
	 */
	public List<String> getContexts() {
		List<String> contexts = new ArrayList<String>();
		for (EClassifier prototype : atpPrototypes) {
			List<EClass> chain = new ArrayList<EClass>();
			chain.add((EClass) prototype);
			addContexts(chain, contexts);
		}
		return contexts;
	}

	private void addContexts(List<EClass> chain, List<String> contexts) {
		for (EClass next : getPrototypeClassesOf(chain.get(chain.size() - 1))) {
			// Skipping classes already in the chain stops endless recursion where prototypes
			// contain their own class through their types.
			if (!chain.contains(next)) {
				chain.add(next);
				// Example: chain [A] and next B gives 'B  [/A/B]', with two spaces before the
				// bracket.
				StringBuilder sb = new StringBuilder(next.getName()).append("  ["); //$NON-NLS-1$
				for (EClass c : chain) {
					sb.append('/').append(c.getName());
				}
				contexts.add(sb.append(']').toString());
				addContexts(chain, contexts);
				// The chain is one shared list, so the added class is removed once its subtree is
				// done.
				chain.remove(chain.size() - 1);
			}
		}
	}

	/**
	 * @return for "Type  [/A/B/Type]", the destination type "Type" and the destination context
	 *         "A B"; null for a value of another form
	 */
	public String[] getSerializableValue(String value) {
		int i = value.indexOf("  ["); //$NON-NLS-1$
		// i <= 0 rejects an empty type name as well as a missing separator.
		if (i <= 0 || !value.endsWith("]")) { //$NON-NLS-1$
			return null;
		}
		String type = value.substring(0, i);
		// i + 4 skips the separator and the leading slash; e.g. 'B  [/A/B]' gives path A, B, type
		// B and context 'A'.
		String[] path = value.substring(i + 4, value.length() - 1).split("/"); //$NON-NLS-1$
		// At least one context class is needed, and the path must end with the type itself.
		if (path.length < 2 || !path[path.length - 1].equals(type)) {
			return null;
		}
		StringBuilder context = new StringBuilder();
		for (int j = 0; j < path.length - 1; j++) {
			context.append(j == 0 ? "" : " ").append(path[j]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new String[] { type, context.toString() };
	}

	/**
	 * @return the prototypes of the destination type that the context objects reach from the
	 *         models the given object sees, each with its context objects, outermost first
	 */
	public Map<EObject, List<EObject>> getInstancesWithContext(EObject object, String destinationType,
			String destinationContext) {
		Map<EObject, List<EObject>> instances = new LinkedHashMap<EObject, List<EObject>>();
		List<String> names = new ArrayList<String>();
		for (String name : destinationContext.split(" ")) { //$NON-NLS-1$
			// Consecutive spaces give empty names, which are dropped.
			if (!name.isEmpty()) {
				names.add(name);
			}
		}
		EClass first = names.isEmpty() ? null : getPrototypeClass(names.get(0));
		if (first == null) {
			return instances;
		}
		List<List<EObject>> paths = new ArrayList<List<EObject>>();
		for (Resource resource : EcorePlatformUtil.getResources(object)) {
			for (Iterator<EObject> itr = resource.getAllContents(); itr.hasNext();) {
				EObject o = itr.next();
				// Every object of the first class anywhere in the visible resources starts a path.
				if (first.isInstance(o)) {
					List<EObject> path = new ArrayList<EObject>();
					path.add(o);
					paths.add(path);
				}
			}
		}
		for (String name : names.subList(1, names.size())) {
			List<List<EObject>> longer = new ArrayList<List<EObject>>();
			for (List<EObject> path : paths) {
				// A path whose last prototype holds nothing of the next class is dropped.
				for (EObject prototype : getPrototypesOfType(path.get(path.size() - 1), name)) {
					List<EObject> p = new ArrayList<EObject>(path);
					p.add(prototype);
					longer.add(p);
				}
			}
			paths = longer;
		}
		for (List<EObject> path : paths) {
			for (EObject prototype : getPrototypesOfType(path.get(path.size() - 1), destinationType)) {
				// A prototype reached along two paths keeps the last one put; the LinkedHashMap
				// keeps first-insertion order.
				instances.put(prototype, path);
			}
		}
		return instances;
	}

	private EClass getPrototypeClass(String name) {
		for (EClassifier prototype : atpPrototypes) {
			if (prototype.getName().equals(name)) {
				return (EClass) prototype;
			}
		}
		return null;
	}

	/**
	 * @return the reference by which a prototype class is typed: the first one to an ATP type
	 */
	private EReference getTypeReference(EClass prototype) {
		for (EReference ref : prototype.getEAllReferences()) {
			// getEAllReferences includes inherited references; the target may be an ATP type, a
			// subclass or a superclass of one.
			if (!ref.isContainment() && isKindOf(ref.getEReferenceType(), atpTypes)) {
				return ref;
			}
		}
		return null;
	}

	/**
	 * @return the prototype classes that the types of a prototype class (its type's class and
	 *         their subclasses) contain
	 */
	private List<EClass> getPrototypeClassesOf(EClass prototype) {
		List<EClass> result = new ArrayList<EClass>();
		EReference typeRef = getTypeReference(prototype);
		if (typeRef != null) {
			for (EClassifier type : atpTypes) {
				EClass typeClass = (EClass) type;
				// ATP types related to the declared type in either direction are taken, so
				// prototypes held by subtypes reachable through the reference are included.
				if (typeRef.getEReferenceType().isSuperTypeOf(typeClass) || typeClass.isSuperTypeOf(typeRef.getEReferenceType())) {
					for (EReference containment : typeClass.getEAllContainments()) {
						for (EClassifier p : atpPrototypes) {
							EClass pClass = (EClass) p;
							// A prototype class counts when the containment can hold it;
							// duplicates are skipped and first-found order is kept.
							if (containment.getEReferenceType().isSuperTypeOf(pClass) && !result.contains(pClass)) {
								result.add(pClass);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * @return the prototypes of the given class name that the type of a prototype contains
	 */
	private List<EObject> getPrototypesOfType(EObject prototype, String className) {
		List<EObject> result = new ArrayList<EObject>();
		EReference typeRef = getTypeReference(prototype.eClass());
		// An unset or null type yields an empty result.
		Object type = typeRef == null ? null : prototype.eGet(typeRef);
		if (type instanceof EObject) {
			EObject typeObject = (EObject) type;
			for (EReference containment : typeObject.eClass().getEAllContainments()) {
				Object value = typeObject.eGet(containment);
				// Single-valued containments are wrapped so both kinds share one loop; a null
				// value fails the instanceof test.
				for (Object o : value instanceof Collection ? (Collection<?>) value : Collections.singleton(value)) {
					if (o instanceof EObject && isKindOf(((EObject) o).eClass(), className)) {
						result.add((EObject) o);
					}
				}
			}
		}
		return result;
	}

	private static boolean isKindOf(EClass eClass, String className) {
		// Matches by simple name on the class or any supertype, so prototypes of subclasses of
		// className count.
		if (eClass.getName().equals(className)) {
			return true;
		}
		for (EClass superType : eClass.getEAllSuperTypes()) {
			if (superType.getName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isKindOf(EClass eClass, List<EClassifier> classes) {
		for (EClassifier c : classes) {
			if (((EClass) c).isSuperTypeOf(eClass) || eClass.isSuperTypeOf((EClass) c)) {
				return true;
			}
		}
		return false;
	}
}
