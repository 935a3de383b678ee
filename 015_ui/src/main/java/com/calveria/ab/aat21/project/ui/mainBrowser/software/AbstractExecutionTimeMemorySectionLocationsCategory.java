/*
 * Shows a "Memory Section Locations" folder with priority 100 under each ExecutionTime item,
 * listing that execution time's memory section locations. createMemorySectionLocation gathers
 * candidate memories by walking every ECU under the AUTOSAR root of the implementation. It keeps
 * only the contained hardware elements that are ProvidedMemorySegments. The software sections
 * offered are the resource consumption's object file sections. After the dialog, it links the
 * chosen pair in a new MemorySectionLocation, appends it to the execution time and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar21.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
	parents={
		"com.calveria.ab.aat21.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem"
		},
	priority=100
)
public class AbstractExecutionTimeMemorySectionLocationsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractExecutionTimeMemorySectionLocationsCategory";
	
	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		return abstractExecutionTime.getMemorySectionLocations();
	}
	
	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(action("Create Memory Section Location", "createMemorySectionLocation"));
	}
	
	public void createMemorySectionLocation(final ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {

		MemorySectionLocation newMemorySectionLocation = ExecutiontimeFactory.eINSTANCE
				.createMemorySectionLocation();
			
		ProvidedMemorySegment provMem = null;
		ObjectFileSection softMem = null;
		
		// Segments from all ECUs are pooled into one list. For example, two ECUs that each hold a
		// segment are offered as two entries, each shown by its fully qualified name.
		List<ProvidedMemorySegment> memories = new ArrayList<ProvidedMemorySegment>();
		for (ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(
				currentAbstractExecutionTime.getResourceConsumption()
					.getImplementation()).getAUTOSAR(), ECU.class)) {
			for (HWElement hw : ecu.getContainedElements()) {
				// Hardware elements of any other kind inside an ECU are skipped.
				if (hw instanceof ProvidedMemorySegment) {
					memories.add((ProvidedMemorySegment) hw);
				}
			}
		}
		
		ChoiceField<ProvidedMemorySegment> fProvidedmemory = new ChoiceField<ProvidedMemorySegment>("provided memory", provMem
				, memories) {
		@Override
		public String getText(ProvidedMemorySegment e) {
			return IdentifiableUtil21.getFullyQualifiedName(e);
			} 
		};
		
		// The provided-memory field is made non-optional and also gets a NotNullValidator. The
		// software section field below gets only the validator.
		fProvidedmemory.setOptional(false);
		fProvidedmemory.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// The software section choices come from the same resource consumption as the ECUs and are
		// labelled by short name only.
		ChoiceField<ObjectFileSection> fSoftwarememorysection = new ChoiceField<ObjectFileSection>("software memory section", softMem
				, currentAbstractExecutionTime.getResourceConsumption()
				.getObjectFileSections()) {
		@Override
		public String getText(ObjectFileSection o) {
			return o.getShortName();
			} 
		};
		
		fSoftwarememorysection.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create Memory Section Location", new IField[]{fProvidedmemory
				, fSoftwarememorysection});
		// Both values are taken as the dialog leaves them. The NotNullValidator on each field is
		// what asks the user for a selection.
		provMem = fProvidedmemory.getValue();
		softMem = fSoftwarememorysection.getValue();
		
		newMemorySectionLocation.setProvidedMemory(provMem);
		newMemorySectionLocation.setSoftwareMemorySection(softMem);
		
		// Adding to the execution time's list is the step that attaches the new location to the
		// model. Before this it belongs to no container.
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
