/*
 * Tree item for an atomic software component. It shows the component's short name with an icon
 * chosen by subtype, and lists as children the internal behaviors that ARPackageUtil finds for the
 * component and whose component reference is this one. Its actions create a new behavior in the
 * component's package, bind an existing behavior to the component, or delete the selected atomic
 * and calibration-parameter component types in one call to ComponentType_ExtendedApi.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class AtomicComponentTypeAtomicComponentsItem extends AbstractItem {

	public AtomicComponentTypeAtomicComponentsItem() {
		super();
	}

	@Override
	public Collection<?> getChildren(Object object) {
		AtomicSoftwareComponentType atom=(AtomicSoftwareComponentType) object;
		List<InternalBehavior> result=new ArrayList<InternalBehavior>();
		// Scans every InternalBehavior that getAllElements returns for atom and keeps those whose
		// component equals it. Behaviors pointing at another component, or at none, are left out.
		for (InternalBehavior ib : ARPackageUtil.getAllElements(atom, InternalBehavior.class)) {
			if (ib.getComponent()!=null && ib.getComponent().equals(atom)) result.add(ib);
		}
		return result;
	}

	@Override
	public String getText(Object object) {
		return ((AtomicSoftwareComponentType)object).getShortName();
	}

	@Override
	protected String getImageName(Object obj) {
		// The two named types are tested before AtomicSoftwareComponentType, so an object that
		// also passes the general check still gets its own icon; anything else gets the inherited
		// image name.
		if (obj instanceof SensorActuatorSoftwareComponentType) return "SensorActuatorSoftwareComponentType";
		else if (obj instanceof ServiceComponentType) return "ServiceComponentType";
		else if (obj instanceof AtomicSoftwareComponentType) return "AtomicSoftwareComponentType";
		else
		return super.getImageName(obj);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Associate Internal Behavior", "associateInternalBehavior"));
		actions.add(action("Create Internal Behavior", "createInternalBehavior"));
		// The Delete label is the localized string from EMF's edit UI plugin rather than a
		// literal.
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}

	public void createInternalBehavior(final AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {
		// The short-name field is built from the component's package, the same package the new
		// behavior is placed in below.
		TextField fShortName = UiUtil.createShortNameTextField(currentAtomic.getARPackage());
		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[]{fShortName});
		InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
		IdentifiableUtil21.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newInternalBehavior);
		// Setting the component is what makes this behavior appear in getChildren for
		// currentAtomic; the package assignment that follows places it beside the component.
		newInternalBehavior.setComponent(currentAtomic);
		newInternalBehavior.setShortName(fShortName.getValue());
		newInternalBehavior.setARPackage(currentAtomic.getARPackage());
		showObjectsInView(Collections.singleton(newInternalBehavior));
	}

	public void associateInternalBehavior(final AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {
		InternalBehavior internalBehavior = null;
		@SuppressWarnings("rawtypes")
		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior",
			internalBehavior,
			ARPackageUtil.getAllElements(currentAtomic, InternalBehavior.class))
		{
			@Override
			public String getText(InternalBehavior ib) {
				return ib.getShortName()+"   ["+IdentifiableUtil21.getFullyQualifiedName(ib)+"]";
			}
		};
		openDialog(CREATE_DLG, "Associate Internal Behavior", new IField[]{fBehavior});
		internalBehavior = fBehavior.getValue();
		// No choice leaves every behavior unchanged.
		if (internalBehavior != null) {
			internalBehavior.setComponent(currentAtomic);
		}
	}

	/**
	 * Ignores its argument's identity and acts on the whole selection. It keeps only atomic and
	 * calibration-parameter component types, drops other selected objects, and passes the rest
	 * together in a single deleteAtomicCalprm call.
	 */
	public void delete(AtomicSoftwareComponentType currentAtomic) {
		List<ComponentType> comps=new ArrayList<ComponentType>();
		for (EObject e : getSelectedObjects()) {
			if ((e instanceof AtomicSoftwareComponentType) || ( e instanceof CalprmComponentType)) {
				comps.add((ComponentType)e);
			}
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}

}
