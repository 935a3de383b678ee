/*
 * Opens dialogs that delete component prototypes from a composition or create new ones, either one
 * per dialog or several in a list dialog, for each kind of component type. Each public creator
 * builds an anonymous ComponentPrototypeController that supplies a factory for new types, a flag
 * for whether behavior and implementation may be created, and the sorted list of existing types to
 * choose from. That controller is combined with an IdentifiableController in an
 * ABCompoundController, which is bound to the target composition and to an action executer for the
 * package. Single creators attach the controller's subject to the composition only after OK. List
 * creators let MultipleCreationDialog build and edit prototypes, and they detach them again on
 * cancel. The deprecated overloads route through a private two-page wizard that can also create a
 * new type, with its internal behavior and implementation, under the composition's package.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.ComponentPrototypeController;
import com.calveria.ab.common30.ui.neighborhood.ComponentPrototypeNeighborhood;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.eclipse.dialogs.wizards.CustomWizard;
import com.calveria.eclipse.dialogs.wizards.CustomWizardDialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Holds only static methods and no fields, so each call builds its own controllers, listeners and
 * dialogs, and no state carries over between calls.
 */
public class ComponentPrototype_ExtendedApi {
	
	public enum DeleteFunctionalityEnum {
		dialog,
		nodialog,
		preview;
	}
	
	/**
	 * Deletes a component prototype.
	 * @param currentComponentPrototype
	 * 
	 */
	public static void delete(ComponentPrototype currentComponentPrototype) {
		// Wraps the prototype in a one-element list so it takes the same dialog path as a batch; a
		// null argument gives a list holding null, which passes the empty check and then fails
		// when the first element's composition is read.
		delete(Collections.singletonList(currentComponentPrototype));
	}
	
	/**
	 * Deletes a list of component prototypes.
	 * @param componentPrototypes
	 * 
	 */
	public static void delete (List<ComponentPrototype> componentPrototypes) {
		// Returns before any dialog is built, because the code below reads element 0 to find the
		// package for the context and the action executer.
		if(componentPrototypes.isEmpty())
			return;
		// The selector works out which model elements are related to the prototypes, so the dialog
		// can list them next to the prototypes being deleted.
		ComponentPrototypeNeighborhood selector = new ComponentPrototypeNeighborhood();
		// The anonymous subclass changes only how list entries are labelled; selection and
		// deletion stay with NeighborhoodDeleteDialog, which receives the prototypes, the
		// selector, Direct as the search level and an array holding Indirect.
		NeighborhoodDeleteDialog<ComponentPrototype> dialog = new NeighborhoodDeleteDialog<ComponentPrototype>("ComponentPrototype", componentPrototypes, 
				selector, NeighborhoodSelector.NeighborhoodEnum.Direct, new NeighborhoodSelector.NeighborhoodEnum[] {NeighborhoodSelector.NeighborhoodEnum.Indirect}) {
			@Override
			public String getText(ARObject element, NeighborhoodSelector.NeighborhoodEnum search) {
				// Builds the assembly connector label as its name, then the provider port and that
				// port's component type, then the requester port and its type; e.g. connector "C1"
				// from port "pOut" on "SensorSwc" to "rIn" on "CtrlSwc" reads "C1 -
				// pOut[SensorSwc] rIn[CtrlSwc]".
				if(search == NeighborhoodSelector.NeighborhoodEnum.Direct && element instanceof AssemblyConnectorPrototype) {
					StringBuilder toPrint = new StringBuilder();
					toPrint.append(((AssemblyConnectorPrototype)element).getShortName());
					
					// getProvider() is dereferenced without a check, so the connector must have a
					// provider reference; only the port inside it may be null, and then "?" is
					// appended straight after the name with no " - ", giving "C1?".
					if(((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype()!=null)
						toPrint.append(" - "+((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getShortName());
					else
						toPrint.append("?");
					
					// The type bracket is checked separately from the name, so a provider port
					// whose component type is null still shows its name followed by "[?]". A
					// missing port gives "[?]" as well, which keeps the label shape fixed.
					if(((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype()!=null) {
						if(((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getComponentType() != null)
							toPrint.append("["+((AssemblyConnectorPrototype)element).getProvider().getPPortPrototype().getComponentType().getShortName()+"]");
						else
							toPrint.append("[?]");
						}
					else
						toPrint.append("[?]");
				
					// The requester side mirrors the provider side, using a leading space instead
					// of " - ". Its reference must also be set; a missing port yields " ?[?]",
					// e.g. "C1 - pOut[SensorSwc] ?[?]".
					if(((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype()!=null)
						toPrint.append(" "+((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getShortName());
					else toPrint.append(" ?");
					
					if(((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype() != null) {
						if(((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getComponentType() != null)
							toPrint.append("["+((AssemblyConnectorPrototype)element).getRequester().getRPortPrototype().getComponentType().getShortName()+"]");
						else 
							toPrint.append("[?]");
					}
					else
						toPrint.append("[?]");
					// Returns here, so an assembly connector never reaches the delegation branch
					// or the base label.
					return toPrint.toString();
				}
				
				// Builds the delegation connector label as its name, the outer port with its type,
				// then the inner port with its type; e.g. "D1" delegating outer "pExt" on "Outer"
				// to inner "pInt" on "Inner" reads "D1 - pExt[Outer] pInt[Inner]".
				if(search == NeighborhoodSelector.NeighborhoodEnum.Direct && element instanceof DelegationConnectorPrototype) {
					StringBuilder toPrint = new StringBuilder();
					// Cast once into a local, unlike the assembly branch, so the null checks below
					// read more simply.
					DelegationConnectorPrototype dcp = (DelegationConnectorPrototype)element;
					
					toPrint.append(dcp.getShortName());
					
					// Unlike the assembly branch, a missing outer port still gets the " - "
					// separator, giving "D1 - ?", and no type bracket follows it.
					if(dcp.getOuterPort()!=null) {
						toPrint.append(" - "+dcp.getOuterPort().getShortName());
						if(dcp.getOuterPort().getComponentType() != null)
							toPrint.append("["+dcp.getOuterPort().getComponentType().getShortName()+"]");
						else
							toPrint.append("[?]");
					}else
						toPrint.append(" - ?");
					
					// The inner port is reached through an instance reference, so both the
					// reference and the port prototype inside it are checked; if either is
					// missing, "? [?]" is appended with no leading space, e.g. "D1 - pExt[Outer]?
					// [?]".
					if(dcp.getInnerPort() != null) {
						if(dcp.getInnerPort().getPortPrototype() != null) {
							toPrint.append(" "+dcp.getInnerPort().getPortPrototype().getShortName());
							// A resolved inner port whose component type is null still shows its
							// name with "[?]".
							if(dcp.getInnerPort().getPortPrototype().getComponentType() != null)
								toPrint.append("["+dcp.getInnerPort().getPortPrototype().getComponentType().getShortName()+"]");
							else
								toPrint.append("[?]");
						}else
							toPrint.append("? [?]");
					}else
						toPrint.append("? [?]");
					
					return toPrint.toString();
				}
				
				// Every other element type, and every element found at a search level other than
				// Direct, uses the base dialog's label.
				return super.getText(element, search);
			}
		};
		
		// Only the first prototype's composition is consulted, so the context and executer use its
		// package even if later prototypes sit elsewhere; that first prototype must have a
		// composition type or this line fails.
		dialog.setContext(componentPrototypes.get(0).getCompositionType().getARPackage());
		dialog.setActionExecuter(DialogToolkit.createActionExecuter(componentPrototypes.get(0).getCompositionType().getARPackage()));
		// Deletion happens only when the dialog closes with OK; any other result leaves the model
		// untouched by this method.
		if(dialog.open() == Window.OK)
			dialog.deleteSelection();
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static String delete(ComponentPrototype currentComponentPrototype, DeleteFunctionalityEnum deleteFunctionalityEnum, DialogToolkit dialogUtil) {
		// Always runs the dialog-based delete and returns the fixed string "Deprecated", whatever
		// mode is passed and whatever the user chooses in the dialog.
		delete(currentComponentPrototype);
		return "Deprecated";		
	}
	
	/**
	 * Creates a {@link ComponentPrototype} on a {@link ApplicationSoftwareComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	public static <T extends ComponentType> ComponentPrototype createApplicationSoftwareComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// The prototype is created detached; it joins the composition only on the OK path below.
		ComponentPrototype newApplicationSoftwareComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		
		// This controller fixes the prototype's type to ApplicationSoftwareComponentType, both for
		// new types and for the list of existing ones the user may pick from.
		ComponentPrototypeController<ApplicationSoftwareComponentType> compoController = new ComponentPrototypeController<ApplicationSoftwareComponentType>(ABStyles.DEFAULT) {
			@Override
			public ApplicationSoftwareComponentType createType() {
				return Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				return true;
			}
		
			@Override
			public List<ApplicationSoftwareComponentType> getTypeRange() {
				List<ApplicationSoftwareComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ApplicationSoftwareComponentType.class);				
				return typeList;
			}
		};	
		// IdentifiableController is passed first and the prototype-specific controller second; the
		// compound controller presents both over the same ComponentPrototype subject.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		// Binds the controllers to the composition the prototype is meant to join, before the
		// dialog opens and reads any field.
		controller.setContext(currentComposition);
		// The executer is built for the given package, which may differ from the composition's own
		// package if a caller passes another one.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Application Software Component Prototype", controller);		
		// The dialog edits this fresh instance through the compound controller.
		dialog.setSubject(newApplicationSoftwareComponentPrototype);
		
		// Any result other than OK clears the container and throws OperationCanceledException, so
		// callers must catch it; createCalprmComponentPrototype returns null in this case instead.
		if(dialog.open() != Window.OK) {
			// Clearing the composition reference here keeps a cancelled prototype out of the
			// composition, even if editing in the dialog had set it.
			newApplicationSoftwareComponentPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// The result is whatever the controller holds as its subject after the dialog closes, not
		// necessarily the local instance created above.
		newApplicationSoftwareComponentPrototype = controller.getSubject();
		// The composition is set only after confirmation, and it is set on the controller's
		// subject, so the returned object is the one added.
		newApplicationSoftwareComponentPrototype.setCompositionType(currentComposition);
		return newApplicationSoftwareComponentPrototype;
	}
	
	/**
	 * dialogUtil is used only for its shell; currentARPackage feeds the action executer. Unlike
	 * the single creator, cancelling returns an empty list instead of throwing.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralApplicationSoftwareComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		// Same type factory, flag and type range as the single Application creator; this
		// controller is captured by removeObject below so it can look up types created per
		// prototype.
		ComponentPrototypeController<ApplicationSoftwareComponentType> compoController = new ComponentPrototypeController<ApplicationSoftwareComponentType>(ABStyles.DEFAULT) {
			@Override
			public ApplicationSoftwareComponentType createType() {
				return Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				return true;
			}
		
			@Override
			public List<ApplicationSoftwareComponentType> getTypeRange() {
				List<ApplicationSoftwareComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ApplicationSoftwareComponentType.class);				
				return typeList;
			}
		};	
		// One compound controller serves every prototype in the list, so each dialog hook below
		// must point it at the right subject before it reads or writes fields.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		// The controller's fields are built once and shared by all entries; the anonymous dialog
		// keeps them pointed at the right subject.
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Application Software Component Prototype", new IField[] {controller.createFields()}) {

			@Override
			public String getText(ComponentPrototype object) {
				// Shows each created prototype in the list by its short name.
				return object.getShortName();
			}

			@Override
			public ComponentPrototype newObject() {
				// Each new list entry starts detached from the composition; its container is set
				// later, by addObjectsToModel or not at all on cancel.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Fills in the prototype's identifiers before the fields show it, so a new entry
				// does not start blank.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				// Makes the new prototype the controller's subject, so the next field edits apply
				// to it.
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}

			@Override
			public void refreshFields(ComponentPrototype subject) {
				// The subject must change before the refresh; reversing the two calls would
				// redisplay the previous prototype's values.
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// The subject argument is not passed on, so the change goes to whatever subject
				// newObject or refreshFields last gave the controller.
				controller.updateModel(field);
			}
			
			// Attaches every prototype in the created list to the captured composition by setting
			// its composition type.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
			
			@Override
			public void removeObject(ComponentPrototype object) {
				// Looks up a type the controller created for this prototype; if one exists,
				// EcoreUtil.delete removes it from its container and clears references to it, so a
				// discarded entry does not leave its new type in the model.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				// The base removal runs after the type cleanup, while compoController can still
				// map this prototype to its type.
				super.removeObject(object);
			}
			
		};
		
		// On cancel, every created prototype has its composition cleared and an empty immutable
		// list is returned; nothing here deletes types that the controller created for them.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
		
		// On OK, returns the list of created prototypes as the dialog holds it.
		return dialog.getCreatedObjectList();	
	}
	
	/**
	 * Creates a {@link ComponentPrototype} on a {@link SensorActuatorSoftwareComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	
	public static <T extends ComponentType> ComponentPrototype createSensorActuatorSoftwareComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// Same flow as the Application creator, with SensorActuatorSoftwareComponentType as the
		// only type kind offered or created.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<SensorActuatorSoftwareComponentType> compoController = new ComponentPrototypeController<SensorActuatorSoftwareComponentType>(ABStyles.DEFAULT) {
			@Override
			public SensorActuatorSoftwareComponentType createType() {
				// New types made through this prototype are SensorActuatorSoftwareComponentType
				// instances.
				return Autosar3xFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Behavior and implementation creation stays allowed for this atomic kind.
				return true;
			}
		
			@Override
			public List<SensorActuatorSoftwareComponentType> getTypeRange() {
				// Offers only existing SensorActuatorSoftwareComponentType instances, sorted,
				// found from the target composition.
				List<SensorActuatorSoftwareComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, SensorActuatorSoftwareComponentType.class);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Sensor Actuator Software Component Prototype", controller);
		dialog.setSubject(newPrototype);
		
		// Cancel clears the container and throws OperationCanceledException rather than returning
		// null.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// Uses the controller's subject after OK, then attaches it to the composition.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);
	
		return newPrototype;		
	}
	
	/**
	 * List variant for sensor/actuator types; cancel returns an empty list with the prototypes
	 * detached.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralSensorActuatorSoftwareComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentPrototypeController<SensorActuatorSoftwareComponentType> compoController = new ComponentPrototypeController<SensorActuatorSoftwareComponentType>(ABStyles.DEFAULT) {
					@Override
					public SensorActuatorSoftwareComponentType createType() {
						// Builds a SensorActuatorSoftwareComponentType when the user asks for a
						// new type for a list entry.
						return Autosar3xFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
					}
				
					@Override
					public boolean canCreateImplementationAndBehavior() {
						return true;
					}
				
					@Override
					public List<SensorActuatorSoftwareComponentType> getTypeRange() {
						// Same sorted, filtered range as the single sensor/actuator creator.
						List<SensorActuatorSoftwareComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, SensorActuatorSoftwareComponentType.class);				
						return typeList;
					}
		};	
		// One compound controller is shared by all list entries, so every hook below sets or
		// relies on its current subject.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Sensor Actuator Software Component Prototype", new IField[] {controller.createFields()}) {
		
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
		
			@Override
			public ComponentPrototype newObject() {
				// Each new entry starts detached; the composition is set by addObjectsToModel.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the entry becomes the controller's subject.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
				
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// Switches the subject before refreshing, so the fields show this entry's values.
				controller.setSubject(subject);
				controller.refreshFields();
			}
				
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Applies the edit to the controller's current subject, not to the argument.
				controller.updateModel(field);
			}
				
			// Sets the composition on every created prototype.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
				
			@Override
			public void removeObject(ComponentPrototype object) {
				// Deletes any type the controller created for this entry, before the entry itself
				// is removed.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}	
		};
		
		// Cancel detaches all created prototypes and returns an empty list.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
			
		// On OK, returns the created list as held by the dialog.
		return dialog.getCreatedObjectList();	
	}
	
	/**
	 * Creates a {@link ComponentPrototype} on a {@link ServiceComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	public static <T extends ComponentType> ComponentPrototype createServiceComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// Same flow for ServiceComponentType; the composition is set only after OK.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<ServiceComponentType> compoController = new ComponentPrototypeController<ServiceComponentType>(ABStyles.DEFAULT) {
			@Override
			public ServiceComponentType createType() {
				// New types made through this prototype are ServiceComponentType instances.
				return Autosar3xFactory.eINSTANCE.createServiceComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Behavior and implementation creation is allowed for service types.
				return true;
			}
		
			@Override
			public List<ServiceComponentType> getTypeRange() {
				// The type range is limited to existing ServiceComponentType instances, sorted.
				List<ServiceComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ServiceComponentType.class);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Service Component Prototype", controller);
		dialog.setSubject(newPrototype);
		
		// Cancel throws OperationCanceledException after clearing the container.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// Takes the controller's subject as the result and attaches it to the composition.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);
	
		return newPrototype;		
	}
	
	/**
	 * List variant for service types; cancel returns an empty list instead of throwing.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralServiceComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentPrototypeController<ServiceComponentType> compoController = new ComponentPrototypeController<ServiceComponentType>(ABStyles.DEFAULT) {
					@Override
					public ServiceComponentType createType() {
						// Builds a ServiceComponentType when an entry needs a new type.
						return Autosar3xFactory.eINSTANCE.createServiceComponentType();
					}
				
					@Override
					public boolean canCreateImplementationAndBehavior() {
						return true;
					}
				
					@Override
					public List<ServiceComponentType> getTypeRange() {
						List<ServiceComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ServiceComponentType.class);				
						return typeList;
					}
		};	
		// This compound controller is reused for every entry the dialog creates.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Service Component Prototype", new IField[] {controller.createFields()}) {
		
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
		
			@Override
			public ComponentPrototype newObject() {
				// New entries stay detached until addObjectsToModel runs.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the controller shows the entry.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
				
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// The subject is switched before the fields are refreshed.
				controller.setSubject(subject);
				controller.refreshFields();
			}
				
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Edits go to the controller's current subject.
				controller.updateModel(field);
			}
				
			// Attaches all created prototypes to the captured composition.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
				
			@Override
			public void removeObject(ComponentPrototype object) {
				// A type created for a removed entry is deleted along with the entry.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}	
		};
		
		// On cancel, prototypes are detached and an empty list is returned.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
			
		return dialog.getCreatedObjectList();	
	}
	
	

	/**
	 * Creates a {@link ComponentPrototype} on a {@link ComplexDeviceDriverComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	public static <T extends ComponentType> ComponentPrototype createComplexDeviceDriverComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// Same flow for ComplexDeviceDriverComponentType; the prototype stays detached until OK.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<ComplexDeviceDriverComponentType> compoController = new ComponentPrototypeController<ComplexDeviceDriverComponentType>(ABStyles.DEFAULT) {
			@Override
			public ComplexDeviceDriverComponentType createType() {
				// New types made through this prototype are ComplexDeviceDriverComponentType
				// instances.
				return Autosar3xFactory.eINSTANCE.createComplexDeviceDriverComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Behavior and implementation creation is allowed for this kind.
				return true;
			}
		
			@Override
			public List<ComplexDeviceDriverComponentType> getTypeRange() {
				// Existing ComplexDeviceDriverComponentType instances form the choice list.
				List<ComplexDeviceDriverComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ComplexDeviceDriverComponentType.class);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Complex Device Driver Component Prototype", controller);
		dialog.setSubject(newPrototype);
		
		// Cancel clears the container and throws OperationCanceledException.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// The confirmed subject from the controller is attached and returned.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);
	
		return newPrototype;		
	}
	
	/**
	 * List variant for complex device driver types; cancel yields an empty list.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralComplexDeviceDriverComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentPrototypeController<ComplexDeviceDriverComponentType> compoController = new ComponentPrototypeController<ComplexDeviceDriverComponentType>(ABStyles.DEFAULT) {
					@Override
					public ComplexDeviceDriverComponentType createType() {
						// Builds a ComplexDeviceDriverComponentType for entries that need a new
						// type.
						return Autosar3xFactory.eINSTANCE.createComplexDeviceDriverComponentType();
					}
				
					@Override
					public boolean canCreateImplementationAndBehavior() {
						return true;
					}
				
					@Override
					public List<ComplexDeviceDriverComponentType> getTypeRange() {
						List<ComplexDeviceDriverComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, ComplexDeviceDriverComponentType.class);				
						return typeList;
					}
		};	
		// A single compound controller serves all entries of the list dialog.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Complex Device Driver Component Prototype", new IField[] {controller.createFields()}) {
		
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
		
			@Override
			public ComponentPrototype newObject() {
				// New entries are created detached.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the entry becomes the subject.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
				
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// Subject first, then the field refresh, so the displayed values match the
				// selected entry.
				controller.setSubject(subject);
				controller.refreshFields();
			}
				
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Updates go to the controller's current subject.
				controller.updateModel(field);
			}
				
			// Sets the composition on every created prototype.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
				
			@Override
			public void removeObject(ComponentPrototype object) {
				// Cleans up a type created for a removed entry before removing the entry.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}	
		};
		
		// Cancel detaches the created prototypes and returns an empty list.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
				
			// On OK, returns the dialog's created list.
			return dialog.getCreatedObjectList();	
	}
	
	/**
	 * Creates a {@link ComponentPrototype} on a {@link EcuAbstractionComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	public static <T extends ComponentType> ComponentPrototype createEcuAbstractionComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// Same flow for EcuAbstractionComponentType; the composition is set only after
		// confirmation.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<EcuAbstractionComponentType> compoController = new ComponentPrototypeController<EcuAbstractionComponentType>(ABStyles.DEFAULT) {
			@Override
			public EcuAbstractionComponentType createType() {
				// New types made through this prototype are EcuAbstractionComponentType instances.
				return Autosar3xFactory.eINSTANCE.createEcuAbstractionComponentType();
			}
			
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Behavior and implementation creation is allowed for ECU abstraction types.
				return true;
			}
			
			@Override
			public List<EcuAbstractionComponentType> getTypeRange() {
				// Existing EcuAbstractionComponentType instances, sorted, make up the choice list.
				List<EcuAbstractionComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, EcuAbstractionComponentType.class);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Ecu Abstraction Component Prototype", controller);
		dialog.setSubject(newPrototype);
			
		// Cancel clears the container and throws OperationCanceledException.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// Attaches and returns the controller's subject after OK.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);
		
		return newPrototype;		
	}
		
	/**
	 * List variant for ECU abstraction types; cancel returns an empty list.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralEcuAbstractionComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
			
		ComponentPrototypeController<EcuAbstractionComponentType> compoController = new ComponentPrototypeController<EcuAbstractionComponentType>(ABStyles.DEFAULT) {
			@Override
			public EcuAbstractionComponentType createType() {
				// Builds an EcuAbstractionComponentType for entries that need a new type.
				return Autosar3xFactory.eINSTANCE.createEcuAbstractionComponentType();
			}
				
			@Override
			public boolean canCreateImplementationAndBehavior() {
				return true;
			}
				
			@Override
			public List<EcuAbstractionComponentType> getTypeRange() {
				List<EcuAbstractionComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, EcuAbstractionComponentType.class);				
				return typeList;
			}
		};	
		// The compound controller is shared across all entries of this dialog.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Ecu Abstraction Component Prototype", new IField[] {controller.createFields()}) {
			
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
			
			@Override
			public ComponentPrototype newObject() {
				// New entries start detached.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the entry is shown.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
					
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// The subject switches before the refresh.
				controller.setSubject(subject);
				controller.refreshFields();
			}
					
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Field updates apply to the current subject.
				controller.updateModel(field);
			}
					
			// Sets the composition on every created prototype.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
					
			@Override
			public void removeObject(ComponentPrototype object) {
				// Deletes a type created for a removed entry before the base removal.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}			
		};
			
		// Cancel detaches the created prototypes and returns an empty list.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
				
			// On OK, returns the created list.
			return dialog.getCreatedObjectList();	
		}

	/**
	 * Creates a {@link ComponentPrototype} on a {@link CompositionType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, a OperationCanceledException is raised.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}, or throws OperationCanceledException if the operation has been cancelled.
	 */
	public static <T extends ComponentType> ComponentPrototype createCompositeSoftwareComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {
		// Creates a prototype typed by a composition, so compositions can be nested; the prototype
		// is attached only after OK.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<CompositionType> compoController = new ComponentPrototypeController<CompositionType>(ABStyles.DEFAULT) {
			@Override
			public CompositionType createType() {
				// A new type here is itself a CompositionType.
				return Autosar3xFactory.eINSTANCE.createCompositionType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Returns false, since compositions get no internal behavior or implementation of
				// their own here.
				return false;
			}
		
			@Override
			public List<CompositionType> getTypeRange() {
				List<CompositionType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, CompositionType.class);
				// Removes the target composition itself from the choices, so a prototype cannot be
				// typed by the composition that contains it; only that composition is removed, so
				// other compositions remain selectable.
				typeList.remove(currentComposition);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Composite Software Component Prototype", controller);
		dialog.setSubject(newPrototype);
		
		// Cancel clears the container and throws OperationCanceledException.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			throw new OperationCanceledException();
		}
		// The confirmed subject is attached to the composition and returned.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);
	
		return newPrototype;		
	}
	
	/**
	 * List variant for composition prototypes, with the same self-exclusion in the type range; the
	 * dialog title differs from the single creator's.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralCompositeSoftwareComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
			
		ComponentPrototypeController<CompositionType> compoController = new ComponentPrototypeController<CompositionType>(ABStyles.DEFAULT) {
			@Override
			public CompositionType createType() {
				// Builds a new CompositionType for entries that need one.
				return Autosar3xFactory.eINSTANCE.createCompositionType();
			}
				
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// No behavior or implementation is offered for composition types.
				return false;
			}
				
			@Override
			public List<CompositionType> getTypeRange() {
				List<CompositionType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, CompositionType.class);
				// Excludes the containing composition from the choices for every entry in the
				// list.
				typeList.remove(currentComposition);
				return typeList;
			}
		};	
		// One compound controller serves all entries.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Composition Prototype", new IField[] {controller.createFields()}) {
		
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
		
			@Override
			public ComponentPrototype newObject() {
				// New entries are created detached.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the entry becomes the subject.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
				
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// The subject switches before the refresh.
				controller.setSubject(subject);
				controller.refreshFields();
			}
				
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Updates go to the current subject.
				controller.updateModel(field);
			}
				
			// Sets the composition on every created prototype.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}
				
			@Override
			public void removeObject(ComponentPrototype object) {
				// Deletes a composition type created for a removed entry.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}	
		};
		
		// Cancel detaches the created prototypes and returns an empty list.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
			
		return dialog.getCreatedObjectList();	
	}
	
	/**
	 * Creates a {@link ComponentPrototype} on a {@link CalprmComponentType}.
	 * 
	 * Pop-up a AB Controller dialog in order to handle the current object's properties.
	 * 
	 * In case the user handles to cancel, null is returned.
	 *
	 * Otherwise, the current prototype is edited:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * @param currentComposition the current composition on which the {@link ComponentPrototype} will be created
	 * @param currentARPackage the current ARPackage 
	 * @return the created {@link ComponentPrototype}
	 */
	public static <T extends ComponentType> ComponentPrototype createCalprmComponentPrototype (final CompositionType currentComposition, ARPackage currentARPackage) {		
		// Calprm variant; unlike the other single creators it returns null on cancel rather than
		// throwing.
		ComponentPrototype newPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		ComponentPrototypeController<CalprmComponentType> compoController = new ComponentPrototypeController<CalprmComponentType>(ABStyles.DEFAULT) {
			@Override
			public CalprmComponentType createType() {
				// A new type here is a CalprmComponentType.
				return Autosar3xFactory.eINSTANCE.createCalprmComponentType();
			}
		
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// Returns false, so no behavior or implementation is offered for calprm types.
				return false;
			}
		
			@Override
			public List<CalprmComponentType> getTypeRange() {
				// The choice list holds existing CalprmComponentType instances, sorted.
				List<CalprmComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, CalprmComponentType.class);
				return typeList;
			}
		};
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Calprm Component Prototype", controller);
		dialog.setSubject(newPrototype);
		
		// Callers must check for null: cancel clears the container and returns null instead of
		// throwing.
		if(dialog.open() != Window.OK) {
			newPrototype.setCompositionType(null);
			return null;
		}
		// The confirmed subject is attached to the composition and returned.
		newPrototype = controller.getSubject();
		newPrototype.setCompositionType(currentComposition);	
		return newPrototype;		
	}
		
	/**
	 * List variant for calprm types; cancel returns an empty list like the other list creators.
	 */
	public static <T extends ComponentType> List<ComponentPrototype> createSeveralCalprmComponentPrototypes (final CompositionType currentComposition, ARPackage currentARPackage, DialogToolkit dialogUtil) {
			
		ComponentPrototypeController<CalprmComponentType> compoController = new ComponentPrototypeController<CalprmComponentType>(ABStyles.DEFAULT) {
			@Override
			public CalprmComponentType createType() {
				// Builds a CalprmComponentType for entries that need a new type.
				return Autosar3xFactory.eINSTANCE.createCalprmComponentType();
			}
				
			@Override
			public boolean canCreateImplementationAndBehavior() {
				// No behavior or implementation is offered here either.
				return false;
			}
				
			@Override
			public List<CalprmComponentType> getTypeRange() {
				List<CalprmComponentType> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, CalprmComponentType.class);				
				return typeList;
			}
		};
		// The compound controller is shared by all entries in the list.
		ABCompoundController<ComponentPrototype> controller = new ABCompoundController<ComponentPrototype>(new IdentifiableController(), compoController);
		controller.setContext(currentComposition);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ComponentPrototype> dialog = new MultipleCreationDialog<ComponentPrototype>(dialogUtil.getShell(), "Create Calibration Component Prototype", new IField[] {controller.createFields()}) {
		
			@Override
			public String getText(ComponentPrototype object) {
				return object.getShortName();
			}
		
			@Override
			public ComponentPrototype newObject() {
				// New entries start detached.
				ComponentPrototype newComponentPrototype = Autosar3xFactory.eINSTANCE.createComponentPrototype();
				// Identifiers are filled in before the entry is shown.
				IdentifiableUtil30.computeIdentifiers(newComponentPrototype);
				controller.setSubject(newComponentPrototype);
				return newComponentPrototype;
			}
				
			@Override
			public void refreshFields(ComponentPrototype subject) {
				// The subject switches before the refresh.
				controller.setSubject(subject);
				controller.refreshFields();
			}
				
			@Override
			public void updateObject(ComponentPrototype subject, IField field) {
				// Edits apply to the controller's current subject.
				controller.updateModel(field);
			}
				
			// Sets the composition on every created prototype.
			public void addObjectsToModel() {
				List<ComponentPrototype> elements = getCreatedObjectList();
				for(ComponentPrototype cp : elements ) {
					cp.setCompositionType(currentComposition);
				}
			}	
				
			@Override
			public void removeObject(ComponentPrototype object) {
				// Deletes a type created for a removed entry before removing the entry.
				ComponentType newType = compoController.getCreatedType(object);
				if(newType != null)
					EcoreUtil.delete(newType);
				super.removeObject(object);
			}	
		};
			
		// Cancel detaches the created prototypes and returns an empty list.
		if(dialog.open() != Window.OK) {
			List<ComponentPrototype> elements = dialog.getCreatedObjectList();
			for(ComponentPrototype cp: elements) {
				cp.setCompositionType(null);
			}
			return Collections.emptyList();
		}
			return dialog.getCreatedObjectList();	
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createApplicationSoftwareComponentType(CompositionType currentComposition) throws OperationCanceledException {
		// Creates a detached type instance up front and hands it to the wizard; it enters the
		// model only if the user ticks the new-type box, otherwise it stays detached.
		ApplicationSoftwareComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, ApplicationSoftwareComponentType.class);
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createSensorActuatorSoftwareComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Same as above for the sensor/actuator kind; the wizard returns null on cancel even
		// though OperationCanceledException is declared.
		SensorActuatorSoftwareComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, SensorActuatorSoftwareComponentType.class);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createServiceComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Passes a fresh ServiceComponentType, used only if the wizard chooses to create a type.
		ServiceComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createServiceComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, ServiceComponentType.class);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createComplexDeviceDriverComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Passes a fresh ComplexDeviceDriverComponentType to the wizard-based creator.
		ComplexDeviceDriverComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createComplexDeviceDriverComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, ComplexDeviceDriverComponentType.class);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createEcuAbstractionComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Passes a fresh EcuAbstractionComponentType to the wizard-based creator.
		EcuAbstractionComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createEcuAbstractionComponentType();
		return createComponentPrototype(currentComposition, newAtomSwCT, EcuAbstractionComponentType.class);
	}
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createCompositeSoftwareComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Passing CompositionType.class makes the wizard drop the target composition from its
		// choices and disable behavior creation.
		CompositionType newCompositionType = Autosar3xFactory.eINSTANCE.createCompositionType();
		return createComponentPrototype(currentComposition, newCompositionType, CompositionType.class);
	}
	
	
	/**
	 * @deprecated
	 */
	@Deprecated
	public static ComponentPrototype createCalprmComponentPrototype (CompositionType currentComposition) throws OperationCanceledException {
		// Passing CalprmComponentType.class makes isAtomic false, so the wizard never offers
		// behavior or implementation.
		CalprmComponentType newCalprmCT = Autosar3xFactory.eINSTANCE.createCalprmComponentType();
		return createComponentPrototype(currentComposition, newCalprmCT, CalprmComponentType.class);
	}	
	
	/**
	 * Creates a {@link ComponentPrototype}, and assign to it the given {@link ComponentType}.
	 * 
	 * Pop-up a dialog in order to enter the shortname of the {@link ComponentPrototype}, the {@link ComponentType},
	 * the shortname of the new type and the shortname of the {@link SwcImplementation} and {@link InternalBehavior}
	 * in the case of {@link AtomicSoftwareComponentType}.
	 * 
	 * In case the user handles to cancel, null is returned.
	 *
	 * Otherwise, {@link ComponentPrototype} feature is filled in:
	 * 		(1) the compositionType feature is filled in with the current composition.
	 * 		(2) the type is added
	 */
	private static <T extends ComponentType> ComponentPrototype createComponentPrototype(CompositionType currentComposition, T newType, Class<T> typeClass) throws OperationCanceledException {
		// isComposite drives only the self-exclusion from the choice list and, together with
		// isAtomic, the behavior checkbox.
		boolean isComposite = typeClass == CompositionType.class ;
		// Atomic here means a non-null type of any class except CalprmComponentType and
		// CompositionType; only then can the behavior and implementation be created.
		boolean isAtomic = newType != null && typeClass != CalprmComponentType.class && typeClass != CompositionType.class;
		// The prototype, behavior and implementation are all created at once; the behavior and
		// implementation are attached only on the matching checkbox path, otherwise they are
		// discarded.
		ComponentPrototype newCompProto = Autosar3xFactory.eINSTANCE.createComponentPrototype();
		InternalBehavior newIB = Autosar3xFactory.eINSTANCE.createInternalBehavior();
	    SwcImplementation newImpl = Autosar3xFactory.eINSTANCE.createSwcImplementation();
		
		// The prototype name is checked against identifiables of the composition, while the type,
		// behavior and implementation names below are checked against the package.
		TextField fShortName = UiUtil.createShortNameTextField("", IdentifiableUtil30.getIdentifiables(currentComposition)); //$NON-NLS-1$
		
		CheckBoxField fCreateType = new CheckBoxField("create NeighborhoodEnum");
		// Starts unchecked, so the wizard begins in choose-existing-type mode and page2 is
		// skipped.
		fCreateType.setValue(false);
		CheckBoxField fCreateBehaviorImplementation = new CheckBoxField("create InternalBehavior and Implementation");
		// Disabled until the create-type box is ticked for an atomic kind.
		fCreateBehaviorImplementation.setEnabled(false);
		TextField fShortNameType = UiUtil.createShortNameTextField("", IdentifiableUtil30.getIdentifiables(currentComposition.getARPackage()));
		fShortNameType.setLabel("NeighborhoodEnum shortname");
		TextField fShortNameIB = UiUtil.createShortNameTextField("", IdentifiableUtil30.getIdentifiables(currentComposition.getARPackage()));
		fShortNameIB.setLabel("Internal Behavior shortname");
		TextField fShortNameImpl = UiUtil.createShortNameTextField("", IdentifiableUtil30.getIdentifiables(currentComposition.getARPackage()));
		fShortNameImpl.setLabel("Implementation shortname");
		
		// The list is final because the anonymous choice field returns it from
		// getDynamicValueRange.
		final List<T> typeList = ARPackageUtil.getAllIdentifiablesSorted(currentComposition, typeClass);
		// For composite prototypes, removes the target composition so it cannot be chosen as its
		// own prototype's type.
		if(isComposite)
			typeList.remove(currentComposition);

		// refreshFor ties this choice field to the create-type box, so its range is recomputed
		// when that box changes.
		final ChoiceField<T> fType = new DynamicChoiceField<T>("NeighborhoodEnum") {

					protected List<T> getDynamicValueRange() {
						// With the box unticked, the choice is enabled, required and offers the
						// existing types.
						if ( !fCreateType.getValue() ) {
						    setEnabled(true);
						    setOptional(false);
							return typeList;
						}  else {
						    // With the box ticked, the choice is cleared, disabled and made
						    // optional with an empty range, and the type name field on page2 is
						    // enabled.
						    setValue(null);
						    setEnabled(false);
						    setOptional(true);
						    fShortNameType.setEnabled(true);
							return Collections.emptyList();
						}
					}
					public String getText(T element) {
						return IdentifiableUtil30.getRefName(element);
					}
			}.refreshFor(fCreateType);
		
		// A single listener reacts to the prototype name and the two checkboxes, and keeps the
		// derived names and enabled states consistent.
		PropertyChangeListener controller = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource() == fCreateType) {
					if(fCreateType.getValue()) {
						// Derives the base name by removing every "proto" and then every "Proto",
						// case-sensitive; e.g. "SpeedProto" gives type "Speed" and, for atomic
						// kinds, "Speed_IB" and "Speed_Impl".
						String baseStr = fShortName.getValue().replace("proto","");
						baseStr = baseStr.replace("Proto","");
						fShortNameType.setValue(baseStr);	
						// isAtomic is already false for composites, so this reduces to isAtomic;
						// for atomic kinds, ticking create-type also ticks and enables behavior
						// creation.
						if(!isComposite && isAtomic) {
							fCreateBehaviorImplementation.setEnabled(true);
							fCreateBehaviorImplementation.setValue(true);
							fShortNameIB.setEnabled(true);
							fShortNameImpl.setEnabled(true);
							fShortNameIB.setValue(baseStr + "_IB");
							fShortNameImpl.setValue(baseStr + "_Impl");
						}
						else
						{
							// For calprm and composite kinds, behavior creation is forced off and
							// its name fields are disabled.
							fCreateBehaviorImplementation.setEnabled(false);
							fCreateBehaviorImplementation.setValue(false);
							fShortNameIB.setEnabled(false);
							fShortNameImpl.setEnabled(false);
						}
					}
					else {
						// Unticking create-type also unticks and disables behavior creation, so
						// the finish path cannot create a behavior without a type.
						fCreateBehaviorImplementation.setValue(false);
						fCreateBehaviorImplementation.setEnabled(false);
					}
				}
				if(evt.getSource() == fCreateBehaviorImplementation) {
					if(fCreateBehaviorImplementation.getValue()) {
						// Re-derives the behavior and implementation names from the current
						// prototype name when the box is ticked, e.g. "protoBrake" gives
						// "Brake_IB" and "Brake_Impl".
						String baseStr = fShortName.getValue().replace("proto","");;
						baseStr= baseStr.replace("Proto","");;
						fShortNameIB.setEnabled(true);
						fShortNameImpl.setEnabled(true);
						fShortNameIB.setValue(baseStr + "_IB");
						fShortNameImpl.setValue(baseStr + "_Impl");
					}
					else{
						// Unticking clears both names to null and disables their fields.
						fShortNameIB.setValue(null);
						fShortNameImpl.setValue(null);
						fShortNameIB.setEnabled(false);
						fShortNameImpl.setEnabled(false);
					}
				}
				if(evt.getSource() == fShortName) {
					// Names are re-derived only while a new type is being created, and the
					// behavior names only while that box is enabled and ticked; any manual edit to
					// a derived name is overwritten by the next change to the prototype name.
					if(fCreateType.isEnabled() && fCreateType.getValue()) {
						String baseStr = fShortName.getValue().replace("proto","");;
						baseStr = baseStr.replace("Proto","");;
						fShortNameType.setValue(baseStr);
						if(fCreateBehaviorImplementation.isEnabled() && fCreateBehaviorImplementation.getValue()) {
							fShortNameIB.setValue(baseStr + "_IB");
							fShortNameImpl.setValue(baseStr + "_Impl");
						}
					}
				}
			}
		};
						
		// The choice field has no listener here; it follows the create-type box through refreshFor
		// instead.
		fShortName.addPropertyChangeListener(controller);
		fCreateType.addPropertyChangeListener(controller);
		fCreateBehaviorImplementation.addPropertyChangeListener(controller);
		
		StaticText fBlankText = new StaticText("   ");
		HLine fHLine = new HLine();
		// Page1 holds the prototype name, the type choice and both checkboxes, separated by a
		// blank line and a rule.
		CustomPage page1 = new CustomPage("Create Component Prototype", "General Information","Fill in the shortname", new IField[] {fShortName, fType, fBlankText, fHLine,  fCreateType, fCreateBehaviorImplementation });
		// Page2 fields start disabled; the listener and the choice field enable them when creation
		// is chosen.
		fShortNameType.setEnabled(false);
		fShortNameIB.setEnabled(false);
		fShortNameImpl.setEnabled(false);
		CustomPage page2 = new CustomPage("NeighborhoodEnum, Internal Behavior and Implementation","Precise the shortnames",null,new IField[] { fShortNameType, fShortNameIB, fShortNameImpl });
		
		// The wizard does no work on finish; all model changes happen after the dialog returns OK.
		CustomWizard wizard = new CustomWizard("Create Component Prototype on a " + typeClass.getSimpleName(), new CustomPage[] { page1, page2 }) {
			protected boolean doPerformFinish() {
				return true;
			}
			
			// Page2 is reachable only from page1, and only when create-type is enabled and ticked;
			// otherwise, or from page2, there is no next page, so the wizard can finish.
			public IWizardPage getNextPage(IWizardPage page) {
				if ( page == page1 ) {
					if ( fCreateType.isEnabled() && fCreateType.getValue()) 
						return page2;
					return null;
				} else {
					return null;
				}
			}
		};
		// An empty anonymous DialogToolkit is created only to obtain a shell for the wizard
		// dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {
		};
		int result = new CustomWizardDialog(dialogUtil.getShell(), wizard).open();
		// Returns null on cancel and leaves the model unchanged; the objects created above stay
		// detached.
		if (result != Window.OK) {
			return null;
		}
		
		// The prototype is named and attached to the composition before its type is resolved.
		newCompProto.setShortName(fShortName.getValue());
		newCompProto.setCompositionType(currentComposition);
		// Both enabled and ticked are required, matching the page2 condition in getNextPage.
		if(fCreateType.isEnabled() && fCreateType.getValue()) {
			//create a new prototyped type.
			newType.setShortName(fShortNameType.getValue());
			// The new type goes into the composition's package, not into the package of any
			// existing type.
			newType.setARPackage(currentComposition.getARPackage());
			// The cast below requires an AtomicSoftwareComponentType; the box can be enabled only
			// when isAtomic holds, which rules out calprm and composition types.
			if(fCreateBehaviorImplementation.isEnabled() && fCreateBehaviorImplementation.getValue()) {
				//create Internal Behavior and Implementation
				newIB.setShortName(fShortNameIB.getValue());
				newIB.setARPackage(currentComposition.getARPackage());
				// Links the behavior to the new type, then the implementation to the behavior,
				// giving the chain type, behavior, implementation, all in the composition's
				// package.
				newIB.setComponent((AtomicSoftwareComponentType) newType);
				newImpl.setShortName(fShortNameImpl.getValue());
				newImpl.setARPackage(currentComposition.getARPackage());
				newImpl.setBehavior(newIB);
			}
			// The prototype is typed by the newly created type only on this path.
			newCompProto.setType(newType);
		}
		else {
			// Otherwise the type is the existing one chosen on page1, which was a required field
			// while create-type was unticked.
			newCompProto.setType(fType.getValue());
		}
		
		return newCompProto;
	}
}
