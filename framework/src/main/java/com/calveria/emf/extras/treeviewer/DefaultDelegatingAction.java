/*
 * Menu action that creates a provider class by name and calls a named method on it with the
 * target, plus the optional data, through java.beans.Statement. run first defers to runWithEvent
 * when a subclass overrides it. Otherwise it builds the statement and executes it directly when
 * the target has no transactional editing domain. With a domain, it runs inside an
 * AbstractEMFOperation on the workbench operation history. setTarget must be called before run,
 * because the selection only enables the action.
 */
package com.calveria.emf.extras.treeviewer;

import java.beans.Statement;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Menu action that calls a method of an item provider on the selected object (its target), with
 * an optional second argument, inside an operation of the target's editing domain.
 */
public class DefaultDelegatingAction extends BaseSelectionListenerAction {

	protected String className;

	protected String methodName;

	protected String label;

	/**
	 * Set by setTarget; it is the method's first argument and also gives the editing domain.
	 */
	protected Object target;

	/**
	 * When non-null it is passed as a second argument; null selects the one-argument form.
	 */
	protected Object data;

	public DefaultDelegatingAction(String className, String methodName, String label) {
		this(className, methodName, label, null);
	}

	public DefaultDelegatingAction(String className, String methodName, String label, Object data) {
		super(label);
		this.className = className;
		this.methodName = methodName;
		this.label = label;
		this.data = data;
	}

	/**
	 * @return the options of the transaction the method runs in; none by default.
	 */
	public Map<String, Object> getTransactionOptions() {
		return new HashMap<String, Object>();
	}

	/**
	 * @return the call of the method on the provider: <code>method(target)</code>, or
	 *         <code>method(target, data)</code> when there is data.
	 */
	protected Statement buildStatement(Object provider) {
		// Statement looks up the method by name and by the runtime argument types only on execute,
		// so a missing or mismatched method fails there.
		Object[] arguments = data == null ? new Object[] { target } : new Object[] { target, data };
		return new Statement(provider, methodName, arguments);
	}

	/**
	 * Reports a failure of the method.
	 */
	protected void handleException(Exception ex) {
		TreeEditorPlugin.INSTANCE.log(ex);
	}

	@Override
	public boolean updateSelection(IStructuredSelection selection) {
		// Enabled for any non-empty selection; the target is not taken from the selection here.
		return selection != null && !selection.isEmpty();
	}

	@Override
	public void runWithEvent(Event event) {
		// The base runWithEvent calls run, and run calls runWithEvent only when a subclass
		// declares it, so the two never loop.
		run();
	}

	/**
	 * Calls the method on an instance of the class named at creation (loaded by the loader of this
	 * action's class), in an operation of the target's editing domain (or directly when the target
	 * has none). A cancellation ends the operation without error. A subclass that runs through its
	 * own {@link #runWithEvent(Event)} is run that way.
	 */
	@Override
	public void run() {
		try {
			// getMethod returns the most derived public declaration, so a different declaring
			// class means runWithEvent was overridden.
			if (getClass().getMethod("runWithEvent", Event.class).getDeclaringClass() != DefaultDelegatingAction.class) { //$NON-NLS-1$
				runWithEvent(null);
				return;
			}
		} catch (NoSuchMethodException e) {
			// not possible: the method is public
		}
		final Statement statement;
		try {
			// Creates a new provider instance on every run through its public no-argument
			// constructor. Any failure to load, construct or build is passed to handleException
			// and nothing runs.
			statement = buildStatement(Class.forName(className, true, getClass().getClassLoader()).getConstructor().newInstance());
		} catch (Exception e) {
			handleException(e);
			return;
		}
		// Null when the target has no transactional editing domain; the call then runs directly,
		// outside any transaction or operation history.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(target);
		try {
			if (domain == null) {
				statement.execute();
				return;
			}
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(
					new AbstractEMFOperation(domain, getText(), getTransactionOptions()) {
						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
							try {
								statement.execute();
							} catch (OperationCanceledException e) {
								// A cancellation thrown by the method ends the operation with a
								// cancel status instead of an error.
								return Status.CANCEL_STATUS;
							} catch (Exception e) {
								// Other failures are wrapped with the label and reach
								// handleException through the outer catch.
								throw new ExecutionException(getText() + " failed.", e); //$NON-NLS-1$
							}
							return Status.OK_STATUS;
						}
					}, new NullProgressMonitor(), null);
		} catch (OperationCanceledException e) {
			// cancelled by the user
		} catch (Exception e) {
			handleException(e);
		}
	}

	@Override
	public String getText() {
		return label == null ? "Missing label" : label; //$NON-NLS-1$
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}
}
