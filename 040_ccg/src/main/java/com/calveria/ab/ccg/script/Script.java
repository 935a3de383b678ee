/*
 * Base class for action scripts in the "Configuration Code Generator" category. run checks
 * isActivable, takes the current project from the selection, and then runs the subclass's doRun
 * inside one workspace runnable, so resource change notifications are batched. Exceptions from
 * doRun are logged and passed to Util.error. Subclasses can also use per-project persistent
 * properties keyed by their class name, console printing that is deferred when called on a UI
 * thread, and a parser for accelerator strings.
 */
package com.calveria.ab.ccg.script;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.io.PrintStream;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public abstract class Script implements IActionScript {
	
	/**
	 * True whenever the debug_ui system property is defined, whatever its value.
	 */
	public static boolean debug = (System.getProperty("debug_ui")!=null);
	
	protected PrintStream stdErr ;
	protected PrintStream stdOut ;

	public void initialize(ActionScriptContext context) {
		context.setCategory("Configuration Code Generator");

		// The streams are captured once in initialize, and printErr writes to this captured
		// stream.
		stdErr = System.err ;
		stdOut = System.out ;
	}

	public void release(ActionScriptContext context) {
	}

	public final boolean run(final ActionScriptContext scriptContext) {
		if (isActivable(scriptContext)) {
			initCurrentProject(scriptContext);
			IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
				public void run(IProgressMonitor pm) {
					try {
						Script.this.doRun(scriptContext);
					} catch (Exception ex) {
						Activator.logAsError(ex) ;
						Util.error(ex) ;
					}
				}
			};
			try {
				ResourcesPlugin.getWorkspace().run(runnable, new NullProgressMonitor());
			} catch (CoreException e) {
				Activator.logAsError(e) ;
			}
		}
		// Returns false whether or not doRun ran or succeeded.
		return false;
	}

	protected void initCurrentProject(ActionScriptContext scriptContext) {
		// A resource selection gives its project, and a model object gives its project through
		// EObjectUtil. Anything else leaves the project null, which turns getPrefs and setPrefs
		// into no-ops.
		if (scriptContext.getSelection() instanceof IResource)
			currentProject = ((IResource)scriptContext.getSelection()).getProject();
		else if (scriptContext.getSelection() instanceof EObject)
			currentProject = EObjectUtil.getProject((EObject)scriptContext.getSelection());
		else
			currentProject = null;
	}

	abstract protected boolean doRun(ActionScriptContext scriptContext)  throws Exception;

	protected IProject currentProject = null;

	public void print(final PrintStream s, final Object o) {
		// Display.getCurrent is non-null only on a UI thread. There the output is queued with
		// asyncExec, and on any other thread it is written at once.
		Display dpy = Display.getCurrent();
		if(dpy==null) {
			s.print(o);
			s.flush();
		} else {
			dpy.asyncExec( new Runnable() {
				public void run() {
					s.print(o);
					s.flush();
				}} );
		}
	}
	
	protected void printErr(Object o) {
		print(stdErr, o);
	}
	
	/**
	 * The bar width grows to the longest label plus 4 and never shrinks, so later headers are at
	 * least as wide. For example, "Build" becomes "=== Build" (9 characters), giving a bar of 13
	 * '=' characters.
	 */
	protected void printHeader(String lbl) {
		lbl = "=== "+lbl;
		StringBuffer sb = new StringBuffer();

		int len = lbl.length() + 4;
		if(len>header_length) header_length = len;
		for(int i = header_length; i-->0;) sb.append('=');

		System.out.println();
		System.out.println();
		System.out.println(sb);
		System.out.println(lbl);
		System.out.println(sb);
	}
	
	private int header_length = 0;
	
	/**
	 * Keys are namespaced by the concrete subclass name, so different script classes do not share
	 * values for the same key.
	 */
	private QualifiedName getQualifiedName(String key) {
		return new QualifiedName(getClass().getName(), key);
	}
	
	/**
	 * Returns null when there is no current project, the property is unset, or reading it failed.
	 */
	protected String getPrefs(String key) {
		if(currentProject==null) return null;
		String result = null;
		try {
			result = currentProject.getPersistentProperty(getQualifiedName(key));
		} catch (CoreException e) {
			Activator.logAsError(e);
		}
		return result;
	}
	
	protected void setPrefs(String key, String value) {
		if(currentProject==null) return;
		try {
			currentProject.setPersistentProperty(getQualifiedName(key), value);
		} catch (CoreException e) {
			Activator.logAsError(e);
		}
	}
	
	/**
	 * Splits the string on '+'. Every token but the last must be a modifier known to
	 * Action.findModifier, otherwise the result is 0, so "Ctrl+Foo+A" gives 0. A single-character
	 * last token is used as its character code, and a longer one goes through Action.findKeyCode.
	 * An empty string gives 0.
	 */
	protected int convertAccelerator(String code) {
		int accelerator = 0;
		StringTokenizer stok = new StringTokenizer(code, "+");
		int keyCode = -1;
		for (boolean hasMoreTokens = stok.hasMoreTokens(); hasMoreTokens;) {
			String token = stok.nextToken();
			hasMoreTokens = stok.hasMoreTokens();
			if (hasMoreTokens) {
				int modifier = Action.findModifier(token);
				if (modifier != 0)
					accelerator |= modifier;
				else
					return 0;
			} else if (token.length() == 1)
				keyCode = token.charAt(0);
			else
				keyCode = Action.findKeyCode(token);
		}

		if (keyCode != -1)
			accelerator |= keyCode;
		return accelerator;
	}
	
}
