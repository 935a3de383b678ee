/*
 * Shows and sets up the software composition of a system. The label joins the composition's short
 * name with the reference name of its composition type. A new composition can be inserted only
 * when the system has none, or has only an unresolved proxy.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import org.eclipse.emf.ecore.EObject;

public class SystemController extends ARElementController {

	public String getSoftwareComposition(autosar3x.system.System current) {
		// A system with no composition shows null. Otherwise the label reads "shortName (ref)",
		// for example "Main (r)", where r is the type's reference name.
		if (current.getSoftwareComposition() == null) return null;
		return current.getSoftwareComposition().getShortName() + " ("+IdentifiableUtil30.getRefName(current.getSoftwareComposition().getSoftwareComposition())+")";
	}

	public void softwareCompositionInsertAction(autosar3x.system.System current) {
		// A proxy counts as absent, so an unresolved composition can be replaced. Any resolved one
		// blocks the insert.
		if (current.getSoftwareComposition() != null && ! ((EObject)current.getSoftwareComposition()).eIsProxy()) {
			dialogUtil.info("The system has already an associated SoftwareComposition: cannot change.");
			return;
		}
		CompositionType compoTyp = dialogUtil.inputfromlist(ARPackageUtil.getAllIdentifiablesSorted(current, CompositionType.class), "Select a Composition Type");
		if (compoTyp != null) {
			SoftwareComposition newSoftwareComposition = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
			// The new composition takes the short name of the composition type the user chose.
			newSoftwareComposition.setShortName(compoTyp.getShortName());
			newSoftwareComposition.setSoftwareComposition(compoTyp);
			current.setSoftwareComposition(newSoftwareComposition);
		}
	}

}
