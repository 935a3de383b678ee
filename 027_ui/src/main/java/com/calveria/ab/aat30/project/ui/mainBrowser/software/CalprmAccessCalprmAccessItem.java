/*
 * Tree item for calibration-parameter accesses with its own icon. Before the standard access
 * deletion, delete also unlinks the accessed calibration element prototype from the owning
 * runnable's shared access list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmAccess;

import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "default",extendedClasses = {CalprmAccess.class})
public class CalprmAccessCalprmAccessItem   extends AbstractAccessItem{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmAccessCalprmAccessItem";

	
	@Override
	public void delete(EObject obj) {
		CalprmAccess cal = (CalprmAccess) obj;
		// The removal only happens when the prototype is in the shared list; if it is absent,
		// deletion still goes ahead.
		if (cal.getRunnableEntity().getSharedCalprmAccess().contains(cal.getCalprmAccess().getCalprmElementPrototype())) {
			cal.getRunnableEntity().getSharedCalprmAccess().remove(cal.getCalprmAccess().getCalprmElementPrototype());
		}
		super.delete(obj);
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmAccess.gif";
	}
}
