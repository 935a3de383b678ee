package com.calveria.ab.common.io;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.internal.Activator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Generated file needs to survive a first generation, then alter manually and then modification/re-generation of the tool
 * 
 * Templates can contain blocks with whatever text but with a start tag and a stop tag
 *
 */
public class TemplatePrinterWithUserCode extends TemplatePrinter {

	/** file to save in */
	protected File outFile;
	
	/** the content of the file, to be able to restore it when it exists */
	protected List<String> content;
	
	/** flag set when content has really changed */
	protected boolean contentChanged = false;
	
	/** tag preceding the user code block */
	protected String USERCODE_START_MARK = "##";
	
	/** tag following the user code block */
	protected String USERCODE_STOP_MARK = "##";
	
	/** name of the user code block */
	protected String USERCODE = "USER_CODE";

	/** line separator */
	protected String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/** 
	 * Constructor based on the output file
	 * 
	 * @param outFile
	 * @throws IOException
	 */
	public TemplatePrinterWithUserCode(File outFile) throws IOException {
		super(new LineWriter());
		// This must be assigned before readContent, which reads this file.
		this.outFile = outFile;	// where to save in
		// Existing lines are loaded before any template is read, so readTemplate can copy user
		// code blocks back.
		readContent();			// if the file exists, read it
	}
	

	/** 
	 * Constructor based on the output file name
	 * 
	 * @param filename
	 * @throws IOException
	 */
	public TemplatePrinterWithUserCode(String filename) throws IOException {
		this(new File(filename));
	}

	/**
	 * @return the line separator
	 */
	public String getLineSeparator() {
		return LINE_SEPARATOR;
	}
	
	/**
	 * Set the line separator
	 * @param sep if null, set the default line separator
	 * @return this object for chaining
	 */
	public TemplatePrinterWithUserCode setLineSeparator(String sep) {
		// Null restores the platform default separator.
		if (sep == null) {
			sep = System.getProperty("line.separator");
		}
		this.LINE_SEPARATOR = sep;
		return this;
	}

	/**
	 * @return the name of the user code method 
	 */
	public String getUserCodeMethodName() {
		return USERCODE;
	}
	
	/**
	 * Set the name of the user code method (default is 'USER_CODE')
	 * @param name
	 * @return this object for chaining
	 */
	public TemplatePrinterWithUserCode setUserCodeMethodName(String name) {
		this.USERCODE = name;
		return this;
	}

	/**
	 * @return the start tag of any user code block
	 */
	public String getUserCodeTagStartMark() {
		return USERCODE_START_MARK;
	}
	
	/**
	 * set the start tag of user code block (default is '##')
	 * <br>
	 * if tag is on the same line as user code, it needs to be enclosed in the start tag
	 * </b>
	 * <b>xxx ${START} aVeryLoooooouuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuug code ${STOP} yyy</b>
	 * <br>
	 * both tag can't overlap with e.g. <b>xxx ${STA ${START} aVeryLoooooouuuuuuuuuuuuuuuuuuuuuu code ${STOP} RT} yyy</b>
	 * 
	 * @param tag
	 * @return this object for chaining
	 */
	public TemplatePrinterWithUserCode setUserCodeTagStartMark(String tag) {
		this.USERCODE_START_MARK = tag;
		return this;
	}
	
	/**
	 * @return the stop tag
	 */
	public String getUserCodeTagStopMark() {
		return USERCODE_STOP_MARK;
	}
	
	/**
	 * set the stop tag (default is '##')
	 * <br>
	 * if tag is on the same line as user code, it needs to be enclosed in the stop tag
	 * </b>
	 * <b>xxx ${START} aVeryLooooooooooooooooooooooooooooooooooooooooooooong code ${STOP} yyy</b>
	 * <br>
	 * both tag can't overlap with e.g. <b>xxx ${STA ${START} aVeryLooooooooooooooooooooo code ${STOP} RT} yyy</b>
	 * 
	 * @param tag
	 * @return this object for chaining
	 */
	public TemplatePrinterWithUserCode setUserCodeTagStopMark(String tag) {
		this.USERCODE_STOP_MARK = tag;
		return this;
	}
	
	@Override
	public void close() {
		LineWriter wr = (LineWriter) out;
		if (wr != null) {
			super.close();
			
			List<String> newContent = new ArrayList<String>();
			for (String line : wr.lines) {
				newContent.add(postProcessLine(line));
			}
			
			// Missing parent directories are created so that FileWriter can open the file.
			File parentDir = outFile.getParentFile();
			if (parentDir != null && ! parentDir.exists()) {
				parentDir.mkdirs();
			}
			
			// The file is rewritten only if it is absent or its lines differ. Identical output
			// leaves the file untouched and contentChanged false. Existing lines went through
			// preProcessLine and new ones through postProcessLine, so overrides must keep the two
			// comparable.
			if (! (outFile.exists() && content.equals(newContent))) {
				contentChanged = true;
				
				try {
					PrintWriter w = new PrintWriter(new BufferedWriter(new FileWriter(outFile))); 

					for (String l : newContent) {
						// Every line, including the last, ends with the separator.
						w.print(l); w.print(getLineSeparator());
					}
					w.close();
				} catch (IOException e) {
					// Write failures are reported through error instead of being thrown.
					error(null, e);
				}
			}
			// Content is dropped after writing, so user code can no longer be restored from this
			// printer.
			content = null;
		}
	}
	
	public boolean contentHasChanged() {
		return contentChanged;
	}
	
	protected void readContent() throws IOException {
		content = new ArrayList<String>();
		// A missing file leaves content empty, so every block keeps its template default and close
		// always writes.
		if (outFile.exists()) {
			BufferedReader rd = new BufferedReader(new FileReader(outFile));
			String line;
			while ((line = rd.readLine()) != null) {
				// readLine strips line terminators, which matches LineWriter splitting on '\n' and
				// dropping '\r'.
				line = preProcessLine(line);
				content.add(line);
			}
			rd.close();
		}		
	}
			

    /** -----------------------------------------------------------------------------------------
     * read_template
     *
     * read the given reader to complete the template.
     */
    public TemplatePrinter readTemplate(Reader rd) throws IOException {
        super.readTemplate(rd);
        
        Line l = firstLine;
        // Each user code block takes its lines from the existing file once the whole template has
        // been parsed.
        for (; l != null; l = l.next) {
            if (l instanceof UserCodeStartLine) {
                UserCodeStartLine ucmsl = (UserCodeStartLine) l;
                ucmsl.replaceUserCode();
            }
        }
        return this;
    }
    
	@Override
	protected Line parseMethodStartLine(Line current, String name) {
		// A method named like getUserCodeMethodName becomes a user code block instead of a plain
		// method.
		if (name.equals(getUserCodeMethodName())) {
			UserCodeStartLine l = new UserCodeStartLine(current);
			return l;
		}
		return super.parseMethodStartLine(current, name);
	}
	
	public String preProcessLine(String line) {
		return line;
	}
	
	public String postProcessLine(String line) {
		return line;
	}
	
	/** default USER_CODE method, prints the block as it is */
	public void USER_CODE() {
		printTemplate();
	}
	
	public String toString() {
		// E.g. "TemplatePrinter:out.c:closed:changed" after close, or just the path while open.
		return "TemplatePrinter:"+outFile+(out == null ? (":closed"+(contentChanged ? ":changed" : ":unchanged")) : "");
	}
	
	/**
	 * this class represents a user code block 
	 * it has a start line that is followed by any line until the stop line
	 */
	protected class UserCodeStartLine extends MethodStartLine {
		
		/** tags that open && close user code block */
		protected String start_tag = null, stop_tag = null;
		
		/** tags are lines or sub-part of lines */
		protected boolean start_tag_is_line = true, stop_tag_is_line = true;
		
		public UserCodeStartLine(Line line) {
			super(line);
		}

		
		@Override
		public String getName() {
			return getUserCodeMethodName();
		}
		
		/**
		 * Replace the default code of the user code with the content of the output file
		 */
		public void replaceUserCode() {

			init_tags();

			// The block runs from the first start tag in the file to the first stop tag after it,
			// both tag lines included.
			int size = content.size();
			int firstLine = 0, lastLine = 0;
			
			// search for the start tag
			while (firstLine < size && (! isUserCodeStart(content.get(firstLine)))) {
				firstLine++;
			}
			// With no start tag found, the template's default block is kept.
			if (firstLine == size) {
				// the start tag is not found, it was modified by a user 
				return ;
			}

			lastLine = firstLine +1;
			while (lastLine < size && (! isUserCodeStop(content.get(lastLine)))) {
				lastLine++;
			}
				
			// An unterminated block logs an error and keeps the template default.
			if (lastLine >= size) {
				PlatformLogUtil.logAsError(Activator.getDefault(), "Can not find end of " + getUserCodeMethodName() + " signature (" + stop_tag + ") in output file");
				return ;
			}
			
			// E.g. tags on lines 3 and 7 copy lines 3 to 7, which is five lines.
			List<String> newCode = content.subList(firstLine, lastLine +1);
			setContent(newCode.toArray(new String [newCode.size()]));
		}

		protected void init_tags() {
			// Fewer than two lines leaves no room for separate start and stop tags.
			if (length() < 2) {
				error("Block "+getUserCodeMethodName()+" is too small, at least 2 lines are required", null);
			}
			
			// The block's first and last inner lines serve as its start and stop tags.
			start_tag = next.text;
			stop_tag = lastLine.prev.text;
			// If a tag line holds a start mark followed by a stop mark, only that span is the tag
			// and it is matched with contains. Otherwise the whole line must match exactly. E.g.
			// "// ## begin ## x" gives the tag "## begin ##".
			int i = start_tag.indexOf(USERCODE_START_MARK);
			if (i >= 0) {
				// The stop mark is searched after the start mark, so equal marks like "##" never
				// match the same characters.
				int j = start_tag.indexOf(USERCODE_STOP_MARK, i+USERCODE_START_MARK.length());
				if (j >= 0) {
					start_tag_is_line = false;
					start_tag = start_tag.substring(i, j+USERCODE_STOP_MARK.length());
				}
			}
			i = stop_tag.indexOf(USERCODE_START_MARK);
			if (i >= 0) {
				int j = stop_tag.indexOf(USERCODE_STOP_MARK, i+USERCODE_START_MARK.length());
				if (j >= 0) {
					stop_tag_is_line = false;
					stop_tag = stop_tag.substring(i, j+USERCODE_STOP_MARK.length());
				}
			}			
		}
		
		public boolean isUserCodeStart(String line) {
			if (start_tag_is_line) {
				return line.equals(start_tag);
			} else {
				return line.contains(start_tag);
			}
		}
		
		public boolean isUserCodeStop(String line) {
			if (stop_tag_is_line) {
				return line.equals(stop_tag);
			} else {
				return line.contains(stop_tag);
			}
		}
		
		/**
		 * Set the current line to the next line and evaluate until the following line,
		 * then get back to the outer block
		 */
		public boolean eval() {
			// Evaluation starts after the start line and resumes after the block's last line, so
			// the outer template skips the block body.
			currentLine = next;	
			USER_CODE();
			currentLine = lastLine.next;
			return true;
		}
	}

	
	/**
	 * Splits written text into lines on '\n' and drops every '\r'. A trailing partial line is kept
	 * only on close.
	 */
	protected static class LineWriter extends Writer {

		private StringBuilder sb = new StringBuilder();
		
		protected List<String> lines = new ArrayList<String>();
		
		@Override
		public void close() throws IOException {
			if (sb.length() > 0) {
				lines.add(sb.toString());
			}
			// After close, any further write fails because sb is null.
			sb = null;
		}

		@Override
		public void flush() throws IOException {
			
		}

		@Override
		public void write(char[] cbuf, int off, int len) throws IOException {
			for (int i = 0; i < len; i++) {
				char c;
				switch (c = cbuf[off+i]) {
				case '\n':
					lines.add(sb.toString());
					sb.setLength(0);
					break;
				case '\r':
					break;
				default:
					sb.append(c);
					break;
				}
			}
		}
	}
}
