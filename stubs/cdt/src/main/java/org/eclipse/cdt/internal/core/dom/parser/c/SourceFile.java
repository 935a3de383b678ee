/*
 * Stand-in for Eclipse CDT's C parser (CDT is not served by any registry): one source file read
 * by the preprocessor, its text and the offsets at which its lines start.
 */
package org.eclipse.cdt.internal.core.dom.parser.c;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

final class SourceFile {
	final String path;

	final String text;

	private final int[] lineStarts;

	SourceFile(File file) throws IOException {
		this(file.getAbsoluteFile().toPath().normalize().toString(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
	}

	SourceFile(String path, String text) {
		this.path = path;
		this.text = text;
		int n = 1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n')
				n++;
		}
		lineStarts = new int[n];
		for (int i = 0, l = 1; i < text.length(); i++) {
			if (text.charAt(i) == '\n')
				lineStarts[l++] = i + 1;
		}
	}

	/** 1-based line of the offset. */
	int lineOf(int offset) {
		int i = Arrays.binarySearch(lineStarts, offset);
		return (i >= 0 ? i : -i - 2) + 1;
	}

	String text(int from, int to) {
		return text.substring(Math.max(0, from), Math.min(text.length(), to));
	}
}
