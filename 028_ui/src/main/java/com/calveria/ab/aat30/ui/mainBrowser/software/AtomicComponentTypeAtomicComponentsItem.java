/*
 * Tree item for an atomic software component type. Its children are internal behaviours, its icon
 * depends on the component subtype, and its menu offers associating a behaviour, creating one, or
 * deleting. Behaviours are tied to a component only through InternalBehavior.setComponent. Both
 * create and associate set that link, and getChildren reads it back by filtering all
 * InternalBehavior elements that ARPackageUtil yields. Delete acts on the whole selection and
 * passes atomic and calprm types together to ComponentType_ExtendedApi.deleteAtomicCalprm.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

/**
 * Item for atomic component 
 *
 */
public class AtomicComponentTypeAtomicComponentsItem extends AbstractItem {

	public Collection<?> getChildren(final Object object) {
		final AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) object;
		final List<InternalBehavior> result = new ArrayList<InternalBehavior>();
		// The link is read from the behaviour side: every InternalBehavior returned for the
		// component is tested, those with a null component are skipped, and equals must hold
		// against this component.
		for (final InternalBehavior ib : ARPackageUtil.getAllElements(atom,InternalBehavior.class)) {
			if (ib.getComponent() != null
					&& ib.getComponent().equals(atom)) {
				result.add(ib);
			}
		}
		return result;
	}

	@Override
	public String getText(final Object object) {
		return ((AtomicSoftwareComponentType) object).getShortName();
	}
	
	@Override
	protected String getImageName( Object obj )
	{
		// The generic AtomicSoftwareComponentType test comes last, so any listed subtype gets its
		// own icon before that branch is reached. A plain atomic type shares the application icon
		// name, and any other object falls back to the superclass.
		if ( obj instanceof SensorActuatorSoftwareComponentType )
		{
			return "SensorActuatorSoftwareComponentType";
		}
		else
			if ( obj instanceof ServiceComponentType )
			{
				return "ServiceComponentType";
			}
			else
				if ( obj instanceof EcuAbstractionComponentType )
				{
					return "EcuAbstractionComponentType";
				}
				else
					if (obj instanceof ComplexDeviceDriverComponentType)
					{
						return "ComplexDeviceDriverComponentType";
					}
					else
					if (obj instanceof ApplicationSoftwareComponentType)
					{
						return "ApplicationSoftwareComponentType";
					}
					else
						if (obj instanceof AtomicSoftwareComponentType)
						{
							return "ApplicationSoftwareComponentType";
						}
		return super.getImageName( obj );
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		final List<IAction> actions = new ArrayList<IAction>();
		// The second argument of each action matches the name of a public method below that takes
		// the clicked component.
		actions.add(action("Associate Internal Behavior","associateInternalBehavior"));
		actions.add(action("Create Internal Behavior","createInternalBehavior"));
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		return actions;
	}
	/**
	 * Displays a dialog for the internal behavior creation
	 * 
	 * @param currentAtomic
	 *            current atomic software component
	 * @throws OperationCanceledException
	 */
	public void createInternalBehavior(
			final AtomicSoftwareComponentType currentAtomic)
			throws OperationCanceledException {
		final TextField fShortName = UiUtil.createShortNameTextField(currentAtomic.getARPackage());
		// No behaviour is created before the dialog returns, so a dialog that ends with an
		// exception leaves the model untouched.
		openDialog(CREATE_DLG,"Create Internal Behavior",new IField[] {fShortName });
		final InternalBehavior newInternalBehavior = Autosar3xFactory.eINSTANCE.createInternalBehavior();
		IdentifiableUtil30.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newInternalBehavior);
		// Setting the component back reference is what makes getChildren list the new behaviour;
		// it is stored in the component's own package.
		newInternalBehavior.setComponent(currentAtomic);
		newInternalBehavior.setShortName(fShortName.getValue());
		newInternalBehavior.setARPackage(currentAtomic.getARPackage());
		// The new behaviour is revealed in the tree right after creation.
		showObjectsInView(Collections.singleton((Object)newInternalBehavior));
	}

	/**
	 * Displays a dialog for internal behavior selection
	 * 
	 * @param currentAtomic
	 *            current atomic software component
	 * @throws OperationCanceledException
	 */
	public void associateInternalBehavior(
			final AtomicSoftwareComponentType currentAtomic)
			throws OperationCanceledException {
		InternalBehavior internalBehavior = null;
		// The choice starts empty and offers every InternalBehavior that ARPackageUtil returns for
		// the component, including ones already tied to another component; picking such a one
		// moves its link here. Each entry shows the short name followed by the fully qualified
		// name in brackets, which tells apart behaviours of the same name in different packages.
		final ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior", internalBehavior, ARPackageUtil.getAllElements(currentAtomic,InternalBehavior.class)) {
			@Override
			public String getText(final InternalBehavior ib) {
				return ib.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(ib) + "]";
			}
		};
		openDialog(CREATE_DLG,"Associate Internal Behavior", new IField[] { fBehavior });
		internalBehavior = fBehavior.getValue();
		// An empty choice changes nothing in the model, but the refresh below still runs.
		if (internalBehavior != null) {
			internalBehavior.setComponent(currentAtomic);
		}
		// The children come from the behaviours' back references, so the component's node is
		// refreshed to show a newly linked behaviour.
		refreshContainer(currentAtomic);
	}

	/**
	 * deletes the atomic or the calprm component type
	 * 
	 * @param currentAtomic
	 *            current atomic component
	 */
	public void delete(final AtomicSoftwareComponentType currentAtomic) {
		// Collects from the whole selection, not only the argument, and keeps only atomic and
		// calprm types, so one call deletes all of them together; the same filter is used by the
		// calprm item's delete.
		final List<ComponentType> comps = new ArrayList<ComponentType>();
		for (final EObject e : getSelectedObjects()) {
			if ((e instanceof AtomicSoftwareComponentType) || (e instanceof CalprmComponentType)) {
				comps.add((ComponentType) e);
			}
		}
		ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}
	
	
	
}
