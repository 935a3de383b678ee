/*
 * Backs the tree node for a processing unit's single optional MPU and its create action.
 * getChildren wraps the current MPU in a list of zero or one entries. createMPU asks before
 * replacing an existing MPU and collects the memory mapped HW ports found under the unit's HW
 * element container. It then lets the user pick one or more of them plus an optional channel
 * count. The new MPU is set on the unit only when at least one port is picked; otherwise an info
 * message reports that nothing was done.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.processingunit.MPU;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ProcessingUnitMPUCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		List<MPU> result = new ArrayList<MPU>();
		// Same zero-or-one wrapping as the boot time node, so a unit without an MPU shows no
		// children.
		if (processingUnit.getMpu() != null)
			result.add(processingUnit.getMpu());
		return result;
	}

    @Override
    public List< IAction > getActions( Object processingUnitObject )
    {
        // The string "createMPU" must spell the create method below exactly.
        final IAction action = action( "Create MPU", "createMPU" );
        return Arrays.asList( new IAction[] { action } );
    }

    public void createMPU( ProcessingUnit currentProcessingUnit )
            throws OperationCanceledException {
        // Built before any prompt; it only joins the model if the user selects at least one port.
        MPU newMPU = ProcessingunitFactory.eINSTANCE.createMPU();

        // Check if a MPU already exists
        boolean doIt = true;
        // When hasMpu is false, the replace prompt is skipped and doIt stays true.
        final boolean hasMpu = Ops.SOME( currentProcessingUnit.getMpu() );
        if ( hasMpu )
        {
            // The answer to this prompt decides whether the dialog opens at all.
            doIt = Ops.OK( "A MPU already exists : do you want to replace it ?" );
        }

        boolean proceed = doIt;
        if ( proceed ) {
            // Get possible protected memory hw ports (children of the package containing the hw element
            // owning the current processing unit)
            List< MemoryMappedHWPort > portsRef = ARPackageUtil.getAllElementsIn(
                    currentProcessingUnit.getHWElementContainer(), MemoryMappedHWPort.class );
            
            // Open a dialog to modify values of the fields
            // Channel count : 0..1
            // Protected memory hw ports : reference list to 1..*
            // Protected memory hw ports field
            ListField< MemoryMappedHWPort > fProtectedmemoryhwports = new ListField< MemoryMappedHWPort >(
                    "protected memory hwports", portsRef ) {
                @Override
                public String getText( MemoryMappedHWPort port ) {
                    // ProcessingUnitMPUCategory.this reaches the enclosing item's dialogUtil from
                    // inside the anonymous field class; each candidate port is listed by its
                    // printed form.
                    return ProcessingUnitMPUCategory.this.dialogUtil.print( port );
                }
            };
            fProtectedmemoryhwports.setValidator( new ValueValidator< List< MemoryMappedHWPort >>(
                    "A port must be selected.", IMessageProvider.ERROR ) {
                @Override
                public boolean isValid( List< MemoryMappedHWPort > value ) {
                    // The check ignores its value argument and asks the field for its current
                    // selection instead; any non-null selection passes.
                    if ( fProtectedmemoryhwports.getSelection() != null ) {
                        return true;
                    }
                    return false;
                }
            } );
            // Ten rows are visible, and setMultiple lets the user pick several ports, matching the
            // one-to-many reference.
            fProtectedmemoryhwports.setNumLines( 10 );
            fProtectedmemoryhwports.setMultiple( true );
            // Channel count
            TextField fChannelCount = new TextField( "channel count", "", DialogUtils.getIntegerValidator() );
            // Channel count may be left empty; its text is checked by the DialogUtils integer
            // validator.
            fChannelCount.setOptional( true );
            // Open dialog
            openDialog( CREATE_DLG, "Create MPU", new IField[] { fChannelCount, fProtectedmemoryhwports } );

            // Create new MPU if a choice was done
            // Get selected reference lists
            portsRef = fProtectedmemoryhwports.getSelections();
            // portsRef now holds the user's selection rather than the candidates; an empty
            // selection leaves the unit's MPU as it was, including an old MPU the user had agreed
            // to replace.
            if ( !portsRef.isEmpty() ) {
                // The MPU is attached to the unit first and filled afterwards, so the unit already
                // owns it when its count and ports are written.
                currentProcessingUnit.setMpu( newMPU );
                // The count comes from the text field as an integer, e.g. "2" gives 2.
                newMPU.setChannelCount( fChannelCount.getIntegerValue() );
                newMPU.getProtectedMemoryHWPorts().addAll( portsRef );
                // Show created MPU in UI
                showObjectsInView( Collections.singleton( newMPU ) );
            } else {
                // Only a message is shown here, and the MPU built at the top is discarded.
                Ops.INFO( "At least a port should be inserted : action canceled" );
            }
        }
    }
}
