/*
 * Context-menu action that takes the project selected in the navigator, finds the first top-level
 * AR package in that project's model resources, and runs the mapping-collection adaptation on it
 * as an undoable operation. runWithEvent reads the selection through the owning provider and
 * resolves the project's editing domain from its AUTOSAR release. It then scans the resources for
 * a package and passes that package, with the provider's transaction options, to
 * AdaptMappingCollectionsOperation through the workbench operation history.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.treeviewer.Activator;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;

class AdaptMappingCollectionsAction extends Action 
{

	/**
	 * Owning provider. The action reads its selection provider and the transaction options that
	 * each operation receives.
	 */
	final AdaptorActionProvider provider;

	AdaptMappingCollectionsAction(AdaptorActionProvider _actionProvider, String _actionText) 
	{
		super(_actionText);
		provider = _actionProvider;
	} 

	public void runWithEvent(Event event) 
	{
		try 
		{	
			IOperationHistory operationHistory = PlatformUI.getWorkbench()
					.getOperationSupport().getOperationHistory();

			TransactionalEditingDomain editingDomain = null;
			IProject project = null;
			// Only a project as the first selected element counts. A null selection provider, a
			// non-structured selection, an empty selection or any other first element leaves
			// project null, and the action returns without a message.
			if (provider.selectionProvider != null) 
			{
				ISelection selection = provider.selectionProvider.getSelection();
				if (selection instanceof IStructuredSelection) 
				{
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Object object = structuredSelection.getFirstElement();
					if(object instanceof IProject) 
					{
						project = (IProject) object;
					}
				}
			}

			if(project == null) 
			{
				return;
			}

			// The editing domain is looked up per project and AUTOSAR release, so the package
			// search below and the operation work in the same domain.
			AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
			editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);

			ARPackage currentARPackage = null;
	
			List<Resource> resources = EcorePlatformUtil.getFilteredResources(editingDomain, project);
			// Resources are scanned in list order, and the first one with a non-empty top-level
			// package list wins. For example, if the first resource is empty and the second holds
			// packages P1 and P2, P1 is used and later resources are not read.
			for (Resource resource : resources)
			{
				if (resource.getContents().isEmpty())
				{
					continue;
				}
				// Assumes the first root object of each non-empty resource is an AUTOSAR element.
				// Only ExecutionException is caught below, so a failed cast propagates out of
				// runWithEvent.
				final AUTOSAR root = (AUTOSAR) resource.getContents().get(0);
				List<ARPackage> parList = root.getTopLevelPackages();

				if (!parList.isEmpty())
				{
					currentARPackage = parList.get(0);
					break;						
				}
			}
			if (currentARPackage == null) 
			{
				// display an error message
				MessageDialog msgDialog = new MessageDialog(
						Display.getDefault().getActiveShell(),
						"Cannot execute", null, "Create an ARPackage first.",
						MessageDialog.INFORMATION, new String[] { "OK" }, 0);
				msgDialog.open();
				return;
			}

			// Executing through the operation history runs the operation in a write transaction of
			// this domain and records it for undo. A null domain skips the work without any
			// message.
			if (editingDomain != null) 
			{
				operationHistory
						.execute(new AdaptMappingCollectionsOperation(this,
								editingDomain, getText(), provider
										.getTransactionOptions(),
								currentARPackage), new NullProgressMonitor(),
								null);
			}
		} 
		catch (ExecutionException e) 
		{
			// Failures raised inside the operation arrive here as ExecutionException and are only
			// written to the plug-in log, not shown to the user.
			Activator.getDefault().getLog().log(new Status(Status.ERROR, 
					"com.calveria.ab.treeviewer", "Unexpected exception!", e));
		}
	} 

}
// end class AdaptMappingCollectionsAction
