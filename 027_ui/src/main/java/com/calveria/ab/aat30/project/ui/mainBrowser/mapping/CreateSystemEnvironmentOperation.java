/*
 * Undoable EMF operation that creates the system mapping in one AR package inside a transaction of
 * the given editing domain. CreateSystemEnvironmentAction supplies the package, label and options,
 * and the workbench operation history invokes doExecute.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;

import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

class CreateSystemEnvironmentOperation extends AbstractEMFOperation 
{
	/**
	 * Used only for its menu text, which starts the status and exception messages.
	 */
	final CreateSystemEnvironmentAction action;
	private final ARPackage currentARPackage;


	CreateSystemEnvironmentOperation(CreateSystemEnvironmentAction _action,
			TransactionalEditingDomain _domain, String _label, Map _options, ARPackage arp) 
	{
		super(_domain, _label, _options);
		action = _action;
		currentARPackage = arp;
	}

	/**
	 * Turns the outcome into a history result. Success gives OK. Interruption, cancellation or a
	 * rolled-back transaction gives an INFO status carrying the exception. Any other exception
	 * becomes an ExecutionException, which the calling action logs.
	 */
	protected IStatus doExecute(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		try 
		{
			System_ExtendedApi.createSystemMapping(currentARPackage);				
		} 
		catch (Exception ex) 
		{
			if (	ex instanceof InterruptedException 
					|| ex instanceof OperationCanceledException
					|| ex instanceof RollbackException) 
			{
				// Operation was canceled
				return new Status(IStatus.INFO,
						"com.calveria.ab.treeviewer", 
						action.getText() + "transaction canceled by user.", 
						ex);
			}
			throw new ExecutionException(action.getText() + " transaction failed.", ex);
		}

		return Status.OK_STATUS;
	}
	
}
// end class CreateSystemEnvironmentOperation
