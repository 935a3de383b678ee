/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.WorkspaceTransactionUtil: the transaction
 * options, the operation history and the undo context of an editing domain.
 */
package org.artop.ecl.emf.util;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;

public class WorkspaceTransactionUtil {

	private static final Map<TransactionalEditingDomain, IUndoContext> undoContexts = new WeakHashMap<TransactionalEditingDomain, IUndoContext>();

	/** The options of a model change: none, each call a new map the caller may add to. */
	public static Map<String, Object> getDefaultTransactionOptions() {
		return new HashMap<String, Object>();
	}

	/** The options of the transaction that saves models: no undo, no validation, no triggers. */
	public static Map<String, Object> getDefaultSaveTransactionOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		return options;
	}

	/** The operation history of the domain's workspace command stack, else the workbench one. */
	public static IOperationHistory getOperationHistory(TransactionalEditingDomain editingDomain) {
		if (editingDomain != null && editingDomain.getCommandStack() instanceof IWorkspaceCommandStack) {
			return ((IWorkspaceCommandStack) editingDomain.getCommandStack()).getOperationHistory();
		}
		return OperationHistoryFactory.getOperationHistory();
	}

	/** The undo context of the operations on the editing domain, one per domain. */
	public static synchronized IUndoContext getUndoContext(TransactionalEditingDomain editingDomain) {
		if (editingDomain != null && editingDomain.getCommandStack() instanceof IWorkspaceCommandStack) {
			return ((IWorkspaceCommandStack) editingDomain.getCommandStack()).getDefaultUndoContext();
		}
		IUndoContext context = undoContexts.get(editingDomain);
		if (context == null) {
			context = new ObjectUndoContext(editingDomain);
			undoContexts.put(editingDomain, context);
		}
		return context;
	}

	private WorkspaceTransactionUtil() {
	}
}
