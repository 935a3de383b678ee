/*
 * Stand-in for Eclipse CDT's IASTEnumerationSpecifier (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTEnumerationSpecifier extends IASTDeclSpecifier {
	public IASTName getName();
	public IASTEnumerator[] getEnumerators();
	public static interface IASTEnumerator extends IASTNode {
		public IASTName getName();
		public IASTExpression getValue();
	}
}
