/*
 * Stand-in for Eclipse CDT's IASTTranslationUnit (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTTranslationUnit extends IASTNode {
	public IASTDeclaration[] getDeclarations();
	public IASTPreprocessorStatement[] getAllPreprocessorStatements();
	public IASTPreprocessorMacroDefinition[] getMacroDefinitions();
	public IASTPreprocessorMacroDefinition[] getBuiltinMacroDefinitions();
	public IASTPreprocessorIncludeStatement[] getIncludeDirectives();
	public IASTComment[] getComments();
	public IASTProblem[] getPreprocessorProblems();
	public String getFilePath();
	public IASTName[] getReferences(IBinding binding);
	public IASTName[] getDeclarationsInAST(IBinding binding);
}
