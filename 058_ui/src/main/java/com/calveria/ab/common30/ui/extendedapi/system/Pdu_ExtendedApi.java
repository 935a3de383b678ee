package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.commands.CopyPasteStrategyEnum;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Contains more intelligents User interface behaviour for {@link Pdu}.
 */
public class Pdu_ExtendedApi
{
	/**
	 * Find a {@link Pdu} with the same short name in the target {@link ARPackage}, copy it if not found.
	 * If a {@link PduToFrameMapping} has been
	 * provided, its {@link PduToFrameMapping#getPdu()} field will be overwritten
	 * by newly found or newly copied Pdu.
	 * If a {@link IPduTriggering} has been provided, its
	 * {@link IPduTriggering#getIPdu()} field will be overwritten by
	 * newly found or newly copied Pdu. 
	 * @param iPduTriggeringOrPduToFrameMapping {@link IPduTriggering} or {@link PduToFrameMapping}
	 * @param packToPaste the ARPackage where the Pdu is searched or copied
	 * @param dialogUtil the DialogToolkit used to ask for confirmation
	 */
	public static Pdu findOrCopyPdu(Identifiable iPduTriggeringOrPduToFrameMapping,
			ARPackage packToPaste,DialogToolkit dialogUtil) {

		// Uses the Dialog strategy, so the user is asked before an existing Pdu is reused.
		return findOrCopyPdu(iPduTriggeringOrPduToFrameMapping,packToPaste,dialogUtil,CopyPasteStrategyEnum.Dialog);
	}
	
	/**
	 * Find a {@link Pdu} with the same short name in the target {@link ARPackage}, copy it if not found.
	 * If a {@link PduToFrameMapping} has been
	 * provided, its {@link PduToFrameMapping#getPdu()} field will be overwritten
	 * by newly found or newly copied Pdu.
	 * If a {@link IPduTriggering} has been provided, its
	 * {@link IPduTriggering#getIPdu()} field will be overwritten by
	 * newly found or newly copied Pdu.
	 * @param iPduTriggeringOrPduToFrameMapping {@link IPduTriggering} or {@link PduToFrameMapping}
	 * @param packToPaste the ARPackage where the Pdu is searched or copied
	 * @param dialogUtil the DialogToolkit used to ask for confirmation
	 * @param copyPasteStrategy {@link CopyPasteStrategyEnum}
	 * @return the newly found or newly copied {@link Pdu}
	 */
	public static Pdu findOrCopyPdu(Identifiable iPduTriggeringOrPduToFrameMapping,
			ARPackage packToPaste, DialogToolkit dialogUtil,
			CopyPasteStrategyEnum copyPasteStrategy) {
		// A null argument or any type other than IPduTriggering or PduToFrameMapping returns null
		// and changes nothing.
		if (iPduTriggeringOrPduToFrameMapping == null) {
			return null;
		}
		/*
		 * if receives ptf and param is a IpduTriggering, we just retrieve the
		 * pdu and copy or map it
		 */;
		IPduTriggering iPduTriggering = null;
		PduToFrameMapping pduToFrameMapping = null;

		if (iPduTriggeringOrPduToFrameMapping instanceof IPduTriggering) {
			iPduTriggering = (IPduTriggering) iPduTriggeringOrPduToFrameMapping;
		} else
		// elt instanceof PduToFrameMapping
		if (iPduTriggeringOrPduToFrameMapping instanceof PduToFrameMapping) {
			pduToFrameMapping = (PduToFrameMapping) iPduTriggeringOrPduToFrameMapping;
		} else {
			return null;
		}
		Pdu sourcePdu = null;
		if (iPduTriggering != null)
			sourcePdu = iPduTriggering.getIPdu();
		if (pduToFrameMapping != null)
			sourcePdu = pduToFrameMapping.getPdu();
		Pdu targetPdu = null;
		if (sourcePdu != null) {
			// Matches Pdus on short name alone, taking the first hit among the package's direct
			// elements.
			for (PackageableElement elt : packToPaste.getElements()) {
				if ((elt instanceof Pdu) && (elt.getShortName() != null)
						&& (elt.getShortName().equals(sourcePdu.getShortName()))) {
					targetPdu = (Pdu) elt;
					break;
				}
			}
		}
		// No match means copy. With Copy, a match is still copied. With Dialog, the user decides
		// and declining copies. Any other strategy reuses the match without asking.
		boolean doCopy = true;
		if (targetPdu != null) {
			if (copyPasteStrategy == CopyPasteStrategyEnum.Copy) {
				doCopy = true;
			} else {
				boolean doMerge = true;
				if (copyPasteStrategy == CopyPasteStrategyEnum.Dialog) {
					doMerge = dialogUtil
							.confirm("The Pdu '"
									+ sourcePdu.getShortName()
									+ "' already exists in the ARPackage where the 'Paste' action is done: map it ?");
				}
				if (doMerge) {
					if (iPduTriggering != null) {
						iPduTriggering.setIPdu((IPdu) targetPdu);
					}
					if (pduToFrameMapping != null) {
						pduToFrameMapping.setPdu(targetPdu);
					}
					doCopy =false;
				}
			}
		}
		if (doCopy && (sourcePdu != null)) {
			// The copy is renamed so its short name is unique among the target package's
			// identifiables, then linked in place of the source.
			targetPdu = EcoreUtil.copy(sourcePdu);

			// Compute valid name
			List<Identifiable> identifiables = IdentifiableUtil30
					.getIdentifiables(packToPaste);

			String validShortName = IdentifiableUtil30
					.computeValidShortname(targetPdu
							.getShortName(), identifiables);
			targetPdu.setShortName(validShortName);
			packToPaste.getElements().add(targetPdu);
			if (iPduTriggering != null) {
				iPduTriggering.setIPdu((IPdu) targetPdu);
			} else {
				// The type check above guarantees a PduToFrameMapping here when there is no
				// IPduTriggering.
				pduToFrameMapping.setPdu(targetPdu);
			}
			// A copied SignalIPdu is handed on with the same strategy and toolkit for its own copy
			// handling.
			if (targetPdu instanceof SignalIPdu) {
				SignalIPdu_ExtendedApi.copyActionOn((SignalIPdu) targetPdu,
						packToPaste, dialogUtil, copyPasteStrategy);
			}
		}
		// Null when the source had no Pdu. Otherwise this is the reused or the copied Pdu.
		return targetPdu;
	}
}
