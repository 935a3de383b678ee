/*
 * Context-menu action that takes the project selected in the navigator, finds the first top-level
 * AR package among its model resources, and creates the system mapping in that package through an
 * undoable operation. runWithEvent resolves the project's editing domain from its AUTOSAR release
 * and searches the resources for a package. It then passes the package and the provider's
 * transaction options to CreateSystemEnvironmentOperation via the workbench operation history.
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

class CreateSystemEnvironmentAction extends Action 
{
	/**
	 * Owning provider. It supplies the selection provider that is read on each run and the
	 * transaction options for the operation.
	 */
	final CreateSystemEnvironmentActionProvider provider;

	CreateSystemEnvironmentAction(
			CreateSystemEnvironmentActionProvider _actionProvider,
			String _actionText) {
		super(_actionText);
		provider = _actionProvider;
	} 

	public void runWithEvent(Event event) 
	{
		try 
		{
			IOperationHistory operationHistory = 
				PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();

			TransactionalEditingDomain editingDomain = null;
			IProject project = null;
			// A project must be the first selected element. A missing selection provider, a
			// non-structured or empty selection, or another element type ends the run silently.
			if (provider.selectionProvider != null) 
			{
				ISelection selection = provider.selectionProvider.getSelection();
				if (selection instanceof IStructuredSelection) 
				{
					IStructuredSelection structuredSelection = (IStructuredSelection) selection;
					Object object = structuredSelection.getFirstElement();
					if(object instanceof IProject){
						project = (IProject)object;
					}
				}
			}

			if(project == null) {
				return;
			}


			// Both the package search and the operation use this project- and release-specific
			// editing domain.
			AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
			editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);

			ARPackage currentARPackage = null;
			List<Resource> resources = EcorePlatformUtil.getFilteredResources(editingDomain, project);
			// The first resource in list order whose root has any top-level package decides. For
			// example, resources [empty, root with no packages, root with A and B] yield A.
			for (Resource resource : resources)
			{
				if (resource.getContents().isEmpty())
				{
					continue;
				}
				// Expects the first root object of a non-empty resource to be an AUTOSAR element.
				// A failed cast is not caught by the ExecutionException handler below.
				final AUTOSAR root = (AUTOSAR) resource.getContents().get(0);
				List<ARPackage> parList = root.getTopLevelPackages();

				if (!parList.isEmpty())
				{
					currentARPackage = parList.get(0);
					break;						
				}

			}

			// When no resource yields a package, an information dialog on the active shell asks
			// the user to create one, and nothing is executed.
			if (currentARPackage == null) 
			{
				// display an error message
				MessageDialog msgDialog = new MessageDialog(
						Display.getDefault().getActiveShell(),
						"Cannot create ECU",
						null,
						"Create an ARPackage first.",
						MessageDialog.INFORMATION,
						new String[] { "OK" }, 0);
				msgDialog.open();
				return;
			}

			// The history runs the operation in a write transaction of this domain and keeps it
			// for undo. If the domain is null, nothing is executed and no message appears.
			if (editingDomain != null) 
			{
				operationHistory
				.execute(new CreateSystemEnvironmentOperation(this,
						editingDomain, getText(), provider
						.getTransactionOptions(),
						currentARPackage), new NullProgressMonitor(),
						null);
			}
		} 
		catch (ExecutionException e) 
		{
			// An ExecutionException thrown by the operation is only logged to the plug-in log.
			Activator.getDefault().getLog().log(
					new Status(Status.ERROR, 
							"com.calveria.ab.treeviewer", 
							"Unexpected exception!",
							e));
		}
	} 

}
// end class CreateSystemEnvironmentAction
