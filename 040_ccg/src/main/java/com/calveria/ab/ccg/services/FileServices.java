/*
 * Gives templates helpers for project information, running commands through the Windows cmd shell,
 * file copy, move and listing, and value formatting. Copy and move first try the Eclipse workspace
 * API, so the workspace sees the change, and fall back to java.io when that is not possible. The
 * command runners hand the child's streams to StreamPumper daemon threads, which copy text line by
 * line until told to quit.
 */
package com.calveria.ab.ccg.services;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;

import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.eval.ENodeList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.IllegalFormatException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

@SuppressWarnings({ "deprecation", "restriction", "unused" })
public class FileServices {
	
	public String getProjectDir(ENode parent) {
		try {
			// This finds the workspace file that holds the node's model resource. A node without a
			// model object is logged and gives an empty string.
			IFile f = Util.getFile(parent.getEObject().eResource());
			return f.getProject().getLocation().toString();
		} catch (ENodeCastException e) {
			Activator.logAsError(e);
			return "";
		}
	}
	
	public String getProjectName(ENode parent) {
		try {
			IFile f = Util.getFile(parent.getEObject().eResource());
			return f.getProject().getName();
		} catch (ENodeCastException e) {
			Activator.logAsError(e);
			return "";
		}
	}
	
	public int dos_rc(ENode parent, String prog, boolean wait, boolean show) {
		return i_system(parent, prog, wait, show);
	}

	// Runs prog through cmd /c and returns stdout and stderr merged into one buffer. It returns
	// null if the process cannot start.
	public String dos(ENode parent, String prog) {
		Process p;
		try {
			p = Runtime.getRuntime().exec(new String[] { "cmd", "/c", prog });
		} catch (IOException e) {
			Activator.logAsError(e);
			return null;
		}
		try {
			// Closing stdin gives the child end-of-file at once, so a command that reads input
			// cannot hang.
			p.getOutputStream().close();
		} catch (IOException e) {
			Activator.logAsError(e);
		}
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		StreamPumper err = new StreamPumper(p.getErrorStream(), res).autoCloseIn();
		StreamPumper out = new StreamPumper(p.getInputStream(), res).autoCloseIn();
		try {
			p.waitFor();
		} catch (InterruptedException e) {
			Activator.logAsError(e);
		}
		// quit lets each pumper drain its buffered lines. Joining both before reading res ensures
		// no line is still being written.
		out.quit();
		err.quit();
		try {
			out.join();
			err.join();
		} catch (InterruptedException e) {
			Activator.logAsError(e);
		}
		try {
			// The output is decoded as code page 850, or with the default charset if the JVM lacks
			// that one.
			return res.toString("cp850");
		} catch (UnsupportedEncodingException e) {
			return res.toString();
		}
	}
	
	// Returns -1 if the process cannot start, 0 at once when wait is false, and otherwise the
	// child's exit code. With show, start /wait runs the command in its own console window and the
	// outer cmd waits for it to close.
	static int i_system(ENode parent, String prog, boolean wait, boolean show) {
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(show
				? new String[] { "cmd", "/c", "start", "/wait", "cmd", "/c", prog }
						: new String[] { "cmd", "/c", prog });
		} catch (IOException e) {
			Activator.logAsError(e);
			return -1;
		}
		StreamPumper in = null;
		// When waiting, this JVM's stdin is forwarded to the child, and the child's stdin is
		// closed when that pumper ends. Otherwise the child's stdin is closed now, so it never
		// blocks on input.
		if (wait) {
			in = new StreamPumper(System.in, p.getOutputStream()).autoCloseOut();
		} else {
			try {
				p.getOutputStream().close();
			} catch (IOException e) {
				Activator.logAsError(e);
			}
		}
		// Unlike in dos, these pumpers are told to quit but are not joined.
		StreamPumper out = new StreamPumper(p.getInputStream(), System.out).autoCloseIn();
		StreamPumper err = new StreamPumper(p.getErrorStream(), System.err).autoCloseIn();
		if (wait) {
			try {
				p.waitFor();
			} catch (InterruptedException e) {
				Activator.logAsError(e);
			}
			out.quit();
			err.quit();
			if (in != null) in.quit();
			return p.exitValue();
		}
		return 0;
	}

	public ENode mkdirs(ENode current, String dir) {
		Util.mkdirs(dir);
		return current;
	}
	
	public String canonicalname(ENode current, String filename) {
		try {
			return new File(filename).getCanonicalPath();
		} catch (IOException e) {
			Activator.logAsError(e);
			// The fallback swaps forward slashes for the platform separator, so a/b.txt becomes
			// a\b.txt on Windows.
			return filename.replace('/', File.separatorChar);
		}
	}
	
	public String dirname(ENode current, String filename) {
		return new File(filename).getParent();
	}
	public String basename(ENode current, String filename) {
		return new File(filename).getName();
	}
	
	public ENode allFiles(ENode current, String dirname) {
		ENodeList l = new ENodeList();
		File dir = new File(dirname);
		File[] files = dir.listFiles();
		// listFiles gives null for a non-directory or an I/O error, which yields an empty list.
		if (null != files) for (File f : files) {
			l.add(new ENode(f.toString(), current));
		}
		return new ENode(l, current);
	}
	
	public ENode allFilesRecursive(ENode current, String dir) {
		ENodeList l = new ENodeList();
		File file = new File(dir);
		addFiles(l, file, current);
		return new ENode(l, current);
	}
	// This works in pre-order: each path is added before its children, so the starting path is
	// always the first entry.
	private static void addFiles(ENodeList l, File f, ENode current) {
		l.add(new ENode(f.toString(), current));
		if (f.isDirectory())
			for (File sub : f.listFiles())
				addFiles(l, sub, current);
	}
	
	public ENode cp(ENode current, String src, String dst) {
		cp(new File(src), new File(dst));
		return current;
	}
	
	// An existing regular file maps to a workspace file, and anything else maps to a container.
	// The lookup gives null for locations outside the workspace.
	protected IResource getIResource(File f)  {
		IPath loc = Path.fromOSString(f.getAbsolutePath()).makeRelative();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (f.isFile())
			return root.getFileForLocation(loc);
		else
			return root.getContainerForLocation(loc);
	}
	
	// Always looks up a file, so it also works for a destination that does not exist yet.
	protected IResource getIFile(File f)  {
		IPath loc = Path.fromOSString(f.getAbsolutePath()).makeRelative();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		return root.getFileForLocation(loc);
	}
	
	// First tries a workspace copy when both ends map to resources, replacing an existing
	// destination. On a CoreException the error is logged and the java.io path below is used. That
	// path copies a file into a directory under its own name. It writes a file through the
	// workspace when the target maps to one, and through raw streams otherwise. A directory is
	// copied child by child. A directory source onto an existing file copies nothing.
	private void cp(File src, File dst) {
		IResource res = getIResource(src);
		if (null != res) {
			try {
				IResource res2 = getIResource(dst);
				if (null != res2) {
					if (res2.exists())
						res2.delete(true, new NullProgressMonitor());
					res.copy(res2.getFullPath(), true, new NullProgressMonitor());
					return;
				}
			} catch (CoreException e) {
				Activator.logAsError(e);
				Activator.logAsInfo("reverting to non-eclipse file operation");
			}
		}
		/* no other possibility, use legacy method: */
		File dst_file = new File(dst, src.getName());
		if (src.isFile()) {
			// For example, cp(a.txt, out) with out a directory recurses as cp(a.txt, out/a.txt).
			if (dst.isDirectory()) {
				cp(src, dst_file);
			} else {
				try {
					InputStream is = new BufferedInputStream(new FileInputStream(src));
					IFile f = (IFile) getIFile(dst);
					if (null != f) {
						// An existing workspace file gets new contents, while a new one needs its
						// parent folders created first.
						if (f.exists())
							f.setContents(is, true, true, new NullProgressMonitor());
						else {
							Util.mkdirs(f.getParent());
							f.create(is, true, new NullProgressMonitor());
						}
					} else {
						OutputStream os = new BufferedOutputStream(new FileOutputStream(dst));
						Util.IOFile.copy(is, os);
					}
				} catch (Exception e) {
				    throw new RuntimeException(e);
				}
			}
		} else if (src.isDirectory() && !dst.isFile()) {
			Util.mkdirs(dst.getAbsolutePath());
			for (File f : src.listFiles())
				cp(f, new File(dst, f.getName()));
		}
	}

	// Moves through the workspace when the source maps to a resource. When it does not, or the
	// move fails, a copy followed by a delete of the source is used.
	public ENode mv(ENode current, String src, String dst) {
		IResource res = getIResource(new File(src));
		if (null != res) {
			try {
				res.move(Path.fromOSString(new File(dst).getAbsolutePath()), true, new NullProgressMonitor());
				return current;
			} catch (CoreException e) {
				Activator.logAsError(e);
				Activator.logAsInfo("reverting to non-eclipse file operation");
			}
		}
		cp(current, src, dst);
		rm(current, src);
		return current;
	}

	public ENode rm(ENode current, String filename) {
		Util.delete(new File(filename));
		return current;
	}

	// A thread that copies text lines from one input to any number of outputs. It flushes after
	// each line, so output appears promptly.
	private static class StreamPumper extends Thread {
		private BufferedReader rd = null;
		private PrintWriter[] wr = null;
		private boolean running = true;
		private boolean closeIn = false, closeOut = false; 
		
		public StreamPumper(InputStream is, OutputStream... os) {
			rd = new BufferedReader(new InputStreamReader(is));
			wr = new PrintWriter[os.length];
			for (int i=0; i<os.length; i++)
				if (os[i] != null) wr[i] = new PrintWriter(new OutputStreamWriter(os[i]));
			// As a daemon, the thread cannot keep the JVM alive. It starts pumping as soon as it
			// is constructed.
			this.setDaemon(true);
			this.start();
		}
		
		public StreamPumper(InputStream is, OutputStream os) {
			this(is, new OutputStream[] { os });			
		}
		private void WR_close() { for (int i=0; i<wr.length; i++) if (wr[i]!=null) wr[i].close(); }
		private void WR_flush() { for (int i=0; i<wr.length; i++) if (wr[i]!=null) wr[i].flush(); }
		private void WR_println(String str) { for (int i=0; i<wr.length; i++) if (wr[i]!=null) wr[i].println(str); }
		private void WR_printStackTrace(Exception e) { for (int i=0; i<wr.length; i++) if (wr[i]!=null) e.printStackTrace(wr[i]); }
		
		public StreamPumper autoCloseIn() { closeIn = true;  return this; } 
		public StreamPumper autoCloseOut(){ closeOut = true; return this; } 

		/**
		 * Clears running and interrupts the thread, so the read loop stops and run then drains the
		 * lines already available.
		 */
		public void quit() {
			running = false;
			this.interrupt();
			Thread.yield();
		}
		
		@Override
		public void run() {
			try {
				String line;
				// readLine drops the original line endings and println writes the platform
				// separator, so line endings may change.
				while (running && (line = rd.readLine()) != null) {
					WR_println(line);
					WR_flush();
				}
				// After quit, only lines readable without blocking are copied, so a child that
				// keeps its stream open cannot stall shutdown.
				if (!running)
					while (rd.ready() && (line = rd.readLine()) != null) {
						WR_println(line);
						WR_flush();
					}
				if (closeIn) rd.close();
				if (closeOut) WR_close();
			} catch (Exception e) {
				WR_printStackTrace(e);
			} finally {
				WR_flush();
			}
		}
	}
	
	@Deprecated
	public String writeToFile(ENode current, String filename, String text) {
		// Returns "Writing to", the canonical path, a colon, then what close reports.
		Util.IOFile f = Util.IOFile.fopenw(filename).put(text);
		return new StringBuilder().append("Writing to ").append(absolutePath(current, filename)).append(" : ").append(f.close()).toString();
	}
	// This overload takes the text first and the filename second, the reverse of the deprecated
	// form.
	public String writeToFile(String text, String filename) { return writeToFile(null, filename, text); }
	@Deprecated 
	public String appendToFile(ENode current, String filename, String text) {
		Util.IOFile f = Util.IOFile.fopena(filename); f.put(text);
		return new StringBuilder().append("Appending to ").append(absolutePath(current, filename)).append(" : ").append(f.close()).toString();
	}
	public String appendToFile(String text, String filename) { return appendToFile(null, filename, text); }
	public boolean fileExists(ENode node, String filename) {
		return new File(filename).exists();
	}
	public boolean fileIsDirectory(ENode node, String filename) {
		return new File(filename).isDirectory();
	}
	
	public String printf(ENode parent, String fmt, ENode arg) {
		StringWriter sw = new StringWriter();
		PrintWriter pr = new PrintWriter(sw);
		// A list node is formatted element by element and the results are concatenated.
		if (arg.isList()) {
			try {
				ENodeList nl = arg.getList();
				int max = nl.size();
				for (int i=0; i<max; i++) pr.append(printf(parent, fmt, nl.get(i)));
			} catch (ENodeCastException e) {
				e.printStackTrace(pr);
			}
		} else {
			try {
				pr.printf(fmt, arg.getValue());
			} catch (IllegalFormatException ifm) {
				// format specifier incompatible with the value's type: retry with a converted value
				Object val = arg.getValue();
				// A conversion mismatch message starts with the conversion letter and !=, for
				// example "d != java.lang.Double" for %d given 3.7. Lowercasing lets %X and %E
				// match too.
				String msg = ifm.getMessage().toLowerCase();
				if (msg.startsWith("d != ") || msg.startsWith("o != ") || msg.startsWith("x != ")) {
					// Integral conversions retry with the value truncated to long, so 3.7 prints
					// as 3 and true as 1.
					if (val instanceof Double)    return printf(parent, fmt, ENode.createTry((long)(double)(Double)val, parent));
					if (val instanceof Float)     return printf(parent, fmt, ENode.createTry((long)(float)(Float)val, parent));
					if (val instanceof Integer)   return printf(parent, fmt, ENode.createTry((long)(int)(Integer)val, parent));
					if (val instanceof Character) return printf(parent, fmt, ENode.createTry((long)(char)(Character)val, parent));
					if (val instanceof Byte)      return printf(parent, fmt, ENode.createTry((long)(byte)(Byte)val, parent));
					if (val instanceof Boolean)   return printf(parent, fmt, ENode.createTry((long)(((boolean)(Boolean)val)?1:0), parent));
				}
				if (msg.startsWith("e != ") || msg.startsWith("f != ") || msg.startsWith("g != ") || msg.startsWith("a != ")) {
					// Floating conversions retry with the value widened to double, so Integer 5
					// under %.2f prints 5.00.
					if (val instanceof Double)    return printf(parent, fmt, ENode.createTry((double)(Double)val, parent));
					if (val instanceof Float)     return printf(parent, fmt, ENode.createTry((double)(Float)val, parent));
					if (val instanceof Integer)   return printf(parent, fmt, ENode.createTry((double)(int)(Integer)val, parent));
					if (val instanceof Character) return printf(parent, fmt, ENode.createTry((double)(char)(Character)val, parent));
					if (val instanceof Byte)      return printf(parent, fmt, ENode.createTry((double)(byte)(Byte)val, parent));
					if (val instanceof Boolean)   return printf(parent, fmt, ENode.createTry((double)(((boolean)(Boolean)val)?1:0), parent));
				}
				/* delegate rethrow (don't consume exception!!) */
				throw ifm;
			}
		}
		return sw.toString();
	}

	public String dateString(ENode parent) {
		return new Date().toString();
	}
	public String printfDate(ENode parent, String fmt) {
		StringWriter sw = new StringWriter();
		PrintWriter pr = new PrintWriter(sw);
		// The date is the only argument, so fmt must use %t conversions; for example, %tY gives
		// the year.
		pr.printf(fmt, new Date());
		return sw.toString();
	}

	// Works like canonicalname, but an I/O failure is thrown unchecked instead of falling back.
	public String absolutePath(ENode current, String filename) {
		try {
			return new File(filename).getCanonicalPath();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String slashify(String s) {
		return s.replace('\\', '/');
	}

	public String antislashify(String s) {
		return s.replace('/', '\\');
	}
}
