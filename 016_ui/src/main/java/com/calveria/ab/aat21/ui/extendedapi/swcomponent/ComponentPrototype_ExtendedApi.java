/*
 * Deletes component prototypes through a neighborhood-aware delete dialog, and creates new
 * component prototypes inside a composition through a two-page wizard. Deletion wraps a single
 * prototype in a list, opens a dialog over its direct and indirect neighbors with custom labels
 * for assembly and delegation connectors, and deletes the selection on OK. Each typed create
 * method builds a fresh, unattached component type through the AUTOSAR 2.1 factory and passes it
 * with its class to one generic method. That method either links the prototype to an existing type
 * of that class picked in the wizard, or names and packages the fresh type, for atomic kinds
 * optionally with a new internal behavior and implementation. Cancelling the wizard throws
 * OperationCanceledException, so a caller gets either a prototype or an exception.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common21.neighborhood.ComponentPrototypeNeighborhood;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.eclipse.dialogs.wizards.CustomWizard;
import com.calveria.eclipse.dialogs.wizards.CustomWizardDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Holds only static entry points; the delete and create flows share no state.
 */
public class ComponentPrototype_ExtendedApi {

	public enum DeleteFunctionalityEnum
	{
		dialog,nodialog,preview
	}
	/**
	 * Wraps the prototype in a one-element list so both overloads go through the same dialog.
	 */
	public static void delete(ComponentPrototype currentComponentPrototype)
	{
		delete(Collections.singletonList(currentComponentPrototype));
	}
	public static void delete(List<ComponentPrototype> componentPrototypes) {
		// Returning here matters because the dialog context below reads element 0, which an empty
		// list does not have.
		if (componentPrototypes.isEmpty()) return;
		// The neighborhood selector finds the model elements linked to the prototypes, which the
		// dialog offers for deletion along with them.
		ComponentPrototypeNeighborhood selector = new ComponentPrototypeNeighborhood();

		NeighborhoodDeleteDialog<ComponentPrototype> dialog = new NeighborhoodDeleteDialog<ComponentPrototype>("ComponentPrototype",componentPrototypes,selector,NeighborhoodEnum.Direct,NeighborhoodEnum.Indirect) 
		{
			// Only Direct results that are assembly or delegation connectors get a custom label;
			// all other elements and the Indirect search use the default text.
			@Override
			public String getText(ARObject element, NeighborhoodEnum search) 
			{
				if (search == NeighborhoodEnum.Direct)
				{
					
					if (element instanceof AssemblyConnectorPrototype)
					{
						// Builds "name - providerPort[providerType] requesterPort[requesterType]"
						// with "?" placeholders. For connector c1 from port p on type A to port r
						// on type B the text is "c1 - p[A] r[B]"; with no provider port it is
						// "c1?[?] r[B]", since the " - " separator is written only with the port
						// name.
						StringBuilder toPrint = new StringBuilder();
						toPrint.append(((AssemblyConnectorPrototype)element).getShortName());
						
						if (((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype() != null)
						{
							toPrint.append(" - "+((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getShortName());
						}
						else toPrint.append("?");
						
						if (((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype() != null)
						{
							if (((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getComponentType() != null)
							{
								toPrint.append("["+((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getComponentType().getShortName()+"]");
							}
							else toPrint.append("[?]");
						}
						else toPrint.append("[?]");
						
						// The requester side mirrors the provider side, with a leading space
						// instead of " - ".
						if (((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype() != null)
						{
							toPrint.append(" "+((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getShortName());
						}
						else toPrint.append(" ?");
						
						if (((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype() != null)
						{
							if (((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getComponentType() != null)
							{
								toPrint.append("["+((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getComponentType().getShortName()+"]");
							}
							else toPrint.append("[?]");
						}
						else toPrint.append("[?]");
						
						return toPrint.toString();
					}
					else if (element instanceof DelegationConnectorPrototype)
					{
						// Builds "name - outerPort[outerType] innerPort[innerType]". With both
						// ports missing, d1 yields "d1 - ?? [?]": " - ?" for the outer side, then
						// "? [?]" for the inner side with no space before it.
						StringBuilder toPrint = new StringBuilder();
						DelegationConnectorPrototype dcp = (DelegationConnectorPrototype)element;
						
						toPrint.append(dcp.getShortName());
						
						if (dcp.getOuterPort() != null )
						{							
							toPrint.append(" - "+dcp.getOuterPort().getShortName());
							if (dcp.getOuterPort().getComponentType() != null )
							{
								toPrint.append("["+dcp.getOuterPort().getComponentType().getShortName()+"]");
								
							}
							else
							{
								toPrint.append("[?]");
							}
							
						}
						else toPrint.append(" - ?");
						
						// The inner port is a reference object whose port prototype can itself be
						// null, so both levels are checked before reading names.
						if (dcp.getInnerPort() != null)
						{
							if (dcp.getInnerPort().getPortPrototype() != null)
							{
								toPrint.append(" "+dcp.getInnerPort().getPortPrototype().getShortName());
								if (dcp.getInnerPort().getPortPrototype().getComponentType() != null)
								{
									toPrint.append("["+dcp.getInnerPort().getPortPrototype().getComponentType().getShortName()+"]");
								}
								else toPrint.append("[?]");
							}
							else
							{
								toPrint.append("? [?]");
							}
						}
						else
						{
							toPrint.append("? [?]");
						}
						
						return toPrint.toString();
					}
				}
				
				return super.getText(element, search);
			}
		};
		// Context and action executer both come from the package of the first prototype's
		// composition, which must be non-null.
		dialog.setContext(componentPrototypes.get(0).getCompositionType().getARPackage());
		dialog.setActionExecuter(DialogToolkit.createActionExecuter(componentPrototypes.get(0).getCompositionType().getARPackage()));
		// Only an OK result deletes anything; any other return leaves the selection as it was.
		if (dialog.open() == IDialogConstants.OK_ID)
		{
			dialog.deleteSelection();
		}
		
	}
	
	
	/**
	 * Ignores the mode and toolkit arguments, runs the dialog-based delete and returns the fixed
	 * string "Deprecated".
	 */
	@Deprecated
	public static String delete(ComponentPrototype currentComponentPrototype, DeleteFunctionalityEnum deleteFunctionalityEnum , DialogToolkit dialogUtil) {
		delete(currentComponentPrototype);
		return "Deprecated";
	}
		
	/* *****************************************  Creation  ********************************************** */

	/**
	 * @param currentComposition
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	public static ComponentPrototype createAtomicSoftwareComponentPrototype(CompositionType currentComposition) throws OperationCanceledException {
		// The new type exists before the wizard opens but enters the model only if the user ticks
		// "create Type"; otherwise it is dropped.
		AtomicSoftwareComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createAtomicSoftwareComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, AtomicSoftwareComponentType.class);
	}

	/**
	 * @param currentComposition
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	public static ComponentPrototype createSensorActuatorSoftwareComponentPrototype(CompositionType currentComposition) throws OperationCanceledException {
		SensorActuatorSoftwareComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createSensorActuatorSoftwareComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, SensorActuatorSoftwareComponentType.class);
	}

	/**
	 * @param currentComposition
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	public static ComponentPrototype createServiceComponentPrototype(CompositionType currentComposition) throws OperationCanceledException {
		ServiceComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createServiceComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, ServiceComponentType.class);
	}

	/**
	 * @param currentComposition
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	public static ComponentPrototype createCompositeSoftwareComponentPrototype(CompositionType currentComposition) throws OperationCanceledException {
		// A composite prototype gets a fresh CompositionType as its candidate new type.
		CompositionType newCompositionType = Autosar21Factory.eINSTANCE.createCompositionType();
		return createComponentPrototype(currentComposition, newCompositionType, CompositionType.class);
	}

	/**
	 * @param currentComposition
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	public static ComponentPrototype createCalprmComponentPrototype(CompositionType currentComposition) throws OperationCanceledException {
		// Calprm types count as neither atomic nor composite below, so they never get a behavior
		// or implementation.
		CalprmComponentType newCalprmCT = Autosar21Factory.eINSTANCE.createCalprmComponentType();
		return createComponentPrototype(currentComposition, newCalprmCT, CalprmComponentType.class);
	}

	/**
	 * @param <T> type of sub class of ComponentType
	 * @param currentComposition attribute of ComponentPrototype
	 * @param newType created com type in automatic mode
	 * @param typeClass type of new component
	 * @return ComponentPrototype
	 * @throws OperationCanceledException 
	 */
	private static<T extends ComponentType> ComponentPrototype createComponentPrototype(CompositionType currentComposition, T newType, Class<T> typeClass)
			throws OperationCanceledException {
		// isAtomic holds for atomic, sensor/actuator and service kinds; it alone lets the behavior
		// checkbox become enabled, which guards the later cast of newType to
		// AtomicSoftwareComponentType.
		boolean isComposite = typeClass == CompositionType.class;
		boolean isAtomic = newType != null && typeClass != CalprmComponentType.class && typeClass != CompositionType.class;
		// create
		final ComponentPrototype newCompProto = Autosar21Factory.eINSTANCE.createComponentPrototype();
		InternalBehavior newIB = Autosar21Factory.eINSTANCE.createInternalBehavior();
		Implementation newImpl = Autosar21Factory.eINSTANCE.createImplementation();
		// dialog
		final TextField fShortName = UiUtil.createShortNameTextField("", IdentifiableUtil21.getIdentifiables(currentComposition));
		final CheckBoxField fCreateType = new CheckBoxField("create Type");
		fCreateType.setValue(false);
		final CheckBoxField fCreateBehaviorImplementation = new CheckBoxField("create InternalBehavior and Implementation");
		// Stays disabled until ticking "create Type" enables it for atomic kinds.
		fCreateBehaviorImplementation.setEnabled(false);
		final TextField fShortNameType = UiUtil.createShortNameTextField("", IdentifiableUtil21.getIdentifiables(currentComposition.getARPackage()));
		fShortNameType.setLabel("Type shortname");
		final TextField fShortNameIB = UiUtil.createShortNameTextField("", IdentifiableUtil21.getIdentifiables(currentComposition.getARPackage()));
		fShortNameIB.setLabel("Internal Behavior shortname");
		final TextField fShortNameImpl = UiUtil.createShortNameTextField("", IdentifiableUtil21.getIdentifiables(currentComposition.getARPackage()));
		fShortNameImpl.setLabel("Implementation shortname");

		// These sorted existing types of the requested class are the choices when no new type is
		// created.
		List<T> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, typeClass);
		// When listing atomic component types, exclude sensor/actuator and service component types
		if (typeClass.equals(AtomicSoftwareComponentType.class))
		{
			// Decrementing i after a removal keeps the element that shifted into slot i from being
			// skipped; for [Sensor, Service, Atomic] both first entries are removed and Atomic
			// stays.
			for (int i = 0; i < typeList.size(); i++)
			{
				if (typeList.get(i) instanceof SensorActuatorSoftwareComponentType || typeList.get(i) instanceof ServiceComponentType)
				{
					typeList.remove(i);
					i--;
				}
			}
		}
		//removing current composition and sub-components CompositionTypes to prevent from self-containing this same composition 
		//TODO remove all composites Type but not part of sub-composites to prevent cycles
		if (isComposite) {
			// Only the composition itself and the types of its direct sub-prototypes are filtered;
			// a missing element makes remove a no-op.
			typeList.remove(currentComposition);
			for (ComponentPrototype proto : currentComposition.getComponents()) {
				if (proto.getType() instanceof CompositionType) {
					typeList.remove(proto.getType());
				}
			}
		}
		// The choice list is recomputed whenever fCreateType changes: unticked it is mandatory and
		// offers typeList, ticked it is cleared, disabled and optional with no choices.
		final ChoiceField<T> fType = new DynamicChoiceField<T>("Type") {
			@Override
			protected List<T> getDynamicValueRange() {
				if (!fCreateType.getValue()) {
					this.setEnabled(true);
					this.setOptional(false);
					return typeList;
				} else {
					this.setValue(null);
					this.setEnabled(false);
					this.setOptional(true);
					fShortNameType.setEnabled(true);
					return Collections.emptyList();
				}
			}

			@Override
			public String getText(T element) {
				// Entries are shown by reference name, not just short name, so equal short names
				// in different packages stay distinguishable.
				return IdentifiableUtil21.getRefName(element);
			}
		}.refreshFor(fCreateType);
		fType.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// controller for listeners
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {

				if (evt.getSource() == fCreateType) {
					if (fCreateType.getValue()) {
						// The base name drops every "proto" and "Proto": "EngineProto" gives type
						// "Engine", behavior "Engine_IB" and implementation "Engine_Impl".
						String baseStr = fShortName.getValue().replace("proto", "");
						baseStr = baseStr.replace("Proto", "");
						fShortNameType.setValue(baseStr);
						if (!isComposite && isAtomic) {
							fCreateBehaviorImplementation.setEnabled(true);
							fCreateBehaviorImplementation.setValue(true);
							fShortNameIB.setEnabled(true);
							fShortNameImpl.setEnabled(true);
							fShortNameIB.setValue(baseStr + "_IB");
							fShortNameImpl.setValue(baseStr + "_Impl");
						} else {
							fCreateBehaviorImplementation.setEnabled(false);
							fCreateBehaviorImplementation.setValue(false);
							fShortNameIB.setEnabled(false);
							fShortNameImpl.setEnabled(false);
						}
					} else {
						// Unticking "create Type" also unticks the behavior; the derived type name
						// stays in its field but is ignored at finish.
						fCreateBehaviorImplementation.setValue(false);
						fCreateBehaviorImplementation.setEnabled(false);
					}
				}
				if (evt.getSource() == fCreateBehaviorImplementation) {
					if (fCreateBehaviorImplementation.getValue()) {
						String baseStr = fShortName.getValue().replace("proto", "");
						baseStr = baseStr.replace("Proto", "");
						fShortNameIB.setEnabled(true);
						fShortNameImpl.setEnabled(true);
						fShortNameIB.setValue(baseStr + "_IB");
						fShortNameImpl.setValue(baseStr + "_Impl");
					} else {
						// Clearing the behavior option empties both derived names so stale values
						// are not kept.
						fShortNameIB.setValue(null);
						fShortNameImpl.setValue(null);
						fShortNameIB.setEnabled(false);
						fShortNameImpl.setEnabled(false);
					}
				}
				// Editing the prototype name re-derives the other names and overwrites any manual
				// edits to them, but only while type creation is active.
				if (evt.getSource() == fShortName) {
					if (fCreateType.isEnabled() && fCreateType.getValue()) {
						String baseStr = fShortName.getValue().replace("proto", "");
						baseStr = baseStr.replace("Proto", "");
						fShortNameType.setValue(baseStr);
						if (fCreateBehaviorImplementation.isEnabled() && fCreateBehaviorImplementation.getValue()) {
							fShortNameIB.setValue(baseStr + "_IB");
							fShortNameImpl.setValue(baseStr + "_Impl");
						}
					}
				}
			}
		};
		fShortName.addPropertyChangeListener(controller);
		fCreateType.addPropertyChangeListener(controller);
		fCreateBehaviorImplementation.addPropertyChangeListener(controller);
		StaticText fBlankText = new StaticText("   ");
		HLine fHLine = new HLine();
		CustomPage page1 = new CustomPage("Create Component Prototype", "General Information", "Fill in the shortname", new IField[] { fShortName, fType, fBlankText, fHLine,
				fCreateType, fCreateBehaviorImplementation });
		// The derived-name fields start disabled; the controller and the type choice list enable
		// them.
		fShortNameType.setEnabled(false);
		fShortNameIB.setEnabled(false);
		fShortNameImpl.setEnabled(false);
		CustomPage page2 = new CustomPage("Type, Internal Behavior and Implementation", "Precise the shortnames", null, new IField[] { fShortNameType, fShortNameIB, fShortNameImpl });
		// The title shows the kind, such as "Create Component Prototype on a CalprmComponentType".
		CustomWizard wizard = new CustomWizard("Create Component Prototype on a " + typeClass.getSimpleName(), new CustomPage[] { page1, page2 }) {
			@Override
			protected boolean doPerformFinish() {
				return true;
			}

			@Override
			public IWizardPage getNextPage(IWizardPage page) {
				// The second page is reachable only with "create Type" ticked; otherwise the first
				// page is the last.
				if (page == page1) {
					if (fCreateType.isEnabled() && fCreateType.getValue()) {
						return page2;
					} else {
						return null;
					}
				}
				return null;
			}
		};
		// The empty anonymous subclass is used only to obtain a shell for the wizard dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		int i = new CustomWizardDialog(dialogUtil.getShell(), wizard).open();
		if (i == IDialogConstants.OK_ID) {
			// reached only if the finish button is pushed
			newCompProto.setShortName(fShortName.getValue());
			newCompProto.setCompositionType(currentComposition);
			if (fCreateType.isEnabled() && fCreateType.getValue()) {
				// The fresh type is named and stored in the composition's package before the
				// prototype points to it.
				newType.setShortName(fShortNameType.getValue());
				newType.setARPackage(currentComposition.getARPackage());
				if (fCreateBehaviorImplementation.isEnabled() && fCreateBehaviorImplementation.getValue()) {
					newIB.setShortName(fShortNameIB.getValue());
					newIB.setARPackage(currentComposition.getARPackage());
					// The cast holds because this branch needs the behavior checkbox enabled,
					// which only happens for atomic kinds.
					newIB.setComponent((AtomicSoftwareComponentType) newType);
					newImpl.setShortName(fShortNameImpl.getValue());
					newImpl.setARPackage(currentComposition.getARPackage());
					newImpl.setBehavior(newIB);
				}
				newCompProto.setType(newType);
			} else {
				// The existing type comes from the validated choice list, which the
				// NotNullValidator requires to be non-null in this mode.
				newCompProto.setType(fType.getValue());
			}
			return newCompProto;
		} else {
			// The prototype, type, behavior and implementation built above are discarded
			// unattached; callers must handle the exception as a cancel.
			throw new OperationCanceledException();
		}
	}

}
