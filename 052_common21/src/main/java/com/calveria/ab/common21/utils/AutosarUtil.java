/*
 * Finds AUTOSAR roots, resources and model elements for a context object. getAllAutosars resolves
 * the resources related to a context and keeps their top-level AUTOSAR objects, while
 * getAllResourcesVisibleFrom lists the resources a context can see and keeps that list briefly in
 * static fields. Two iterators walk containment trees with an explicit linked stack instead of
 * recursion: one matches an absolute short-name path, the other yields instances of a class. Both
 * skip subtrees that cannot contain what they seek, using a class set from
 * findDirectOrIndirectContainingClassesFor that is kept per Java class in a static map.
 */
package com.calveria.ab.common21.utils;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.impl.ARObjectImpl;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.util.Autosar21Package;

import com.calveria.ab.compatibility.InvalidResourceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.artop.ecl.emf.resource.FilteringResourceSet;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * All members are static, and the only shared state lives in the static cache fields.
 */
public class AutosarUtil {

	/**
	 * Yields every Identifiable reachable from the context's visible resources whose chain of
	 * short names equals the path. Several elements may match, for example the same package name
	 * in two resources.
	 */
	private static final class AbsoluteQualifiedPathIterator implements Iterator<Identifiable> {

		/**
		 * Linked stack of pending iterators. The depth is the index of the path segment that
		 * elements of that iterator must match.
		 */
		private static final class Stack {
			/**
			 * The entry below this one, or null at the bottom of the stack.
			 */
			final Stack next;
			final Iterator<?> iterator;
			final int depth;

			public Stack(Stack next, Iterator<?> iterator, int depth) {
				this.next = next;
				this.iterator = iterator;
				this.depth = depth;
			}

		}

		/**
		 * Shared by all instances: the EClasses that are Identifiable or can contain one directly
		 * or indirectly. Subtrees that cannot hold a match are never entered.
		 */
		private static Set<EClass> interestingClasses = findDirectOrIndirectContainingClassesFor(Identifiable.class);
		/**
		 * Top of the pending-iterator stack; it becomes null once every iterator is exhausted,
		 * which ends the search.
		 */
		private Stack tos;
		/**
		 * Path segments without the leading slash; segment i must equal the short name of the
		 * Identifiable at nesting level i.
		 */
		private String[] path;
		/**
		 * A match found by hasNext() and not yet handed out by next(), or null when none is
		 * pending.
		 */
		private Identifiable next;

		public AbsoluteQualifiedPathIterator(String absoluteQualifiedPath, Object context) {

			// Only absolute paths with at least one segment are accepted. The exception is thrown
			// from the constructor, before any iteration starts.
			if (absoluteQualifiedPath.isEmpty() || absoluteQualifiedPath.equals("/") || !absoluteQualifiedPath.startsWith("/")) {
				throw new NoSuchElementException("Invalid path: " + absoluteQualifiedPath);
			}

			// "/Pkg/Comp" gives ["Pkg", "Comp"]; split drops trailing empty strings, so
			// "/Pkg/Comp/" gives the same segments.
			this.path = absoluteQualifiedPath.substring(1).split("/");
			// The visible resources are fetched here, in the constructor, at depth 0. Their
			// contents are read only as hasNext() runs.
			push(getAllResourcesVisibleFrom(context).iterator(), 0);
		}

		private void push(Iterator<?> iterator, int depth) {
			// New entries go on top, so the most recently pushed content is explored first, which
			// gives depth-first order.
			this.tos = new Stack(tos, iterator, depth);
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Identifiable next() {
			// Returns only an element found by a preceding hasNext(); otherwise it returns null.
			Identifiable t = this.next;
			this.next = null;
			return t;
		}

		private List<EObject> interestingContent(EObject o) {

			// Per-EClass cache of the containment references whose type is interesting. It is
			// filled on first use and shared by all iterators.
			List<EReference> iref = interestingEReferences.get(o.eClass());
			if (iref == null) {
				// The list is put in the map before its references are added. It is filled in the
				// same call and then trimmed to its exact size.
				interestingEReferences.put(o.eClass(), iref = new ArrayList<>());
				for (EReference ref : o.eClass().getEAllContainments()) {
					// Only references whose declared type is in interestingClasses are kept for
					// this EClass.
					if (interestingClasses.contains(ref.getEType())) {
						iref.add(ref);
					}
				}
				((ArrayList<EReference>) iref).trimToSize();
			}

			// Pre-sized to one slot per reference, which is the exact size when every reference is
			// single-valued.
			List<EObject> ret = new ArrayList<>(iref.size());
			if (o instanceof ARObjectImpl) {
				for (EReference ref : iref) {
					// Reads the feature without resolving proxies.
					Object t = ((ARObjectImpl) o).eGet(ref, false, true);
					if (t instanceof Collection) {
						ret.addAll((Collection<? extends EObject>) t);
					} else {
						// An unset single reference adds null here. hasNext() ignores it because
						// null matches none of its instanceof checks.
						ret.add((EObject) t);
					}
				}
			} else {
				// Objects that are not ARObjectImpl use eGet(ref), which in EMF resolves proxies
				// by default. The two branches can therefore differ when containment proxies are
				// present.
				for (EReference ref : iref) {
					Object t = o.eGet(ref);
					if (t instanceof Collection) {
						ret.addAll((Collection<? extends EObject>) t);
					} else {
						ret.add((EObject) t);
					}
				}
			}
			return ret;
		}

		/**
		 * Keyed by EClass, so references computed for one instance apply to every later instance
		 * of the same class.
		 */
		private static Map<EClass, List<EReference>> interestingEReferences = new HashMap<>();

		private void pushInterestingContent(EObject o, int depth) {
			List<EObject> interestingContent = interestingContent(o);
			// Empty content is not pushed, so the stack only holds iterators that had elements
			// when they were pushed.
			if (interestingContent.size() > 0) {
				push(interestingContent.iterator(), depth);
			}
		}

		@Override
		public boolean hasNext() {
			// Depth-first search that stops at the first match, so the stack state carries over to
			// the next call.
			if (next == null) {
				do {
					// Popping exhausted iterators also returns the walk to the enclosing level,
					// together with that level's depth.
					while (tos != null && !tos.iterator.hasNext()) {
						tos = tos.next;
					}

					if (tos != null && tos.iterator.hasNext()) {
						Object o = tos.iterator.next();
						if (o instanceof Identifiable) {
							Identifiable id = (Identifiable) o;
							// A name mismatch drops the whole subtree, since its descendants could
							// only match deeper segments.
							if (path[tos.depth].equals(id.getShortName())) {
								// Example: for "/Pkg/Comp", a Pkg at depth 0 pushes its content at
								// depth 1, and a Comp found there matches the last segment and
								// becomes next.
								if (tos.depth == path.length - 1) {
									next = id;
								} else {
									// Matched an inner segment, so its content must match the next
									// segment.
									pushInterestingContent(id, tos.depth + 1);
								}
							}
						} else if (o instanceof EObject && interestingClasses.contains(((EObject) o).eClass())) {
							// Containers that are not Identifiable consume no path segment, so
							// their content keeps the same depth.
							pushInterestingContent((EObject) o, tos.depth);
						} else if (o instanceof Resource) {
							// Resources consume no segment, so their top-level contents are
							// matched against the same segment as the resource.
							push(((Resource) o).getContents().iterator(), tos.depth);
						}
					}
				} while (tos != null && next == null);

			}

			// Once next is set, repeated hasNext() calls return true without moving the walk
			// forward.
			if (next != null) {
				return true;
			}

			return false;
		}

	}

	/**
	 * Yields instances of clazz depth-first, each before the instances it contains. It walks only
	 * containments that can hold clazz.
	 */
	private static final class AllInstancesIterator<E extends EObject> implements TreeIterator<E> {

		private static class Stack {
			final Stack next;
			final Iterator<?> iterator;

			public Stack(Stack next, Iterator<?> iterator) {
				this.next = next;
				this.iterator = iterator;
			}

		}

		/**
		 * Set by prune(); the next hasNext() reads it and resets it.
		 */
		private boolean pruned = false;
		/**
		 * Objects whose EClass is outside this set are neither yielded nor entered.
		 */
		private Set<EClass> interestingClasses;
		private Stack tos;
		/**
		 * The pending match set by hasNext(); next() hands it out once and clears it.
		 */
		private E next;
		private Class<E> clazz;

		@SuppressWarnings("unchecked")
		public AllInstancesIterator(Iterator<? extends EObject> contentIterator, Class<E> cls) {
			// The class set is computed once per Java class and kept in a static map, so later
			// iterators for the same class reuse it.
			this.interestingClasses = findDirectOrIndirectContainingClassesFor(cls);
			this.clazz = cls;

			if (contentIterator instanceof TreeIterator) {
				// Only the top-level elements are taken from the tree iterator; deeper content is explored via the interesting references
				final TreeIterator<EObject> ti = (TreeIterator<EObject>) contentIterator;
				contentIterator = new Iterator<EObject>() {

					@Override
					public boolean hasNext() {
						return ti.hasNext();
					}

					@Override
					public EObject next() {
						EObject o = ti.next();
						ti.prune();
						return o;
					}

					@Override
					public void remove() {
						ti.remove();
					}
				};
			}
			// The source iterator sits at the bottom of the stack. Once it is exhausted and
			// popped, tos is null and iteration ends.
			push(contentIterator);
		}

		private void push(Iterator<?> iterator) {
			this.tos = new Stack(tos, iterator);
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public E next() {
			E t = this.next;
			this.next = null;
			return t;
		}

		@Override
		public void prune() {
			// Must follow next() and come before the next hasNext(). It then drops the content
			// pushed for the element just returned.
			this.pruned = true;
		}

		private List<EObject> interestingContent(EObject o) {

			// The LinkedHashSet keeps containment order while dropping objects reached through two
			// references. A null from an unset single reference is kept and later skipped.
			Collection<EObject> ret = new LinkedHashSet<>();
			// Unlike the path iterator, this finds the references again on every call and always
			// uses the resolving eGet.
			for (EReference ref : o.eClass().getEAllContainments()) {
				if (interestingClasses.contains(ref.getEType())) {
					// isMany decides the cast: a many-valued reference returns a list, and a
					// single one returns the object or null.
					if (ref.isMany()) {
						ret.addAll((Collection<? extends EObject>) o.eGet(ref));
					} else {
						ret.add((EObject) o.eGet(ref));
					}
				}
			}
			return new ArrayList<EObject>(ret);
		}

		@Override
		public boolean hasNext() {
			if (next == null) {
				if (pruned) {
					if (tos != null) {
						// Pops the content iterator pushed for the last returned element, so its
						// descendants are skipped.
						tos = tos.next;
					}
					// The flag is cleared even when the stack is empty, so a stale prune never
					// pops the content of a later element.
					pruned = false;
				}

				do {
					while (tos != null && !tos.iterator.hasNext()) {
						tos = tos.next;
					}

					if (tos != null && tos.iterator.hasNext()) {
						Object o = tos.iterator.next();
						// isInstance is tested before interestingClasses, so a match is yielded
						// even when its EClass cannot contain further matches.
						if (clazz.isInstance(o)) {
							@SuppressWarnings("unchecked")
							E tmp = (E) o;
							next = tmp;
							// Pushed even when empty, so prune() always pops exactly this
							// element's content.
							push(interestingContent(tmp).iterator());
						} else if (o instanceof EObject && interestingClasses.contains(((EObject) o).eClass())) {
							// A container that does not match is never yielded, and it is entered
							// only when it has content, so prune never applies to it.
							List<EObject> interestingContent = interestingContent((EObject) o);
							if (interestingContent.size() > 0) {
								push(interestingContent.iterator());
							}
						}
					}
				} while (tos != null && next == null);

			}

			if (next != null) {
				return true;
			}

			return false;
		}

	}

	/**
	 * context must not be null. When it has no resource, the fallback is the AUTOSAR root above
	 * it, so the list holds at most one element.
	 */
	public static List<AUTOSAR> getAllAutosars(final EObject context) {
		try {
			// Only InvalidResourceException leads to the fallback, and the resource overload
			// throws it for a null resource.
			return getAllAutosars(context.eResource());
		} catch (InvalidResourceException e) {
			AUTOSAR autosar = getAutosar(context);
			ArrayList<AUTOSAR> list = new ArrayList<AUTOSAR>();
			if (autosar != null) {
				list.add(autosar);
			}
			return list;
		}
	}

	public static List<AUTOSAR> getAllAutosars(final Resource resource) throws InvalidResourceException {
		if (resource == null) {
			throw new InvalidResourceException();
		}
		// Returns the resources that EcorePlatformUtil relates to this resource. A null list fails
		// the assertion with an AssertionFailedException.
		List<Resource> resources = EcorePlatformUtil.getResources(resource);
		Assert.isNotNull(resources);
		return getAllAutosars(resources);
	}

	/**
	 * Order follows the resource list and then each resource's content order; an empty resource
	 * list gives an empty result.
	 */
	public static List<AUTOSAR> getAllAutosars(final List<Resource> resources) {
		List<AUTOSAR> autosars = new ArrayList<AUTOSAR>();
		// Only the top-level contents of each resource are checked.
		for (Resource resource : resources) {
			EList<EObject> contents = resource.getContents();
			for (EObject object : contents) {
				if (object instanceof AUTOSAR) {
					autosars.add((AUTOSAR) object);
				}
			}
		}

		return autosars;
	}

	/**
	 * Walks up the container chain. Returns null when context is null or no ancestor is an
	 * AUTOSAR.
	 */
	public static AUTOSAR getAutosar(final EObject context) {
		// instanceof is false for null, so a null context falls through to the final return.
		if (context instanceof AUTOSAR) {
			return (AUTOSAR) context;
		}
		if (context != null) {
			return getAutosar(context.eContainer());
		}

		return null;
	}

	/**
	 * The last computed list is returned as is, so all callers share the same object until the
	 * entry is recomputed.
	 */
	private static List<Resource> getAllResourcesVisibleFrom_cache = null;
	private static Resource getAllResourcesVisibleFrom_key = null;
	/**
	 * The absolute time in milliseconds until which the stored list is reused.
	 */
	private static long getAllResourcesVisibleFrom_timeout = 0;

	/**
	 * An invalid path makes this throw NoSuchElementException at once.
	 */
	public static Iterator<Identifiable> identifiableIterator(String qualifiedPath, Object context) {
		return new AbsoluteQualifiedPathIterator(qualifiedPath, context);
	}

	public static List<Resource> getAllResourcesVisibleFrom(Object context) {
		if (context instanceof EObject) {

			Resource res = ((EObject) context).eResource();

			// The static cache is keyed by resource only, so other EObjects in the same resource
			// get the list computed for the first one. Example: a call at 1000 ms is reused up to
			// 1500 ms; a call at 1501 ms, or for another resource, recomputes.
			long t = System.currentTimeMillis();

			// The result is reused for the same resource during 500 ms
			if (res != getAllResourcesVisibleFrom_key
					|| t > getAllResourcesVisibleFrom_timeout) {
				// The expiry is set only when the list is recomputed, so reusing the list does not
				// extend it.
				getAllResourcesVisibleFrom_timeout = t + 500;


				getAllResourcesVisibleFrom_key = res;

				// The EObject must belong to a resource held in a resource set.
				ResourceSet resourceSet = res.getResourceSet();

				if (resourceSet instanceof FilteringResourceSet) {
					// A FilteringResourceSet gives a list filtered for this particular object,
					// while any other set yields all of its resources.
					getAllResourcesVisibleFrom_cache = ((FilteringResourceSet) resourceSet).getFilteredResources((EObject) context);
				} else {
					getAllResourcesVisibleFrom_cache = res.getResourceSet().getResources();
				}

			}

			return getAllResourcesVisibleFrom_cache;
		}

		if (context instanceof IResource) {
			// IResource contexts bypass the time-based cache entirely.
			return EcorePlatformUtil.getResources(context);
		}
		// Any other context, including null, gets the immutable empty list.
		return Collections.emptyList();

	}

	@SuppressWarnings("unchecked")
	public static <E extends EObject> TreeIterator<E> instanceIterator(TreeIterator<? extends EObject> origIterator, Class<E> cls) {
		// The wrapper keeps only the source tree iterator's top-level elements and finds deeper
		// instances through its own stack.
		return (TreeIterator<E>) new AllInstancesIterator<E>(origIterator, cls);
	}

	/**
	 * Fixpoint: start with the EClasses whose instance class is cls. Then keep adding every class
	 * with a containment typed by a class already in the set until a pass adds nothing. Each
	 * addition also brings in its supertypes and subclasses.
	 */
	private static Set<EClass> findDirectOrIndirectContainingClassesFor(Class<?> cls) {
		// ARObject is removed after every addition, so a containment typed only by ARObject never
		// makes a class qualify.
		final EClass AROBJECT = InfrastructurePackage.eINSTANCE.getARObject();

		// Later calls with the same cls return the set built by the first call, without any new
		// scan.
		Set<EClass> eclsSet = cached_result_findDirectOrIndirectContainingClassesFor.get(cls);
		if (eclsSet == null) {
			class MySet extends HashSet<EClass> {
				private static final long serialVersionUID = 1L;

				public boolean addCls(EClass eCls) {
					boolean b = add(eCls);
					// b |= keeps add's result while still running addAll, so b is true if anything
					// new entered the set.
					b |= addAll(eCls.getEAllSuperTypes());
					b |= addAll(Autosar21Package.eINSTANCE.getEAllSubClasses(eCls));
					/*
					 * ARObject se contient par definition. On le retire donc
					 * des classes potentielles afin d'eviter les boucles
					 * infinies lors de l'analyse du graphe des classes.
					 */
					remove(AROBJECT);
					return b;
				}
			}

			MySet mySet = new MySet();

			// Cached before being filled. The same set object is completed below and is never
			// recomputed or cleared.
			cached_result_findDirectOrIndirectContainingClassesFor.put(cls, eclsSet = mySet);

			List<EClass> allEClasses = new ArrayList<EClass>();

			for (EClassifier ecls : Autosar21Package.eINSTANCE.getEClassifiers()) {
				if (ecls instanceof EClass) {
					EClass eCls = (EClass) ecls;
					allEClasses.add(eCls);
					// The instance class is matched by identity. Example: Identifiable.class seeds
					// the Identifiable EClass, which brings in its supertypes and all its
					// subclasses.
					if (cls == eCls.getInstanceClass()) {
						mySet.addCls(eCls);
					}
				}
			}

			boolean changesOccured = true;
			// The loop ends because each pass either adds classes from the finite classifier list
			// or changes nothing.
			while (changesOccured) {
				changesOccured = false;
				for (EClass c : allEClasses) {
					// Classes already in the set are skipped. Adding c also adds its subclasses,
					// so those are skipped in later passes.
					if (!mySet.contains(c)) {
						for (EReference ref : c.getEAllContainments()) {
							/*
							 * Petit hack car un <<reference>> vers commonstructure::DocumentationBlock est marqué comme une containment de c vers ce dernier.
							 */
							if (!ref.getName().equals("sdgCaption") && eclsSet.contains(ref.getEType())) {
								// Once c qualifies, move to the next class. A change triggers
								// another pass, so classes containing c are found later.
								changesOccured |= mySet.addCls(c);
								break;
							}
						}
					}
				}
			}

		}

		return eclsSet;

	}

	/**
	 * The map is static and never cleared, so each set lasts as long as the loaded class.
	 */
	private static Map<Class<?>, Set<EClass>> cached_result_findDirectOrIndirectContainingClassesFor = new HashMap<Class<?>, Set<EClass>>();

}
