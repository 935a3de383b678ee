/*
 * Stand-in for Eclipse CDT's ASTSignatureUtil (CDT is not served by any registry): the text of a
 * node as the parser read it after preprocessing, its tokens separated by single spaces.
 */
package org.eclipse.cdt.core.dom.ast;

import org.eclipse.cdt.internal.core.dom.parser.c.CSourceParser;

public class ASTSignatureUtil {
	/**
	 * CDT builds these strings from the AST structure, not from token text.
	 */
	public static String getNodeSignature(IASTNode node) {
		return CSourceParser.tokenText(node);
	}

	public static String getExpressionString(IASTExpression expression) {
		return CSourceParser.tokenText(expression);
	}
}
