/*
 * Decides whether a local-selection drag of EMF objects may land on a navigator target, and
 * reports the answer as an IStatus without carrying out the drop. validateDrop checks the transfer
 * type and the kind of target. It looks up the target's transactional editing domain and asks
 * EMF's DragAndDropCommand whether a drop of the selected objects could execute. The selected
 * objects and the editing domain come from methods inherited from DropAdapterAssistant.
 */
package com.calveria.ab.gce.ui;

import com.calveria.ab.common.ui.treeitems.DropAdapterAssistant;

import java.util.List;

import org.artop.ecl.emf.explorer.internal.Activator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TransferData;

/**
 * Custom implementation of a Drop Adapter Assistant .!
 */
public class CustomDropAdapterAssistant extends DropAdapterAssistant {

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.navigator.CommonDropAdapterAssistant#validateDrop(java.lang.Object, int,
   * org.eclipse.swt.dnd.TransferData)
   */
  @Override
  public IStatus validateDrop(Object target, int operation, TransferData transferType) {
    Command command;

    // Only LocalSelectionTransfer data is examined; any other transfer type falls through to the
    // error status at the end.
    if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType)) {
      List<EObject> selectedEObjects = this.getSelectedEObjects();
      // This check runs before the editing-domain lookup, so getEditingDomain only ever receives
      // an EObject, a WrapperItemProvider or an IFile.
      if (!((target instanceof EObject) || (target instanceof WrapperItemProvider) || (target instanceof IFile))) {
        return new Status(IStatus.ERROR,
          Activator.getPlugin().getBundle().getSymbolicName(),
          "Cannot execute drop operation command on non EMF Object and not WrapperItemProvider"); //$NON-NLS-1$
      }

      TransactionalEditingDomain editingDomain = this.getEditingDomain(target);
      // Without an editing domain no command can be built, so the drop is refused.
      if (editingDomain == null) {
        return new Status(IStatus.ERROR, Activator.getPlugin().getBundle().getSymbolicName(), "EditingDomain is null"); //$NON-NLS-1$
      }
      // A file is swapped for the object retrieveContext returns, so the command is built against
      // that object rather than the resource.
      if (target instanceof IFile) {
        target = this.retrieveContext((IFile) target);
      }
      // The mask allows move, copy and link, so the operation the user chose decides which command
      // is built; it is only tested with canExecute, never executed here.
      command = DragAndDropCommand.create(editingDomain, target, 0, DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK, operation, selectedEObjects);
      if (command.canExecute()) {
        return Status.OK_STATUS;
      }
      else {
        return new Status(IStatus.ERROR, Activator.getPlugin().getBundle().getSymbolicName(), "Cannot execute drop operation commandon non EMF Object"); //$NON-NLS-1$
      }
    }
    return new Status(IStatus.ERROR, Activator.getPlugin().getBundle().getSymbolicName(), "Cannot drop, transfer type is not supported"); //$NON-NLS-1$
  }

}
