/*
 * Stand-in for Eclipse CDT's IASTNode (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTNode {
	public IASTTranslationUnit getTranslationUnit();
	public IASTNode getParent();
	public IASTNodeLocation[] getNodeLocations();
	public IASTFileLocation getFileLocation();
	public String getContainingFilename();
	public boolean isPartOfTranslationUnitFile();
	public String getRawSignature();
	public boolean contains(IASTNode node);
	public boolean accept(ASTVisitor visitor);
}
