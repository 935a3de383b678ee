/*
 * Stand-in for EMF Workspace's org.eclipse.emf.workspace.IWorkspaceCommandStack (not served): the
 * command stack of a workspace editing domain, which names the operation history and the undo context
 * that the domain's operations share.
 */
package org.eclipse.emf.workspace;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.emf.common.command.CommandStack;

public interface IWorkspaceCommandStack extends CommandStack {

	IOperationHistory getOperationHistory();

	IUndoContext getDefaultUndoContext();
}
