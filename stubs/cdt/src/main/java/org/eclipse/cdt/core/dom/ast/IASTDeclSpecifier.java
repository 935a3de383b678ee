/*
 * Stand-in for Eclipse CDT's IASTDeclSpecifier (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

/**
 * CDT also defines sc_mutable, isVolatile and isInline.
 */
public interface IASTDeclSpecifier extends IASTNode {
	public static final int sc_unspecified = 0;
	public static final int sc_typedef = 1;
	public static final int sc_extern = 2;
	public static final int sc_static = 3;
	public static final int sc_auto = 4;
	public static final int sc_register = 5;
	public int getStorageClass();
	public boolean isConst();
}
