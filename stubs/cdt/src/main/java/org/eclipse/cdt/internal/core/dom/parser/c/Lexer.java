/*
 * Stand-in for Eclipse CDT's C parser (CDT is not served by any registry): splits one source
 * file into C tokens and line ends, and hands its comments to the translation unit. A backslash
 * at the end of a line joins it to the next one.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.util.ArrayList;
import java.util.List;

final class Lexer {
	/**
	 * Digraphs such as <: and %: are missing from this table, and trigraphs are never replaced,
	 * unlike standard C.
	 */
	private static final String[] PUNCTUATORS = { "...", "<<=", ">>=", "->", "++", "--", "<<", ">>", "<=", ">=", "==", "!=",
			"&&", "||", "*=", "/=", "%=", "+=", "-=", "&=", "^=", "|=", "##" };

	private final SourceFile file;

	private final String s;

	private int pos;

	Lexer(SourceFile file) {
		this.file = file;
		this.s = file.text;
	}

	/** All tokens of the file; a NEWLINE token ends each line that holds tokens. */
	List<Token> tokenize(CASTNodes.TranslationUnit tu) {
		List<Token> out = new ArrayList<Token>();
		boolean space = false;
		int n = s.length();
		while (pos < n) {
			char c = s.charAt(pos);
			// A spliced line end counts only as a space and does not join the tokens on either
			// side, so an identifier broken by backslash-newline lexes as two tokens. C removes
			// the splice before it forms tokens.
			if (c == '\\' && (at(pos + 1, '\n') || (at(pos + 1, '\r') && at(pos + 2, '\n')))) {
				pos += at(pos + 1, '\r') ? 3 : 2;
				space = true;
				continue;
			}
			if (c == '\n') {
				if (!out.isEmpty() && out.get(out.size() - 1).kind != Token.NEWLINE)
					out.add(new Token(Token.NEWLINE, "\n", file, pos, pos, null));
				pos++;
				space = false;
				continue;
			}
			if (Character.isWhitespace(c)) {
				pos++;
				space = true;
				continue;
			}
			if (c == '/' && at(pos + 1, '*')) {
				int e = s.indexOf("*/", pos + 2);
				e = e < 0 ? n : e + 2;
				tu.addComment(new CASTNodes.Comment(file, pos, e, true));
				pos = e;
				space = true;
				continue;
			}
			if (c == '/' && at(pos + 1, '/')) {
				int e = pos;
				while (e < n && s.charAt(e) != '\n')
					e++;
				tu.addComment(new CASTNodes.Comment(file, pos, e, false));
				pos = e;
				space = true;
				continue;
			}
			int start = pos;
			int kind;
			if (Character.isLetter(c) || c == '_' || c == '$') {
				while (pos < n && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_' || s.charAt(pos) == '$'))
					pos++;
				kind = Token.IDENT;
				// wide character and string literals
				if (pos - start == 1 && c == 'L' && pos < n && (s.charAt(pos) == '\'' || s.charAt(pos) == '"')) {
					kind = quoted(s.charAt(pos));
				}
			} else if (Character.isDigit(c) || (c == '.' && pos + 1 < n && Character.isDigit(s.charAt(pos + 1)))) {
				pos++;
				while (pos < n) {
					char d = s.charAt(pos);
					if ((d == '+' || d == '-') && "eEpP".indexOf(s.charAt(pos - 1)) >= 0 && !isHex(start))
						pos++;
					else if (Character.isLetterOrDigit(d) || d == '.' || d == '_')
						pos++;
					else
						break;
				}
				kind = Token.NUMBER;
			} else if (c == '\'' || c == '"') {
				kind = quoted(c);
			} else {
				kind = Token.PUNCT;
				String p = String.valueOf(c);
				for (String q : PUNCTUATORS) {
					if (s.startsWith(q, pos)) {
						p = q;
						break;
					}
				}
				pos += p.length();
			}
			Token t = new Token(kind, s.substring(start, pos), file, start, pos, null);
			t.spaceBefore = space;
			space = false;
			out.add(t);
		}
		if (!out.isEmpty() && out.get(out.size() - 1).kind != Token.NEWLINE)
			out.add(new Token(Token.NEWLINE, "\n", file, n, n, null));
		return out;
	}

	private boolean isHex(int start) {
		return s.startsWith("0x", start) || s.startsWith("0X", start);
	}

	private int quoted(char q) {
		pos++;
		while (pos < s.length() && s.charAt(pos) != q && s.charAt(pos) != '\n') {
			if (s.charAt(pos) == '\\')
				pos++;
			pos++;
		}
		pos = Math.min(pos + 1, s.length());
		return q == '"' ? Token.STRING : Token.CHAR;
	}

	private boolean at(int i, char c) {
		return i < s.length() && s.charAt(i) == c;
	}
}
