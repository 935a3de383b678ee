/*
 * Stand-in for Eclipse CDT's IFunction (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IFunction extends IBinding {
	public IFunctionType getType() throws DOMException;
	public boolean takesVarArgs() throws DOMException;
}
