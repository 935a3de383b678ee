/*
 * Maps a CDT syntax tree node to a result of type E by testing its type and calling the code
 * overload the compiler picks for that type. dispatch is the only entry point; each overload it
 * calls either holds a subclass's handling or passes the node up a fixed chain of more general
 * overloads, which always ends in defaultCode. A subclass therefore chooses how wide a handler is
 * by the overload it overrides: overriding code(IASTDeclarator) catches every declarator whose own
 * overload is not overridden. The class holds no state, so one instance can dispatch any number of
 * nodes.
 */
package com.geensoft.cdt.util;

import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTComment;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEnumerationSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTExpressionList;
import org.eclipse.cdt.core.dom.ast.IASTExpressionStatement;
import org.eclipse.cdt.core.dom.ast.IASTFieldDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorFunctionStyleMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorUndefStatement;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.c.ICASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.c.ICASTTypedefNameSpecifier;
import org.eclipse.cdt.core.dom.ast.gnu.c.ICASTKnRFunctionDeclarator;

/**
 * Calls the code overload of a node's type. Subclasses override the overloads they care about; an
 * overload that is not overridden hands the node to the overload of its more general type where
 * there is one (a function-style macro definition to the macro definition, then to the
 * preprocessor statement; a function, field or K&R declarator to the declarator), and finally to
 * defaultCode, which returns null.
 */
public class IASTNodeDispatcher<E> {

	/**
	 * The checks run top to bottom and the first match wins, so a node implementing two of these
	 * interfaces goes to the earlier one. A null node fails every instanceof test and reaches
	 * defaultCode(null), which returns null.
	 */
	public E dispatch(IASTNode node) {
		if (node instanceof IASTTranslationUnit) return code((IASTTranslationUnit) node);
		if (node instanceof IASTComment) return code((IASTComment) node);
		// A function-style macro definition is also a macro definition and a preprocessor
		// statement, so it is tested before both. Moving the IASTPreprocessorStatement check above
		// these would send every macro definition and undef straight to the general overload and
		// skip their own.
		if (node instanceof IASTPreprocessorFunctionStyleMacroDefinition) return code((IASTPreprocessorFunctionStyleMacroDefinition) node);
		if (node instanceof IASTPreprocessorMacroDefinition) return code((IASTPreprocessorMacroDefinition) node);
		if (node instanceof IASTPreprocessorUndefStatement) return code((IASTPreprocessorUndefStatement) node);
		if (node instanceof IASTPreprocessorStatement) return code((IASTPreprocessorStatement) node);
		if (node instanceof IASTFunctionDefinition) return code((IASTFunctionDefinition) node);
		if (node instanceof IASTSimpleDeclaration) return code((IASTSimpleDeclaration) node);
		if (node instanceof ICASTSimpleDeclSpecifier) return code((ICASTSimpleDeclSpecifier) node);
		if (node instanceof ICASTTypedefNameSpecifier) return code((ICASTTypedefNameSpecifier) node);
		if (node instanceof IASTCompositeTypeSpecifier) return code((IASTCompositeTypeSpecifier) node);
		if (node instanceof IASTElaboratedTypeSpecifier) return code((IASTElaboratedTypeSpecifier) node);
		if (node instanceof IASTEnumerationSpecifier) return code((IASTEnumerationSpecifier) node);
		// The function and field declarators are declarators too, so they are tested before
		// IASTDeclarator for the same reason.
		if (node instanceof IASTStandardFunctionDeclarator) return code((IASTStandardFunctionDeclarator) node);
		if (node instanceof ICASTKnRFunctionDeclarator) return code((ICASTKnRFunctionDeclarator) node);
		if (node instanceof IASTFieldDeclarator) return code((IASTFieldDeclarator) node);
		if (node instanceof IASTDeclarator) return code((IASTDeclarator) node);
		// From here on each type has no more general overload in this class and, unless
		// overridden, falls back directly to defaultCode.
		if (node instanceof IASTEqualsInitializer) return code((IASTEqualsInitializer) node);
		if (node instanceof IASTLiteralExpression) return code((IASTLiteralExpression) node);
		if (node instanceof IASTUnaryExpression) return code((IASTUnaryExpression) node);
		if (node instanceof IASTBinaryExpression) return code((IASTBinaryExpression) node);
		if (node instanceof IASTConditionalExpression) return code((IASTConditionalExpression) node);
		if (node instanceof IASTExpressionList) return code((IASTExpressionList) node);
		if (node instanceof IASTFunctionCallExpression) return code((IASTFunctionCallExpression) node);
		if (node instanceof IASTExpressionStatement) return code((IASTExpressionStatement) node);
		if (node instanceof IASTIfStatement) return code((IASTIfStatement) node);
		if (node instanceof IASTSwitchStatement) return code((IASTSwitchStatement) node);
		if (node instanceof IASTWhileStatement) return code((IASTWhileStatement) node);
		if (node instanceof IASTDoStatement) return code((IASTDoStatement) node);
		if (node instanceof IASTForStatement) return code((IASTForStatement) node);
		// Node types not listed, such as compound or return statements and names, come here
		// directly.
		return defaultCode(node);
	}

	protected E code(IASTTranslationUnit node) {
		return defaultCode(node);
	}

	protected E code(IASTComment node) {
		return defaultCode(node);
	}

	protected E code(IASTPreprocessorFunctionStyleMacroDefinition node) {
		// The cast makes the compiler choose the overload of the more general type; without it the
		// call would pick this same overload and recurse until the stack overflows.
		return code((IASTPreprocessorMacroDefinition) node);
	}

	protected E code(IASTPreprocessorMacroDefinition node) {
		// Macro definitions and undef statements both end at the preprocessor statement overload,
		// so overriding it covers all three kinds.
		return code((IASTPreprocessorStatement) node);
	}

	protected E code(IASTPreprocessorUndefStatement node) {
		return code((IASTPreprocessorStatement) node);
	}

	protected E code(IASTPreprocessorStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTFunctionDefinition node) {
		return defaultCode(node);
	}

	protected E code(IASTSimpleDeclaration node) {
		return defaultCode(node);
	}

	protected E code(ICASTSimpleDeclSpecifier node) {
		return defaultCode(node);
	}

	protected E code(ICASTTypedefNameSpecifier node) {
		return defaultCode(node);
	}

	protected E code(IASTCompositeTypeSpecifier node) {
		return defaultCode(node);
	}

	protected E code(IASTElaboratedTypeSpecifier node) {
		return defaultCode(node);
	}

	protected E code(IASTEnumerationSpecifier node) {
		return defaultCode(node);
	}

	protected E code(IASTStandardFunctionDeclarator node) {
		// Passed to the general declarator overload, like the K&R and field declarators below.
		return code((IASTDeclarator) node);
	}

	protected E code(ICASTKnRFunctionDeclarator node) {
		return code((IASTDeclarator) node);
	}

	protected E code(IASTFieldDeclarator node) {
		return code((IASTDeclarator) node);
	}

	protected E code(IASTDeclarator node) {
		return defaultCode(node);
	}

	protected E code(IASTEqualsInitializer node) {
		return defaultCode(node);
	}

	protected E code(IASTLiteralExpression node) {
		return defaultCode(node);
	}

	protected E code(IASTUnaryExpression node) {
		return defaultCode(node);
	}

	protected E code(IASTBinaryExpression node) {
		return defaultCode(node);
	}

	protected E code(IASTConditionalExpression node) {
		return defaultCode(node);
	}

	protected E code(IASTExpressionList node) {
		return defaultCode(node);
	}

	protected E code(IASTFunctionCallExpression node) {
		return defaultCode(node);
	}

	protected E code(IASTExpressionStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTIfStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTSwitchStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTWhileStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTDoStatement node) {
		return defaultCode(node);
	}

	protected E code(IASTForStatement node) {
		return defaultCode(node);
	}

	/**
	 * The last step of every chain; overriding it gives a subclass one fallback result for every
	 * node it does not handle otherwise.
	 */
	protected E defaultCode(IASTNode node) {
		return null;
	}
}
