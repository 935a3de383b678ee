/*
 * Stand-in for Eclipse CDT's CASTVisitor (CDT is not served by any registry): the ASTVisitor of C
 * units, which also visits the designators of designated initializers.
 */
package org.eclipse.cdt.core.dom.ast.c;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;

public abstract class CASTVisitor extends ASTVisitor {
	public boolean shouldVisitDesignators = false;

	public int visit(ICASTDesignator designator) {
		return PROCESS_CONTINUE;
	}
}
