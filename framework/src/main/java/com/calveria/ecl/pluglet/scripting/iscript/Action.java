/*
 * Runtime annotation on a script method that declares a menu action: its label and category, an
 * optional SWT key binding, and a sort position within its menu.
 */
package com.calveria.ecl.pluglet.scripting.iscript;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks <tt>public boolean m(T selection)</tt> of a script class as a menu action offered when the
 * selection is a T.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {

	String label();

	String category() default "";

	/** SWT key code, e.g. <tt>SWT.CTRL | 'e'</tt>; 0 for none. */
	int accelerator() default 0;

	/** Position in its menu: lower first. */
	int sort_order() default 0;
}
