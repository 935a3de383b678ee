/*
 * Stand-in for Eclipse CDT's C parser (CDT is not served by any registry): a token of the
 * preprocessed C source, with the place it was read from. A token produced by a macro expansion
 * keeps the span of the outermost macro invocation in the source file, as CDT reports it.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class Token {
	static final int IDENT = 1, NUMBER = 2, CHAR = 3, STRING = 4, PUNCT = 5, EOF = 6, NEWLINE = 7;

	final int kind;

	final String text;

	final SourceFile file;

	final int offset;

	final int end;

	/** The outermost macro expansion that produced this token, null for a token of the file. */
	final CASTNodes.MacroExpansion expansion;

	/** Names of the macros that must not be expanded again in this token (C99 6.10.3.4). */
	Set<String> hideSet = Collections.emptySet();

	/** True when white space precedes the token on its line. */
	boolean spaceBefore;

	Token(int kind, String text, SourceFile file, int offset, int end, CASTNodes.MacroExpansion expansion) {
		this.kind = kind;
		this.text = text;
		this.file = file;
		this.offset = offset;
		this.end = end;
		this.expansion = expansion;
	}

	/** A copy standing for the macro invocation that produced it. */
	Token expanded(CASTNodes.MacroExpansion exp, Set<String> hide, String macro) {
		Token t = new Token(kind, text, exp.file, exp.offset, exp.end, exp);
		t.hideSet = new HashSet<String>(hide);
		t.hideSet.add(macro);
		t.spaceBefore = spaceBefore;
		return t;
	}

	int line() {
		return file.lineOf(offset);
	}

	boolean is(String s) {
		return (kind == PUNCT || kind == IDENT) && text.equals(s);
	}

	@Override
	public String toString() {
		return text;
	}
}
