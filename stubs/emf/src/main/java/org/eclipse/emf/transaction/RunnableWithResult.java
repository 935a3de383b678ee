/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.RunnableWithResult (not served): a
 * runnable that hands back a result and a status after it has run in a transaction.
 */
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public interface RunnableWithResult<T> extends Runnable {

	T getResult();

	void setStatus(IStatus status);

	IStatus getStatus();

	/**
	 * Holds the result and the status; subclasses only write {@link #run()}.
	 */
	abstract class Impl<T> implements RunnableWithResult<T> {

		private T result;

		private IStatus status = Status.OK_STATUS;

		protected void setResult(T result) {
			this.result = result;
		}

		public T getResult() {
			return result;
		}

		public void setStatus(IStatus status) {
			this.status = status;
		}

		public IStatus getStatus() {
			return status;
		}
	}
}
