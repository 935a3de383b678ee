/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.Transaction (not served): a read-only or
 * read-write unit of work on a TransactionalEditingDomain, and the option keys it understands.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.ecore.change.ChangeDescription;

public interface Transaction {

	/** Boolean option: the commit triggers no post-commit notification. */
	String OPTION_IS_SILENT = "silent";

	/** Boolean option: pre-commit listeners are not asked, so they add no trigger commands. */
	String OPTION_NO_TRIGGERS = "no_triggers";

	/** Boolean option: the changes are not kept for undo. */
	String OPTION_NO_UNDO = "no_undo";

	/** Boolean option: the changes are not validated before the commit. */
	String OPTION_NO_VALIDATION = "no_validation";

	Transaction getParent();

	boolean isReadOnly();

	/**
	 * @return the changes a committed read-write transaction made, which undo them when applied; null
	 *         for a read-only transaction or one run with {@link #OPTION_NO_UNDO}
	 */
	ChangeDescription getChangeDescription();

	void commit() throws RollbackException;

	void rollback();
}
