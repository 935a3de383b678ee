/*
 * Undoable EMF operation that applies the mapping-collection adaptation to one AR package inside a
 * transaction of the given editing domain. AdaptMappingCollectionsAction builds it with the
 * package it found, its own label and the provider's options, and the workbench operation history
 * calls doExecute.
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

class AdaptMappingCollectionsOperation extends AbstractEMFOperation 
{
	/**
	 * Used only for its menu text, which prefixes the status and exception messages.
	 */
	final AdaptMappingCollectionsAction action;
	private final ARPackage currentARPackage;

	AdaptMappingCollectionsOperation(AdaptMappingCollectionsAction _action,
			TransactionalEditingDomain _domain, String _label,
			Map _options, ARPackage arp) 
	{
		super(_domain, _label, _options);
		action = _action;
		currentARPackage = arp;
	}

	/**
	 * Maps each outcome to a result for the history. A normal return gives OK. Interruption,
	 * cancellation or a rolled-back transaction gives an INFO status that carries the exception.
	 * Any other exception is wrapped in an ExecutionException, which the action catches and logs.
	 */
	protected IStatus doExecute(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException 
	{
		try 
		{	
			System_ExtendedApi.adaptMappingCollections(currentARPackage);				
		} 
		catch (Exception ex) 
		{
			if (ex instanceof InterruptedException 
					|| ex instanceof OperationCanceledException
					|| ex instanceof RollbackException) 
			{				
				return new Status(IStatus.INFO,
						"com.calveria.ab.treeviewer",
						  action.getText() + "transaction canceled by user.", 
						  ex);
			}
			throw new ExecutionException(action.getText()
					+ " transaction failed.", ex);
		}

		return Status.OK_STATUS;
	}
	
}
// end class AdaptMappingCollectionsOperation
