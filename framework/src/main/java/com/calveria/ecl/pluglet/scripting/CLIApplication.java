/*
 * Equinox headless application that runs a script class. setInitializationData learns the script
 * class name and the declaring plug-in, and start loads the class through that plug-in's bundle
 * before passing the command-line arguments to run. run expands wildcards, calls the script's main
 * and always its cleanup, and turns any failure into exit code 1. The static arg and args helpers
 * parse options, and fail prints an error and throws ScriptError, which run catches to print the
 * script's usage. AbstractBatchScript gives scripts these helpers plus workspace project setup.
 */
package com.calveria.ecl.pluglet.scripting;

import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

/**
 * The headless application that runs a command-line script, a subclass of {@link AbstractBatchScript}
 * named by the parameter "script" of the application's declaration:
 * 
 * <pre>
 * &lt;extension id="scvt" point="org.eclipse.core.runtime.applications"&gt;
 *    &lt;application visible="true"&gt;
 *       &lt;run class="com.calveria.ecl.pluglet.scripting.CLIApplication"&gt;
 *          &lt;parameter name="script" value="a.b.cli.MyScript"/&gt;
 *       &lt;/run&gt;
 *    &lt;/application&gt;
 * &lt;/extension&gt;
 * </pre>
 * 
 * The script class is loaded by the plug-in declaring the application. Its {@code main} gets the
 * application's arguments: options <tt>-name value...</tt>, where the values after an option up to
 * the next option all belong to it, so <tt>-a x -a y</tt> and <tt>-a x y</tt> are the same. An error
 * prints its message and the script's usage, and the application exits with 1; {@code cleanup} runs
 * in any case.
 */
public class CLIApplication implements IApplication, IExecutableExtension {

	/**
	 * Name of the run parameter that holds the script class.
	 */
	public static final String SCRIPT_PARAMETER = "script";

	/** Exit code of a script that failed. */
	public static final Integer EXIT_ERROR = Integer.valueOf(1);

	/**
	 * Fully qualified name of the script class, set by setInitializationData.
	 */
	protected String scriptClassName;
	/**
	 * Symbolic name of the plug-in declaring the application, whose bundle loads the script class.
	 */
	protected String contributor;

	/**
	 * Thrown by {@link AbstractBatchScript#error} to end the script; its message is printed already.
	 */
	public static class ScriptError extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public ScriptError(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * data is a Map when the run element has parameter children, or a String when the class
	 * attribute carries it after a colon.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		contributor = config.getContributor().getName();
		if (data instanceof Map)
			scriptClassName = (String) ((Map<?, ?>) data).get(SCRIPT_PARAMETER);
		else if (data instanceof String)
			scriptClassName = (String) data;
	}

	public Object start(IApplicationContext context) throws Exception {
		// The arguments left after the platform has taken its own. Null becomes an empty array
		// below.
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		// Tells the launcher the application is up, for example so a splash screen closes, before
		// the script runs.
		context.applicationRunning();
		// the rules' constraints are registered before the script reads or changes them
		ScriptManager.getInstance();
		// Loading through the contributor's bundle uses that plug-in's class path. The class needs
		// an accessible no-argument constructor.
		AbstractBatchScript script = (AbstractBatchScript) Platform.getBundle(contributor).loadClass(scriptClassName)
				.getDeclaredConstructor().newInstance();
		return run(script, args == null ? new String[0] : args);
	}

	public void stop() {
	}

	/**
	 * Runs the script's {@code main} with the arguments, their wildcards expanded where the script
	 * asks for it, then its {@code cleanup}.
	 * @return {@link IApplication#EXIT_OK}, or {@link #EXIT_ERROR} when the script failed.
	 */
	public static Object run(AbstractBatchScript script, String[] args) {
		// Stays EXIT_OK only when main and cleanup both finish without throwing.
		Object exit = EXIT_OK;
		try {
			// The expanded arguments are stored before main so that the instance helpers arg, args
			// and argIsTrue read them. An expansion error reaches the ScriptError branch just like
			// one from main.
			script.cli_args = script.expandJokers(args);
			script.main(script.cli_args);
		} catch (ScriptError ex) {
			// fail has already printed the ScriptError's message, so only the usage is added.
			script.usage();
			exit = EXIT_ERROR;
		} catch (Throwable ex) {
			ex.printStackTrace();
			exit = EXIT_ERROR;
		} finally {
			try {
				// A failing cleanup also sets the error code, even after a successful main.
				script.cleanup();
			} catch (Throwable ex) {
				ex.printStackTrace();
				exit = EXIT_ERROR;
			}
			// Both streams are flushed before the exit code is returned.
			System.out.flush();
			System.err.flush();
		}
		return exit;
	}

	/**
	 * @return the first value of the option <tt>-name</tt>, <tt>null</tt> if the option is absent or
	 *         has no value.
	 * @throws ScriptError if the option is required and has no value
	 */
	public static String arg(String[] args, String name, boolean required) {
		// For a required option, args has already thrown when there is no value, so null only
		// comes back for an optional one.
		String[] values = args(args, name, required);
		return values.length == 0 ? null : values[0];
	}

	/**
	 * @return all values of the option <tt>-name</tt>, in order, over all its occurrences.
	 * @throws ScriptError if the option is required and has no value
	 */
	public static String[] args(String[] args, String name, boolean required) {
		// Tracks the last option seen and gives each non-option value to it. For -a x -b y -a z,
		// asking for a gives [x, z]. Values before the first option belong to no option.
		List<String> values = new ArrayList<String>();
		String option = null;
		for (String a : args) {
			if (isOption(a))
				option = a.substring(1);
			else if (name.equals(option))
				values.add(a);
		}
		// An option given without values counts as missing, for example -a followed directly by
		// -b.
		if (required && values.isEmpty())
			fail("Missing option -" + name, null);
		return values.toArray(new String[values.size()]);
	}

	static boolean isOption(String arg) {
		// A lone "-" is a value, not an option, while a negative number such as -5 counts as an
		// option named 5.
		return arg.length() > 1 && arg.charAt(0) == '-';
	}

	/**
	 * Prints to standard error and then always throws. The ScriptError return type lets callers
	 * write throw fail(...), so the compiler sees the branch end.
	 */
	static ScriptError fail(String message, Throwable cause) {
		System.err.println("ERROR: " + message);
		if (cause != null)
			cause.printStackTrace();
		throw new ScriptError(message, cause);
	}

	/**
	 * A command-line script: {@link #main} reads its options with {@link #arg}, {@link #args} and
	 * {@link #argIsTrue}, and builds the workspace projects it works on with {@link #createProject}
	 * and {@link #populateProject}.
	 */
	public static abstract class AbstractBatchScript {

		/** The arguments of the command line, wildcards expanded. */
		protected String[] cli_args = new String[0];

		/** Reports the task names on the standard output. */
		protected IProgressMonitor monitor = new NullProgressMonitor() {
			@Override
			public void beginTask(String name, int totalWork) {
				// Only the task name is reported. The amount of work is ignored, as in
				// NullProgressMonitor.
				setTaskName(name);
			}

			@Override
			public void setTaskName(String name) {
				// A null or empty name prints nothing.
				if (name != null && name.length() > 0)
					System.out.println(name);
			}
		};

		/**
		 * Receives the expanded arguments, the same array as cli_args.
		 */
		public abstract void main(String[] args) throws Exception;

		/**
		 * Prints the options of the script, with {@link #printUsage}.
		 */
		public abstract void usage();

		/**
		 * Runs after {@link #main}, even when it failed.
		 */
		protected void cleanup() throws Exception {
		}

		/**
		 * @return whether the values of the option may hold wildcards ('*', '?') to expand into the
		 *         matching files.
		 */
		protected boolean requiresJokerExpansion(String option) {
			// No option expands by default. Scripts override this per option name.
			return false;
		}

		protected String arg(String name, boolean required) {
			return CLIApplication.arg(cli_args, name, required);
		}

		protected String[] args(String name, boolean required) {
			return CLIApplication.args(cli_args, name, required);
		}

		/**
		 * @return <tt>true</tt> for <tt>-name</tt> alone or followed by "yes" or "true" (any case),
		 *         <tt>false</tt> for any other value, the default when the option is absent.
		 */
		protected boolean argIsTrue(String name, boolean defaultValue) {
			// Looks for -name exactly as written. For example, -v gives true, -v no gives false
			// and -v TRUE gives true, while without -v the default applies.
			boolean present = false;
			for (String a : cli_args)
				present |= a.equals("-" + name);
			if (!present)
				return defaultValue;
			String value = arg(name, false);
			// arg returns the first value over all occurrences, so -v -v no still gives false.
			return value == null || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true");
		}

		/**
		 * Prints the message and ends the script with an error.
		 */
		protected void error(String message) {
			// fail already throws, and the throw here keeps the method from appearing to return
			// normally.
			throw fail(message, null);
		}

		protected void error(Exception ex) {
			// Uses the message, or the exception's toString when it has none, and also prints the
			// stack trace.
			throw fail(String.valueOf(ex.getMessage() == null ? ex : ex.getMessage()), ex);
		}

		protected void verbose(String message) {
			System.out.println(message);
		}

		/**
		 * Prints "Usage: &lt;application&gt;" followed by the lines, one a line.
		 */
		protected void printUsage(String... lines) {
			// Prefers the eclipse.application system property, the id the application was launched
			// with, and otherwise the script's class name.
			String app = System.getProperty("eclipse.application", getClass().getName());
			String head = "Usage: -application " + app + " ";
			// Continuation lines are indented by the header's length, so they line up under the
			// first line.
			char[] indent = new char[head.length()];
			Arrays.fill(indent, ' ');
			// With no lines, only the header is printed.
			System.out.println(head + (lines.length > 0 ? lines[0] : ""));
			for (int i = 1; i < lines.length; i++)
				System.out.println(new String(indent) + lines[i]);
		}

		/**
		 * Varargs shorthand that returns the array built for the call, not a copy.
		 */
		protected static String[] array(String... values) {
			return values;
		}

		/**
		 * @return whether the array holds one of the values.
		 */
		protected static boolean arrayContains(String[] array, String... values) {
			// An exact, case-sensitive match with equals. With no values the result is false.
			for (String v : values)
				if (Arrays.asList(array).contains(v))
					return true;
			return false;
		}

		protected static String[] arrayMerge(String[] a, String[] b) {
			// Copies a and then appends b, so [x] and [y, z] give [x, y, z]. Neither input is
			// changed.
			String[] result = Arrays.copyOf(a, a.length + b.length);
			System.arraycopy(b, 0, result, a.length, b.length);
			return result;
		}

		/**
		 * Replaces each value with a wildcard, of an option for which
		 * {@link #requiresJokerExpansion} holds, by the files its last segment matches, sorted.
		 */
		protected String[] expandJokers(String[] args) {
			List<String> result = new ArrayList<String>();
			String option = null;
			// Tracks options the same way args does. A value is expanded only when its option asks
			// for it and the value holds '*' or '?'. Options and all other values are kept in
			// order.
			for (String a : args) {
				if (isOption(a))
					option = a.substring(1);
				else if (option != null && requiresJokerExpansion(option) && (a.contains("*") || a.contains("?"))) {
					// continue skips the add below, so the pattern is replaced by its matches
					// rather than kept as well.
					result.addAll(expand(a));
					continue;
				}
				result.add(a);
			}
			return result.toArray(new String[result.size()]);
		}

		protected static List<String> expand(String pattern) {
			java.nio.file.Path p = Paths.get(pattern);
			java.nio.file.Path dir = p.getParent() == null ? Paths.get(".") : p.getParent();
			List<String> found = new ArrayList<String>();
			try (DirectoryStream<java.nio.file.Path> files = Files.newDirectoryStream(dir, p.getFileName().toString())) {
				for (java.nio.file.Path f : files)
					found.add(p.getParent() == null ? f.getFileName().toString() : f.toString());
			} catch (IOException ex) {
				// A directory that cannot be read ends the script through fail, just like a
				// pattern that matches nothing.
				error0("Can not expand " + pattern + ": " + ex.getMessage());
			}
			if (found.isEmpty())
				error0("No file matches " + pattern);
			// Sorted because directory order is unspecified, so scripts see files in a stable
			// order.
			Collections.sort(found);
			return found;
		}

		/**
		 * Static counterpart of error, for use by the static expand.
		 */
		private static void error0(String message) {
			throw fail(message, null);
		}

		/**
		 * @return the open workspace project of that name, made if missing.
		 */
		protected IProject createProject(String name, IProgressMonitor monitor) throws CoreException {
			// getProject only makes a handle. Create and open happen only when needed, so calling
			// again for an existing open project changes nothing.
			IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (!prj.exists())
				prj.create(monitor);
			if (!prj.isOpen())
				prj.open(monitor);
			return prj;
		}

		/**
		 * Deletes the project and its content; the files and folders it links to stay.
		 * @return <tt>null</tt>, for the field holding the project
		 */
		protected IProject deleteProject(IProject prj, IProgressMonitor monitor) throws CoreException {
			// deleteContent and force are both true. For linked resources, only the links go, not
			// the files they point to.
			if (prj != null && prj.exists())
				prj.delete(true, true, monitor);
			// Returns null so the caller can clear its field in one statement: prj =
			// deleteProject(prj, monitor).
			return null;
		}

		/**
		 * Links each file and folder into the project's root, so that the project works on the files
		 * where they are. A name already taken gets a number.
		 */
		protected void populateProject(IProject prj, String[] filesAndDirs, IProgressMonitor monitor) throws CoreException {
			for (String path : filesAndDirs) {
				// Relative paths resolve against the working directory.
				File f = new File(path).getAbsoluteFile();
				// error throws, so a missing path stops the loop before anything is linked for it.
				if (!f.exists())
					error("File or directory not found: " + path);
				String name = f.getName();
				// Numbering starts at 2, so a second data.xml becomes data.xml_2 and a third
				// becomes data.xml_3.
				for (int i = 2; prj.findMember(name) != null; i++)
					name = f.getName() + "_" + i;
				org.eclipse.core.runtime.IPath location = Path.fromOSString(f.getPath());
				if (f.isDirectory())
					prj.getFolder(name).createLink(location, IResource.NONE, monitor);
				else
					prj.getFile(name).createLink(location, IResource.NONE, monitor);
			}
			// Refreshes the whole project so the workspace sees the linked content before the
			// script reads it.
			prj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		}

		/**
		 * Makes the project reference <tt>to</tt>.
		 */
		protected void addDepedencyTo(IProject prj, IProject to, IProgressMonitor monitor) throws CoreException {
			// The description is a copy, so a change applies only once it is set back. A project
			// that is already referenced leaves the description unwritten.
			IProjectDescription desc = prj.getDescription();
			List<IProject> refs = new ArrayList<IProject>(Arrays.asList(desc.getReferencedProjects()));
			if (!refs.contains(to)) {
				refs.add(to);
				desc.setReferencedProjects(refs.toArray(new IProject[refs.size()]));
				prj.setDescription(desc, monitor);
			}
		}
	}
}
