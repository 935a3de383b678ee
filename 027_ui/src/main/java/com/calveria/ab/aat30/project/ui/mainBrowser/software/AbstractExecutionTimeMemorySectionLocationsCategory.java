/*
 * Builds the tree node that groups an ExecutionTime's memory section locations, plus one action
 * that creates a new MemorySectionLocation through a dialog. getChildren returns the model's own
 * locations list, and createMemorySectionLocation appends to that same list. The create method
 * gathers candidate ProvidedMemorySegments from every ECU in the model and offers them next to the
 * object file sections of the same resource consumption. Only after the dialog returns does it
 * write the chosen pair into the new location and add it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.commonstructure.resourceconsumption.executiontime.MemorySectionLocation;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The node hangs under the execution time item with priority 100 and stands for the ExecutionTime
 * itself, which is why getChildren and the create method both receive that object.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem", priority = 100)
public class AbstractExecutionTimeMemorySectionLocationsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractExecutionTimeMemorySectionLocationsCategory";

	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		return abstractExecutionTime.getMemorySectionLocations();
	}


	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(
		action("Create Memory Section Location", "createMemorySectionLocation")
		);
	}

	/**
	 * Creates a new MemorySectionLocation
	 */
	public void createMemorySectionLocation(final ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {
		// The location exists before the dialog but stays outside the model until the add near the
		// end, so an exception from the dialog leaves the ExecutionTime unchanged.
		final MemorySectionLocation newMemorySectionLocation = ExecutiontimeFactory.eINSTANCE.createMemorySectionLocation();
		ProvidedMemorySegment provMem = null;
		MemorySection softMem = null;

		List<ProvidedMemorySegment> memories = new ArrayList<ProvidedMemorySegment> ();
		// Climbs from the resource consumption's implementation to its root package's AUTOSAR
		// element and scans every ECU there, keeping each contained hardware element that is a
		// ProvidedMemorySegment; with no ECUs the choice list is empty.
		for(final ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR(), ECU.class)) {
			for(final HWElement hw : ecu.getContainedElements()) {
				if(hw instanceof ProvidedMemorySegment) {
					memories.add((ProvidedMemorySegment) hw);
				}
			}
		}
		final ChoiceField<ProvidedMemorySegment> fProvidedmemory =new ChoiceField<ProvidedMemorySegment>("provided memory", provMem, memories) {
			@Override
			public String getText(ProvidedMemorySegment e) {
				// Fully qualified names keep segments that share a short name on different ECUs
				// apart in the list.
				return IdentifiableUtil30.getFullyQualifiedName(e);
			}
		};
		fProvidedmemory.setOptional(false);
		fProvidedmemory.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Software sections come only from the object file sections of this same resource
		// consumption and are labelled by short name.
		final ChoiceField<MemorySection> fSoftwarememorysection =new ChoiceField<MemorySection>("software memory section", softMem, currentAbstractExecutionTime.getResourceConsumption().getObjectFileSections()) {
			@Override
			public String getText(MemorySection o) {
				return o.getShortName();
			}
		};
		fSoftwarememorysection.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Memory Section Location", fProvidedmemory, fSoftwarememorysection);

		// Values are read only after openDialog returns; both references are set before the
		// location is appended and revealed in the view.
		provMem = fProvidedmemory.getValue(); 
		softMem = fSoftwarememorysection.getValue(); 


		newMemorySectionLocation.setProvidedMemory(provMem);
		newMemorySectionLocation.setSoftwareMemorySection(softMem);
		currentAbstractExecutionTime.getMemorySectionLocations().add(newMemorySectionLocation);
		showObjectsInView(Collections.singleton(newMemorySectionLocation));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Memory Section Locations";
	}
}
