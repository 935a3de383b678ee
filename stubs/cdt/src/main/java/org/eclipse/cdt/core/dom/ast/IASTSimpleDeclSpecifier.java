/*
 * Stand-in for Eclipse CDT's IASTSimpleDeclSpecifier (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTSimpleDeclSpecifier extends IASTDeclSpecifier {
	public static final int t_unspecified = 0;
	public static final int t_void = 1;
	public static final int t_char = 2;
	public static final int t_int = 3;
	public static final int t_float = 4;
	public static final int t_double = 5;
	public int getType();
	public boolean isSigned();
	public boolean isUnsigned();
}
