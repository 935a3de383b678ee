/*
 * Handles drops of local selections in a common navigator onto model elements, wrapper items or
 * workspace files. It builds an EMF DragAndDropCommand over the dragged selection and runs it on
 * the target's transactional editing domain command stack. validateDrop builds the command only to
 * test canExecute, while handleDrop routes copy and move to their handlers. A file target is first
 * replaced by the first root object of its model resource. Copies ask for confirmation; moves skip
 * the prompt in some cases, decided by the command type and where the dragged objects sit.
 */
package com.calveria.ab.common.ui.treeitems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.explorer.BasicDropAdapterAssistant;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonDropAdapter;

public class DropAdapterAssistant extends BasicDropAdapterAssistant
{
  /**
   * The operations passed to DragAndDropCommand.create in validateDrop; the drop handlers pass
   * event.operations instead.
   */
  private static final int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;


  public IStatus handleDrop(CommonDropAdapter dropAdapter, DropTargetEvent event, Object target)
  {
    TransferData transferType = dropAdapter.getCurrentTransfer();
    if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType))
    {
      // The handlers' statuses are not passed on: any supported transfer returns OK, including
      // operations neither case handles, such as link, which do nothing.
      switch (dropAdapter.getCurrentOperation())
      {
        case DND.DROP_COPY:
          handleDropCopy(target, dropAdapter, event);
          break;
        case DND.DROP_MOVE:
          handleDropMove(target, dropAdapter, event);
          break;
      }

      return Status.OK_STATUS;
    }

    return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "Cannot drop, transfer type is not supported");
  }


  public IStatus validateDrop(Object target, int operation, TransferData transferType)
  {
    if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType))
    {
      ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
      List<Object> selectedObjects = new ArrayList<Object>();
      if (selection instanceof IStructuredSelection)
      {
        selectedObjects = ((IStructuredSelection)selection).toList();
      }

      // The domain is looked up before a file is swapped for its model root, because
      // getEditingDomain finds a file's domain through the workspace lookup.
      if (target instanceof EObject || target instanceof WrapperItemProvider || target instanceof IFile)
      {
        TransactionalEditingDomain editingDomain = getEditingDomain(target);
        if (editingDomain == null)
        {
          return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "EditingDomain is null");
        }

        if (target instanceof IFile)
        {
          target = retrieveContext((IFile)target);
        }

        // Validation has no pointer position, so location 0.0 is passed; the command serves only
        // the canExecute test and is never executed.
        Command command = DragAndDropCommand.create(editingDomain, target, 0.0F, operations, operation,
            selectedObjects);
        if (command.canExecute())
        {
          return Status.OK_STATUS;
        }
        return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "Cannot execute drop operation command"
            + "on non EMF Object");
      }

      return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "Cannot execute drop operation command"
          + "on non EMF Object and not WrapperItemProvider");
    }

    return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "Cannot drop, transfer type is not supported");
  }


  /**
   * Searches the project's resources, filtered by the project's configured AUTOSAR release, for
   * the one stored in this file and returns its first root object. Resources with no contents are
   * skipped, and null results when none matches.
   */
  protected EObject retrieveContext(IFile file)
  {
    // Look among the project's resources for the one backed by this file
    IProject project = file.getProject();
    List<Resource> resources = EcorePlatformUtil.getFilteredResources(project,
        AutosarPreferenceUtil.getAutosarRelease(project));

    if (resources.size() > 0)
    {
      for (Resource res : resources)
      {
        if (res.getContents().size() > 0)
        {
          if (EcorePlatformUtil.getFile(res).equals(file))
          {
            // Found the file's resource, set Context to first entry
            // as default behavior
            return res.getContents().get(0);
          }
        }
      }
    }
    return null;
  }


  protected IStatus handleDropCopy(Object target, CommonDropAdapter dropAdapter, DropTargetEvent event)
  {
    TransactionalEditingDomain domain = getEditingDomain(target);
    if (domain == null)
    {
      return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "EditingDomain is null");
    }

    ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
    List<Object> selectedObjects = new ArrayList<Object>();
    if (selection instanceof IStructuredSelection)
    {
      selectedObjects = ((IStructuredSelection)selection).toList();
    }

    if (target instanceof IFile)
    {
      target = retrieveContext((IFile)target);
    }
    // The pointer location lets the command place the copy relative to the target; DROP_COPY is
    // forced whatever operation the user's modifier keys chose.
    Command command = DragAndDropCommand.create(domain, target, dropAdapter.getCurrentLocation(), event.operations,
        DND.DROP_COPY, selectedObjects);

    return promptAndExecute(domain, command, "Confirm duplicate", "Press OK to confirm duplicate");
  }


  protected IStatus handleDropMove(Object target, CommonDropAdapter dropAdapter, DropTargetEvent event)
  {
    TransactionalEditingDomain domain = getEditingDomain(target);
    if (domain == null)
    {
      return new Status(IStatus.ERROR, "com.calveria.ab.common.ui", "EditingDomain is null");
    }

    ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
    List<Object> selectedObjects = new ArrayList<Object>();
    if (selection instanceof IStructuredSelection)
    {
      selectedObjects = ((IStructuredSelection)selection).toList();
    }

    if (target instanceof IFile)
    {
      target = retrieveContext((IFile)target);
    }
    Command command = DragAndDropCommand.create(domain, target, dropAdapter.getCurrentLocation(), event.operations,
        DND.DROP_MOVE, selectedObjects);

    if (command instanceof DragAndDropCommand)
    {
      DragAndDropCommand dndCommand = (DragAndDropCommand)command;

      // If every dragged object is already a child of the owner's parent, the move runs with no
      // confirmation.
      Object parent = getParent(dndCommand.getOwner());
      Collection<?> children = getChildren(parent);

      if (children.containsAll(dndCommand.getCollection()))
      {
        return doExecute(domain, dndCommand);
      }
      else
      {
        if (target instanceof IWrapperItemProvider)
        {
          IWrapperItemProvider wrapedTarget = (IWrapperItemProvider)target;
          Collection<?> wrapedChildren = getChildren(wrapedTarget);

          if (wrapedChildren.containsAll(getSelection()))
          {
            return promptAndExecute(domain, dndCommand, "Confirm move", "Press OK to confirm move");
          }
        }
      }
      return promptAndExecute(domain, command, "Confirm move", "Press OK to confirm move");
    }
    else
    {
      // A wrapped DragAndDropCommand runs without a prompt and a wrapped AddCommand asks first;
      // any other command falls through to execute directly.
      if (command instanceof CommandWrapper && ((CommandWrapper)command).getCommand() instanceof DragAndDropCommand)
      {
        return doExecute(domain, command);
      }
      else
      {
        if (command instanceof CommandWrapper && ((CommandWrapper)command).getCommand() instanceof AddCommand)
        {
          return promptAndExecute(domain, command, "Confirm move", "Press OK to confirm move");

        }
      }
    }

    return doExecute(domain, command);
  }


  /**
   * Returns the dragged objects, or an empty list when the transfer holds no structured selection.
   */
  protected List<Object> getSelection()
  {
    ISelection selection = LocalSelectionTransfer.getTransfer().getSelection();
    if (selection instanceof IStructuredSelection)
    {
      return ((IStructuredSelection)selection).toList();
    }
    return Collections.emptyList();
  }


  protected Object getParent(Object object)
  {
    // The object must belong to a transactional editing domain; otherwise getEditingDomain yields
    // null and this call throws NullPointerException.
    return getEditingDomain(object).getParent(object);
  }


  protected Collection<?> getChildren(Object object)
  {
    return getEditingDomain(object).getChildren(object);
  }


  protected TransactionalEditingDomain getEditingDomain(Object target)
  {
    if (target instanceof IFile)
    {
      return WorkspaceEditingDomainUtil.getEditingDomain(target);
    }
    // Wrapper items are unwrapped to their value so the domain of the wrapped model object is
    // found; other objects are looked up directly.
    return TransactionUtil
        .getEditingDomain(target instanceof WrapperItemProvider ? ((WrapperItemProvider)target).getValue() : target);
  }


  protected IStatus promptAndExecute(TransactionalEditingDomain domain, Command command, String title, String msg)
  {
    // MessageDialog must run on the UI thread and needs an active workbench window for its shell;
    // if the user cancels, nothing executes and CANCEL_STATUS is returned.
    final Shell parentShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    if (MessageDialog.openConfirm(parentShell, title, msg))
    {
      return doExecute(domain, command);
    }
    return Status.CANCEL_STATUS;
  }


  protected IStatus doExecute(EditingDomain domain, Command command)
  {
    // A command that cannot execute is disposed instead of run. The status is OK either way, so
    // callers cannot tell from it whether anything changed.
    if (command.canExecute())
    {
      domain.getCommandStack().execute(command);
    }
    else
    {
      command.dispose();
    }
    return Status.OK_STATUS;
  }
}
