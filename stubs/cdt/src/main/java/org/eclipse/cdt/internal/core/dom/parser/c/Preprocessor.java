/*
 * Stand-in for Eclipse CDT's C preprocessor (CDT is not served by any registry): reads a file and
 * the headers it includes (found beside the including file, then in the include paths), keeps
 * #define/#undef, evaluates #if/#ifdef/#ifndef/#elif/#else/#endif, expands object-like and
 * function-like macros (with # and ##), and records every directive as a node of the translation
 * unit. Tokens that come out of a macro expansion are marked with it.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Preprocessor {
	private static final int MAX_INCLUDE_DEPTH = 64;

	private final CASTNodes.TranslationUnit tu;

	private final List<String> includePaths;

	private final Map<String, CASTNodes.MacroDefinition> macros = new HashMap<String, CASTNodes.MacroDefinition>();

	private final List<Token> out = new ArrayList<Token>();

	private int depth;

	private boolean builtin;

	/** The macros that the compiler predefines; __FILE__ and __LINE__ take their value where they are used. */
	private static String builtinMacros() {
		java.time.LocalDateTime now = java.time.LocalDateTime.now();
		return "#define __STDC__ 1\n#define __STDC_VERSION__ 199901L\n#define __STDC_HOSTED__ 1\n#define __FILE__ \"\"\n#define __LINE__ 0\n"
				+ "#define __DATE__ \"" + now.format(java.time.format.DateTimeFormatter.ofPattern("MMM ppd yyyy", java.util.Locale.ENGLISH))
				+ "\"\n#define __TIME__ \"" + now.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")) + "\"\n";
	}

	Preprocessor(CASTNodes.TranslationUnit tu, List<String> includePaths) {
		this.tu = tu;
		this.includePaths = includePaths;
	}

	/** The preprocessed tokens of the file, ending with an EOF token. */
	List<Token> run(SourceFile main) {
		builtin = true;
		process(new SourceFile("<built-in>", builtinMacros()));
		builtin = false;
		process(main);
		out.add(new Token(Token.EOF, "<eof>", main, main.text.length(), main.text.length(), null));
		return out;
	}

	private void process(SourceFile file) {
		List<Token> toks = new Lexer(file).tokenize(tu);
		// one entry per open conditional: {active now, some branch already taken, enclosing active}
		Deque<boolean[]> conds = new ArrayDeque<boolean[]>();
		List<Token> pending = new ArrayList<Token>();
		int i = 0;
		while (i < toks.size()) {
			int e = i;
			while (toks.get(e).kind != Token.NEWLINE)
				e++;
			List<Token> line = toks.subList(i, e);
			boolean active = conds.isEmpty() || conds.peek()[0];
			if (!line.isEmpty() && line.get(0).is("#")) {
				out.addAll(expand(pending));
				pending.clear();
				directive(file, line, toks.get(e), conds, active);
			} else if (active) {
				pending.addAll(line);
			}
			i = e + 1;
		}
		out.addAll(expand(pending));
	}

	private void directive(SourceFile file, List<Token> line, Token eol, Deque<boolean[]> conds, boolean active) {
		int start = line.get(0).offset;
		int end = line.get(line.size() - 1).end;
		String name = line.size() > 1 ? line.get(1).text : "";
		List<Token> rest = line.size() > 2 ? line.subList(2, line.size()) : Collections.<Token> emptyList();
		if (name.equals("if") || name.equals("ifdef") || name.equals("ifndef")) {
			boolean v = false;
			if (active) {
				if (name.equals("if"))
					v = evaluate(rest);
				else
					v = !rest.isEmpty() && macros.containsKey(rest.get(0).text) == name.equals("ifdef");
			}
			conds.push(new boolean[] { active && v, v, active });
			tu.addPreprocessorStatement(new CASTNodes.PreprocessorStatement(file, start, end));
			return;
		}
		if (name.equals("elif") || name.equals("else")) {
			if (!conds.isEmpty()) {
				boolean[] c = conds.peek();
				boolean v = c[2] && !c[1] && (name.equals("else") || evaluate(rest));
				c[0] = v;
				c[1] |= v;
			}
			tu.addPreprocessorStatement(new CASTNodes.PreprocessorStatement(file, start, end));
			return;
		}
		if (name.equals("endif")) {
			if (!conds.isEmpty())
				conds.pop();
			tu.addPreprocessorStatement(new CASTNodes.PreprocessorStatement(file, start, end));
			return;
		}
		if (!active)
			return;
		if (name.equals("define") && !rest.isEmpty()) {
			define(file, start, end, rest);
		} else if (name.equals("undef") && !rest.isEmpty()) {
			macros.remove(rest.get(0).text);
			tu.addPreprocessorStatement(new CASTNodes.UndefStatement(file, start, end, rest.get(0)));
		} else if (name.equals("include")) {
			include(file, start, end, rest);
		} else {
			if (name.equals("error"))
				tu.addPreprocessorProblem(new CASTNodes.Problem(file, start, end, "#error " + file.text(rest.isEmpty() ? end : rest.get(0).offset, end), true));
			tu.addPreprocessorStatement(new CASTNodes.PreprocessorStatement(file, start, end));
		}
	}

	private void define(SourceFile file, int start, int end, List<Token> rest) {
		Token nameTok = rest.get(0);
		int b = 1;
		List<String> params = null;
		if (rest.size() > 1 && rest.get(1).is("(") && !rest.get(1).spaceBefore) {
			params = new ArrayList<String>();
			b = 2;
			while (b < rest.size() && !rest.get(b).is(")")) {
				Token p = rest.get(b++);
				if (p.is("..."))
					params.add("__VA_ARGS__");
				else if (!p.is(","))
					params.add(p.text);
			}
			b++;
		}
		List<Token> body = b < rest.size() ? new ArrayList<Token>(rest.subList(b, rest.size())) : new ArrayList<Token>();
		String expansion = body.isEmpty() ? "" : file.text(body.get(0).offset, body.get(body.size() - 1).end);
		CASTNodes.MacroDefinition def = params == null ? new CASTNodes.MacroDefinition(file, start, end, nameTok, expansion)
				: new CASTNodes.FunctionStyleMacroDefinition(file, start, end, nameTok, expansion, params);
		def.body = body;
		macros.put(nameTok.text, def);
		if (builtin)
			tu.addBuiltinMacro(def);
		else
			tu.addPreprocessorStatement(def);
	}

	private void include(SourceFile file, int start, int end, List<Token> rest) {
		if (!rest.isEmpty() && rest.get(0).kind == Token.IDENT)
			rest = expand(rest);
		if (rest.isEmpty())
			return;
		boolean system = rest.get(0).is("<");
		String header;
		if (system) {
			StringBuilder sb = new StringBuilder();
			for (int k = 1; k < rest.size() && !rest.get(k).is(">"); k++)
				sb.append(rest.get(k).text);
			header = sb.toString();
		} else {
			header = rest.get(0).text.replaceAll("^\"|\"$", "");
		}
		File found = null;
		List<String> dirs = new ArrayList<String>();
		if (!system)
			dirs.add(new File(file.path).getParent());
		dirs.addAll(includePaths);
		for (String d : dirs) {
			File f = d == null ? new File(header) : new File(d, header);
			if (f.isFile()) {
				found = f.getAbsoluteFile();
				break;
			}
		}
		Token nameTok = rest.get(system ? 1 : 0);
		CASTNodes.IncludeStatement inc = new CASTNodes.IncludeStatement(file, start, end, nameTok, header,
				found == null ? "" : found.getPath(), system);
		tu.addPreprocessorStatement(inc);
		if (found == null) {
			tu.addPreprocessorProblem(new CASTNodes.Problem(file, start, end, "Unresolved inclusion: " + header, true));
		} else if (depth < MAX_INCLUDE_DEPTH) {
			try {
				SourceFile sf = new SourceFile(found);
				depth++;
				try {
					process(sf);
				} finally {
					depth--;
				}
			} catch (IOException ex) {
				tu.addPreprocessorProblem(new CASTNodes.Problem(file, start, end, "Cannot read " + found + ": " + ex.getMessage(), false));
			}
		}
	}

	// ---------------------------------------------------------------------------
	// macro expansion

	List<Token> expand(List<Token> in) {
		List<Token> result = new ArrayList<Token>();
		Deque<Token> input = new ArrayDeque<Token>(in);
		while (!input.isEmpty()) {
			Token t = input.poll();
			CASTNodes.MacroDefinition m = t.kind == Token.IDENT ? macros.get(t.text) : null;
			if (m == null || t.hideSet.contains(t.text)) {
				result.add(t);
				continue;
			}
			List<Token> replacement;
			int endOffset = t.end;
			CASTNodes.MacroDefinition definition = m;
			if (tu.isBuiltin(m) && (t.text.equals("__LINE__") || t.text.equals("__FILE__"))) {
				Token v = t.text.equals("__LINE__") ? new Token(Token.NUMBER, String.valueOf(t.line()), t.file, t.offset, t.end, null)
						: new Token(Token.STRING, "\"" + t.file.path.replace("\\", "\\\\") + "\"", t.file, t.offset, t.end, null);
				m = new CASTNodes.MacroDefinition(m.file, m.offset, m.end, t, v.text);
				m.body = Collections.singletonList(v);
			}
			if (m instanceof CASTNodes.FunctionStyleMacroDefinition) {
				if (input.isEmpty() || !input.peek().is("(")) {
					result.add(t);
					continue;
				}
				input.poll();
				List<List<Token>> args = new ArrayList<List<Token>>();
				List<Token> arg = new ArrayList<Token>();
				int level = 0;
				Token close = null;
				while (!input.isEmpty()) {
					Token a = input.poll();
					if (a.is(")") && level == 0) {
						close = a;
						break;
					}
					if (a.is("("))
						level++;
					if (a.is(")"))
						level--;
					List<String> params = ((CASTNodes.FunctionStyleMacroDefinition) m).params;
					boolean variadicTail = !params.isEmpty() && params.get(params.size() - 1).equals("__VA_ARGS__")
							&& args.size() == params.size() - 1;
					if (a.is(",") && level == 0 && !variadicTail) {
						args.add(arg);
						arg = new ArrayList<Token>();
					} else {
						arg.add(a);
					}
				}
				// The argument count is never checked: missing arguments expand to nothing and
				// extra ones are dropped, and an invocation with no closing parenthesis takes the
				// rest of the input, where C requires a diagnostic.
				args.add(arg);
				if (close != null && close.file == t.file && close.expansion == t.expansion)
					endOffset = close.end;
				replacement = substitute((CASTNodes.FunctionStyleMacroDefinition) m, args);
			} else {
				replacement = new ArrayList<Token>(m.body);
				paste(replacement);
			}
			CASTNodes.MacroExpansion exp = t.expansion;
			if (exp == null) {
				exp = new CASTNodes.MacroExpansion(t.file, t.offset, endOffset, definition);
				tu.addMacroExpansion(exp);
			}
			List<Token> marked = new ArrayList<Token>(replacement.size());
			for (Token r : replacement)
				marked.add(r.expanded(exp, union(t.hideSet, r.hideSet), m.getName().toString()));
			for (int k = marked.size() - 1; k >= 0; k--)
				input.push(marked.get(k));
		}
		return result;
	}

	private static Set<String> union(Set<String> a, Set<String> b) {
		Set<String> u = new HashSet<String>(a);
		u.addAll(b);
		return u;
	}

	private List<Token> substitute(CASTNodes.FunctionStyleMacroDefinition m, List<List<Token>> args) {
		List<Token> r = new ArrayList<Token>();
		List<Token> body = m.body;
		for (int k = 0; k < body.size(); k++) {
			Token b = body.get(k);
			if (b.is("#") && k + 1 < body.size() && m.params.indexOf(body.get(k + 1).text) >= 0) {
				List<Token> a = arg(args, m.params.indexOf(body.get(++k).text));
				StringBuilder sb = new StringBuilder("\"");
				for (Token x : a) {
					if (sb.length() > 1 && x.spaceBefore)
						sb.append(' ');
					sb.append(x.text.replace("\\", "\\\\").replace("\"", "\\\""));
				}
				r.add(new Token(Token.STRING, sb.append('"').toString(), b.file, b.offset, b.end, null));
				continue;
			}
			int p = b.kind == Token.IDENT ? m.params.indexOf(b.text) : -1;
			if (p >= 0) {
				boolean pasted = (k > 0 && body.get(k - 1).is("##")) || (k + 1 < body.size() && body.get(k + 1).is("##"));
				r.addAll(pasted ? arg(args, p) : expand(arg(args, p)));
			} else {
				r.add(b);
			}
		}
		paste(r);
		return r;
	}

	private static List<Token> arg(List<List<Token>> args, int i) {
		return i < args.size() ? args.get(i) : Collections.<Token> emptyList();
	}

	/** Joins the tokens around each ## into one token. */
	private static void paste(List<Token> r) {
		for (int k = 1; k + 1 < r.size(); k++) {
			if (r.get(k).is("##")) {
				Token a = r.get(k - 1), b = r.get(k + 1);
				String text = a.text + b.text;
				// The joined text is not lexed again, so its kind is only guessed. L ## "x" gives
				// an identifier token rather than C's wide string literal, and an invalid paste
				// raises no error.
				int kind = Character.isDigit(text.charAt(0)) ? Token.NUMBER : (a.kind == Token.PUNCT ? Token.PUNCT : Token.IDENT);
				Token j = new Token(kind, text, a.file, a.offset, b.end, null);
				j.spaceBefore = a.spaceBefore;
				r.set(k - 1, j);
				r.remove(k);
				r.remove(k);
				k--;
			}
		}
		r.removeIf(x -> x.is("##"));
	}

	// ---------------------------------------------------------------------------
	// #if expressions

	private boolean evaluate(List<Token> expr) {
		List<Token> t = new ArrayList<Token>();
		for (int k = 0; k < expr.size(); k++) {
			Token x = expr.get(k);
			if (x.is("defined")) {
				boolean paren = k + 1 < expr.size() && expr.get(k + 1).is("(");
				int n = k + (paren ? 2 : 1);
				boolean d = n < expr.size() && macros.containsKey(expr.get(n).text);
				t.add(new Token(Token.NUMBER, d ? "1" : "0", x.file, x.offset, x.end, null));
				k = n + (paren ? 1 : 0);
			} else {
				t.add(x);
			}
		}
		List<Token> expanded = expand(t);
		try {
			// Any malformed expression or division by zero makes the condition false with no
			// problem recorded, where a C compiler reports an error.
			return new ConstantExpression(expanded).value() != 0;
		} catch (RuntimeException ex) {
			return false;
		}
	}

	/** Integer constant expressions of #if; identifiers left after expansion count as 0. */
	private static final class ConstantExpression {
		private final List<Token> t;

		private int p;

		ConstantExpression(List<Token> t) {
			this.t = t;
		}

		long value() {
			return conditional();
		}

		private boolean at(String s) {
			if (p < t.size() && t.get(p).is(s)) {
				p++;
				return true;
			}
			return false;
		}

		private long conditional() {
			long c = binary(0);
			if (at("?")) {
				long a = conditional();
				at(":");
				long b = conditional();
				return c != 0 ? a : b;
			}
			return c;
		}

		private static final String[][] LEVELS = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" }, { "==", "!=" },
				{ "<", ">", "<=", ">=" }, { "<<", ">>" }, { "+", "-" }, { "*", "/", "%" } };

		private long binary(int level) {
			if (level == LEVELS.length)
				return unary();
			long v = binary(level + 1);
			loop: while (true) {
				for (String op : LEVELS[level]) {
					if (at(op)) {
						long w = binary(level + 1);
						v = apply(op, v, w);
						continue loop;
					}
				}
				return v;
			}
		}

		/**
		 * All arithmetic is in signed long and the u suffix is ignored, so 0xffffffffffffffffu
		 * reads as -1 and compares below 0. C evaluates unsigned operands in uintmax_t.
		 */
		private static long apply(String op, long a, long b) {
			switch (op) {
			case "||": return (a != 0 || b != 0) ? 1 : 0;
			case "&&": return (a != 0 && b != 0) ? 1 : 0;
			case "|": return a | b;
			case "^": return a ^ b;
			case "&": return a & b;
			case "==": return a == b ? 1 : 0;
			case "!=": return a != b ? 1 : 0;
			case "<": return a < b ? 1 : 0;
			case ">": return a > b ? 1 : 0;
			case "<=": return a <= b ? 1 : 0;
			case ">=": return a >= b ? 1 : 0;
			case "<<": return a << b;
			case ">>": return a >> b;
			case "+": return a + b;
			case "-": return a - b;
			case "*": return a * b;
			case "/": return a / b;
			default: return a % b;
			}
		}

		private long unary() {
			if (at("!"))
				return unary() == 0 ? 1 : 0;
			if (at("-"))
				return -unary();
			if (at("+"))
				return unary();
			if (at("~"))
				return ~unary();
			if (at("(")) {
				long v = conditional();
				at(")");
				return v;
			}
			Token x = t.get(p++);
			if (x.kind == Token.NUMBER || x.kind == Token.CHAR) {
				java.math.BigDecimal v = Literals.value(x.text, x.kind == Token.CHAR);
				return v == null ? 0 : v.longValue();
			}
			return 0;
		}
	}
}
