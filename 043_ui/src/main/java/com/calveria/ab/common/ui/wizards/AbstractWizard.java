/*
 * Base for wizards whose finish work is written in execute. performFinish wraps execute in a
 * runnable and runs it through the wizard container on the UI thread with cancelling allowed. Any
 * failure goes to handleException, and the finalize hook runs afterwards whatever the outcome. A
 * failure makes performFinish return false, so the wizard stays open.
 */
package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public abstract class AbstractWizard extends Wizard implements IWizard {

	protected AbstractWizard() {
		super();
		// Makes the wizard dialog show a progress area, which the monitor passed to execute
		// through the container reports to.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Performs the work of the wizard; run from {@link #performFinish()}.
	 * @param monitor
	 */
	protected abstract void execute(IProgressMonitor monitor) throws CoreException;

	@Override
	protected void finalize() {
		//empty
	}

	protected Plugin getActivator()	{
		return Activator.getDefault();
	}
	
	protected final IRunnableWithProgress getRunnable() {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
					execute(monitor);
				} catch (CoreException e) {
					e.printStackTrace();
					// A CoreException is wrapped because InvocationTargetException is the only
					// checked exception run may throw; handleException later unwraps it to show
					// the cause's message.
					throw new InvocationTargetException(e);
				} finally {
        	monitor.done();
        }
      }
    };
	}

	/**
	 * Displays error dialog
	 * @param e
	 */
	protected void handleException(Exception e) {
		final String msg;
		// Example: an InvocationTargetException wrapping a CoreException shows the CoreException's
		// message, while one without a cause shows its own message.
		Throwable shown = (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
		String tmpMsg = shown.getLocalizedMessage();
		if (e instanceof NullPointerException) {
			tmpMsg = "NullPointerException"; //$NON-NLS-1$
		}
		msg = tmpMsg;

		// A cancellation is only printed to standard error; every other exception also gets an
		// error dialog and an Error Log entry.
		if (!(e instanceof OperationCanceledException)) {
			String message = msg + " (see Error Log for more information)";
			System.err.println("\n" + message);
			MessageDialog.openError(getShell(), "Error", message);
			PlatformLogUtil.logAsError(getActivator(), e);
		} else {
			System.err.println("\n" + msg);
		}
	}

	
	protected void init() {
		//empty
	}
	
	@Override
	public boolean performFinish() {
		boolean b=true;
		final IRunnableWithProgress op = getRunnable();
		try {
			getContainer().run(false, true, op);
		} catch (Exception e) {
			handleException(e);
			b=false;
		} finally {
			finalize();
		}
		return b;
	}	
	
}
