/*
 * Serves as the tree node under a ResourceConsumption that lists its stack usages and offers
 * actions to add a measured, rough-estimate or worst-case stack usage. Each action passes the name
 * of one of the public create methods below, and those methods share one flow. They build the new
 * element, let the user pick an ECU from the whole model and optionally one runnable of the
 * implementation's behavior, then attach the element only if an ECU was chosen. Nothing is added
 * to the model until the dialog has returned and the ECU check has passed.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.stackusage.MeasuredStackUsage;
import autosar20.swcomponent.resources.stackusage.RoughEstimateStackUsage;
import autosar20.swcomponent.resources.stackusage.StackusageFactory;
import autosar20.swcomponent.resources.stackusage.WorstCaseStackUsage;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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

public class ResourceConsumptionStackUsagesCategory extends AbstractItem {

	/**
	 * Children are the live stack-usage list of the given object, which must be a
	 * ResourceConsumption; any other type fails the cast.
	 */
	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject){
		ResourceConsumption resourceConsumption=(ResourceConsumption)resourceConsumptionObject;
	
			return resourceConsumption.getStackUsages();
		
	}

	/**
	 * The second argument of each action must match the name of a create method in this class; the
	 * first is only the label shown to the user.
	 */
	@Override
	public List<IAction> getActions(Object resourceConsumptionObject){
		return Arrays.asList(action("Create Measured Stack Usage", "createMeasuredStackUsage"),//$NON-NLS-1$
		action("Create Roughest Estimate Stack Usage", "createRoughestEstimateStackUsage"),//$NON-NLS-1$
		action("Create Worst Case Stack Usage", "createWorstCaseStackUsage")//$NON-NLS-1$
);
	}

	/**
	 * Creates a MeasuredStackUsage through the shared dialog flow; if openDialog throws
	 * OperationCanceledException, the method exits before the model is touched.
	 */
	public void createMeasuredStackUsage(ResourceConsumption currentResourceConsumption)throws OperationCanceledException{
		// Built up front but only linked into the model at the add below, so an aborted or
		// ECU-less run leaves it unreferenced.
		MeasuredStackUsage newMeasuredStackUsage=StackusageFactory.eINSTANCE.createMeasuredStackUsage();
		//ECU
		ECU ecu=null;
		// Candidate ECUs are all ECU elements under the AUTOSAR root reached from the
		// implementation's root package, not just those of the implementation; each row shows the
		// ECU short name.
		final ListField<autosar20.ecuresource.ECU> fECUs=new ListField<autosar20.ecuresource.ECU>("ECUs",ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
					@Override
					public String getText(autosar20.ecuresource.ECU e){
						return e.getShortName();
					}
				};
		// Starts empty so an implementation without behavior gives an empty Runnables list rather
		// than null, and the new element then gets no runnable.
		List<RunnableEntity> runs = new ArrayList<>();
		if(currentResourceConsumption.getImplementation().getBehavior() != null) {
		 runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		}
		final ListField<RunnableEntity> fRunnables=
				new ListField<RunnableEntity>("Runnables", runs) {
					@Override
					public String getText(RunnableEntity e){
						return e.getShortName();
					}
				};
				// Limits the runnable field to single selection, matching the one runnable the
				// element can reference.
				fRunnables.setMultiple(false);
		openDialog(
				CREATE_DLG,
				"Create Measured Stack Usage", //$NON-NLS-1$
				new IField[] {
						fECUs, fRunnables});// nothing else to be displayed

		// The ECU is required: with no selection the user is told the action is cancelled and the
		// new element is dropped.
		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newMeasuredStackUsage.setEcu(ecu);
		// The runnable is optional; a null selection leaves it unset.
		if(fRunnables.getSelection() != null) {
			newMeasuredStackUsage.setRunnable(fRunnables.getSelection());
		}
	// Adding to the stack-usage list is what places the element in the model, after which it is
	// revealed in the view.
	currentResourceConsumption.getStackUsages()
				.add(newMeasuredStackUsage);
			showObjectsInView(Collections.singleton(newMeasuredStackUsage));
		}	
	}
	
	/**
	 * Same flow as the measured variant, producing a RoughEstimateStackUsage; only the element
	 * type and dialog title differ.
	 */
	public void createRoughestEstimateStackUsage(ResourceConsumption currentResourceConsumption)throws OperationCanceledException{
		RoughEstimateStackUsage newRoughEstimateStackUsage=StackusageFactory.eINSTANCE.createRoughEstimateStackUsage();
		//ECU
		ECU ecu=null;
		final ListField<autosar20.ecuresource.ECU> fECUs=new ListField<autosar20.ecuresource.ECU>("ECUs",ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
					@Override
					public String getText(autosar20.ecuresource.ECU e){
						return e.getShortName();
					}
				};
		List<RunnableEntity> runs = new ArrayList<>();
		if(currentResourceConsumption.getImplementation().getBehavior() != null) {
		 runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		}
		final ListField<RunnableEntity> fRunnables=
				new ListField<RunnableEntity>("Runnables", runs) {
					@Override
					public String getText(RunnableEntity e){
						return e.getShortName();
					}
				};
				fRunnables.setMultiple(false);
		openDialog(
				CREATE_DLG,
				"Create Roughest Estimate Stack Usage", //$NON-NLS-1$
				new IField[] {
						fECUs, fRunnables});// nothing else to be displayed

		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newRoughEstimateStackUsage.setEcu(ecu);
			if(fRunnables.getSelection() != null) {
				newRoughEstimateStackUsage.setRunnable(fRunnables.getSelection());
			}
			currentResourceConsumption.getStackUsages()
					.add(newRoughEstimateStackUsage);
			showObjectsInView(Collections.singleton(newRoughEstimateStackUsage));
		}	
	}
	
	/**
	 * Same flow again for a WorstCaseStackUsage, with the same required ECU and optional runnable.
	 */
	public void createWorstCaseStackUsage(ResourceConsumption currentResourceConsumption)throws OperationCanceledException{
		WorstCaseStackUsage newWorstCaseStackUsage=StackusageFactory.eINSTANCE.createWorstCaseStackUsage();
		//ECU
		ECU ecu=null;
		final ListField<autosar20.ecuresource.ECU> fECUs=new ListField<autosar20.ecuresource.ECU>("ECUs",ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)){
					@Override
					public String getText(autosar20.ecuresource.ECU e){
						return e.getShortName();
					}
				};
		List<RunnableEntity> runs = new ArrayList<>();
		if(currentResourceConsumption.getImplementation().getBehavior() != null) {
		 runs = currentResourceConsumption.getImplementation().getBehavior().getRunnables();
		}
		final ListField<RunnableEntity> fRunnables=
				new ListField<RunnableEntity>("Runnables", runs) {
					@Override
					public String getText(RunnableEntity e){
						return e.getShortName();
					}
				};
				fRunnables.setMultiple(false);
		openDialog(
				CREATE_DLG,
				"Create Worst Case Stack Usage", //$NON-NLS-1$
				new IField[] {
						fECUs, fRunnables});// nothing else to be displayed

		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		}
		else
		{
			newWorstCaseStackUsage.setEcu(ecu);
			if(fRunnables.getSelection() != null) {
				newWorstCaseStackUsage.setRunnable(fRunnables.getSelection());
			}
			currentResourceConsumption.getStackUsages()
					.add(newWorstCaseStackUsage);
			showObjectsInView(Collections.singleton(newWorstCaseStackUsage));
		}	
	}
	
}
