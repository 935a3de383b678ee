/*
 * Tree category under a resource consumption that lists its stack usages and creates measured,
 * rough-estimate or worst-case entries. The three create methods run the same steps and differ
 * only in the type they make and the dialog title. Each gathers every ECU in the model and the
 * runnables of the implementation's behavior, opens one dialog, then requires an ECU. With an ECU
 * chosen, the new usage gets that ECU and an optional runnable, is appended to the consumption's
 * stack usages and is selected in the view. Without one, an information box is shown and nothing
 * is added.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExecutableEntity;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.stackusage.MeasuredStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.RoughEstimateStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.StackusageFactory;
import autosar3x.commonstructure.resourceconsumption.stackusage.WorstCaseStackUsage;
import autosar3x.ecuresource.ECU;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionItem" }, 
	priority = 200)
public class ResourceConsumptionStackUsagesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionStackUsagesCategory";

	// Returns the consumption's own stack-usage list; the cast fails for any other parent object.
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getStackUsages();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Create action :
		IAction actAddMeasuredStackUsage = action("Create Measured Stack Usage", "createMeasuredStackUsage");
		IAction actAddRoughestEstimateStackUsage = action("Create Roughest Estimate Stack Usage", "createRoughestEstimateStackUsage");
		IAction actAddWorstCaseStackUsage = action("Create Worst Case Stack Usage", "createWorstCaseStackUsage");
		// Each action's second string names one of the create methods below and must match it
		// exactly.
		return Arrays.asList(actAddMeasuredStackUsage,actAddRoughestEstimateStackUsage,actAddWorstCaseStackUsage);
	}
	
	// The element is created before the dialog and is kept only on the ECU branch at the end.
	public void createMeasuredStackUsage(ResourceConsumption currentResourceConsumption)	throws OperationCanceledException {
		MeasuredStackUsage newMeasuredStackUsage = StackusageFactory.eINSTANCE.createMeasuredStackUsage();
		
		//-- open dialog
		ECU ecu=null;
		// ECU candidates come from the whole model: the implementation's root package leads to its
		// AUTOSAR root, where all ECU elements are collected.
		ListField<ECU> fECUs = 
			new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
				@Override
				public String getText(ECU e) {
					return e.getShortName();
				}
		};
		// The check ignores its value argument and asks the field for its selection, so it passes
		// as soon as any ECU is selected.
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
    		@Override
    		public boolean isValid(List<ECU> value) {
    			if (fECUs.getSelection() != null) {
    				return true;
    			}
    			return false;
    		}
    	});
		// Stays empty when the implementation has no behavior or is not a
		// SwcImplementation.
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (currentResourceConsumption.getImplementation() instanceof SwcImplementation && ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior() != null) {
			runs = ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs){
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		// Single selection lets the later getSelection be treated as one runnable and cast.
		fRunnables.setMultiple(false);
		openDialog(CREATE_DLG,"Create Measured Stack Usage",new IField<?>[]{fECUs,fRunnables});
		
		// The ECU is checked again after the dialog; with none, the new element is discarded and
		// the user is told so.
		ecu = fECUs.getSelection();
		if(ecu == null)
		{
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newMeasuredStackUsage.setEcu(ecu);
			// The runnable is optional; without one, the usage carries only its ECU.
			if(fRunnables.getSelection() != null)
			{
				newMeasuredStackUsage.setRunnable((ExecutableEntity) fRunnables.getSelection());
			}
			// Appending to the live list makes the new usage appear under this category before it
			// is selected.
			currentResourceConsumption.getStackUsages().add(newMeasuredStackUsage);
			showObjectsInView(Collections.<Object> singleton(newMeasuredStackUsage));
		}//if - else
	}
	// Same steps as createMeasuredStackUsage, but building a RoughEstimateStackUsage under the
	// dialog title of the second action.
	public void createRoughestEstimateStackUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		RoughEstimateStackUsage newRoughEstimateStackUsage = StackusageFactory.eINSTANCE.createRoughEstimateStackUsage();
		
		//-- open dialog
		ECU ecu=null;
		ListField<ECU> fECUs = 
			new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
				@Override
				public String getText(ECU e) {
					return e.getShortName();
				}
		};
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
    		@Override
    		public boolean isValid(List<ECU> value) {
    			if (fECUs.getSelection() != null) {
    				return true;
    			}
    			return false;
    		}
    	});
		// Empty when the implementation is not an SwcImplementation or has no behavior, so no
		// runnable can be chosen.
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (currentResourceConsumption.getImplementation() instanceof SwcImplementation && ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior() != null) {
			runs = ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs){
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		// At most one runnable can be selected, which matches the cast below.
		fRunnables.setMultiple(false);
		openDialog(CREATE_DLG,"Create Roughest Estimate Stack Usage",new IField<?>[]{fECUs,fRunnables});
		
		ecu = fECUs.getSelection();
		// With no ECU, the info box is shown and the rough estimate is not added.
		if(ecu == null)
		{
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newRoughEstimateStackUsage.setEcu(ecu);
			if(fRunnables.getSelection() != null)
			{
				newRoughEstimateStackUsage.setRunnable((ExecutableEntity) fRunnables.getSelection());
			}
			currentResourceConsumption.getStackUsages().add(newRoughEstimateStackUsage);
			showObjectsInView(Collections.<Object> singleton(newRoughEstimateStackUsage));
		}//if - else
	}

	// Same steps again, for a WorstCaseStackUsage; a change to the shared dialog logic has to be
	// made in all three create methods.
	public void createWorstCaseStackUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		WorstCaseStackUsage newWorstCaseStackUsage = StackusageFactory.eINSTANCE.createWorstCaseStackUsage();
		
		//-- open dialog
		ECU ecu=null;
		ListField<ECU> fECUs = 
			new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
				@Override
				public String getText(ECU e) {
					return e.getShortName();
				}
		};
		// As above, validity depends only on the field's current selection.
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
    		@Override
    		public boolean isValid(List<ECU> value) {
    			if (fECUs.getSelection() != null) {
    				return true;
    			}
    			return false;
    		}
    	});
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		// Runnables come only from an SwcImplementation's behavior; other implementations offer
		// none.
		if (currentResourceConsumption.getImplementation() instanceof SwcImplementation && ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior() != null) {
			runs = ((SwcImplementation) currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables",runs){
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		fRunnables.setMultiple(false);
		openDialog(CREATE_DLG,"Create Worst Case Stack Usage",new IField<?>[]{fECUs,fRunnables});
		
		ecu = fECUs.getSelection();
		// Without an ECU, nothing is added to the consumption.
		if(ecu == null)
		{
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newWorstCaseStackUsage.setEcu(ecu);
			if(fRunnables.getSelection() != null)
			{
				newWorstCaseStackUsage.setRunnable((ExecutableEntity) fRunnables.getSelection());
			}
			// The usage is added and then selected, as in the other two create methods.
			currentResourceConsumption.getStackUsages().add(newWorstCaseStackUsage);
			showObjectsInView(Collections.<Object> singleton(newWorstCaseStackUsage));
		}//if - else
	}

	// Same folder icon as the other category nodes in this package.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Stack Usages";
	}

}
