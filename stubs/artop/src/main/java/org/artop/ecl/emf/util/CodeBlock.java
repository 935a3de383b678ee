/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.CodeBlock: runs a block of model code in
 * a read-only (execRO) or read-write, undoable (execRW) transaction of the editing domain of its
 * context (an EObject, resource, resource set, editing domain, workspace resource, or a selection or
 * collection whose first element is one of these); without an editing domain, it runs as it is.
 */
package org.artop.ecl.emf.util;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

public abstract class CodeBlock<T> {

	private final Object context;

	private boolean acceptNullContext = false;

	public CodeBlock(Object context) {
		this.context = context;
	}

	/** The code to run; its result is that of execRO/execRW. */
	public abstract T code() throws Exception;

	/** Without an editing domain for the context, the code runs without a transaction (as always). */
	public CodeBlock<T> acceptMissingEditingDomain() {
		return this;
	}

	/** A null context is allowed: the code then runs without a transaction. */
	public CodeBlock<T> acceptNullContext() {
		acceptNullContext = true;
		return this;
	}

	/** Runs the code in a read-only transaction and gives its result. */
	public T execRO() {
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain == null) {
			return run();
		}
		RunnableWithResult<T> runnable = new RunnableWithResult.Impl<T>() {
			public void run() {
				setResult(CodeBlock.this.run());
			}
		};
		try {
			domain.runExclusive(runnable);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(ex);
		}
		return runnable.getResult();
	}

	/** Runs the code in a read-write transaction, as an undoable operation with this label. */
	public T execRW(String label) {
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain == null) {
			return run();
		}
		final Object[] result = new Object[1];
		AbstractEMFOperation operation = new AbstractEMFOperation(domain, label,
				WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
			@Override
			protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
				result[0] = CodeBlock.this.run();
				return Status.OK_STATUS;
			}
		};
		try {
			WorkspaceTransactionUtil.getOperationHistory(domain).execute(operation, null, null);
		} catch (ExecutionException ex) {
			throw new RuntimeException(ex);
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	private T run() {
		try {
			return code();
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	private TransactionalEditingDomain getEditingDomain() {
		Object object = context;
		if (object instanceof Iterable<?>) {
			Iterator<?> iterator = ((Iterable<?>) object).iterator();
			object = iterator.hasNext() ? iterator.next() : null;
		}
		if (object == null) {
			if (acceptNullContext) {
				return null;
			}
			throw new IllegalArgumentException("CodeBlock: no context"); //$NON-NLS-1$
		}
		// an element outside any editing domain (not yet added to a model, or in a plain resource set)
		// is read and written without a transaction
		return WorkspaceEditingDomainUtil.getEditingDomain(object);
	}

	/** A code block without result: its code is {@link #block()}. */
	public abstract static class ReturnVoid extends CodeBlock<Object> {

		public ReturnVoid(Object context) {
			super(context);
		}

		@Override
		public Object code() throws Exception {
			block();
			return null;
		}

		/** The code to run. */
		public void block() throws Exception {
		}
	}
}
