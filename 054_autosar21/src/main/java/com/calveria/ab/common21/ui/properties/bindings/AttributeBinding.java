/*
 * Adapts the generic EMF attribute binding to 2.1 model elements. getSubject unwraps tree
 * wrappers, so that reads and writes reach the underlying EObject. setValue and execute both wrap
 * the inherited work in an AbstractEMFOperation run through the workbench operation history. Each
 * change therefore happens inside a transaction of the subject's editing domain and is recorded as
 * one undoable operation. Both methods look up the editing domain from getSubject at call time, so
 * the selection must still name the element when they run.
 */
package com.calveria.ab.common21.ui.properties.bindings;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common21.ui.Activator;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.IExecutionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Action;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.ui.PlatformUI;

/**
 * Reads and writes a property of a 2.1 element through the controller's get/set methods, found
 * by name, else through the EMF feature. A write runs as an undoable operation in the element's
 * editing domain.
 */
public class AttributeBinding extends com.calveria.ab.common.ui.properties.tabbed.bindings.emf.AttributeBinding
		implements IExecutionBinding {

	/**
	 * The EObject that a selected IWrapper or ContextItemProvider carries, else the superclass
	 * subject.
	 */
	@Override
	public EObject getSubject() {
		Object object = section.getSingleSelectedObject();
		// Both instanceof checks are needed: a wrapper around something other than an EObject
		// falls through to the next case instead of failing the cast.
		if (object instanceof IWrapper && ((IWrapper<?>) object).getWrapped() instanceof EObject) {
			return (EObject) ((IWrapper<?>) object).getWrapped();
		}
		if (object instanceof ContextItemProvider && ((ContextItemProvider) object).getValue() instanceof EObject) {
			return (EObject) ((ContextItemProvider) object).getValue();
		}
		return super.getSubject();
	}

	@Override
	public void setValue(final Object value) {
		// This string is the operation's label in the history; for an attributeName of "category"
		// it reads "Set category".
		final String commandName = "Set " + attributeName;
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(getSubject());
		try {
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(
					new AbstractEMFOperation(editingDomain, commandName) {
						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
							// A plain super would name the anonymous operation's superclass.
							// AttributeBinding.super runs the inherited write inside the
							// transaction.
							AttributeBinding.super.setValue(value);
							return Status.OK_STATUS;
						}
					}, new NullProgressMonitor(), null);
		} catch (ExecutionException eex) {
			// A failed execution is only logged, and no exception reaches the caller.
			PlatformLogUtil.logAsError(Activator.getPlugin(), eex);
		}
	}

	/**
	 * A section's button runs the controller's action method (keyword + action + "Action") as one
	 * undoable operation, as a write does; a failing action is logged and its changes are rolled back.
	 */
	public void execute(final Action action) {
		TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(getSubject());
		try {
			PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(
					new AbstractEMFOperation(editingDomain, "Execute " + action.getLabel()) {
						@Override
						protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
							try {
								// basicExecute is inherited. Any exception it throws is caught
								// here and logged instead of escaping the transaction.
								basicExecute(action);
								return Status.OK_STATUS;
							} catch (Exception ex) {
								PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
								return Status.CANCEL_STATUS;
							}
						}
					}, new NullProgressMonitor(), null);
		} catch (ExecutionException eex) {
			PlatformLogUtil.logAsError(Activator.getPlugin(), eex);
		}
	}
}
