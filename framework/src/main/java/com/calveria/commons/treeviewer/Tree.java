/*
 * Declares the runtime annotation that places an item provider class in the trees, with empty
 * arrays and priority 1000 as the defaults for any member not given. Because it is retained at
 * runtime and targets types, it can be read from the annotated class by reflection.
 */
package com.calveria.commons.treeviewer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Places an {@link IDelegateItemProvider} registered as an OSGi service in the trees.
 * <ul>
 * <li><code>extendedClasses</code>: the classes of the objects this provider wraps. Without them
 * the provider is a category: a node wrapping the same object as its parent node.</li>
 * <li><code>parents</code>: the ids of the nodes under which it appears; <code>"default"</code>
 * means under any node, and no parent at all means at the root of the tree. A parent written
 * <code>"{A,B,C}"</code> (or <code>"A/B/C"</code>) is a path: C is the parent node, B its parent and
 * A the parent of B.</li>
 * <li><code>priority</code>: categories are ordered by ascending priority; among providers that
 * could wrap the same object, the lowest priority wins.</li>
 * <li><code>onlyDelegatings</code>: if given, the provider is used only in trees whose delegating
 * item provider is an instance of one of these classes.</li>
 * </ul>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Tree {

	/**
	 * Parent id that stands for any node. An entry of parents() equal to it lets the provider
	 * appear under every node.
	 */
	String DEFAULT_PARENT = "default"; //$NON-NLS-1$

	/**
	 * Priority of a provider that names none. Lower values sort first and win, so any value below
	 * 1000 ranks ahead of an unannotated provider.
	 */
	int DEFAULT_PRIORITY = 1000;

	/**
	 * Empty by default, which puts the provider at the root of the tree.
	 */
	String[] parents() default {};

	/**
	 * Empty by default, which makes the provider a category that wraps its parent node's object.
	 */
	Class<?>[] extendedClasses() default {};

	int priority() default DEFAULT_PRIORITY;

	Class<?>[] onlyDelegatings() default {};
}
