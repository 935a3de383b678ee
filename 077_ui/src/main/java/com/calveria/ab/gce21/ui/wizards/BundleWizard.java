/*
 * Builds the wizard that attaches a new object to a container and records the change as one
 * undoable operation. performFinish resolves the editing domain and operation history and wraps
 * the change in an EMF operation. When the container's EClass is named "BundleConfiguration", the
 * new object goes in through the wizard's reference; for any other container it goes through the
 * bundle definition manager. After the change, the page's prepareObject runs and then the wizard's
 * validate. The inner page shows only the "definition" reference and validates the new object
 * against two rule IDs, preparing the object before the check and unsetting its uuid afterwards.
 */
package com.calveria.ab.gce21.ui.wizards;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.wizards.GenericWizard;
import com.calveria.ab.common.ui.wizards.pages.GenericPage;
import com.calveria.ab.compatibility.EditingDomainWorkspaceMappingRegistry;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.internal.Activator;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.util.HashSet;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.validation.service.IConstraintFilter;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.ui.PlatformUI;

public class BundleWizard extends GenericWizard {

	/**
	 * Cached across finish attempts; resolved the first time performFinish needs it.
	 */
	private IOperationHistory operationHistory;
	private TransactionalEditingDomain domain;
	
	/**
	 * @return the label of the finish operation
	 */
	private String getLabel() {	
		// Used as the label of the EMF operation executed in performFinish.
		return "Performing finish";
	}

	public BundleWizard(EObject eContainer, EReference eReference, EObject eNewObject) {
		super(eContainer, eReference, eNewObject);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		page = new BundleWizardPage(getEContainer(), getENewObject());
		addPage(page);
	}
	
	public boolean performFinish() {
		try {
			if (domain == null) {
				domain = TransactionUtil.getEditingDomain(getEContainer());
			}
			if (operationHistory == null) {
				operationHistory = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
			}

			// The anonymous operation carries the model change, so doExecute runs inside a
			// transaction of the domain and the whole step is recorded in the operation history.
			IUndoableOperation operation = new AbstractEMFOperation(domain, getLabel()){
				@Override
				protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					try {
						if (getEContainer().eClass().getName().equals("BundleConfiguration")) { 
							// A multi-valued reference appends to the container's live list; a
							// single-valued one replaces the current value.
							if (getEReference().isMany()) {
								@SuppressWarnings("unchecked")
								EList<EObject> values = (EList<EObject>) getEContainer()
								.eGet(getEReference());
								values.add(getENewObject());
							} else {
								getEContainer().eSet(getEReference(), getENewObject());
							}
						} else {
							// Any container not named BundleConfiguration is cast to Identifiable;
							// if the cast fails, the ClassCastException reaches the catch below
							// and is rethrown as an ExecutionException.
							BswBundleDefManager.INSTANCE.setExtension((Identifiable)getEContainer(), getENewObject());
						}
						page.prepareObject();						
					} catch (Exception ex) {
						// Interrupts, rollbacks and cancellations are swallowed, so the operation
						// still goes on to validate and returns OK_STATUS.
						if (ex instanceof InterruptedException
								|| ex instanceof RollbackException
								|| ex instanceof OperationCanceledException) {
							// IGNORE
						} else {
							throw new ExecutionException(ex.getMessage(), ex);
						}
					}
					BundleWizard.this.validate();
					return Status.OK_STATUS;
				}
			};
			
			// Any failure here, including the ExecutionException rethrown from doExecute, is
			// logged under this bundle's symbolic name, and false is returned so the wizard stays
			// open.
			operationHistory.execute(operation,  new NullProgressMonitor(), null);			
		} catch (Exception exception) {
			IStatus status = new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), exception.getMessage());
			Activator.getDefault().getLog().log(status);
			return false;
		}
		return true;
	}
	
	private class BundleWizardPage extends GenericPage {

		public BundleWizardPage(EObject eContainer, EObject eNewObject) {
			super(eContainer, eNewObject);
		}
		
		@Override
		public void resetObject() {
			
			// The uuid feature is looked up by name, so objects without it are left untouched.
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(newObject, "uuid");
			if (feature != null) {
				if (newObject.eIsSet(feature)) {
					newObject.eUnset(feature);
				}
			}	
		}

		/* (non-Javadoc)
		 * @see com.calveria.ab.common.ui.wizards.pages.GenericPage#doValidateRules()
		 */
		@Override
		protected IStatus doValidateRules() {

			IStatus status = new WizardStatus(0, null);

			// The object is prepared before validation so the constraints see the prepared state;
			// resetObject afterwards unsets the uuid again.
			prepareObject();
			
			EditingDomainWorkspaceMappingRegistry.getInstance().getDefaultMapping().getEditingDomain(null);
			
			String constraintShortName = "com.calveria.ab.common21.validation.identifiable.ShortNameRegexConstraint21";
			String constraintUidName = "com.calveria.ab.common21.constraints.UuidMissingConstraint";
			Set<String> constrains = new HashSet<String>();
			constrains.add(constraintShortName);
			constrains.add(constraintUidName);
			
			// Validation is limited by a filter built from only the short-name and missing-uuid
			// constraint IDs.
			IConstraintFilter filter = new RuleIdFilter(constrains);
			CachingDiagnostician diagnostician = new CachingDiagnostician();
			Diagnostic diagnostic = diagnostician.validate(newObject, filter, IStatus.INFO);
			int severity = diagnostic.getSeverity();
			String source = diagnostic.getSource();
			String message = new String();
			// Only the first child diagnostic's message is reported; with no children the message
			// stays empty.
			if (!diagnostic.getChildren().isEmpty()) {
				Diagnostic diag = diagnostic.getChildren().get(0);
				message = diag.getMessage();
			}

			resetObject();
			
			// The returned status combines the overall severity and source with that single
			// message.
			status = new Status(severity, source, message);
			
			return status;
		}

		/* (non-Javadoc)
		 * @see com.calveria.ab.common.ui.wizards.pages.GenericPage#isDisplayed(org.eclipse.emf.ecore.EReference)
		 */
		@Override
		protected boolean isDisplayed(EReference eRef) {
			
			String eRefName = eRef.getName();
			
			// Only the "definition" reference is shown on the page.
			if (eRefName.equals("definition")) {
				return true;
			}
			return false;
		}

		@Override
		protected String getItemValueAsString(String key, EObject item) {
			// Definition items are rendered as "<shortName> [<absolute qualified name>]"; every
			// other key uses the inherited formatting.
			if (key.equals("BundleConfiguration.definition")) {				
				return new StringBuilder().append(((Identifiable)item).getShortName()).append(" [").append(AutosarURIFactory.getAbsoluteQualifiedName(item)).append("]").toString();
			}
			return super.getItemValueAsString(key, item);
		}
	}
}
