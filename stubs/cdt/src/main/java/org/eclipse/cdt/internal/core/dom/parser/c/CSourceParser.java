/*
 * Stand-in for Eclipse CDT's C parser (CDT is not served by any registry): a recursive-descent
 * parser of preprocessed C (C90/C99 declarations, function definitions, statements and
 * expressions, with a few GNU extensions skipped) into the CASTNodes tree, resolving names in
 * file, function and block scopes as it goes. Text it cannot parse becomes a problem declaration,
 * statement or expression, and parsing goes on after it.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTCompositeTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTElaboratedTypeSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IBinding;
import org.eclipse.cdt.core.dom.ast.IType;

public final class CSourceParser {
	private static final Set<String> STORAGE = new HashSet<String>(Arrays.asList("typedef", "extern", "static", "auto", "register"));

	private static final Set<String> QUALIFIERS = new HashSet<String>(Arrays.asList("const", "volatile", "restrict", "__restrict",
			"__restrict__", "inline", "__inline", "__inline__", "__const", "__volatile__"));

	private static final Set<String> TYPES = new HashSet<String>(Arrays.asList("void", "char", "short", "int", "long", "float",
			"double", "signed", "unsigned", "_Bool", "__signed__", "struct", "union", "enum"));

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("if", "else", "while", "do", "for", "switch",
			"case", "default", "break", "continue", "return", "goto", "sizeof"));

	private static final String[][] BINARY = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" }, { "==", "!=" },
			{ "<", ">", "<=", ">=" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" } };

	private static final int[][] BINARY_OPS = { { IASTBinaryExpression.op_logicalOr }, { IASTBinaryExpression.op_logicalAnd },
			{ IASTBinaryExpression.op_binaryOr }, { IASTBinaryExpression.op_binaryXor }, { IASTBinaryExpression.op_binaryAnd },
			{ IASTBinaryExpression.op_equals, IASTBinaryExpression.op_notequals },
			{ IASTBinaryExpression.op_lessThan, IASTBinaryExpression.op_greaterThan, IASTBinaryExpression.op_lessEqual,
					IASTBinaryExpression.op_greaterEqual },
			{ IASTBinaryExpression.op_shiftLeft, IASTBinaryExpression.op_shiftRight },
			{ IASTBinaryExpression.op_plus, IASTBinaryExpression.op_minus },
			{ IASTBinaryExpression.op_multiply, IASTBinaryExpression.op_divide, IASTBinaryExpression.op_modulo } };

	private static final List<String> ASSIGN = Arrays.asList("=", "*=", "/=", "%=", "+=", "-=", "<<=", ">>=", "&=", "^=", "|=");

	private static final int[] ASSIGN_OPS = { IASTBinaryExpression.op_assign, IASTBinaryExpression.op_multiplyAssign,
			IASTBinaryExpression.op_divideAssign, IASTBinaryExpression.op_moduloAssign, IASTBinaryExpression.op_plusAssign,
			IASTBinaryExpression.op_minusAssign, IASTBinaryExpression.op_shiftLeftAssign, IASTBinaryExpression.op_shiftRightAssign,
			IASTBinaryExpression.op_binaryAndAssign, IASTBinaryExpression.op_binaryXorAssign, IASTBinaryExpression.op_binaryOrAssign };

	private static final class SyntaxError extends RuntimeException {
		private static final long serialVersionUID = 1L;

		SyntaxError() {
			super(null, null, false, false);
		}
	}

	private final CASTNodes.TranslationUnit tu;

	private final List<Token> toks;

	private int p;

	private CScope scope;

	private CSourceParser(CASTNodes.TranslationUnit tu) {
		this.tu = tu;
		this.toks = tu.tokens;
		this.scope = tu.globalScope;
	}

	/**
	 * Preprocesses and parses a C file. Quoted includes are searched beside the including file
	 * first, then, like angle-bracket includes, in the include paths in their order.
	 */
	public static IASTTranslationUnit parse(File file, List<String> includePaths) throws IOException {
		SourceFile main = new SourceFile(file);
		CASTNodes.TranslationUnit tu = new CASTNodes.TranslationUnit(main);
		tu.tokens.addAll(new Preprocessor(tu, includePaths).run(main));
		new CSourceParser(tu).translationUnit();
		return tu;
	}

	/** The node's preprocessed tokens, separated by single spaces where C needs or shows them. */
	public static String tokenText(IASTNode node) {
		if (!(node instanceof CASTNodes.Node))
			return "";
		CASTNodes.Node n = (CASTNodes.Node) node;
		if (n.first < 0)
			return n.getRawSignature();
		StringBuilder sb = new StringBuilder();
		Token prev = null;
		for (int i = n.first; i <= n.last; i++) {
			Token t = n.tu.tokens.get(i);
			if (prev != null && !prev.is("(") && !prev.is("[") && !t.is(")") && !t.is("]") && !t.is(",") && !t.is(";")
					&& !(t.is("(") && prev.kind == Token.IDENT) && !t.is("[") && !prev.is(".") && !t.is(".")
					&& !prev.is("->") && !t.is("->") && !(prev.is("~") || prev.is("!")))
				sb.append(' ');
			sb.append(t.text);
			prev = t;
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------------------
	// tokens

	private Token la(int k) {
		return toks.get(Math.min(p + k, toks.size() - 1));
	}

	private Token cur() {
		return la(0);
	}

	private boolean at(String s) {
		Token t = cur();
		return t.kind != Token.STRING && t.kind != Token.CHAR && t.text.equals(s);
	}

	private boolean accept(String s) {
		if (at(s)) {
			p++;
			return true;
		}
		return false;
	}

	private void expect(String s) {
		if (!accept(s))
			throw new SyntaxError();
	}

	private boolean atEnd() {
		return cur().kind == Token.EOF;
	}

	private <T extends CASTNodes.Node> T start(T n) {
		n.tu = tu;
		n.first = p;
		return n;
	}

	/** Ends the node at the last token read; a node that read no token gets an empty place before the next one. */
	private <T extends CASTNodes.Node> T finish(T n) {
		n.last = p - 1;
		if (n.last < n.first) {
			n.first = n.last = -1;
			placeAtCursor(n);
		}
		return n;
	}

	private void placeAtCursor(CASTNodes.Node n) {
		Token t = cur();
		n.file = t.file;
		n.offset = n.end = t.offset;
	}

	private CASTNodes.Name name(boolean declaration) {
		CASTNodes.Name n = start(new CASTNodes.Name(cur().text));
		p++;
		finish(n);
		n.isDeclaration = declaration;
		tu.names.add(n);
		return n;
	}

	private CASTNodes.Name emptyName() {
		CASTNodes.Name n = new CASTNodes.Name("");
		n.tu = tu;
		placeAtCursor(n);
		return n;
	}

	private CASTNodes.Name reference(boolean tag) {
		CASTNodes.Name n = name(false);
		n.isTag = tag;
		n.scope = scope;
		return n;
	}

	/** Skips GNU attributes, asm labels and similar extensions that carry no meaning for the checks. */
	private void skipExtensions() {
		while (true) {
			if (at("__attribute__") || at("__attribute") || at("__asm__") || at("__asm") || at("asm") || at("__declspec")) {
				p++;
				if (at("("))
					skipBalanced();
			} else if (at("__extension__")) {
				p++;
			} else {
				return;
			}
		}
	}

	/** Skips from an opening bracket to after its closing one, counting only brackets of that kind. */
	private void skipBalanced() {
		String open = cur().text, close = open.equals("(") ? ")" : open.equals("{") ? "}" : "]";
		int level = 0;
		do {
			if (at(open))
				level++;
			else if (at(close))
				level--;
			p++;
		} while (level > 0 && !atEnd());
	}

	// ---------------------------------------------------------------------------
	// names and types

	private boolean isTypedefName(Token t) {
		return t.kind == Token.IDENT && scope.lookup(t.text) instanceof CTypes.Typedef;
	}

	private boolean isUnknown(Token t) {
		return t.kind == Token.IDENT && !isKeyword(t.text) && scope.lookup(t.text) == null;
	}

	private static boolean isKeyword(String s) {
		return STORAGE.contains(s) || QUALIFIERS.contains(s) || TYPES.contains(s) || KEYWORDS.contains(s);
	}

	private boolean isSpecifierKeyword(Token t) {
		return t.kind == Token.IDENT && (STORAGE.contains(t.text) || QUALIFIERS.contains(t.text) || TYPES.contains(t.text)
				|| t.text.equals("__extension__") || t.text.equals("__attribute__"));
	}

	/** Whether a declaration starts here; an unknown name followed by a declarator is taken as a type. */
	private boolean isDeclarationStart() {
		// An unknown name is settled here by looking at the tokens after it. CDT instead keeps
		// both readings in an ambiguity node and picks one after parsing.
		Token t = cur();
		if (isSpecifierKeyword(t) || isTypedefName(t))
			return true;
		if (!isUnknown(t))
			return false;
		Token n = la(1);
		if (n.kind == Token.IDENT && !isKeyword(n.text))
			return true;
		if (isSpecifierKeyword(n))
			return true;
		if (n.is("*")) {
			int k = 1;
			while (la(k).is("*") || la(k).is("const") || la(k).is("volatile"))
				k++;
			Token after = la(k + 1);
			return la(k).kind == Token.IDENT && (after.is(";") || after.is("=") || after.is(",") || after.is("[") || after.is(")"));
		}
		return false;
	}

	/** Whether a type name starts here, as in a cast or sizeof: "(" already read. */
	private boolean isTypeNameStart() {
		Token t = cur();
		if (isSpecifierKeyword(t) || isTypedefName(t))
			return true;
		if (!isUnknown(t))
			return false;
		int k = 1;
		while (la(k).is("*") || la(k).is("const") || la(k).is("volatile"))
			k++;
		if (!la(k).is(")"))
			return false;
		if (k > 1)
			return true;
		Token after = la(k + 1);
		return after.kind == Token.IDENT || after.kind == Token.NUMBER || after.kind == Token.CHAR || after.kind == Token.STRING
				|| after.is("(") || after.is("~") || after.is("!");
	}

	private CASTNodes.DeclSpecifier declSpecifier(boolean inParameters) {
		int begin = p;
		int storage = IASTDeclSpecifier.sc_unspecified;
		boolean isConst = false;
		boolean signed = false, unsigned = false, isShort = false;
		int longs = 0;
		int type = IASTSimpleDeclSpecifier.t_unspecified;
		CASTNodes.DeclSpecifier named = null;
		boolean seenType = false;
		while (true) {
			skipExtensions();
			Token t = cur();
			if (t.kind != Token.IDENT)
				break;
			String s = t.text;
			if (STORAGE.contains(s)) {
				storage = s.equals("typedef") ? IASTDeclSpecifier.sc_typedef : s.equals("extern") ? IASTDeclSpecifier.sc_extern
						: s.equals("static") ? IASTDeclSpecifier.sc_static : s.equals("auto") ? IASTDeclSpecifier.sc_auto
								: IASTDeclSpecifier.sc_register;
			} else if (QUALIFIERS.contains(s)) {
				// Only const is recorded; volatile, restrict and inline are read and dropped.
				// CDT's decl specifiers record each of these qualifiers separately.
				isConst |= s.contains("const");
			} else if (s.equals("struct") || s.equals("union")) {
				named = compositeOrElaborated(begin);
				seenType = true;
				continue;
			} else if (s.equals("enum")) {
				named = enumeration(begin);
				seenType = true;
				continue;
			} else if (s.equals("void")) {
				type = IASTSimpleDeclSpecifier.t_void;
			} else if (s.equals("char")) {
				type = IASTSimpleDeclSpecifier.t_char;
			} else if (s.equals("int") || s.equals("_Bool")) {
				// _Bool is given the int kind here, while CDT has a simple-type kind of its own
				// for it.
				type = IASTSimpleDeclSpecifier.t_int;
			} else if (s.equals("float")) {
				type = IASTSimpleDeclSpecifier.t_float;
			} else if (s.equals("double")) {
				type = IASTSimpleDeclSpecifier.t_double;
			} else if (s.equals("signed") || s.equals("__signed__")) {
				signed = true;
			} else if (s.equals("unsigned")) {
				unsigned = true;
			} else if (s.equals("short")) {
				isShort = true;
			} else if (s.equals("long")) {
				longs++;
			} else if (!seenType && type == IASTSimpleDeclSpecifier.t_unspecified && !signed && !unsigned && !isShort && longs == 0
					&& !isKeyword(s) && (isTypedefName(t) || (isUnknown(t) && unknownIsType(inParameters)))) {
				CASTNodes.TypedefNameSpecifier ts = new CASTNodes.TypedefNameSpecifier();
				ts.name = ts.adopt(reference(false));
				named = ts;
				seenType = true;
				p = Math.max(p, ts.name.last + 1);
				continue;
			} else {
				break;
			}
			if (TYPES.contains(s))
				seenType = true;
			p++;
		}
		CASTNodes.DeclSpecifier spec;
		if (named != null) {
			spec = named;
		} else {
			CASTNodes.SimpleDeclSpecifier ss = new CASTNodes.SimpleDeclSpecifier();
			ss.type = type;
			ss.isSigned = signed;
			ss.isUnsigned = unsigned;
			ss.isShort = isShort;
			ss.isLong = longs == 1;
			ss.isLongLong = longs > 1;
			spec = ss;
		}
		spec.tu = tu;
		spec.first = begin;
		finish(spec);
		spec.storageClass = storage;
		spec.isConst = isConst;
		return spec;
	}

	private boolean unknownIsType(boolean inParameters) {
		Token n = la(1);
		if (n.kind == Token.IDENT || n.is("*"))
			return true;
		return inParameters && (n.is(")") || n.is(",") || n.is("["));
	}

	private CASTNodes.DeclSpecifier compositeOrElaborated(int begin) {
		int key = cur().text.equals("union") ? IASTCompositeTypeSpecifier.k_union : IASTCompositeTypeSpecifier.k_struct;
		p++;
		skipExtensions();
		boolean hasName = cur().kind == Token.IDENT && !at("{");
		if (!at("{") && !(hasName && la(1).is("{"))) {
			CASTNodes.ElaboratedTypeSpecifier e = new CASTNodes.ElaboratedTypeSpecifier();
			e.kind = key == IASTCompositeTypeSpecifier.k_union ? IASTElaboratedTypeSpecifier.k_union : IASTElaboratedTypeSpecifier.k_struct;
			if (!hasName)
				throw new SyntaxError();
			e.name = e.adopt(reference(true));
			e.name.binding = scope.lookupTag(e.name.text);
			if (e.name.binding == null) {
				CTypes.Composite c = new CTypes.Composite(e.name.text, CTypes.compositeKey(key));
				tu.globalScope.addTag(e.name.text, c);
				e.name.binding = c;
			}
			return e;
		}
		CASTNodes.CompositeTypeSpecifier c = new CASTNodes.CompositeTypeSpecifier();
		c.key = key;
		c.name = c.adopt(hasName ? name(true) : emptyName());
		CTypes.Composite binding = null;
		if (hasName && scope.localTag(c.name.text) instanceof CTypes.Composite)
			binding = (CTypes.Composite) scope.localTag(c.name.text);
		if (binding == null || !binding.fields.isEmpty()) {
			binding = new CTypes.Composite(c.name.text, CTypes.compositeKey(key));
			if (hasName)
				scope.addTag(c.name.text, binding);
		}
		c.name.binding = binding;
		expect("{");
		CScope outer = scope;
		scope = new CScope(outer);
		try {
			while (!at("}") && !atEnd()) {
				int s = p;
				try {
					CASTNodes.SimpleDeclaration d = simpleDeclarationRest(start(new CASTNodes.SimpleDeclaration()), declSpecifier(false), true);
					c.members.add(c.adopt(d));
					for (CASTNodes.Declarator dd : d.declarators) {
						CASTNodes.Name n = dd.innermostName();
						if (n.binding instanceof CTypes.Variable)
							binding.fields.add((CTypes.Variable) n.binding);
					}
				} catch (SyntaxError ex) {
					p = s;
					c.members.add(c.adopt(problemDeclaration(false)));
				}
			}
		} finally {
			scope = outer;
		}
		expect("}");
		return c;
	}

	private CASTNodes.DeclSpecifier enumeration(int begin) {
		p++;
		skipExtensions();
		boolean hasName = cur().kind == Token.IDENT && !at("{");
		if (!at("{") && !(hasName && la(1).is("{"))) {
			CASTNodes.ElaboratedTypeSpecifier e = new CASTNodes.ElaboratedTypeSpecifier();
			e.kind = IASTElaboratedTypeSpecifier.k_enum;
			if (!hasName)
				throw new SyntaxError();
			e.name = e.adopt(reference(true));
			return e;
		}
		CASTNodes.EnumerationSpecifier es = new CASTNodes.EnumerationSpecifier();
		es.name = es.adopt(hasName ? name(true) : emptyName());
		CTypes.Enumeration binding = new CTypes.Enumeration(es.name.text);
		es.name.binding = binding;
		if (hasName)
			scope.addTag(es.name.text, binding);
		expect("{");
		while (!at("}") && !atEnd()) {
			CASTNodes.Enumerator en = start(new CASTNodes.Enumerator());
			if (cur().kind != Token.IDENT)
				throw new SyntaxError();
			en.name = en.adopt(name(true));
			CTypes.Enumerator eb = new CTypes.Enumerator(en.name.text, binding);
			en.name.binding = eb;
			scope.add(en.name.text, eb);
			if (accept("="))
				en.value = en.adopt(conditional());
			finish(en);
			es.enumerators.add(es.adopt(en));
			if (!accept(","))
				break;
		}
		expect("}");
		return es;
	}

	private static final int NAMED = 0, ABSTRACT = 1, FIELD = 2, PARAMETER = 3;

	private CASTNodes.Declarator declarator(int mode) {
		int begin = p;
		List<CASTNodes.Pointer> pointers = new java.util.ArrayList<CASTNodes.Pointer>();
		skipExtensions();
		while (at("*")) {
			CASTNodes.Pointer ptr = start(new CASTNodes.Pointer());
			p++;
			// Only const is kept on a pointer; volatile and restrict are skipped. CDT's pointer
			// nodes record those too.
			while (at("const") || at("volatile") || at("restrict") || at("__restrict")) {
				if (at("const"))
					ptr.isConst = true;
				p++;
			}
			pointers.add(finish(ptr));
		}
		skipExtensions();
		CASTNodes.Declarator nested = null;
		CASTNodes.Name name = null;
		if (at("(") && (la(1).is("*") || la(1).is("(") || (la(1).kind == Token.IDENT && mode != ABSTRACT && mode != PARAMETER
				&& !isSpecifierKeyword(la(1)) && !isTypedefName(la(1))) || (mode == PARAMETER && la(1).kind == Token.IDENT
						&& !isTypedefName(la(1)) && !isSpecifierKeyword(la(1)) && la(2).is(")") && !isUnknown(la(1))))) {
			p++;
			nested = declarator(mode);
			expect(")");
		} else if (cur().kind == Token.IDENT && !isKeyword(cur().text)) {
			name = name(true);
		} else if (mode == NAMED) {
			throw new SyntaxError();
		} else {
			name = emptyName();
		}
		CASTNodes.Declarator d;
		skipExtensions();
		if (at("[")) {
			CASTNodes.ArrayDeclarator a = new CASTNodes.ArrayDeclarator();
			while (at("[")) {
				CASTNodes.ArrayModifier m = start(new CASTNodes.ArrayModifier());
				p++;
				// Static and qualifiers inside array brackets are skipped and not recorded. CDT's
				// C array modifiers report them.
				while (at("static") || at("const") || at("volatile") || at("restrict"))
					p++;
				if (!at("]"))
					m.expression = m.adopt(assignment());
				expect("]");
				a.modifiers.add(a.adopt(finish(m)));
			}
			d = a;
		} else if (at("(")) {
			d = functionSuffix();
		} else if (mode == FIELD && at(":")) {
			CASTNodes.FieldDeclarator f = new CASTNodes.FieldDeclarator();
			p++;
			f.bitFieldSize = f.adopt(conditional());
			d = f;
		} else {
			d = new CASTNodes.Declarator();
		}
		skipExtensions();
		d.tu = tu;
		d.first = begin;
		for (CASTNodes.Pointer ptr : pointers)
			d.pointers.add(d.adopt(ptr));
		d.nested = d.adopt(nested);
		d.name = d.adopt(name != null ? name : emptyName());
		return finish(d);
	}

	private CASTNodes.Declarator functionSuffix() {
		p++;
		if (cur().kind == Token.IDENT && !isSpecifierKeyword(cur()) && !isTypedefName(cur()) && (la(1).is(",") || la(1).is(")"))) {
			int k = 0;
			while (!la(k).is(")") && la(k).kind != Token.EOF)
				k++;
			Token after = la(k + 1);
			if (isSpecifierKeyword(after) || isTypedefName(after) || (isUnknown(after) && !after.is("{"))) {
				CASTNodes.KnRFunctionDeclarator f = new CASTNodes.KnRFunctionDeclarator();
				while (!at(")")) {
					f.parameterNames.add(f.adopt(name(true)));
					accept(",");
				}
				p++;
				return f;
			}
		}
		CASTNodes.StandardFunctionDeclarator f = new CASTNodes.StandardFunctionDeclarator();
		CScope outer = scope;
		scope = new CScope(outer);
		try {
			while (!at(")") && !atEnd()) {
				if (accept("...")) {
					f.varArgs = true;
					continue;
				}
				CASTNodes.ParameterDeclaration pd = start(new CASTNodes.ParameterDeclaration());
				pd.declSpecifier = pd.adopt(declSpecifier(true));
				pd.declarator = pd.adopt(declarator(PARAMETER));
				finish(pd);
				IType t = CTypes.declaredType(CTypes.baseType(pd.declSpecifier), pd.declarator);
				CASTNodes.Name n = pd.declarator.innermostName();
				if (n.text.length() > 0) {
					n.binding = new CTypes.Parameter(n.text, t);
					scope.add(n.text, n.binding);
				}
				f.parameters.add(f.adopt(pd));
				if (!accept(","))
					break;
			}
		} finally {
			scope = outer;
		}
		expect(")");
		return f;
	}

	/** Creates the binding that a declarator of a declaration introduces into the current scope. */
	private void declare(CASTNodes.DeclSpecifier spec, CASTNodes.Declarator d, boolean field) {
		CASTNodes.Name n = d.innermostName();
		if (n.text.length() == 0)
			return;
		// Bindings are created and entered into scopes while parsing here. CDT creates a name's
		// binding only when that binding is first resolved on the finished tree.
		IType t = CTypes.declaredType(CTypes.baseType(spec), d);
		IBinding b;
		if (spec.storageClass == IASTDeclSpecifier.sc_typedef) {
			b = new CTypes.Typedef(n.text, t);
		} else if (!field && t instanceof CTypes.FunctionType) {
			IBinding old = tu.globalScope.local(n.text);
			if (old instanceof CTypes.Function) {
				((CTypes.Function) old).type = (CTypes.FunctionType) t;
				b = old;
			} else {
				b = new CTypes.Function(n.text, (CTypes.FunctionType) t);
				tu.globalScope.add(n.text, b);
			}
		} else {
			b = new CTypes.Variable(n.text, t);
		}
		n.binding = b;
		if (!field)
			scope.add(n.text, b);
	}

	// ---------------------------------------------------------------------------
	// declarations

	private void translationUnit() {
		while (!atEnd()) {
			if (accept(";"))
				continue;
			int s = p;
			try {
				tu.declarations.add(tu.adopt(externalDeclaration()));
			} catch (SyntaxError ex) {
				p = s;
				tu.declarations.add(tu.adopt(problemDeclaration(true)));
			}
		}
	}

	private CASTNodes.Node externalDeclaration() {
		int begin = p;
		CASTNodes.DeclSpecifier spec = declSpecifier(false);
		if (at(";")) {
			CASTNodes.SimpleDeclaration sd = new CASTNodes.SimpleDeclaration();
			sd.tu = tu;
			sd.first = begin;
			sd.declSpecifier = sd.adopt(spec);
			p++;
			return finish(sd);
		}
		CASTNodes.Declarator d = declarator(NAMED);
		if (d instanceof CASTNodes.StandardFunctionDeclarator || d instanceof CASTNodes.KnRFunctionDeclarator) {
			if (at("{") || (d instanceof CASTNodes.KnRFunctionDeclarator && !at(";") && !at(",") && !at("=")))
				return functionDefinition(begin, spec, d);
		}
		CASTNodes.SimpleDeclaration sd = new CASTNodes.SimpleDeclaration();
		sd.tu = tu;
		sd.first = begin;
		sd.declSpecifier = sd.adopt(spec);
		declaratorRest(sd, spec, d, false);
		return declarationTail(sd, spec, false);
	}

	private CASTNodes.FunctionDefinition functionDefinition(int begin, CASTNodes.DeclSpecifier spec, CASTNodes.Declarator d) {
		CASTNodes.FunctionDefinition f = new CASTNodes.FunctionDefinition();
		f.tu = tu;
		f.first = begin;
		f.declSpecifier = f.adopt(spec);
		f.declarator = f.adopt(d);
		declare(spec, d, false);
		CScope outer = scope;
		scope = new CScope(outer);
		try {
			if (d instanceof CASTNodes.StandardFunctionDeclarator) {
				for (CASTNodes.ParameterDeclaration pd : ((CASTNodes.StandardFunctionDeclarator) d).parameters) {
					CASTNodes.Name n = pd.declarator.innermostName();
					if (n.binding != null)
						scope.add(n.text, n.binding);
				}
			} else if (d instanceof CASTNodes.KnRFunctionDeclarator) {
				while (!at("{") && !atEnd()) {
					CASTNodes.SimpleDeclaration pd = simpleDeclarationRest(start(new CASTNodes.SimpleDeclaration()), declSpecifier(false), false);
					f.knrDeclarations.add(f.adopt(pd));
				}
				for (CASTNodes.Name n : ((CASTNodes.KnRFunctionDeclarator) d).parameterNames) {
					IBinding b = scope.local(n.text);
					n.binding = b != null ? new CTypes.Parameter(n.text, ((CTypes.Variable) b).type) : new CTypes.Parameter(n.text, CTypes.INT);
					scope.add(n.text, n.binding);
				}
			}
			f.body = f.adopt(compound());
		} finally {
			scope = outer;
		}
		return finish(f);
	}

	private CASTNodes.SimpleDeclaration simpleDeclarationRest(CASTNodes.SimpleDeclaration sd, CASTNodes.DeclSpecifier spec, boolean field) {
		sd.declSpecifier = sd.adopt(spec);
		if (accept(";"))
			return finish(sd);
		declaratorRest(sd, spec, declarator(field ? FIELD : NAMED), field);
		return declarationTail(sd, spec, field);
	}

	private void declaratorRest(CASTNodes.SimpleDeclaration sd, CASTNodes.DeclSpecifier spec, CASTNodes.Declarator d, boolean field) {
		declare(spec, d, field);
		if (at("=")) {
			CASTNodes.EqualsInitializer init = start(new CASTNodes.EqualsInitializer());
			p++;
			init.clause = init.adopt(initializerClause());
			d.initializer = d.adopt(finish(init));
			d.last = p - 1;
		}
		sd.declarators.add(sd.adopt(d));
	}

	private CASTNodes.SimpleDeclaration declarationTail(CASTNodes.SimpleDeclaration sd, CASTNodes.DeclSpecifier spec, boolean field) {
		while (accept(","))
			declaratorRest(sd, spec, declarator(field ? FIELD : NAMED), field);
		expect(";");
		return finish(sd);
	}

	private CASTNodes.Node initializerClause() {
		if (!at("{"))
			return assignment();
		CASTNodes.InitializerList l = start(new CASTNodes.InitializerList());
		p++;
		while (!at("}") && !atEnd()) {
			// Each designator is added to the list as a clause of its own, followed by its value.
			// In CDT, a designated initializer is one node holding its designators and its
			// operand.
			while (at(".") || at("[")) {
				CASTNodes.Designator ds = start(new CASTNodes.Designator());
				if (accept(".")) {
					ds.field = ds.adopt(name(false));
				} else {
					p++;
					ds.index = ds.adopt(conditional());
					expect("]");
				}
				l.clauses.add(l.adopt(finish(ds)));
			}
			accept("=");
			l.clauses.add(l.adopt(initializerClause()));
			if (!accept(","))
				break;
		}
		expect("}");
		return finish(l);
	}

	private CASTNodes.ProblemDeclaration problemDeclaration(boolean topLevel) {
		CASTNodes.ProblemDeclaration pd = start(new CASTNodes.ProblemDeclaration());
		skipToRecoveryPoint(topLevel);
		finish(pd);
		pd.problem = pd.adopt(problem(pd));
		return pd;
	}

	private CASTNodes.Problem problem(CASTNodes.Node holder) {
		CASTNodes.Problem pb = new CASTNodes.Problem("Syntax error");
		pb.tu = tu;
		pb.first = holder.first;
		pb.last = holder.last;
		return pb;
	}

	/** Skips to after the next ';' or the block that ends the broken construct. */
	private void skipToRecoveryPoint(boolean topLevel) {
		int start = p;
		while (!atEnd()) {
			if (at(";")) {
				p++;
				return;
			}
			if (at("}")) {
				if (p == start || topLevel)
					p++;
				return;
			}
			if (at("{")) {
				skipBalanced();
				if (topLevel)
					return;
				continue;
			}
			p++;
		}
	}

	// ---------------------------------------------------------------------------
	// statements

	private CASTNodes.CompoundStatement compound() {
		CASTNodes.CompoundStatement c = start(new CASTNodes.CompoundStatement());
		expect("{");
		CScope outer = scope;
		scope = c.scope = new CScope(outer);
		try {
			while (!at("}") && !atEnd())
				c.statements.add(c.adopt(statement()));
		} finally {
			scope = outer;
		}
		expect("}");
		return finish(c);
	}

	private CASTNodes.Node statement() {
		int s = p;
		try {
			return statementOrFail();
		} catch (SyntaxError ex) {
			p = s;
			CASTNodes.ProblemStatement ps = start(new CASTNodes.ProblemStatement());
			skipToRecoveryPoint(false);
			finish(ps);
			if (ps.first < 0) {
				p++;
				ps.first = ps.last = s;
				ps.file = null;
			}
			ps.problem = ps.adopt(problem(ps));
			return ps;
		}
	}

	private CASTNodes.Node statementOrFail() {
		skipExtensions();
		Token t = cur();
		if (at("{"))
			return compound();
		if (at(";")) {
			CASTNodes.NullStatement n = start(new CASTNodes.NullStatement());
			p++;
			return finish(n);
		}
		if (t.kind == Token.IDENT) {
			switch (t.text) {
			case "if": {
				CASTNodes.IfStatement n = start(new CASTNodes.IfStatement());
				p++;
				expect("(");
				n.condition = n.adopt(expression());
				expect(")");
				n.thenClause = n.adopt(statement());
				if (accept("else"))
					n.elseClause = n.adopt(statement());
				return finish(n);
			}
			case "while": {
				CASTNodes.WhileStatement n = start(new CASTNodes.WhileStatement());
				p++;
				expect("(");
				n.condition = n.adopt(expression());
				expect(")");
				n.body = n.adopt(statement());
				return finish(n);
			}
			case "do": {
				CASTNodes.DoStatement n = start(new CASTNodes.DoStatement());
				p++;
				n.body = n.adopt(statement());
				expect("while");
				expect("(");
				n.condition = n.adopt(expression());
				expect(")");
				expect(";");
				return finish(n);
			}
			case "for": {
				CASTNodes.ForStatement n = start(new CASTNodes.ForStatement());
				p++;
				expect("(");
				CScope outer = scope;
				scope = new CScope(outer);
				try {
					n.initializer = n.adopt(statementOrFail());
					if (!at(";"))
						n.condition = n.adopt(expression());
					expect(";");
					if (!at(")"))
						n.iteration = n.adopt(expression());
					expect(")");
					n.body = n.adopt(statement());
				} finally {
					scope = outer;
				}
				return finish(n);
			}
			case "switch": {
				CASTNodes.SwitchStatement n = start(new CASTNodes.SwitchStatement());
				p++;
				expect("(");
				n.controller = n.adopt(expression());
				expect(")");
				n.body = n.adopt(statement());
				return finish(n);
			}
			case "case": {
				CASTNodes.CaseStatement n = start(new CASTNodes.CaseStatement());
				p++;
				n.expression = n.adopt(conditional());
				expect(":");
				return finish(n);
			}
			case "default": {
				CASTNodes.DefaultStatement n = start(new CASTNodes.DefaultStatement());
				p++;
				expect(":");
				return finish(n);
			}
			case "break": {
				CASTNodes.BreakStatement n = start(new CASTNodes.BreakStatement());
				p++;
				expect(";");
				return finish(n);
			}
			case "continue": {
				CASTNodes.ContinueStatement n = start(new CASTNodes.ContinueStatement());
				p++;
				expect(";");
				return finish(n);
			}
			case "return": {
				CASTNodes.ReturnStatement n = start(new CASTNodes.ReturnStatement());
				p++;
				if (!at(";"))
					n.value = n.adopt(expression());
				expect(";");
				return finish(n);
			}
			case "goto": {
				CASTNodes.GotoStatement n = start(new CASTNodes.GotoStatement());
				p++;
				n.name = n.adopt(name(false));
				expect(";");
				return finish(n);
			}
			default:
				if (la(1).is(":") && !isKeyword(t.text)) {
					CASTNodes.LabelStatement n = start(new CASTNodes.LabelStatement());
					n.name = n.adopt(name(true));
					p++;
					n.nested = n.adopt(at("}") ? finish(start(new CASTNodes.NullStatement())) : statement());
					return finish(n);
				}
			}
		}
		if (isDeclarationStart()) {
			CASTNodes.DeclarationStatement n = start(new CASTNodes.DeclarationStatement());
			CASTNodes.SimpleDeclaration sd = start(new CASTNodes.SimpleDeclaration());
			n.declaration = n.adopt(simpleDeclarationRest(sd, declSpecifier(false), false));
			return finish(n);
		}
		CASTNodes.ExpressionStatement n = start(new CASTNodes.ExpressionStatement());
		n.expression = n.adopt(expression());
		expect(";");
		return finish(n);
	}

	// ---------------------------------------------------------------------------
	// expressions

	private CASTNodes.Expression expression() {
		int begin = p;
		CASTNodes.Expression e = assignment();
		if (!at(","))
			return e;
		CASTNodes.ExpressionList l = new CASTNodes.ExpressionList();
		l.tu = tu;
		l.first = begin;
		l.expressions.add(l.adopt(e));
		while (accept(","))
			l.expressions.add(l.adopt(assignment()));
		return finish(l);
	}

	private CASTNodes.Expression assignment() {
		int begin = p;
		CASTNodes.Expression left = conditional();
		int i = ASSIGN.indexOf(cur().kind == Token.PUNCT ? cur().text : "");
		if (i < 0)
			return left;
		p++;
		CASTNodes.BinaryExpression b = new CASTNodes.BinaryExpression();
		b.tu = tu;
		b.first = begin;
		b.operator = ASSIGN_OPS[i];
		b.operand1 = b.adopt(left);
		b.operand2 = b.adopt(assignment());
		return finish(b);
	}

	private CASTNodes.Expression conditional() {
		int begin = p;
		CASTNodes.Expression c = binary(0);
		if (!accept("?"))
			return c;
		CASTNodes.ConditionalExpression e = new CASTNodes.ConditionalExpression();
		e.tu = tu;
		e.first = begin;
		e.condition = e.adopt(c);
		// The middle operand is always parsed here, so GNU's "a ?: b" form throws a syntax error.
		// CDT accepts that form and leaves the positive operand empty.
		e.positive = e.adopt(expression());
		expect(":");
		e.negative = e.adopt(conditional());
		return finish(e);
	}

	private CASTNodes.Expression binary(int level) {
		if (level == BINARY.length)
			return castExpression();
		int begin = p;
		CASTNodes.Expression left = binary(level + 1);
		loop: while (true) {
			for (int k = 0; k < BINARY[level].length; k++) {
				if (cur().kind == Token.PUNCT && cur().text.equals(BINARY[level][k])) {
					p++;
					CASTNodes.BinaryExpression b = new CASTNodes.BinaryExpression();
					b.tu = tu;
					b.first = begin;
					b.operator = BINARY_OPS[level][k];
					b.operand1 = b.adopt(left);
					b.operand2 = b.adopt(binary(level + 1));
					left = finish(b);
					continue loop;
				}
			}
			return left;
		}
	}

	private CASTNodes.TypeId typeId() {
		CASTNodes.TypeId id = start(new CASTNodes.TypeId());
		id.declSpecifier = id.adopt(declSpecifier(false));
		id.declarator = id.adopt(declarator(ABSTRACT));
		return finish(id);
	}

	private CASTNodes.Expression castExpression() {
		if (at("(")) {
			int begin = p;
			p++;
			if (isTypeNameStart()) {
				CASTNodes.TypeId id = typeId();
				expect(")");
				if (at("{")) {
					// compound literal
					p = begin;
					return unary();
				}
				CASTNodes.CastExpression c = new CASTNodes.CastExpression();
				c.tu = tu;
				c.first = begin;
				c.typeId = c.adopt(id);
				c.operand = c.adopt(castExpression());
				return finish(c);
			}
			p = begin;
		}
		return unary();
	}

	private CASTNodes.Expression unary() {
		int begin = p;
		int op = -1;
		if (at("++"))
			op = IASTUnaryExpression.op_prefixIncr;
		else if (at("--"))
			op = IASTUnaryExpression.op_prefixDecr;
		else if (at("&"))
			op = IASTUnaryExpression.op_amper;
		else if (at("*"))
			op = IASTUnaryExpression.op_star;
		else if (at("+"))
			op = IASTUnaryExpression.op_plus;
		else if (at("-"))
			op = IASTUnaryExpression.op_minus;
		else if (at("~"))
			op = IASTUnaryExpression.op_tilde;
		else if (at("!"))
			op = IASTUnaryExpression.op_not;
		else if (at("sizeof")) {
			p++;
			if (at("(")) {
				int s = p;
				p++;
				if (isTypeNameStart()) {
					CASTNodes.TypeIdExpression t = new CASTNodes.TypeIdExpression();
					t.tu = tu;
					t.first = begin;
					t.typeId = t.adopt(typeId());
					expect(")");
					return finish(t);
				}
				p = s;
			}
			CASTNodes.UnaryExpression u = new CASTNodes.UnaryExpression();
			u.tu = tu;
			u.first = begin;
			u.operator = IASTUnaryExpression.op_sizeof;
			u.operand = u.adopt(unary());
			return finish(u);
		}
		if (op < 0)
			return postfix();
		p++;
		CASTNodes.UnaryExpression u = new CASTNodes.UnaryExpression();
		u.tu = tu;
		u.first = begin;
		u.operator = op;
		u.operand = u.adopt(op == IASTUnaryExpression.op_prefixIncr || op == IASTUnaryExpression.op_prefixDecr ? unary() : castExpression());
		return finish(u);
	}

	private CASTNodes.Expression postfix() {
		int begin = p;
		CASTNodes.Expression e = primary();
		while (true) {
			if (accept("[")) {
				CASTNodes.ArraySubscriptExpression a = new CASTNodes.ArraySubscriptExpression();
				a.tu = tu;
				a.first = begin;
				a.array = a.adopt(e);
				a.subscript = a.adopt(expression());
				expect("]");
				e = finish(a);
			} else if (accept("(")) {
				CASTNodes.FunctionCallExpression f = new CASTNodes.FunctionCallExpression();
				f.tu = tu;
				f.first = begin;
				f.functionName = f.adopt(e);
				while (!at(")") && !atEnd()) {
					f.arguments.add(f.adopt(assignment()));
					if (!accept(","))
						break;
				}
				expect(")");
				e = finish(f);
			} else if (at(".") || at("->")) {
				CASTNodes.FieldReference f = new CASTNodes.FieldReference();
				f.tu = tu;
				f.first = begin;
				f.pointerDereference = at("->");
				p++;
				f.owner = f.adopt(e);
				if (cur().kind != Token.IDENT)
					throw new SyntaxError();
				f.fieldName = f.adopt(name(false));
				e = finish(f);
				IType owner = CTypes.unwrap(f.owner.getExpressionType());
				if (f.pointerDereference && owner instanceof CTypes.PointerType)
					owner = CTypes.unwrap(((CTypes.PointerType) owner).type);
				if (owner instanceof CTypes.Composite) {
					for (CTypes.Variable v : ((CTypes.Composite) owner).fields) {
						if (v.name.equals(f.fieldName.text))
							f.fieldName.binding = v;
					}
				}
			} else if (at("++") || at("--")) {
				CASTNodes.UnaryExpression u = new CASTNodes.UnaryExpression();
				u.tu = tu;
				u.first = begin;
				u.operator = at("++") ? IASTUnaryExpression.op_postFixIncr : IASTUnaryExpression.op_postFixDecr;
				p++;
				u.operand = u.adopt(e);
				e = finish(u);
			} else {
				return e;
			}
		}
	}

	private CASTNodes.Expression primary() {
		Token t = cur();
		switch (t.kind) {
		case Token.IDENT:
			if (isKeyword(t.text) && !t.text.equals("sizeof"))
				throw new SyntaxError();
			CASTNodes.IdExpression id = start(new CASTNodes.IdExpression());
			id.name = id.adopt(reference(false));
			return finish(id);
		case Token.NUMBER: {
			CASTNodes.LiteralExpression l = start(new CASTNodes.LiteralExpression());
			String s = t.text.toLowerCase();
			boolean hex = s.startsWith("0x");
			l.kind = (hex ? s.contains("p") : (s.contains(".") || s.contains("e"))) ? IASTLiteralExpression.lk_float_constant
					: IASTLiteralExpression.lk_integer_constant;
			l.value = t.text;
			p++;
			return finish(l);
		}
		case Token.CHAR: {
			CASTNodes.LiteralExpression l = start(new CASTNodes.LiteralExpression());
			l.kind = IASTLiteralExpression.lk_char_constant;
			l.value = t.text;
			p++;
			return finish(l);
		}
		case Token.STRING: {
			CASTNodes.LiteralExpression l = start(new CASTNodes.LiteralExpression());
			l.kind = IASTLiteralExpression.lk_string_literal;
			StringBuilder sb = new StringBuilder();
			while (cur().kind == Token.STRING)
				sb.append(toks.get(p++).text);
			l.value = sb.toString();
			return finish(l);
		}
		default:
			if (at("(")) {
				CASTNodes.UnaryExpression u = start(new CASTNodes.UnaryExpression());
				p++;
				u.operator = IASTUnaryExpression.op_bracketedPrimary;
				if (at("{")) {
					// GNU statement expression: kept as its statements' value
					CASTNodes.ExpressionList l = start(new CASTNodes.ExpressionList());
					skipBalanced();
					u.operand = u.adopt(finish(l));
				} else {
					u.operand = u.adopt(expression());
				}
				expect(")");
				return finish(u);
			}
			throw new SyntaxError();
		}
	}
}
