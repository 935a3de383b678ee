/*
 * Static helpers that place the tracked prototypes by their Tree annotation. A category prototype
 * extends no classes, and its parents must match the node. wrapperFor picks, for an object, a
 * prototype that lists one of the object's classes, ranked by how well its parents match, then by
 * how specific the class is, then by lower priority. Parents are id paths compared against the
 * node's ancestor chain, with dynamic category nodes skipped. Prototypes without a Tree annotation
 * are never chosen.
 */
package com.calveria.commons.treeviewer;

import com.calveria.commons.treeviewer.dynamic.DynamicCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places the registered item provider prototypes by their {@link Tree} annotation.
 */
final class Prototypes {

	private Prototypes() {
	}

	/**
	 * Ascending priority; an unannotated provider counts as DEFAULT_PRIORITY. Integer.compare
	 * avoids the overflow of subtracting.
	 */
	static final Comparator<IDelegateItemProvider> BY_PRIORITY = new Comparator<IDelegateItemProvider>() {
		public int compare(IDelegateItemProvider o1, IDelegateItemProvider o2) {
			return Integer.compare(priority(o1), priority(o2));
		}
	};

	static Tree tree(Object provider) {
		return provider == null ? null : provider.getClass().getAnnotation(Tree.class);
	}

	static int priority(Object provider) {
		Tree tree = tree(provider);
		return tree == null ? Tree.DEFAULT_PRIORITY : tree.priority();
	}

	static boolean isCategory(Object provider) {
		Tree tree = tree(provider);
		return tree != null && tree.extendedClasses().length == 0;
	}

	private static List<IDelegateItemProvider> all() {
		Activator activator = Activator.getDefault();
		// Before the plug-in starts there are no prototypes, so nodes have no categories and root
		// elements get no node.
		return activator == null ? Collections.<IDelegateItemProvider> emptyList() : activator.getDelegateItemProviders();
	}

	private static boolean accepts(Tree tree, IDelegatingItemProvider delegating) {
		// An empty onlyDelegatings list accepts every viewer.
		if (tree.onlyDelegatings().length == 0) {
			return true;
		}
		for (Class<?> c : tree.onlyDelegatings()) {
			if (c.isInstance(delegating)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return 2 when a parent of the annotation names the given node (or its path), 1 when the
	 *         annotation has the default parent, else 0.
	 */
	private static int parentMatch(Tree tree, Object parentNode) {
		// A naming parent returns 2 at once, while the default parent only raises the result to 1,
		// so a later naming entry still wins. A null node matches no path, so for roots the result
		// is 1 or 0.
		int match = 0;
		for (String parent : tree.parents()) {
			if (Tree.DEFAULT_PARENT.equals(parent.trim())) {
				match = Math.max(match, 1);
			} else if (matchesPath(parent, parentNode)) {
				return 2;
			}
		}
		return match;
	}

	private static boolean matchesPath(String parent, Object node) {
		// "{a/b}" and "a,b" both give ids [a, b]: the node's ID must be b and its parent's must be
		// a, after skipping dynamic categories. Ancestors above the first id are not checked.
		String path = parent.trim();
		if (path.startsWith("{") && path.endsWith("}")) { //$NON-NLS-1$ //$NON-NLS-2$
			path = path.substring(1, path.length() - 1);
		}
		String[] ids = path.split("[,/]"); //$NON-NLS-1$
		Object current = node;
		for (int i = ids.length - 1; i >= 0; i--) {
			current = skipDynamicCategories(current);
			if (!(current instanceof IDelegateItemProvider) || !ids[i].trim().equals(((IDelegateItemProvider) current).getID())) {
				return false;
			}
			current = ((IDelegateItemProvider) current).getParent();
		}
		return true;
	}

	/**
	 * @return the node itself, or its first ancestor that does not stand for a dynamic category.
	 */
	static Object skipDynamicCategories(Object node) {
		Object current = node;
		// The loop stops at the first node that does not wrap a dynamic category, or at a
		// non-node.
		while (current instanceof IWrapper && ((IWrapper) current).getWrapped() instanceof DynamicCategory) {
			current = ((IWrapper) current).getParent();
		}
		return current;
	}

	/**
	 * @return the prototypes of the categories of the given node, by ascending priority.
	 */
	static List<IDelegateItemProvider> categories(IDelegateItemProvider node, IDelegatingItemProvider delegating) {
		List<IDelegateItemProvider> result = new ArrayList<IDelegateItemProvider>();
		for (IDelegateItemProvider prototype : all()) {
			Tree tree = tree(prototype);
			// Only annotations with no extended classes are categories.
			if (tree != null && tree.extendedClasses().length == 0 && accepts(tree, delegating) && parentMatch(tree, node) > 0) {
				result.add(prototype);
			}
		}
		Collections.sort(result, BY_PRIORITY);
		return result;
	}

	/**
	 * @return the prototype that wraps the given object under the given parent node (a root
	 *         element when the node is <code>null</code>), or <code>null</code>.
	 */
	static IDelegateItemProvider wrapperFor(Object object, Object parentNode, IDelegatingItemProvider delegating) {
		IDelegateItemProvider best = null;
		int bestMatch = 0;
		Class<?> bestClass = null;
		for (IDelegateItemProvider prototype : all()) {
			Tree tree = tree(prototype);
			if (tree == null || !accepts(tree, delegating)) {
				continue;
			}
			Class<?> matchingClass = null;
			for (Class<?> c : tree.extendedClasses()) {
				// Among the listed classes the most specific one is kept: a prototype listing
				// Object and String, given a string, matches on String. Unrelated matching classes
				// keep the first one found.
				if (c.isInstance(object) && (matchingClass == null || matchingClass.isAssignableFrom(c))) {
					matchingClass = c;
				}
			}
			if (matchingClass == null) {
				continue;
			}
			int match;
			if (parentNode == null) {
				// A root prototype with no parents gets the strongest match; otherwise only the
				// default parent (1) can match a root.
				match = tree.parents().length == 0 ? 2 : parentMatch(tree, null);
			} else {
				match = parentMatch(tree, parentNode);
			}
			if (match == 0) {
				continue;
			}
			boolean better;
			// Ties on match strength go to the more specific class, then to the lower priority
			// number. With equal class and priority the earlier prototype stays, because the
			// priority test is strict. bestClass is non-null here, because the first accepted
			// prototype always becomes best.
			if (best == null || match > bestMatch) {
				better = true;
			} else if (match < bestMatch) {
				better = false;
			} else if (matchingClass != bestClass && bestClass.isAssignableFrom(matchingClass)) {
				better = true;
			} else if (matchingClass != bestClass && matchingClass.isAssignableFrom(bestClass)) {
				better = false;
			} else {
				better = tree.priority() < priority(best);
			}
			if (better) {
				best = prototype;
				bestMatch = match;
				bestClass = matchingClass;
			}
		}
		return best;
	}
}
