/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.explorer.BasicDropAdapterAssistant: drops
 * model elements dragged in an explorer onto another model element, as an EMF.Edit drag-and-drop
 * command (copy or move) of the target's editing domain.
 */
package org.artop.ecl.emf.explorer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

public class BasicDropAdapterAssistant extends CommonDropAdapterAssistant {

	private static final String PLUGIN_ID = "org.artop.ecl.emf.explorer"; //$NON-NLS-1$

	@Override
	public IStatus validateDrop(Object target, int operation, TransferData transferType) {
		if (!LocalSelectionTransfer.getTransfer().isSupportedType(transferType)
				|| !(AdapterFactoryEditingDomain.unwrap(target) instanceof EObject) || getSelectedEObjects().isEmpty()) {
			return Status.CANCEL_STATUS;
		}
		Object owner = AdapterFactoryEditingDomain.unwrap(target);
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(owner);
		if (domain == null) {
			return Status.CANCEL_STATUS;
		}
		Command command = DragAndDropCommand.create(domain, owner, 0.5f, operation, operation, getSelectedEObjects());
		return command.canExecute() ? Status.OK_STATUS : Status.CANCEL_STATUS;
	}

	@Override
	public IStatus handleDrop(CommonDropAdapter dropAdapter, DropTargetEvent event, Object target) {
		if (!LocalSelectionTransfer.getTransfer().isSupportedType(dropAdapter.getCurrentTransfer())) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "Cannot drop, transfer type is not supported"); //$NON-NLS-1$
		}
		switch (dropAdapter.getCurrentOperation()) {
		case DND.DROP_COPY:
			return handleDropCopy(target, dropAdapter, event);
		case DND.DROP_MOVE:
			return handleDropMove(target, dropAdapter, event);
		default:
			return Status.CANCEL_STATUS;
		}
	}

	protected IStatus handleDropCopy(Object target, CommonDropAdapter dropAdapter, DropTargetEvent event) {
		return execute(target, dropAdapter, event, DND.DROP_COPY);
	}

	protected IStatus handleDropMove(Object target, CommonDropAdapter dropAdapter, DropTargetEvent event) {
		return execute(target, dropAdapter, event, DND.DROP_MOVE);
	}

	private IStatus execute(Object target, CommonDropAdapter dropAdapter, DropTargetEvent event, int operation) {
		Object owner = AdapterFactoryEditingDomain.unwrap(target);
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(owner);
		if (domain == null) {
			return new Status(IStatus.ERROR, PLUGIN_ID, "EditingDomain is null"); //$NON-NLS-1$
		}
		Command command = DragAndDropCommand.create(domain, owner, dropAdapter.getCurrentLocation(), event.operations,
				operation, getSelectedEObjects());
		if (!command.canExecute()) {
			return Status.CANCEL_STATUS;
		}
		domain.getCommandStack().execute(command);
		return Status.OK_STATUS;
	}

	/** The model elements (wrappers unwrapped) of the dragged selection. */
	protected List<EObject> getSelectedEObjects() {
		ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return Collections.emptyList();
		}
		List<EObject> result = new ArrayList<EObject>();
		for (Object object : ((IStructuredSelection) selection).toList()) {
			Object unwrapped = AdapterFactoryEditingDomain.unwrap(object);
			if (unwrapped instanceof EObject) {
				result.add((EObject) unwrapped);
			}
		}
		return result;
	}
}
