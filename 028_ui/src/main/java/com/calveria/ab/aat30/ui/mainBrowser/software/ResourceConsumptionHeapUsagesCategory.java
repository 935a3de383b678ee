/*
 * Shows a ResourceConsumption's heap usages as tree children and offers three create actions, one
 * for each heap usage kind. Each create method first builds the new object from HeapusageFactory.
 * It then asks the user for an ECU, chosen from every ECU in the model rooted at the consumption's
 * implementation. Only when the dialog returns with an ECU does it set that ECU, append the object
 * to the consumption's heap usage list and show it in the view. The three create methods share
 * this sequence and differ only in the factory call and the dialog title.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.heapusage.HeapusageFactory;
import autosar3x.commonstructure.resourceconsumption.heapusage.MeasuredHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.RoughEstimateHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.WorstCaseHeapUsage;
import autosar3x.ecuresource.ECU;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 *
 * Model Elements Targets : ResourceConsumption
 *
 */
public class ResourceConsumptionHeapUsagesCategory extends AbstractItem {

	/*
	 * Method to get children
	 * Return a list of HeapUsages of ResourceConsumption object 
	 * @param resourceConsumptionObject ResourceConsumption object
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		// The create methods below append to this same heap usage list, so their new objects
		// appear among these children.
		return resourceConsumption.getHeapUsages();
	}

	/*
	 * Collect actions 
	 * @param resourceConsumptionObject instance of ResourceConsumption
	 */
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// The second string of each pair matches the name of a create method below; keep the two
		// equal if either one is renamed.
		return Arrays.<IAction>asList(
			action("Create Measured Heap Usage", "createMeasuredHeapUsage"),
			action("Create Roughest Estimate Heap Usage", "createRoughestEstimateHeapUsage"),
			action("Create Worst Case Heap Usage", "createWorstCaseHeapUsage"));
	}
	
	/*
	 * Method to create MeasuredHeapUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createMeasuredHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // The object is created before the dialog opens but stays detached from the model until an
        // ECU is chosen, so a cancel or an empty selection simply drops it.
        MeasuredHeapUsage newMeasuredHeapUsage = HeapusageFactory.eINSTANCE.createMeasuredHeapUsage();
        
		ECU ecu = null;
		
		// The choices are the ECUs found under the AUTOSAR root of the package that holds the
		// consumption's implementation, each labelled by its short name. If that model has no
		// ECUs, the list is empty and no ECU can be picked.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
	        // The validator ignores its list argument and checks the field's own selection
	        // instead, so it reports "Ecu is mandatory" while getSelection is null.
	        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
	            public boolean isValid(List<ECU> value) {
	            	if ((fECUs.getSelection()!=null)){
	            		return true;
	            	}
	            	else{
	            		return false;
	            	}
	            }
	        });
		
        
        // If the dialog throws OperationCanceledException, the steps below never run and nothing
        // is added to the model.
        openDialog(CREATE_DLG, "Create Measured Heap Usage", new IField[] {fECUs });
		
		ecu = fECUs.getSelection();
		// A null selection is the only failure handled here: the user sees an information box and
		// the model is left unchanged.
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newMeasuredHeapUsage.setEcu(ecu);

			// Appending to the consumption's list is what puts the usage into the model; the ECU
			// is set first, so the object already has it when it becomes visible.
			currentResourceConsumption.getHeapUsages().add(newMeasuredHeapUsage);

	        showObjectsInView(Collections.singleton(newMeasuredHeapUsage));
		}
	}
	
	/*
	 * Method to create RoughEstimateHeapUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createRoughestEstimateHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // Same sequence as createMeasuredHeapUsage, producing a RoughEstimateHeapUsage; only the
        // factory call and the dialog title differ.
        RoughEstimateHeapUsage newRoughEstimateHeapUsage = HeapusageFactory.eINSTANCE.createRoughEstimateHeapUsage();
        
		ECU ecu = null;
		
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
	        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
	            public boolean isValid(List<ECU> value) {
	            	if ((fECUs.getSelection()!=null)){
	            		return true;
	            	}
	            	else{
	            		return false;
	            	}
	            }
	        });
		
        
        openDialog(CREATE_DLG, "Create Roughest Estimate Heap Usage", new IField[] {fECUs });
		
		ecu = fECUs.getSelection();
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newRoughEstimateHeapUsage.setEcu(ecu);

			currentResourceConsumption.getHeapUsages().add(newRoughEstimateHeapUsage);

	        showObjectsInView(Collections.singleton(newRoughEstimateHeapUsage));
		}
	}
	
	/*
	 * Method to create WorstCaseHeapUsage
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createWorstCaseHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        // Same sequence again for WorstCaseHeapUsage: the object joins the heap usages only after
        // an ECU is selected.
        WorstCaseHeapUsage newWorstCaseHeapUsage = HeapusageFactory.eINSTANCE.createWorstCaseHeapUsage();
        
		ECU ecu = null;
		
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", 
	               ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
	            @Override
	            public String getText(ECU e) {
	                return e.getShortName();
	            }
	        };
	        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
	            public boolean isValid(List<ECU> value) {
	            	if ((fECUs.getSelection()!=null)){
	            		return true;
	            	}
	            	else{
	            		return false;
	            	}
	            }
	        });
		
        
        openDialog(CREATE_DLG, "Create Worst Case Heap Usage", new IField[] {fECUs });
		
		ecu = fECUs.getSelection();
		if( (ecu == null) ){
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
    	}
		else{	
			newWorstCaseHeapUsage.setEcu(ecu);

			currentResourceConsumption.getHeapUsages().add(newWorstCaseHeapUsage);

	        showObjectsInView(Collections.singleton(newWorstCaseHeapUsage));
		}
	}
}
