/*
 * Hands out print streams for script output. The first request made while both the OSGi platform
 * and the workbench run creates one shared message console, registers it with the console manager,
 * and every later stream writes into it. Until then, or when there is no workbench, the standard
 * streams are returned, so callers never receive null. Error streams write to the same console,
 * with their colour set to red on the UI thread.
 */
package com.calveria.ecl.pluglet.scripting.script;

import java.io.PrintStream;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Where scripts print: the "Pluglet" console of the Console view when the workbench runs, else the
 * standard output and error streams.
 */
public class Trace {

	public static final String CONSOLE_NAME = "Pluglet";

	/**
	 * Created eagerly, so getInstance never returns null and needs no locking.
	 */
	private static final Trace INSTANCE = new Trace();

	private MessageConsole console;

	public static Trace getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized so that concurrent first calls create and register only one console. While the
	 * workbench is not running, the console stays null and creation is retried on the next call.
	 */
	protected synchronized MessageConsole getConsole() {
		if (console == null && Platform.isRunning() && PlatformUI.isWorkbenchRunning()) {
			console = new MessageConsole(CONSOLE_NAME, null);
			ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { console });
		}
		return console;
	}

	public PrintStream newConsolePrintStream() {
		MessageConsole c = getConsole();
		if (c == null)
			return System.out;
		// Auto-flush is on, so each println reaches the console at once.
		return new PrintStream(c.newMessageStream(), true);
	}

	public PrintStream newConsoleErrorPrintStream() {
		MessageConsole c = getConsole();
		if (c == null)
			return System.err;
		final MessageConsoleStream stream = c.newMessageStream();
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// The colour is taken from the display and applied on the UI thread through asyncExec, so
		// this method returns without waiting for it.
		display.asyncExec(new Runnable() {
			public void run() {
				stream.setColor(display.getSystemColor(SWT.COLOR_RED));
			}
		});
		return new PrintStream(stream, true);
	}
}
