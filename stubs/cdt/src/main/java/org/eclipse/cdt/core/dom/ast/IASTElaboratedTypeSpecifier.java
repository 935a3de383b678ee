/*
 * Stand-in for Eclipse CDT's IASTElaboratedTypeSpecifier (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTElaboratedTypeSpecifier extends IASTDeclSpecifier {
	public static final int k_enum = 0;
	public static final int k_struct = 1;
	public static final int k_union = 2;
	public int getKind();
	public IASTName getName();
}
