/*
 * Presents a frame triggering as a browser tree node with its short name as label, its IPdu
 * triggerings and any FlexRay absolutely scheduled timings as children, and delete and IPdu
 * triggering creation as menu actions. Creation offers only IPdus that the frame maps but that no
 * IPdu triggering of this frame triggering carries yet. Deletion removes every selected frame
 * triggering and, if confirmed, their IPdu and ISignal triggerings. Pasting IPdu triggerings adds
 * them to the channel and links them to this triggering.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.FrameTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.IPduTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.ISignal_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class FrameTriggeringItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((FrameTriggering) object).getShortName();
	}

	/**
	 * IPdu triggerings come first, then FlexRay timings; delete walks this same list to find the
	 * IPdu triggerings to remove.
	 */
	public Collection<?> getChildren(Object object) {
		FrameTriggering ft = (FrameTriggering) object;
		List<Object> objs = new ArrayList<Object>();
		objs.addAll(FrameTriggering_ExtendedApi.getIPduTriggerings(ft));
		if (ft instanceof FlexrayFrameTriggering) {
			FlexrayFrameTriggering fft = (FlexrayFrameTriggering) ft;
			objs.addAll(fft.getAbsolutelyScheduledTimings());
		}
		return objs;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// Each second argument matches the name of a public method of this class, delete or
		// createIPduTriggering.
		return Arrays.asList(new IAction[] { action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"), action(
				"Create IPdu Triggering", "createIPduTriggering") });
	}

	public void createIPduTriggering(final FrameTriggering current) throws OperationCanceledException {
		List<IPdu> ipdus = new ArrayList<IPdu>();
		List<IPdu> usedIPdus = new ArrayList<IPdu>();
		// IPdus already carried are excluded so none gets a second triggering; e.g. a frame
		// mapping A, B and C with a triggering for B offers A and C.
		for (IPduTriggering ipdutrig : FrameTriggering_ExtendedApi.getIPduTriggerings(current)) {
			usedIPdus.add(ipdutrig.getIPdu());
		}
		for (PduToFrameMapping pdutofrm : current.getFrame().getPduToFrameMappings()) {
			if (pdutofrm.getPdu() instanceof IPdu && !usedIPdus.contains(pdutofrm.getPdu())) {
				ipdus.add((IPdu) pdutofrm.getPdu());
			}
		}
		Collections.sort(ipdus, new Comparator<IPdu>() {
			@Override
			public int compare(IPdu o1, IPdu o2) {
				if (o1==null || o2==null || o1.getShortName()==null || o2.getShortName()==null)
					return -1;
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});
		// New triggerings are created on the frame triggering's physical channel, with its default
		// IPdu ports passed along with the candidates.
		List<IPduPort> defaultIPduPorts = FrameTriggering_ExtendedApi.getDefaultIPduPorts(current);
		IPduTriggering_ExtendedApi.createIPduTriggering(current.getPhysicalChannel(), ipdus, defaultIPduPorts, dialogUtil);
		refreshAll();
	}

	/**
	 * The argument only supplies the physical channel; the triggerings deleted are the selected
	 * frame triggerings, so a selection without one deletes none.
	 */
	public void delete(FrameTriggering currentFrameTriggering) {
		List<ISignal> isignalsAlone = new ArrayList<ISignal>();
		List<FrameTriggering> triggerings = new ArrayList<FrameTriggering>();
		for (EObject eo : getSelectedObjects()) {
			if (eo instanceof FrameTriggering)
				triggerings.add((FrameTriggering) eo);
		}
		// Declining keeps the IPdu and ISignal triggerings but still deletes the frame triggerings
		// below.
		if (dialogUtil.confirm("Do you want to delete also related sub IPduTriggerings and ISignalTriggerings ?")) {
			for (FrameTriggering ft : triggerings) {
				for (Object obj : getChildren(ft)) {
					if (obj instanceof IPduTriggering) {
						IPduTriggering iPduTriggering = (IPduTriggering) obj;
						for (ISignalTriggering isigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(iPduTriggering)) {
							// The count is read before the signal triggering is deleted, so a
							// count below two, such as 1 when this triggering is the signal's only
							// referrer, marks the signal as about to be left unreferenced.
							List<Identifiable> references = ISignal_ExtendedApi.getReferences(isigtrig.getSignal());
							if (references.size() < 2) {
								isignalsAlone.add(isigtrig.getSignal());
							}
	
							EcoreUtil.delete(isigtrig);
						}
						// Group cleanup runs while the IPdu triggering is still in the model.
						IPduTriggering_ExtendedApi.removeSignalIPduIfNecessaryFromDefaultIPduGroup(iPduTriggering);
						EcoreUtil.delete(iPduTriggering);
					}
				}
			}
		}

		// The channel is read first because EcoreUtil.delete detaches the triggering and clears
		// references to it.
		PhysicalChannel pc = currentFrameTriggering.getPhysicalChannel();
		for (FrameTriggering ft : triggerings) {
			EcoreUtil.delete(ft);
		}
		PhysicalChannel_ExtendedApi.updateAssociatedIPduGroupsInEcuInstances(pc);
		
		// Unreferenced signals are offered only after all triggerings are gone, in one
		// confirmation listing each name and path; declining keeps them.
		if (isignalsAlone.size() > 0) {
			String str = "The following ISignals are no more referenced by a ISignalTriggering or a ISignalToIPduMapping:\n";
			for (ISignal isig : isignalsAlone)
				str += IdentifiableUtil30.getNameAndPath(isig) + "\n";
			str += "\n" + "Do you want to delete them ?";
			if (dialogUtil.confirm(str)) {
				for (ISignal isig : isignalsAlone)
					EcoreUtil.delete(isig);
			}
		}
		refreshAll();
	}

	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
		// Only AddCommand, a paste onto a frame triggering, is handled here; other command classes
		// go to the superclass.
		if (commandClass == AddCommand.class) {
			assert commandOwner instanceof FrameTriggering;
			IPduTriggering spec = null;
			// The first pasted object, if it is an IPdu triggering, becomes the command's previous
			// object; an empty or non-list collection leaves it null.
			if (commandParameter.getCollection() instanceof List && !commandParameter.getCollection().isEmpty()
					&& ((List<?>) commandParameter.getCollection()).get(0) instanceof IPduTriggering) {
				spec = (IPduTriggering) ((List<?>) commandParameter.getCollection()).get(0);
			}
			final IPduTriggering previous = spec;
			return new CopyPasteAddCommand(domain, (EObject) commandOwner,
					CoretopologyPackage.eINSTANCE.getPhysicalChannel_IPduTriggerings(), commandParameter.getCollection(), -1,
					previous) {
				public void doExecute() {
					for (Object object : collection) {
						if (object instanceof IPduTriggering) {
							IPduTriggering ipdu = (IPduTriggering) object;
							// Each pasted IPdu triggering joins the channel's list before
							// copyActionOn links it to the owner; objects of other types are
							// skipped.
							PhysicalChannel pc = ((FrameTriggering) owner).getPhysicalChannel();
							pc.getIPduTriggerings().add(ipdu);
							IPduTriggering_ExtendedApi.copyActionOn(ipdu, (FrameTriggering) owner, FrameTriggeringItem.this.dialogUtil);
						}
					}
					FrameTriggeringItem.this.refreshAll();
				}
			};
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}

}
