/*
 * Shows a ResourceConsumption's stack usages as tree children and offers three create actions, one
 * for each stack usage kind from StackusageFactory. Each create method asks for an ECU from the
 * model that contains the consumption's implementation and, optionally, one runnable of the
 * implementation's internal behavior. An ECU is required: without one, the user is told the action
 * was canceled and nothing changes. With one, the runnable is set if chosen, and the usage is
 * appended to the consumption's stack usage list and shown. The three methods differ only in the
 * created type and the dialog title.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExecutableEntity;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.stackusage.MeasuredStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.RoughEstimateStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.StackusageFactory;
import autosar3x.commonstructure.resourceconsumption.stackusage.WorstCaseStackUsage;
import autosar3x.ecuresource.ECU;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 *
 * Model Elements Targets : ResourceConsumption
 *
 */
public class ResourceConsumptionStackUsagesCategory extends AbstractItem {

	/*
	 * Method to get children
	 * Return a list of StackUsages of ResourceConsumption object 
	 * @param resourceConsumptionObject ResourceConsumption object
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		// The create methods below append to this same list, so their results appear among these
		// children.
		return resourceConsumption.getStackUsages();
	}

	/*
	 * Collect actions 
	 * @param resourceConsumptionObject instance of ResourceConsumption
	 */
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Each second string matches the name of a create method below; keep the two equal if
		// either one is renamed.
		return Arrays.<IAction>asList(
			action("Create Measured Stack Usage", "createMeasuredStackUsage"),
			action("Create Roughest Estimate Stack Usage", "createRoughestEstimateStackUsage"),
			action("Create Worst Case Stack Usage", "createWorstCaseStackUsage"));
	}
	
	/*
	 * Method to create MeasuredStackUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createMeasuredStackUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // Built before the dialog, but attached to the model only in the ECU branch below.
        MeasuredStackUsage newMeasuredStackUsage = StackusageFactory.eINSTANCE.createMeasuredStackUsage();
        
		ECU ecu = null;
		
		// The ECU choices, labelled by short name, come from the AUTOSAR root of the package
		// holding the implementation. Unlike the heap usage dialog, this field has no validator,
		// so the null check after the dialog is the only ECU guard.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
		// The implementation is cast to SwcImplementation here without a type test; when it has no
		// behavior, the runnable list stays empty.
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior()!=null){
			runs = ((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables", runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		// Multiple selection is turned off, since only one runnable is stored on the usage.
		fRunnables.setMultiple(false);
        
        // If openDialog throws OperationCanceledException, the rest never runs and the new usage
        // is dropped.
        openDialog(CREATE_DLG, "Create Measured Stack Usage", new IField[] {fECUs, fRunnables });
		
		ecu = fECUs.getSelection();
		// A null ECU, whether from no choice or an empty ECU list, ends in an information box and
		// leaves the model untouched.
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newMeasuredStackUsage.setEcu(ecu);
			// The runnable is optional: with none selected, the usage is still added, just without
			// a runnable.
			if( (fRunnables.getSelection()!=null) ){ 
					newMeasuredStackUsage.setRunnable((ExecutableEntity)fRunnables.getSelection());
			}
			// The ECU and runnable are set before the append, so the usage already carries them
			// when it enters the model.
			currentResourceConsumption.getStackUsages().add(newMeasuredStackUsage);

	        showObjectsInView(Collections.singleton(newMeasuredStackUsage));
		}
	}
	
	/*
	 * Method to create RoughEstimateStackUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createRoughestEstimateStackUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // Same sequence as createMeasuredStackUsage, creating a RoughEstimateStackUsage under the
        // Roughest Estimate title.
        RoughEstimateStackUsage newRoughEstimateStackUsage = StackusageFactory.eINSTANCE.createRoughEstimateStackUsage();
        
		ECU ecu = null;
		
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior()!=null){
			runs = ((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables", runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		fRunnables.setMultiple(false);
        
        openDialog(CREATE_DLG, "Create Roughest Estimate Stack Usage", new IField[] {fECUs, fRunnables });
		
		ecu = fECUs.getSelection();
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newRoughEstimateStackUsage.setEcu(ecu);
			if( (fRunnables.getSelection()!=null) ){ 
					newRoughEstimateStackUsage.setRunnable((ExecutableEntity)fRunnables.getSelection());
			}
			currentResourceConsumption.getStackUsages().add(newRoughEstimateStackUsage);

	        showObjectsInView(Collections.singleton(newRoughEstimateStackUsage));
		}
	}
	
	/*
	 * Method to create WorstCaseStackUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createWorstCaseStackUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // Same sequence again for WorstCaseStackUsage; the ECU stays mandatory and the runnable
        // optional.
        WorstCaseStackUsage newWorstCaseStackUsage = StackusageFactory.eINSTANCE.createWorstCaseStackUsage();
        
		ECU ecu = null;
		
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
		List<RunnableEntity> runs = new ArrayList<RunnableEntity>();
		if (((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior()!=null){
			runs = ((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior().getRunnables();
		}
		ListField<RunnableEntity> fRunnables = new ListField<RunnableEntity>("Runnables", runs) {
			@Override
			public String getText(RunnableEntity e) {
				return e.getShortName();
			}
		};
		fRunnables.setMultiple(false);
        
        openDialog(CREATE_DLG, "Create Worst Case Stack Usage", new IField[] {fECUs, fRunnables });
		
		ecu = fECUs.getSelection();
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newWorstCaseStackUsage.setEcu(ecu);
			if( (fRunnables.getSelection()!=null) ){ 
					newWorstCaseStackUsage.setRunnable((ExecutableEntity)fRunnables.getSelection());
			}
			currentResourceConsumption.getStackUsages().add(newWorstCaseStackUsage);

	        showObjectsInView(Collections.singleton(newWorstCaseStackUsage));
		}
	}
}
