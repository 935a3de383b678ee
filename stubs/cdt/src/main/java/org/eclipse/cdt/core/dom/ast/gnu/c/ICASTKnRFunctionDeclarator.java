/*
 * Stand-in for Eclipse CDT's ICASTKnRFunctionDeclarator (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast.gnu.c;

import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;

public interface ICASTKnRFunctionDeclarator extends IASTFunctionDeclarator {
}
