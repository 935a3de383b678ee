/*
 * Wizard that attaches a new EObject to a reference of a container object and then validates the
 * container. The single GenericPage, built in addPages from the container and the new object,
 * finalizes the object first. execute, run by the inherited performFinish, then adds it to the
 * reference, into the list for a many-valued reference and as the value otherwise, and schedules
 * validation. link and unlink do the same attach and its reversal outside the finish path.
 * Validation runs only when the automatic validation preference is on, as a background workspace
 * job.
 */
package com.calveria.ab.common.ui.wizards;

import com.calveria.ab.common.ui.wizards.pages.GenericPage;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Wizard adding a new object to a reference of its container, then validating the container.
 */

@Deprecated
public class GenericWizard extends AbstractWizard{
	/**
	 * Created in addPages; execute, link and unlink all use it, so they need the pages to have
	 * been added first.
	 */
	protected GenericPage page;
	
	private EObject eContainer; //l'eobject contenant
	private EReference eReference; //la relation de l'eobject contenant
	private EObject eNewObject; //l'eobject a ajouter
	
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException {
		//finalisation de l'objet
		page.prepareObject();		
		//ajout de l'objet
		if (eReference.isMany()) {
			// For a many-valued reference the new object is appended to the existing list instead
			// of replacing it.
			EList<EObject> values = (EList<EObject>)eContainer.eGet(eReference);
			values.add(eNewObject);
		} else {
			eContainer.eSet(eReference, eNewObject);
		}
		
		//validation de l'instance produite
		validate();
	}

	/**
	 * @return the eContainer
	 */
	protected final EObject getEContainer() {
		return eContainer;
	}

	/**
	 * @return the eNewObject
	 */
	protected final EObject getENewObject() {
		return eNewObject;
	}

	/**
	 * @return the eReference
	 */
	protected final EReference getEReference() {
		return eReference;
	}

	/**
	 * @param container the eContainer to set
	 */
	protected final void setEContainer(EObject container) {
		eContainer = container;
	}

	/**
	 * @param reference the eReference to set
	 */
	protected final void setEReference(EReference reference) {
		eReference = reference;
	}

	/**
	 * @param newObject the eNewObject to set
	 */
	protected final void setENewObject(EObject newObject) {
		eNewObject = newObject;
	}

	public GenericWizard(EObject eContainer, EReference eRef, EObject newObject) {
		super();
		this.eContainer = eContainer;
		this.eReference=eRef;
		this.eNewObject=newObject;
	}
	
	@Override
	public void addPages() {
		page = new GenericPage(eContainer, this.eNewObject);
		this.addPage(page);
	}
	
	/**
	 * Do the linkage
	 */
	public void link() {
		// Same steps as execute, without the validation.
		page.prepareObject();
		if (eReference.isMany()) {
			EList<EObject> values = (EList<EObject>)eContainer.eGet(eReference);
			values.add(eNewObject);
		} else {
			eContainer.eSet(eReference, eNewObject);
		}
	}
	
	/**
	 * Undo the linkage
	 */
	public void unlink() {
		if (eReference.isMany()) {
			EList<EObject> values = (EList<EObject>)eContainer.eGet(eReference);
			values.remove(eNewObject);
		} else {
			// A single-valued reference is unset, which restores its default rather than removing
			// one specific object.
			eContainer.eUnset(eReference);
		}
		TransactionUtil.disconnectFromEditingDomain(eNewObject);
		page.resetObject();
	}
	
	protected void validate() {
		//Si validation automatique desactivee, on ne fait rien
		String plugin = "org.artop.ecl.emf.validation";
    String prefId = "automatic_validation_enablement";
    // The preference defaults to false, so validation is skipped when it was never set.
    boolean automaticValidationEnabled = Platform.getPreferencesService().getBoolean(plugin, prefId, false, null);
    if (!automaticValidationEnabled) {
    	return;
    }

    //Validation
		WorkspaceJob job = new WorkspaceJob("Validate...") {
			
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
	      // A new diagnostician is made for each run and disposed in finally, even when validation
	      // throws.
	      CachingDiagnostician diagnostician = new CachingDiagnostician();

	      try {
	        Diagnostic diagnostic = diagnostician.validate(eContainer);
	        ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic);
	      } finally {
	        diagnostician.dispose();
	      }
	        
	      return Status.OK_STATUS;
			}
		};
		
		Object r = null;
		if(eContainer.eResource() != null) {
			r = WorkspaceSynchronizer.getFile(eContainer.eResource());
		}

		// Falls back to the workspace root when the container has no resource or its resource has
		// no workspace file.
		if (r == null) {
			r = ResourcesPlugin.getWorkspace().getRoot();                                             
		} 

		IResourceRuleFactory ruleFactory = ((IResource) r).getWorkspace().getRuleFactory();
		// The job holds both the modify rule and the create rule of that resource, so it does not
		// run alongside jobs that change or create it.
		job.setRule(new MultiRule(new ISchedulingRule[] {ruleFactory.modifyRule((IResource) r), ruleFactory.createRule((IResource) r)}));
		// DECORATE is the lowest job priority, so validation yields to other work.
		job.setPriority(Job.DECORATE);
		job.schedule();
		
	}

	@Override
	public boolean canFinish() {
		// Finish stays disabled while there is no new object to add.
		if (getENewObject()==null) {
			return false;
		}
		
		return super.canFinish();
	}
	
}
