/*
 * Shows a field group as a property section and keeps it in step with the EMF transactional
 * editing domain of the current subject. setInput finds the subject's domain and moves a resource
 * set listener to it, and that listener refreshes the section on the UI thread after each change.
 * The constructor makes this section the controller's action executer, so actions either run at
 * once or run inside an undoable EMF operation on the workbench operation history. dispose removes
 * the listener.
 */
package com.calveria.ab.common.ui.properties;

import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.eclipse.dialogs.properties.Activator;
import com.calveria.eclipse.dialogs.properties.FieldGroupPropertySection;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Specific implementation of FieldGroupPropetySection
 */
public class ABFieldGroupPropertySection extends FieldGroupPropertySection implements ActionExecuter {
	/**
	 * Domain of the current subject, set by setInput; null when there is no subject or the subject
	 * has no transactional editing domain.
	 */
	protected TransactionalEditingDomain editingDomain;

	/**
	 * Non-null only while registered on editingDomain; registerResourceSetListener sets it and
	 * unregisterResourceSetListener clears it.
	 */
	protected ResourceSetListenerImpl resourceSetListener;

	/**
	 * Constructor
	 * 
	 * @param fieldGroupController
	 *            An instance of FieldGroupController
	 */
	public ABFieldGroupPropertySection(FieldGroupController<?> fieldGroupController) {
		super(fieldGroupController);
		// Routes the controller's actions through executeAction below.
		fieldGroupController.setActionExecuter(this);
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		TransactionalEditingDomain newDomain = fieldGroupController.getSubject() != null ? TransactionUtil.getEditingDomain(fieldGroupController.getSubject()) : null;
		// Unregistering must happen before editingDomain is reassigned, because it removes the
		// listener from the domain held in the field; if the domain is unchanged the existing
		// listener is kept.
		if (newDomain != editingDomain) {
			unregisterResourceSetListener();
		}
		editingDomain = newDomain;
		if (editingDomain != null) {
			// Registration is a no-op when a listener already exists, so selecting again within
			// the same domain never adds a second listener.
			registerResourceSetListener();
		}
	}

	public void dispose() {
		// Removes the listener first, so later transactions in the domain no longer call refresh
		// on this section.
		unregisterResourceSetListener();
		super.dispose();
	}

	/**
	 * This returns the subject of the selection. {@link ContextItemProvider} and {@link IWrapper} elements are unwrapped.
	 */
	protected Object getSubjectFromSelection(ISelection selection) {
		// Only the first selected element is looked at; other selection types, or first elements
		// of other kinds, are resolved by the superclass.
		if (selection instanceof StructuredSelection) {
			StructuredSelection sSelection = (StructuredSelection) selection;
			Object firstElement = sSelection.getFirstElement();
			if (firstElement instanceof ContextItemProvider) {
				ContextItemProvider provider = (ContextItemProvider) firstElement;
				return provider.getValue();
			} else if (firstElement instanceof IWrapper<?>) {
				return ((IWrapper<?>) firstElement).getWrapped();
			}
		}
		return super.getSubjectFromSelection(selection);
	}

	public void executeAction(final Action action) {
		// Actions whose visibility is not VISIBLE run under neither model, and any other execution
		// model is ignored.
		if (action.getExecutionModel() == Action.EXECUTE_DIRECT && action.getVisibility() == Action.VISIBLE) {
			// we can do the job asap
			action.run();
		}

		if (action.getExecutionModel() == Action.EXECUTE_IN_TRANSACTION && action.getVisibility() == Action.VISIBLE) {
			// The operation runs the action in a write transaction on the domain captured by
			// setInput, with the workspace's default transaction options, and uses the action's
			// label as its name.
			AbstractEMFOperation operation = new AbstractEMFOperation(editingDomain, action.getLabel(),
					WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
				protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					action.run();
					boolean modelModified = true;
					return (modelModified) ? Status.OK_STATUS : Status.CANCEL_STATUS;
				}
			};
			// Tags the operation with the domain's undo context so it appears in that domain's
			// undo and redo.
			operation.addContext(WorkspaceTransactionUtil.getUndoContext(editingDomain));
			IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			try {
				// A failure is only logged; the caller gets no result or exception.
				history.execute(operation, new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				Activator.log(IStatus.ERROR, "Action execution failed", e);
			}
		}
	}

	protected void registerResourceSetListener() {
		// Guards against adding a second listener to the same domain.
		if (resourceSetListener != null) {
			return;
		}
		resourceSetListener = new ResourceSetListenerImpl() {
			public void resourceSetChanged(ResourceSetChangeEvent event) {
				// Display.getCurrent() is non-null only on the UI thread; a commit from another
				// thread posts refresh asynchronously to the default display, because refresh
				// works with widgets.
				if (Display.getCurrent() != null) {
					refresh();
				} else {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							refresh();
						}
					});
				}
				super.resourceSetChanged(event);
			}
		};
		editingDomain.addResourceSetListener(resourceSetListener);
	}

	protected void unregisterResourceSetListener() {
		// Both must be set; if editingDomain is already null the listener reference is left in
		// place.
		if (resourceSetListener != null && editingDomain != null) {
			editingDomain.removeResourceSetListener(resourceSetListener);
			resourceSetListener = null;
		}
	}
}
