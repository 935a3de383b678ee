/*
 * Stand-in for Eclipse CDT's C AST (CDT is not served by any registry): the node classes behind
 * the org.eclipse.cdt.core.dom.ast interfaces, built by CSourceParser and Preprocessor. A node of
 * the tree spans a range of preprocessed tokens; a directive, comment or preprocessor problem has a
 * fixed place in its file.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTArrayDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTArrayModifier;
import org.eclipse.cdt.core.dom.ast.IASTArraySubscriptExpression;
import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTBreakStatement;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCastExpression;
import org.eclipse.cdt.core.dom.ast.IASTComment;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTContinueStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarationStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEnumerationSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTExpressionList;
import org.eclipse.cdt.core.dom.ast.IASTExpressionStatement;
import org.eclipse.cdt.core.dom.ast.IASTFieldDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFieldReference;
import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTFunctionStyleMacroParameter;
import org.eclipse.cdt.core.dom.ast.IASTGotoStatement;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTInitializer;
import org.eclipse.cdt.core.dom.ast.IASTInitializerClause;
import org.eclipse.cdt.core.dom.ast.IASTInitializerList;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTMacroExpansionLocation;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNamedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTNodeLocation;
import org.eclipse.cdt.core.dom.ast.IASTNullStatement;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPointerOperator;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorFunctionStyleMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorIncludeStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroExpansion;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorUndefStatement;
import org.eclipse.cdt.core.dom.ast.IASTProblem;
import org.eclipse.cdt.core.dom.ast.IASTProblemExpression;
import org.eclipse.cdt.core.dom.ast.IASTProblemStatement;
import org.eclipse.cdt.core.dom.ast.IASTReturnStatement;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTTypeId;
import org.eclipse.cdt.core.dom.ast.IASTTypeIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.IType;
import org.eclipse.cdt.core.dom.ast.c.CASTVisitor;
import org.eclipse.cdt.core.dom.ast.c.ICASTDesignator;
import org.eclipse.cdt.core.dom.ast.c.ICASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.c.ICASTTypedefNameSpecifier;
import org.eclipse.cdt.core.dom.ast.gnu.c.ICASTKnRFunctionDeclarator;

public final class CASTNodes {
	private CASTNodes() {
	}

	// ---------------------------------------------------------------------------
	// base and locations

	abstract static class Node implements IASTNode {
		Node parent;

		TranslationUnit tu;

		/** Token range in the unit's token list, or -1 for a node with a fixed place. */
		int first = -1, last = -1;

		SourceFile file;

		int offset, end;

		Node() {
		}

		Node(SourceFile file, int offset, int end) {
			this.file = file;
			this.offset = offset;
			this.end = end;
		}

		List<? extends Node> children() {
			return Collections.emptyList();
		}

		<T extends Node> T adopt(T child) {
			if (child != null)
				child.parent = this;
			return child;
		}

		@Override
		public IASTTranslationUnit getTranslationUnit() {
			return tu != null ? tu : parent != null ? parent.getTranslationUnit() : null;
		}

		@Override
		public IASTNode getParent() {
			return parent;
		}

		private Token firstToken() {
			return tu.tokens.get(first);
		}

		private Token lastToken() {
			return tu.tokens.get(Math.max(first, last));
		}

		@Override
		public IASTFileLocation getFileLocation() {
			if (file != null)
				return new FileLocation(file, offset, end);
			if (first < 0)
				return null;
			Token a = firstToken(), b = lastToken();
			return new FileLocation(a.file, a.offset, a.file == b.file ? Math.max(a.end, b.end) : a.end);
		}

		@Override
		public IASTNodeLocation[] getNodeLocations() {
			if (first < 0) {
				IASTFileLocation l = getFileLocation();
				return l == null ? new IASTNodeLocation[0] : new IASTNodeLocation[] { l };
			}
			List<IASTNodeLocation> locs = new ArrayList<IASTNodeLocation>();
			Token runStart = null, runEnd = null;
			MacroExpansion lastExp = null;
			for (int i = first; i <= Math.max(first, last); i++) {
				Token t = tu.tokens.get(i);
				if (t.expansion == null) {
					if (runStart != null && runStart.file != t.file) {
						locs.add(new FileLocation(runStart.file, runStart.offset, runEnd.end));
						runStart = null;
					}
					if (runStart == null)
						runStart = t;
					runEnd = t;
					lastExp = null;
				} else {
					if (runStart != null) {
						locs.add(new FileLocation(runStart.file, runStart.offset, runEnd.end));
						runStart = null;
					}
					if (t.expansion != lastExp)
						locs.add(new MacroExpansionLocation(t.expansion));
					lastExp = t.expansion;
				}
			}
			if (runStart != null)
				locs.add(new FileLocation(runStart.file, runStart.offset, runEnd.end));
			return locs.toArray(new IASTNodeLocation[locs.size()]);
		}

		@Override
		public String getContainingFilename() {
			IASTFileLocation l = getFileLocation();
			return l == null ? "" : l.getFileName();
		}

		@Override
		public boolean isPartOfTranslationUnitFile() {
			IASTFileLocation l = getFileLocation();
			return l != null && getTranslationUnit() != null && l.getFileName().equals(getTranslationUnit().getFilePath());
		}

		@Override
		public String getRawSignature() {
			if (file != null)
				return file.text(offset, end);
			if (first < 0)
				return "";
			Token a = firstToken(), b = lastToken();
			if (a.file == b.file && b.end >= a.offset)
				return a.file.text(a.offset, b.end);
			// When the first and last tokens lie in different files, or the last ends before the
			// first starts, the text is rebuilt from the token spellings joined by single spaces;
			// CDT instead returns the unpreprocessed source text that the node covers.
			StringBuilder sb = new StringBuilder();
			for (int i = first; i <= last; i++)
				sb.append(i > first ? " " : "").append(tu.tokens.get(i).text);
			return sb.toString();
		}

		@Override
		public boolean contains(IASTNode node) {
			if (!(node instanceof Node) || node.getTranslationUnit() != getTranslationUnit())
				return false;
			Node o = (Node) node;
			if (first >= 0 && o.first >= 0)
				return o.first >= first && o.last <= last;
			IASTFileLocation a = getFileLocation(), b = o.getFileLocation();
			return a != null && b != null && a.getFileName().equals(b.getFileName()) && b.getNodeOffset() >= a.getNodeOffset()
					&& b.getNodeOffset() + b.getNodeLength() <= a.getNodeOffset() + a.getNodeLength();
		}

		/**
		 * Only visit is ever called, never the visitor's leave methods. CDT calls leave for a
		 * node's kind after visiting its children, so a visitor that keeps state in leave gets
		 * none of those calls here.
		 */
		@Override
		public boolean accept(ASTVisitor v) {
			int r = visitSelf(v);
			if (r == ASTVisitor.PROCESS_ABORT)
				return false;
			if (r == ASTVisitor.PROCESS_SKIP)
				return true;
			for (Node c : children()) {
				if (c != null && !c.accept(v))
					return false;
			}
			return true;
		}

		int visitSelf(ASTVisitor v) {
			int c = ASTVisitor.PROCESS_CONTINUE;
			if (this instanceof IASTTranslationUnit)
				return v.shouldVisitTranslationUnit ? v.visit((IASTTranslationUnit) this) : c;
			if (this instanceof IASTProblem)
				return v.shouldVisitProblems ? v.visit((IASTProblem) this) : c;
			if (this instanceof IASTName)
				return v.shouldVisitNames ? v.visit((IASTName) this) : c;
			if (this instanceof IASTDeclaration)
				return v.shouldVisitDeclarations ? v.visit((IASTDeclaration) this) : c;
			if (this instanceof IASTInitializer)
				return v.shouldVisitInitializers ? v.visit((IASTInitializer) this) : c;
			if (this instanceof IASTParameterDeclaration)
				return v.shouldVisitParameterDeclarations ? v.visit((IASTParameterDeclaration) this) : c;
			if (this instanceof IASTDeclarator)
				return v.shouldVisitDeclarators ? v.visit((IASTDeclarator) this) : c;
			if (this instanceof IASTDeclSpecifier)
				return v.shouldVisitDeclSpecifiers ? v.visit((IASTDeclSpecifier) this) : c;
			if (this instanceof IASTExpression)
				return v.shouldVisitExpressions ? v.visit((IASTExpression) this) : c;
			if (this instanceof IASTStatement)
				return v.shouldVisitStatements ? v.visit((IASTStatement) this) : c;
			if (this instanceof IASTTypeId)
				return v.shouldVisitTypeIds ? v.visit((IASTTypeId) this) : c;
			if (this instanceof IASTEnumerationSpecifier.IASTEnumerator)
				return v.shouldVisitEnumerators ? v.visit((IASTEnumerationSpecifier.IASTEnumerator) this) : c;
			if (this instanceof ICASTDesignator && v instanceof CASTVisitor)
				return ((CASTVisitor) v).shouldVisitDesignators ? ((CASTVisitor) v).visit((ICASTDesignator) this) : c;
			if (this instanceof IASTComment)
				return v.shouldVisitComments ? v.visit((IASTComment) this) : c;
			return c;
		}

		@Override
		public String toString() {
			return getRawSignature();
		}
	}

	static final class FileLocation implements IASTFileLocation {
		private final SourceFile file;

		private final int offset, end;

		FileLocation(SourceFile file, int offset, int end) {
			this.file = file;
			this.offset = offset;
			this.end = end;
		}

		@Override
		public IASTFileLocation asFileLocation() {
			return this;
		}

		@Override
		public String getFileName() {
			return file.path;
		}

		@Override
		public int getNodeOffset() {
			return offset;
		}

		@Override
		public int getNodeLength() {
			return Math.max(0, end - offset);
		}

		@Override
		public int getStartingLineNumber() {
			return file.lineOf(offset);
		}

		@Override
		public String toString() {
			return file.path + "[" + offset + "," + end + "] line " + getStartingLineNumber();
		}
	}

	static final class MacroExpansionLocation implements IASTMacroExpansionLocation {
		private final MacroExpansion expansion;

		MacroExpansionLocation(MacroExpansion expansion) {
			this.expansion = expansion;
		}

		@Override
		public IASTPreprocessorMacroExpansion getExpansion() {
			return expansion;
		}

		@Override
		public IASTFileLocation asFileLocation() {
			return expansion.getFileLocation();
		}

		@Override
		public String toString() {
			return "expansion of " + expansion.getMacroDefinition().getName() + " at " + asFileLocation();
		}
	}

	// ---------------------------------------------------------------------------
	// translation unit

	public static final class TranslationUnit extends Node implements IASTTranslationUnit {
		final List<Token> tokens = new ArrayList<Token>();

		final List<Node> declarations = new ArrayList<Node>();

		final List<IASTPreprocessorStatement> preprocessorStatements = new ArrayList<IASTPreprocessorStatement>();

		final List<IASTComment> comments = new ArrayList<IASTComment>();

		final List<IASTProblem> preprocessorProblems = new ArrayList<IASTProblem>();

		final List<MacroExpansion> expansions = new ArrayList<MacroExpansion>();

		final List<IASTPreprocessorMacroDefinition> builtinMacros = new ArrayList<IASTPreprocessorMacroDefinition>();

		/** Every name of the tree, in source order. */
		final List<Name> names = new ArrayList<Name>();

		final CScope globalScope = new CScope(null);

		TranslationUnit(SourceFile main) {
			super(main, 0, main.text.length());
			this.tu = this;
		}

		/**
		 * These add methods set only tu, not parent. Comments, directives, preprocessor problems,
		 * builtin macros and macro expansions therefore get null from getParent(), unlike CDT,
		 * where the translation unit is their parent.
		 */
		void addComment(Comment c) {
			c.tu = this;
			comments.add(c);
		}

		void addPreprocessorStatement(Node s) {
			s.tu = this;
			preprocessorStatements.add((IASTPreprocessorStatement) s);
		}

		void addPreprocessorProblem(Problem p) {
			p.tu = this;
			preprocessorProblems.add(p);
		}

		void addBuiltinMacro(MacroDefinition m) {
			m.tu = this;
			builtinMacros.add(m);
		}

		boolean isBuiltin(MacroDefinition m) {
			return builtinMacros.contains(m);
		}

		void addMacroExpansion(MacroExpansion e) {
			e.tu = this;
			expansions.add(e);
		}

		@Override
		List<? extends Node> children() {
			return declarations;
		}

		@Override
		public IASTDeclaration[] getDeclarations() {
			return declarations.toArray(new IASTDeclaration[declarations.size()]);
		}

		@Override
		public IASTPreprocessorStatement[] getAllPreprocessorStatements() {
			return preprocessorStatements.toArray(new IASTPreprocessorStatement[preprocessorStatements.size()]);
		}

		@Override
		public IASTPreprocessorMacroDefinition[] getMacroDefinitions() {
			List<IASTPreprocessorMacroDefinition> l = new ArrayList<IASTPreprocessorMacroDefinition>();
			for (IASTPreprocessorStatement s : preprocessorStatements) {
				if (s instanceof IASTPreprocessorMacroDefinition)
					l.add((IASTPreprocessorMacroDefinition) s);
			}
			return l.toArray(new IASTPreprocessorMacroDefinition[l.size()]);
		}

		@Override
		public IASTPreprocessorMacroDefinition[] getBuiltinMacroDefinitions() {
			return builtinMacros.toArray(new IASTPreprocessorMacroDefinition[builtinMacros.size()]);
		}

		@Override
		public IASTPreprocessorIncludeStatement[] getIncludeDirectives() {
			List<IASTPreprocessorIncludeStatement> l = new ArrayList<IASTPreprocessorIncludeStatement>();
			for (IASTPreprocessorStatement s : preprocessorStatements) {
				if (s instanceof IASTPreprocessorIncludeStatement)
					l.add((IASTPreprocessorIncludeStatement) s);
			}
			return l.toArray(new IASTPreprocessorIncludeStatement[l.size()]);
		}

		@Override
		public IASTComment[] getComments() {
			return comments.toArray(new IASTComment[comments.size()]);
		}

		@Override
		public IASTProblem[] getPreprocessorProblems() {
			return preprocessorProblems.toArray(new IASTProblem[preprocessorProblems.size()]);
		}

		@Override
		public String getFilePath() {
			return file.path;
		}

		@Override
		public String getContainingFilename() {
			return file.path;
		}

		@Override
		public IASTName[] getReferences(IBinding binding) {
			return names(binding, false);
		}

		@Override
		public IASTName[] getDeclarationsInAST(IBinding binding) {
			return names(binding, true);
		}

		/** The names of each binding, declarations and references apart, indexed on the first query. */
		private Map<IBinding, List<Name>> declarationIndex, referenceIndex;

		private IASTName[] names(IBinding binding, boolean declarations) {
			if (declarationIndex == null) {
				declarationIndex = new HashMap<IBinding, List<Name>>();
				referenceIndex = new HashMap<IBinding, List<Name>>();
				for (Name n : names) {
					IBinding b = n.resolveBinding();
					if (b != null)
						(n.isDeclaration ? declarationIndex : referenceIndex).computeIfAbsent(b, k -> new ArrayList<Name>()).add(n);
				}
			}
			List<Name> l = (declarations ? declarationIndex : referenceIndex).get(binding);
			return l == null ? new IASTName[0] : l.toArray(new IASTName[l.size()]);
		}
	}

	// ---------------------------------------------------------------------------
	// names, comments, problems

	public static final class Name extends Node implements IASTName {
		final String text;

		IBinding binding;

		boolean isDeclaration;

		/** The scope a reference was read in, to resolve it once the whole unit is known. */
		CScope scope;

		boolean isTag;

		Name(String text) {
			this.text = text;
		}

		Name(SourceFile file, int offset, int end, String text) {
			super(file, offset, end);
			this.text = text;
		}

		/**
		 * The binding that the name declares or refers to. A call of a function that is declared
		 * nowhere gets an implicit "int f()" function, as in C90; any other name that is declared
		 * nowhere gets a problem binding.
		 */
		@Override
		public IBinding resolveBinding() {
			if (binding == null && scope != null && text.length() > 0) {
				binding = isTag ? scope.lookupTag(text) : scope.lookup(text);
				if (binding == null && !isTag && parent instanceof IdExpression && parent.parent instanceof FunctionCallExpression
						&& ((FunctionCallExpression) parent.parent).functionName == parent) {
					binding = new CTypes.Function(text, new CTypes.FunctionType(CTypes.INT, new IType[0], false));
					((TranslationUnit) getTranslationUnit()).globalScope.add(text, binding);
				} else if (binding == null) {
					binding = new CTypes.ProblemBinding(text);
				}
			}
			return binding;
		}

		/**
		 * CDT's getBinding gives null for a name that has not been resolved yet. Here it resolves
		 * the name first, so it always matches resolveBinding, and it can create the implicit
		 * function or the problem binding.
		 */
		@Override
		public IBinding getBinding() {
			return resolveBinding();
		}

		@Override
		public String toString() {
			return text;
		}
	}

	static final class Comment extends Node implements IASTComment {
		private final boolean block;

		Comment(SourceFile file, int offset, int end, boolean block) {
			super(file, offset, end);
			this.block = block;
		}

		@Override
		public char[] getComment() {
			return getRawSignature().toCharArray();
		}

		@Override
		public boolean isBlockComment() {
			return block;
		}
	}

	static final class Problem extends Node implements IASTProblem {
		private final String message;

		private final boolean error;

		Problem(String message) {
			this.message = message;
			this.error = true;
		}

		Problem(SourceFile file, int offset, int end, String message, boolean error) {
			super(file, offset, end);
			this.message = message;
			this.error = error;
		}

		@Override
		public String getMessage() {
			return message;
		}

		@Override
		public boolean isError() {
			return error;
		}
	}

	static final class ProblemDeclaration extends Node implements IASTDeclaration {
		Problem problem;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(problem);
		}
	}

	static final class ProblemStatement extends Node implements IASTProblemStatement {
		Problem problem;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(problem);
		}
	}

	static final class ProblemExpression extends Expression implements IASTProblemExpression {
		Problem problem;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(problem);
		}
	}

	// ---------------------------------------------------------------------------
	// preprocessor

	static final class PreprocessorStatement extends Node implements IASTPreprocessorStatement {
		PreprocessorStatement(SourceFile file, int offset, int end) {
			super(file, offset, end);
		}
	}

	static class MacroDefinition extends Node implements IASTPreprocessorMacroDefinition {
		final Name name;

		final String expansion;

		List<Token> body;

		MacroDefinition(SourceFile file, int offset, int end, Token name, String expansion) {
			super(file, offset, end);
			this.name = adopt(new Name(file, name.offset, name.end, name.text));
			this.expansion = expansion;
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public String getExpansion() {
			return expansion;
		}
	}

	static final class FunctionStyleMacroDefinition extends MacroDefinition implements IASTPreprocessorFunctionStyleMacroDefinition {
		final List<String> params;

		FunctionStyleMacroDefinition(SourceFile file, int offset, int end, Token name, String expansion, List<String> params) {
			super(file, offset, end, name, expansion);
			this.params = params;
		}

		@Override
		public IASTFunctionStyleMacroParameter[] getParameters() {
			IASTFunctionStyleMacroParameter[] r = new IASTFunctionStyleMacroParameter[params.size()];
			for (int i = 0; i < r.length; i++)
				r[i] = adopt(new MacroParameter(file, offset, end, params.get(i).equals("__VA_ARGS__") ? "..." : params.get(i)));
			return r;
		}
	}

	static final class MacroParameter extends Node implements IASTFunctionStyleMacroParameter {
		private final String parameter;

		MacroParameter(SourceFile file, int offset, int end, String parameter) {
			super(file, offset, end);
			this.parameter = parameter;
		}

		@Override
		public String getParameter() {
			return parameter;
		}
	}

	static final class IncludeStatement extends Node implements IASTPreprocessorIncludeStatement {
		private final Name name;

		private final String path;

		private final boolean system;

		IncludeStatement(SourceFile file, int offset, int end, Token nameToken, String header, String path, boolean system) {
			super(file, offset, end);
			this.name = adopt(new Name(file, nameToken.offset, nameToken.offset + header.length() + (system ? 0 : 2), header));
			this.path = path;
			this.system = system;
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public String getPath() {
			return path;
		}

		@Override
		public boolean isSystemInclude() {
			return system;
		}
	}

	static final class UndefStatement extends Node implements IASTPreprocessorUndefStatement {
		private final Name name;

		UndefStatement(SourceFile file, int offset, int end, Token name) {
			super(file, offset, end);
			this.name = adopt(new Name(file, name.offset, name.end, name.text));
		}

		@Override
		public IASTName getMacroName() {
			return name;
		}
	}

	/** One macro invocation written in a source file, from the macro name to its closing parenthesis. */
	static final class MacroExpansion extends Node implements IASTPreprocessorMacroExpansion {
		private final MacroDefinition definition;

		MacroExpansion(SourceFile file, int offset, int end, MacroDefinition definition) {
			super(file, offset, end);
			this.definition = definition;
		}

		@Override
		public IASTPreprocessorMacroDefinition getMacroDefinition() {
			return definition;
		}
	}

	// ---------------------------------------------------------------------------
	// declarations

	static final class SimpleDeclaration extends Node implements IASTSimpleDeclaration {
		DeclSpecifier declSpecifier;

		final List<Declarator> declarators = new ArrayList<Declarator>();

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>();
			l.add(declSpecifier);
			l.addAll(declarators);
			return l;
		}

		@Override
		public IASTDeclSpecifier getDeclSpecifier() {
			return declSpecifier;
		}

		@Override
		public IASTDeclarator[] getDeclarators() {
			return declarators.toArray(new IASTDeclarator[declarators.size()]);
		}
	}

	static final class FunctionDefinition extends Node implements IASTFunctionDefinition {
		DeclSpecifier declSpecifier;

		Declarator declarator;

		final List<Node> knrDeclarations = new ArrayList<Node>();

		Node body;

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>();
			l.add(declSpecifier);
			l.add(declarator);
			l.addAll(knrDeclarations);
			l.add(body);
			return l;
		}

		@Override
		public IASTDeclSpecifier getDeclSpecifier() {
			return declSpecifier;
		}

		@Override
		public IASTFunctionDeclarator getDeclarator() {
			return (IASTFunctionDeclarator) declarator;
		}

		@Override
		public IASTStatement getBody() {
			return (IASTStatement) body;
		}
	}

	abstract static class DeclSpecifier extends Node implements IASTDeclSpecifier {
		int storageClass = sc_unspecified;

		boolean isConst;

		@Override
		public int getStorageClass() {
			return storageClass;
		}

		@Override
		public boolean isConst() {
			return isConst;
		}
	}

	static final class SimpleDeclSpecifier extends DeclSpecifier implements ICASTSimpleDeclSpecifier {
		int type = t_unspecified;

		boolean isSigned, isUnsigned, isShort, isLong, isLongLong;

		@Override
		public int getType() {
			return type;
		}

		@Override
		public boolean isSigned() {
			return isSigned;
		}

		@Override
		public boolean isUnsigned() {
			return isUnsigned;
		}

		@Override
		public boolean isLongLong() {
			return isLongLong;
		}
	}

	static final class TypedefNameSpecifier extends DeclSpecifier implements ICASTTypedefNameSpecifier, IASTNamedTypeSpecifier {
		Name name;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(name);
		}

		@Override
		public IASTName getName() {
			return name;
		}
	}

	static final class CompositeTypeSpecifier extends DeclSpecifier implements IASTCompositeTypeSpecifier {
		int key;

		Name name;

		final List<Node> members = new ArrayList<Node>();

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>();
			l.add(name);
			l.addAll(members);
			return l;
		}

		@Override
		public int getKey() {
			return key;
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public IASTDeclaration[] getMembers() {
			return members.toArray(new IASTDeclaration[members.size()]);
		}
	}

	static final class ElaboratedTypeSpecifier extends DeclSpecifier implements IASTElaboratedTypeSpecifier {
		int kind;

		Name name;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(name);
		}

		@Override
		public int getKind() {
			return kind;
		}

		@Override
		public IASTName getName() {
			return name;
		}
	}

	static final class EnumerationSpecifier extends DeclSpecifier implements IASTEnumerationSpecifier {
		Name name;

		final List<Enumerator> enumerators = new ArrayList<Enumerator>();

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>();
			l.add(name);
			l.addAll(enumerators);
			return l;
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public IASTEnumerator[] getEnumerators() {
			return enumerators.toArray(new IASTEnumerator[enumerators.size()]);
		}
	}

	static final class Enumerator extends Node implements IASTEnumerationSpecifier.IASTEnumerator {
		Name name;

		Expression value;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(name, value);
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public IASTExpression getValue() {
			return value;
		}
	}

	static class Declarator extends Node implements IASTDeclarator {
		final List<Pointer> pointers = new ArrayList<Pointer>();

		Name name;

		Declarator nested;

		Node initializer;

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>(pointers);
			l.add(nested != null ? nested : name);
			addSuffixes(l);
			l.add(initializer);
			return l;
		}

		void addSuffixes(List<Node> l) {
		}

		/** The name that this declarator declares, found in the innermost nested declarator. */
		Name innermostName() {
			return nested != null ? nested.innermostName() : name;
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public IASTPointerOperator[] getPointerOperators() {
			return pointers.toArray(new IASTPointerOperator[pointers.size()]);
		}

		@Override
		public IASTDeclarator getNestedDeclarator() {
			return nested;
		}

		@Override
		public IASTInitializer getInitializer() {
			return (IASTInitializer) initializer;
		}
	}

	static final class Pointer extends Node implements IASTPointerOperator {
		boolean isConst;

		@Override
		public boolean isConst() {
			return isConst;
		}
	}

	static final class ArrayDeclarator extends Declarator implements IASTArrayDeclarator {
		final List<ArrayModifier> modifiers = new ArrayList<ArrayModifier>();

		@Override
		void addSuffixes(List<Node> l) {
			l.addAll(modifiers);
		}

		@Override
		public IASTArrayModifier[] getArrayModifiers() {
			return modifiers.toArray(new IASTArrayModifier[modifiers.size()]);
		}
	}

	static final class ArrayModifier extends Node implements IASTArrayModifier {
		Expression expression;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(expression);
		}
	}

	static final class FieldDeclarator extends Declarator implements IASTFieldDeclarator {
		Expression bitFieldSize;

		@Override
		void addSuffixes(List<Node> l) {
			l.add(bitFieldSize);
		}

		@Override
		public IASTExpression getBitFieldSize() {
			return bitFieldSize;
		}
	}

	static final class StandardFunctionDeclarator extends Declarator implements IASTStandardFunctionDeclarator {
		final List<ParameterDeclaration> parameters = new ArrayList<ParameterDeclaration>();

		boolean varArgs;

		@Override
		void addSuffixes(List<Node> l) {
			l.addAll(parameters);
		}

		@Override
		public IASTParameterDeclaration[] getParameters() {
			return parameters.toArray(new IASTParameterDeclaration[parameters.size()]);
		}

		@Override
		public boolean takesVarArgs() {
			return varArgs;
		}
	}

	static final class KnRFunctionDeclarator extends Declarator implements ICASTKnRFunctionDeclarator {
		final List<Name> parameterNames = new ArrayList<Name>();

		@Override
		void addSuffixes(List<Node> l) {
			l.addAll(parameterNames);
		}
	}

	static final class ParameterDeclaration extends Node implements IASTParameterDeclaration {
		DeclSpecifier declSpecifier;

		Declarator declarator;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(declSpecifier, declarator);
		}

		@Override
		public IASTDeclSpecifier getDeclSpecifier() {
			return declSpecifier;
		}

		@Override
		public IASTDeclarator getDeclarator() {
			return declarator;
		}
	}

	static final class TypeId extends Node implements IASTTypeId {
		DeclSpecifier declSpecifier;

		Declarator declarator;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(declSpecifier, declarator);
		}

		@Override
		public IASTDeclSpecifier getDeclSpecifier() {
			return declSpecifier;
		}

		@Override
		public IASTDeclarator getAbstractDeclarator() {
			return declarator;
		}
	}

	static final class EqualsInitializer extends Node implements IASTEqualsInitializer {
		Node clause;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(clause);
		}

		@Override
		public IASTInitializerClause getInitializerClause() {
			return (IASTInitializerClause) clause;
		}
	}

	static final class InitializerList extends Node implements IASTInitializerList {
		final List<Node> clauses = new ArrayList<Node>();

		@Override
		List<? extends Node> children() {
			return clauses;
		}

		@Override
		public IASTInitializerClause[] getClauses() {
			return clauses.toArray(new IASTInitializerClause[clauses.size()]);
		}
	}

	/** A designator of a designated initializer: ".field" or "[index]". */
	static final class Designator extends Node implements ICASTDesignator {
		Name field;

		Expression index;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(field != null ? field : index);
		}
	}

	// ---------------------------------------------------------------------------
	// expressions

	abstract static class Expression extends Node implements IASTExpression {
		@Override
		public IType getExpressionType() {
			return CTypes.typeOf(this);
		}
	}

	static final class IdExpression extends Expression implements IASTIdExpression {
		Name name;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(name);
		}

		@Override
		public IASTName getName() {
			return name;
		}
	}

	static final class LiteralExpression extends Expression implements IASTLiteralExpression {
		int kind;

		String value;

		@Override
		public int getKind() {
			return kind;
		}

		/** The literal as written, also when it comes out of a macro expansion. */
		@Override
		public String toString() {
			return value;
		}
	}

	static final class UnaryExpression extends Expression implements IASTUnaryExpression {
		int operator;

		Expression operand;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(operand);
		}

		@Override
		public int getOperator() {
			return operator;
		}

		@Override
		public IASTExpression getOperand() {
			return operand;
		}
	}

	static final class BinaryExpression extends Expression implements IASTBinaryExpression {
		int operator;

		Expression operand1, operand2;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(operand1, operand2);
		}

		@Override
		public int getOperator() {
			return operator;
		}

		@Override
		public IASTExpression getOperand1() {
			return operand1;
		}

		@Override
		public IASTExpression getOperand2() {
			return operand2;
		}
	}

	static final class CastExpression extends Expression implements IASTCastExpression {
		TypeId typeId;

		Expression operand;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(typeId, operand);
		}

		@Override
		public IASTTypeId getTypeId() {
			return typeId;
		}

		@Override
		public IASTExpression getOperand() {
			return operand;
		}
	}

	static final class ConditionalExpression extends Expression implements IASTConditionalExpression {
		Expression condition, positive, negative;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(condition, positive, negative);
		}

		@Override
		public IASTExpression getLogicalConditionExpression() {
			return condition;
		}

		@Override
		public IASTExpression getPositiveResultExpression() {
			return positive;
		}

		@Override
		public IASTExpression getNegativeResultExpression() {
			return negative;
		}
	}

	static final class FunctionCallExpression extends Expression implements IASTFunctionCallExpression {
		Expression functionName;

		final List<Node> arguments = new ArrayList<Node>();

		@Override
		List<? extends Node> children() {
			List<Node> l = new ArrayList<Node>();
			l.add(functionName);
			l.addAll(arguments);
			return l;
		}

		@Override
		public IASTExpression getFunctionNameExpression() {
			return functionName;
		}

		@Override
		public IASTInitializerClause[] getArguments() {
			return arguments.toArray(new IASTInitializerClause[arguments.size()]);
		}
	}

	static final class ExpressionList extends Expression implements IASTExpressionList {
		final List<Expression> expressions = new ArrayList<Expression>();

		@Override
		List<? extends Node> children() {
			return expressions;
		}

		@Override
		public IASTExpression[] getExpressions() {
			return expressions.toArray(new IASTExpression[expressions.size()]);
		}
	}

	static final class FieldReference extends Expression implements IASTFieldReference {
		Expression owner;

		Name fieldName;

		boolean pointerDereference;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(owner, fieldName);
		}
	}

	static final class ArraySubscriptExpression extends Expression implements IASTArraySubscriptExpression {
		Expression array, subscript;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(array, subscript);
		}
	}

	static final class TypeIdExpression extends Expression implements IASTTypeIdExpression {
		TypeId typeId;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(typeId);
		}

		/**
		 * Every type-id expression reports op_sizeof, whatever operator was written; CDT reports
		 * the actual operator, such as alignof or typeof.
		 */
		@Override
		public int getOperator() {
			return op_sizeof;
		}

		@Override
		public IASTTypeId getTypeId() {
			return typeId;
		}
	}

	// ---------------------------------------------------------------------------
	// statements

	static final class CompoundStatement extends Node implements IASTCompoundStatement {
		final List<Node> statements = new ArrayList<Node>();

		CScope scope;

		@Override
		List<? extends Node> children() {
			return statements;
		}

		@Override
		public IASTStatement[] getStatements() {
			return statements.toArray(new IASTStatement[statements.size()]);
		}
	}

	static final class IfStatement extends Node implements IASTIfStatement {
		Expression condition;

		Node thenClause, elseClause;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(condition, thenClause, elseClause);
		}

		@Override
		public IASTExpression getConditionExpression() {
			return condition;
		}

		@Override
		public IASTStatement getThenClause() {
			return (IASTStatement) thenClause;
		}

		@Override
		public IASTStatement getElseClause() {
			return (IASTStatement) elseClause;
		}
	}

	static final class WhileStatement extends Node implements IASTWhileStatement {
		Expression condition;

		Node body;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(condition, body);
		}

		@Override
		public IASTExpression getCondition() {
			return condition;
		}

		@Override
		public IASTStatement getBody() {
			return (IASTStatement) body;
		}
	}

	static final class DoStatement extends Node implements IASTDoStatement {
		Node body;

		Expression condition;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(body, condition);
		}

		@Override
		public IASTStatement getBody() {
			return (IASTStatement) body;
		}

		@Override
		public IASTExpression getCondition() {
			return condition;
		}
	}

	static final class ForStatement extends Node implements IASTForStatement {
		Node initializer;

		Expression condition, iteration;

		Node body;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(initializer, condition, iteration, body);
		}

		@Override
		public IASTStatement getInitializerStatement() {
			return (IASTStatement) initializer;
		}

		@Override
		public IASTExpression getConditionExpression() {
			return condition;
		}

		@Override
		public IASTExpression getIterationExpression() {
			return iteration;
		}

		@Override
		public IASTStatement getBody() {
			return (IASTStatement) body;
		}
	}

	static final class SwitchStatement extends Node implements IASTSwitchStatement {
		Expression controller;

		Node body;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(controller, body);
		}

		@Override
		public IASTExpression getControllerExpression() {
			return controller;
		}

		@Override
		public IASTStatement getBody() {
			return (IASTStatement) body;
		}
	}

	static final class CaseStatement extends Node implements IASTCaseStatement {
		Expression expression;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(expression);
		}

		@Override
		public IASTExpression getExpression() {
			return expression;
		}
	}

	static final class DefaultStatement extends Node implements IASTDefaultStatement {
	}

	static final class BreakStatement extends Node implements IASTBreakStatement {
	}

	static final class ContinueStatement extends Node implements IASTContinueStatement {
	}

	static final class NullStatement extends Node implements IASTNullStatement {
	}

	static final class ReturnStatement extends Node implements IASTReturnStatement {
		Expression value;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(value);
		}

		@Override
		public IASTExpression getReturnValue() {
			return value;
		}
	}

	static final class GotoStatement extends Node implements IASTGotoStatement {
		Name name;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(name);
		}

		@Override
		public IASTName getName() {
			return name;
		}
	}

	static final class LabelStatement extends Node implements IASTLabelStatement {
		Name name;

		Node nested;

		@Override
		List<? extends Node> children() {
			return Arrays.asList(name, nested);
		}

		@Override
		public IASTName getName() {
			return name;
		}

		@Override
		public IASTStatement getNestedStatement() {
			return (IASTStatement) nested;
		}
	}

	static final class ExpressionStatement extends Node implements IASTExpressionStatement {
		Expression expression;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(expression);
		}

		@Override
		public IASTExpression getExpression() {
			return expression;
		}
	}

	static final class DeclarationStatement extends Node implements IASTDeclarationStatement {
		Node declaration;

		@Override
		List<? extends Node> children() {
			return Collections.singletonList(declaration);
		}

		@Override
		public IASTDeclaration getDeclaration() {
			return (IASTDeclaration) declaration;
		}
	}
}
