/*
 * Stand-in for Eclipse CDT's IArrayType (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IArrayType extends IType {
	public IType getType();
}
