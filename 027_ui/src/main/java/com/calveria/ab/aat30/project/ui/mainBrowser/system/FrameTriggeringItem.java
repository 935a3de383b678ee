/*
 * Presents frame triggerings as tree nodes labelled by short name and listed alphabetically. Their
 * children are the IPdu triggerings of the frame triggering, plus the absolutely scheduled timings
 * when it is a FlexRay triggering. Creation adds IPdu triggerings, on the triggering's physical
 * channel, for the IPdus mapped into the triggered frame that have none yet. Deletion works on the
 * whole selection: it can cascade to IPdu and ISignal triggerings, then offers to delete ISignals
 * left with few references, and finally refreshes the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignal_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = FrameTriggering.class)
public class FrameTriggeringItem extends AbstractItem{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameTriggeringItem";

	/**
	 * Returns true so nodes of this kind are ordered by their label text.
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

	@Override
	public String getText(Object object) {
		return ((FrameTriggering) object).getShortName();
	}

	/**
	 * IPdu triggerings come first and timings after them; delete walks this same list and picks
	 * out only the IPdu triggerings.
	 */
	public Collection<?> getChildren(Object object) {
		FrameTriggering ft = (FrameTriggering) object;
		List<Object> objs = new ArrayList<Object>();
		objs.addAll(FrameTriggering_ExtendedApi.getIPduTriggerings(ft));
		// Only FlexRay triggerings carry absolutely scheduled timings, so other triggerings
		// contribute IPdu triggerings alone.
		if (ft instanceof FlexrayFrameTriggering) {
			FlexrayFrameTriggering fft = (FlexrayFrameTriggering) ft;
			objs.addAll(fft.getAbsolutelyScheduledTimings());
		}
		return objs;
	}
	
	/**
	 * The second argument of each action matches the name of a handler method below, delete and
	 * createIPduTriggering.
	 */
	@Override
    public List<IAction> getActions(Object aUTOSARObject) {
        return Arrays.asList(
        		action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
        		action("Create IPdu Triggering", "createIPduTriggering")
        		);
    }
	
	/** Creates IPdu triggerings for the IPdus mapped into the frame that are not triggered yet. */
    public void createIPduTriggering(FrameTriggering current) throws OperationCanceledException{
    	List<IPdu> ipdus = new ArrayList<IPdu>();
    	List<IPdu> usedIPdus = new ArrayList<IPdu>();
    	// Collects the IPdus that already have a triggering in this frame triggering, so the loop
    	// below can skip them.
    	for (IPduTriggering ipdutrig : FrameTriggering_ExtendedApi.getIPduTriggerings(current)) {
    		usedIPdus.add(ipdutrig.getIPdu());
		}
    	
    	
    	for (PduToFrameMapping pdutofrm : current.getFrame().getPduToFrameMappings()) {
    		// Mappings whose PDU is not an IPdu are ignored, and already triggered IPdus are
    		// filtered out with List.contains.
    		if (pdutofrm.getPdu() instanceof IPdu && !usedIPdus.contains(pdutofrm.getPdu())){
    			ipdus.add((IPdu) pdutofrm.getPdu());
    		}
    	}
    	
    	// Orders the candidates by short name; for example, PDUs named B and A are handed over as
    	// A, then B.
    	Collections.sort(ipdus, new Comparator<IPdu>() {
			public int compare(IPdu o1, IPdu o2) {
				if (o1 == null || o2 == null) return -1;
				if (o1.getShortName() == null || o2.getShortName() == null) return -1;
				return o1.getShortName().compareTo(o2.getShortName());
			}
    	});
    	// The default IPdu ports of this frame triggering are given to the new IPdu triggerings.
    	List<IPduPort> defaultIPduPorts = FrameTriggering_ExtendedApi.getDefaultIPduPorts(current);
    	
    	// The API gets the dialog utility, so it can prompt the user; an
    	// OperationCanceledException leaves this method before refreshAll runs.
    	IPduTriggering_ExtendedApi.createIPduTriggering(current.getPhysicalChannel(), ipdus, defaultIPduPorts, getDialogUtil());
    	refreshAll();
	}
    
    public void delete(FrameTriggering currentFrameTriggering) {
		List<ISignal> isignalsAlone = new ArrayList<ISignal>();
		List<FrameTriggering> triggerings = new ArrayList<FrameTriggering>();
		// Acts on every selected frame triggering, not only the clicked one; other selected
		// objects are ignored.
		for (EObject eo : getSelectedEObjects()) {
			if (eo instanceof FrameTriggering) triggerings.add((FrameTriggering) eo);
		}
		
		// If the user declines, the frame triggerings are still deleted below, but their IPdu and
		// ISignal triggerings stay in the model.
		if (getDialogUtil().confirm("Do you want to delete also related sub IPduTriggerings and ISignalTriggerings ?")) {
			
			for (FrameTriggering ft : triggerings) {	
				for (Object obj : getChildren(ft)) {
					if (obj instanceof IPduTriggering) {
						IPduTriggering iPduTriggering = (IPduTriggering) obj;
						for (ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(iPduTriggering)) {
							// References are counted while the signal triggering still exists; a
							// signal with zero or one reference becomes an orphan candidate, while
							// one with two or more is left alone.
							List<Identifiable> references = ISignal_ExtendedApi.getReferences(isigtrig.getSignal());
							if (references.size() < 2) {
								isignalsAlone.add(isigtrig.getSignal());
							}
							EcoreUtil.delete(isigtrig);
						}				
						// Runs while the IPdu triggering is still in the model, before it is
						// deleted on the next line.
						IPduTriggering_ExtendedApi.removeSignalIPduIfNecessaryFromDefaultIPduGroup(iPduTriggering);
						EcoreUtil.delete(iPduTriggering);
					}
				}
			}
		}
		// The channel is read before any deletion, because EcoreUtil.delete detaches the
		// triggerings and the channel may then be unreachable from them.
		PhysicalChannel pc = currentFrameTriggering.getPhysicalChannel();
		for (FrameTriggering ft : triggerings) EcoreUtil.delete(ft);
		
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(pc);
		//  Confirm delete the orphan ISignal
		if (isignalsAlone.size() > 0) {
			// Builds one prompt listing each candidate's name and path, one per line; the signals
			// are deleted only if the user confirms a second time.
			String str = "The following ISignals are no more referenced by a ISignalTriggering or a ISignalToIPduMapping:\n";
			for (ISignal isig : isignalsAlone) {
				str += IdentifiableUtil30.getNameAndPath(isig) + "\n";
			}
			str += "\n" + "Do you want to delete them ?";
			if (getDialogUtil().confirm(str)) {
				for (ISignal isig : isignalsAlone) {
					EcoreUtil.delete(isig);
				}
			}
		}
		refreshAll();	
	}
    
    @Override
    public String getImageName(Object element) {
    	// Drops the last four characters of the runtime class's simple name; for example,
    	// FrameTriggeringImpl gives /icons/full/obj16/FrameTriggering.gif.
    	String clName = element.getClass().getSimpleName();
    	clName = clName.substring(0, clName.length() - 4);
        return "/icons/full/obj16/"+clName+".gif";
    }

}
