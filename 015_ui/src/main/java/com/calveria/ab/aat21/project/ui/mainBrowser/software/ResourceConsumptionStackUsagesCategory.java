/*
 * Supplies the "Stack Usages" folder node under a resource consumption in the main browser tree,
 * with menu commands that add stack usage entries to it. getChildren hands the tree the resource
 * consumption's own stack usage list. Each of the three create methods builds one new entry from
 * its factory and asks for an ECU and an optional runnable in one dialog. It then appends the
 * entry to that same list and selects it in the view. The three create methods differ only in the
 * factory call and the dialog title, so a change to one usually belongs in all three.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.stackusage.MeasuredStackUsage;
import autosar21.swcomponent.resources.stackusage.RoughEstimateStackUsage;
import autosar21.swcomponent.resources.stackusage.StackusageFactory;
import autosar21.swcomponent.resources.stackusage.WorstCaseStackUsage;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Placed under the item named here; getChildren and the create methods expect the element they
 * receive to be a ResourceConsumption.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionItem", priority = 200)
public class ResourceConsumptionStackUsagesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionStackUsagesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		// Any other element type fails this cast with a ClassCastException.
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		// The create methods append to this same list, so the folder's children are exactly the
		// entries stored on the model.
		return resourceConsumption.getStackUsages();
	}
	
	
	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Each second argument matches the name of a create method below; renaming either side
		// means changing the other to match.
		return Arrays.asList(
				action("Create Measured Stack Usage", "createMeasuredStackUsage"), //$NON-NLS-1$ //$NON-NLS-2$
				action("Create Roughest Estimate Stack Usage", "createRoughestEstimateStackUsage"),  //$NON-NLS-1$ //$NON-NLS-2$
				action("Create Worst Case Stack Usage", "createWorstCaseStackUsage") //$NON-NLS-1$ //$NON-NLS-2$
			);
	}
	
	
	public void createMeasuredStackUsage(ResourceConsumption currentResourceConsumption) 
		throws OperationCanceledException {
		// The new entry is created before the dialog but attached to the model only when an ECU is
		// chosen; otherwise it is dropped.
		MeasuredStackUsage newMeasuredStackUsage = StackusageFactory.eINSTANCE.createMeasuredStackUsage();
		// Fields
		ECU ecu = null;
		// Offers every ECU that getAllElements collects from the AUTOSAR root reached through the
		// implementation's root package, each labelled by its short name.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
			ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		// The check reads the field's current selection rather than the list passed in, and fails
		// while no ECU is chosen.
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {//$NON-NLS-1$				
			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		
		// Stays empty when the implementation has no behavior, so the runnables field then offers
		// nothing and the runnable is left unset.
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (currentResourceConsumption.getImplementation().getBehavior() != null)
			runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}			
		};
		// Single selection, so getSelection below yields one runnable or null.
		fRunnables.setMultiple(false);
		
		// open dialog
		openDialog(CREATE_DLG, "Create Measured Stack Usage", new IField[] {fECUs, fRunnables});
		
		// Read after the dialog returns; null means no ECU was picked.
		ecu = fECUs.getSelection();
		// With no ECU the new entry is never added, so the model is unchanged and the user only
		// sees a notice.
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newMeasuredStackUsage.setEcu(ecu);
			// The runnable is optional and is set only when one was picked.
			if (fRunnables.getSelection() != null) {
				newMeasuredStackUsage.setRunnable(fRunnables.getSelection());
			}	
			// Appending to the containment list is what attaches the entry to the model; the view
			// selection comes after so the object already has its place.
			currentResourceConsumption.getStackUsages().add(newMeasuredStackUsage);
			showObjectsInView(Collections.singleton(newMeasuredStackUsage));
		}		
	}

	
	
	public void createRoughestEstimateStackUsage(ResourceConsumption currentResourceConsumption) 
		throws OperationCanceledException {
		// Same steps as createMeasuredStackUsage, differing only in the factory call and the
		// dialog title.
		RoughEstimateStackUsage newRoughEstimateStackUsage = StackusageFactory.eINSTANCE.createRoughEstimateStackUsage();
		// Fields
		ECU ecu = null;
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
			ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {//$NON-NLS-1$				
			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (currentResourceConsumption.getImplementation().getBehavior() != null)
			runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}			
		};
		fRunnables.setMultiple(false);
		
		// open dialog
		openDialog(CREATE_DLG, "Create Roughest Estimate Stack Usage", new IField[] {fECUs, fRunnables});
		
		ecu = fECUs.getSelection();
		// As above, no ECU leaves the new entry unattached.
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newRoughEstimateStackUsage.setEcu(ecu);
			if (fRunnables.getSelection() != null) {
				newRoughEstimateStackUsage.setRunnable(fRunnables.getSelection());
			}	
			currentResourceConsumption.getStackUsages().add(newRoughEstimateStackUsage);
			showObjectsInView(Collections.singleton(newRoughEstimateStackUsage));
		}		
	}
	
	
	public void createWorstCaseStackUsage(ResourceConsumption currentResourceConsumption) 
		throws OperationCanceledException {
		// Same steps again, with the worst case factory call and its own dialog title.
		WorstCaseStackUsage newWorstCaseStackUsage = StackusageFactory.eINSTANCE.createWorstCaseStackUsage();
		// Fields
		ECU ecu = null;
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
			ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {//$NON-NLS-1$				
			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (currentResourceConsumption.getImplementation().getBehavior() != null)
			runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}			
		};
		fRunnables.setMultiple(false);
		
		// open dialog
		openDialog(CREATE_DLG, "Create Worst Case Stack Usage", new IField[] {fECUs, fRunnables});
		
		ecu = fECUs.getSelection();
		// As above, no ECU leaves the new entry unattached.
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newWorstCaseStackUsage.setEcu(ecu);
			if (fRunnables.getSelection() != null) {
				newWorstCaseStackUsage.setRunnable(fRunnables.getSelection());
			}	
			currentResourceConsumption.getStackUsages().add(newWorstCaseStackUsage);
			showObjectsInView(Collections.singleton(newWorstCaseStackUsage));
		}		
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Stack Usages";
	}
	
		
		
}
