/*
 * Stand-in for Eclipse CDT's ASTVisitor (CDT is not served by any registry): the flags and visit
 * methods that the C-code checks use. A node's accept calls the visit method of its kind when the
 * matching flag is set; PROCESS_SKIP skips the node's children and PROCESS_ABORT ends the walk.
 */
package org.eclipse.cdt.core.dom.ast;

/**
 * Unlike CDT's ASTVisitor, there are no leave methods, no constructor that sets every shouldVisit
 * flag at once, and no flags or visits for array modifiers or pointer operators.
 */
public abstract class ASTVisitor {
	public static final int PROCESS_SKIP = 1;

	public static final int PROCESS_ABORT = 2;

	public static final int PROCESS_CONTINUE = 3;

	public boolean shouldVisitNames = false;

	public boolean shouldVisitDeclarations = false;

	public boolean shouldVisitInitializers = false;

	public boolean shouldVisitParameterDeclarations = false;

	public boolean shouldVisitDeclarators = false;

	public boolean shouldVisitDeclSpecifiers = false;

	public boolean shouldVisitExpressions = false;

	public boolean shouldVisitStatements = false;

	public boolean shouldVisitTypeIds = false;

	public boolean shouldVisitEnumerators = false;

	public boolean shouldVisitTranslationUnit = false;

	public boolean shouldVisitProblems = false;

	public boolean shouldVisitComments = false;

	public int visit(IASTTranslationUnit tu) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTName name) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTDeclaration declaration) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTInitializer initializer) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTParameterDeclaration parameterDeclaration) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTDeclarator declarator) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTDeclSpecifier declSpec) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTExpression expression) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTStatement statement) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTTypeId typeId) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTEnumerationSpecifier.IASTEnumerator enumerator) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTProblem problem) {
		return PROCESS_CONTINUE;
	}

	public int visit(IASTComment comment) {
		return PROCESS_CONTINUE;
	}
}
