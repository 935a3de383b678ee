/*
 * Reads a template into a doubly linked list of Line objects, recording for each block start the
 * line that closes it, then prints it by walking the list with currentLine. Plain lines expand
 * ${NAME} by calling NAME() reflectively. A block start line hands control to its named method,
 * which prints the block's body through printTemplate as often as it likes, and the walk then
 * resumes after the closing line. Call readTemplate before printTemplate, and close when done.
 */
package com.calveria.ab.common.io;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.internal.Activator;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Prints a text template into a writer, asking the printer's own methods for what varies.
 * <br>
 * A line <b>#{NAME</b> opens a block that the line <b>#}</b> closes; blocks nest. Evaluating the
 * block calls the printer's method NAME(), without parameter, which prints the block's lines by
 * calling {@link #printTemplate()} (once, several times or not at all).
 * <br>
 * In any other line, <b>${NAME}</b> is replaced by what the method NAME() returns.
 */
public class TemplatePrinter {

	/** opens a block, followed by the name of the method that prints it */
	protected static final String BLOCK_START = "#{"; //$NON-NLS-1$

	/** closes the innermost open block */
	protected static final String BLOCK_END = "#}"; //$NON-NLS-1$

	/** where to print, null once closed */
	protected Writer out;

	/** the template's first line */
	protected Line firstLine;

	/** the next line to evaluate */
	protected Line currentLine;

	public TemplatePrinter(Writer out) {
		this.out = out;
	}

	/**
	 * Reads the template from a resource found beside the given class.
	 */
	public TemplatePrinter readTemplate(Class<?> base, String name) throws IOException {
		// A relative name is resolved against the package of base; a missing resource gives null,
		// turned into FileNotFoundException.
		InputStream in = base.getResourceAsStream(name);
		if (in == null) {
			throw new FileNotFoundException(name);
		}
		Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8);
		try {
			return readTemplate(rd);
		} finally {
			rd.close();
		}
	}

	/**
	 * Reads the whole template; printing starts at its first line.
	 */
	public TemplatePrinter readTemplate(Reader rd) throws IOException {
		BufferedReader br = new BufferedReader(rd);
		// Open blocks form a stack, so each #} closes the innermost one, e.g. #{A, #{B, #}, #}
		// gives B its first #} and A the second.
		Deque<MethodStartLine> open = new ArrayDeque<MethodStartLine>();
		Line last = null;
		String text;
		while ((text = br.readLine()) != null) {
			String t = text.trim();
			Line l = new Line(text);
			// Markers are matched on the trimmed line, so they may be indented; the line keeps its
			// original text.
			if (t.startsWith(BLOCK_START)) {
				l = parseMethodStartLine(l, t.substring(BLOCK_START.length()).trim());
			} else if (t.equals(BLOCK_END)) {
				l = new EndLine(text);
			}
			if (last == null) {
				firstLine = l;
			} else {
				last.next = l;
				l.prev = last;
			}
			last = l;
			if (l instanceof MethodStartLine) {
				open.push((MethodStartLine) l);
			} else if (l instanceof EndLine) {
				if (open.isEmpty()) {
					// A stray #} stays in the list as an EndLine, and reading goes on after the
					// logged error.
					error("Template line '" + text + "' closes no block", null); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					open.pop().lastLine = l;
				}
			}
		}
		if (!open.isEmpty()) {
			error("Template block " + open.peek().getName() + " is not closed", null); //$NON-NLS-1$ //$NON-NLS-2$
		}
		currentLine = firstLine;
		return this;
	}

	/**
	 * @return the line that stands for a block start line read from the template
	 */
	protected Line parseMethodStartLine(Line current, String name) {
		return new MethodStartLine(current);
	}

	/**
	 * Prints the lines from the current one to the end of the current block (or of the template).
	 */
	public void printTemplate() {
		// start is restored when a closing line is reached, so a block method can call
		// printTemplate again to print its body once more.
		Line start = currentLine;
		while (currentLine != null) {
			Line l = currentLine;
			// Advanced before eval so that a MethodStartLine can overwrite currentLine to jump
			// past its block.
			currentLine = l.next;
			if (!l.eval()) {
				currentLine = start;
				return;
			}
		}
	}

	/** Prints one line. */
	protected void println(String text) {
		try {
			out.write(text);
			out.write(System.lineSeparator());
		} catch (IOException e) {
			// A write failure is logged and printing continues with the next line.
			error(null, e);
		}
	}

	/**
	 * Calls the printer's method of the given name, without parameter.
	 * @return what it returns, null if it can't be called
	 */
	protected Object call(String name) {
		// getDeclaredMethod sees only one class's own methods, so the loop climbs the
		// superclasses; setAccessible lets protected and private template methods be called.
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name);
				m.setAccessible(true);
				return m.invoke(this);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (InvocationTargetException e) {
				// The template method's own exception is logged, not the reflective wrapper; the
				// value becomes null, which expand prints as nothing.
				error("Template method " + name + " failed", e.getCause()); //$NON-NLS-1$ //$NON-NLS-2$
				return null;
			} catch (IllegalAccessException e) {
				error(null, e);
				return null;
			}
		}
		error("The template names no method " + name + "()", null); //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}

	/**
	 * @return the text with each ${NAME} replaced by what NAME() returns
	 */
	protected String expand(String text) {
		StringBuilder sb = new StringBuilder();
		int from = 0, i;
		// Example: 'a ${X} b' with X() returning 7 gives 'a 7 b'; a ${ without a later } stops
		// replacing and the rest is copied as is.
		while ((i = text.indexOf("${", from)) >= 0) { //$NON-NLS-1$
			int j = text.indexOf('}', i);
			if (j < 0) {
				break;
			}
			Object value = call(text.substring(i + 2, j));
			sb.append(text, from, i).append(value == null ? "" : value); //$NON-NLS-1$
			from = j + 1;
		}
		return sb.append(text.substring(from)).toString();
	}

	/** Reports an error in the template or while printing. */
	protected void error(String message, Throwable ex) {
		// Message and throwable are logged as separate entries; with both null nothing is logged.
		if (message != null) {
			PlatformLogUtil.logAsError(Activator.getDefault(), message);
		}
		if (ex != null) {
			PlatformLogUtil.logAsError(Activator.getDefault(), ex);
		}
	}

	/** Closes the writer; nothing is printed afterwards. */
	public void close() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				error(null, e);
			}
			out = null;
		}
	}

	/**
	 * A line of the template.
	 */
	protected class Line {

		public String text;

		public Line prev, next;

		public Line(String text) {
			this.text = text;
		}

		/**
		 * Prints the line, its ${NAME} replaced.
		 * @return false when the block being printed ends here
		 */
		public boolean eval() {
			println(expand(text));
			return true;
		}
	}

	/**
	 * A line of text that is printed as it is.
	 */
	protected class TextLine extends Line {

		public TextLine(String text) {
			super(text);
		}

		@Override
		public boolean eval() {
			// Not expanded, so ${...} in content set by setContent stays literal.
			println(text);
			return true;
		}
	}

	/**
	 * The line that closes a block.
	 */
	protected class EndLine extends Line {

		public EndLine(String text) {
			super(text);
		}

		@Override
		public boolean eval() {
			// Returning false makes printTemplate stop and rewind to the block's first line.
			return false;
		}
	}

	/**
	 * The line that opens a block: the lines up to its {@link #lastLine} are printed by the method
	 * the block names.
	 */
	protected class MethodStartLine extends Line {

		/** the line that closes the block */
		protected Line lastLine;

		public MethodStartLine(Line line) {
			super(line.text);
		}

		/**
		 * @return the name of the method that prints the block
		 */
		public String getName() {
			// Derived again from the stored text, e.g. '  #{ DIAGNOSTICS' gives 'DIAGNOSTICS'.
			return text.trim().substring(BLOCK_START.length()).trim();
		}

		/**
		 * @return the number of lines inside the block
		 */
		public int length() {
			int n = 0;
			// Counts lines strictly between this line and lastLine; an empty block gives 0.
			for (Line l = next; l != null && l != lastLine; l = l.next) {
				n++;
			}
			return n;
		}

		/**
		 * Replaces the lines inside the block with the given ones, printed as they are.
		 */
		public void setContent(String[] lines) {
			Line p = this;
			for (String s : lines) {
				Line l = new TextLine(s);
				p.next = l;
				l.prev = p;
				p = l;
			}
			// With no lines given, this start line links straight to lastLine, leaving an empty
			// body.
			p.next = lastLine;
			lastLine.prev = p;
		}

		/**
		 * Calls the block's method with the block's first line as the current one, then goes on
		 * after the block.
		 */
		@Override
		public boolean eval() {
			// The method's printTemplate calls start from the first body line; afterwards the walk
			// resumes after the closing line whether the body was printed once, many times or
			// never.
			currentLine = next;
			call(getName());
			currentLine = lastLine.next;
			return true;
		}
	}
}
