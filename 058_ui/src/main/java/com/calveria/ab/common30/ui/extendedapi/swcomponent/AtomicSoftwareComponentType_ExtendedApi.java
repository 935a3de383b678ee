/*
 * Creates AUTOSAR 3.x atomic software component types from the UI, and finds the InternalBehaviors
 * tied to a component. A component can be made one at a time through a two-page wizard, or several
 * at once through a MultipleCreationDialog. The single-creation methods build an empty component
 * through Autosar3xFactory and pass it to the private wizard helper. That helper attaches the
 * component to the package, and optionally a new InternalBehavior and SwcImplementation, only
 * after the wizard ends with OK. Each multiple-creation method pairs a ComponentTypeController
 * with a PackageableElementController inside an ABCompoundController, which the dialog drives
 * while the user adds and edits entries. On OK every new component and its behavior and
 * implementation are filed into a package; on cancel each created object is deleted and an empty
 * list is returned.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.ComponentTypeController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.HLine;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.wizards.CustomPage;
import com.calveria.eclipse.dialogs.wizards.CustomWizard;
import com.calveria.eclipse.dialogs.wizards.CustomWizardDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Holds only static methods and keeps no state between calls. Each dialog run builds its own
 * controllers.
 */
public class AtomicSoftwareComponentType_ExtendedApi {
	
	/**
	 * This method returns the InternalBehaviors (whatever the number) whose component is the given ComponentType.
	 * @param atom : 	the ComponentType we are interested in
	 * @return The list ... can be void.
	 */
	public static List<InternalBehavior> getInternalBehaviors(ComponentType atom) {
		// Starts empty, so a component with no matching behavior yields an empty list rather than
		// null.
		List<InternalBehavior> internalBehaviors = new ArrayList<InternalBehavior>();
		for (InternalBehavior beh : ARPackageUtil.getAllElements(atom, InternalBehavior.class)) {
			// Compares by reference, so only behaviors pointing to this exact object are kept. A
			// behavior whose component is another instance with the same shortname is skipped.
			if (beh.getComponent() == atom)
				internalBehaviors.add(beh);
		}
		return internalBehaviors;
	}
	
	
	/**
	 * Removal is passed to ComponentType_ExtendedApi.deleteAtomicCalprm with the atomic component;
	 * nothing else is done here.
	 */
	public static void delete(AtomicSoftwareComponentType currentAtomic) {
		ComponentType_ExtendedApi.deleteAtomicCalprm(currentAtomic);
	}

	/**
	 * Returns null instead of a component when the wizard is cancelled, because the cast lets null
	 * through; callers must check before use.
	 */
	public static ApplicationSoftwareComponentType createApplicationSoftwareComponentType(ARPackage currentPackage) throws OperationCanceledException {
		// Created detached; it joins currentPackage only once the wizard finishes with OK.
		ApplicationSoftwareComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
		return (ApplicationSoftwareComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Opens a dialog where the user can define several application component types in a row, and
	 * returns them once confirmed. Both controllers and the dialog live only for this call. The
	 * anonymous classes below capture them, so every dialog callback acts on the same compound
	 * controller.
	 */
	public static List<ApplicationSoftwareComponentType> createSeveralApplicationSoftwareComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		// Returning true here sets these controllers apart from the calibration parameter variant,
		// which returns false; what the flag enables is decided inside ComponentTypeController.
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		// Each shortname edit also calls refreshIBandImplFields on the component controller, so
		// its fields stay in step with the new name. Every other field falls through to the
		// default update. With no subject, nothing is written and false is returned.
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		// The context package and the action executer are set before createFields is called for
		// the dialog below.
		ABCompoundController<ApplicationSoftwareComponentType> controller = new ABCompoundController<ApplicationSoftwareComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		// The dialog gets the single field set built by the compound controller, so every entry in
		// the list is edited through the same fields, rebound to it through setSubject.
		MultipleCreationDialog<ApplicationSoftwareComponentType> dialog = new MultipleCreationDialog<ApplicationSoftwareComponentType>(dialogUtil.getShell(), "Create Application Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(ApplicationSoftwareComponentType object) {
				// List entries are labelled by shortname, which the shortname override keeps
				// current.
				return (object.getShortName());
			}

			@Override
			public ApplicationSoftwareComponentType newObject() {
				// Each new component has its identifiers computed at once and becomes the
				// controller's subject, so the fields shown next edit this object.
				ApplicationSoftwareComponentType newApplicationSoftwareComponentType = Autosar3xFactory.eINSTANCE.createApplicationSoftwareComponentType();
				IdentifiableUtil30.computeIdentifiers(newApplicationSoftwareComponentType);
				controller.setSubject(newApplicationSoftwareComponentType);
				return newApplicationSoftwareComponentType;
			}
			
			@Override
			public void refreshFields(ApplicationSoftwareComponentType subject) {
				// Rebinding must come before refreshing. refreshFields reads from whatever subject
				// is set, so swapping the order would show the values of the previously selected
				// entry.
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(ApplicationSoftwareComponentType subject,
					IField field) {

				// The subject argument is not used; the edit goes to the controller's current
				// subject, which newObject and refreshFields keep pointed at the selected entry.
				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				// The target package is the component's own, if already set, otherwise the package
				// the dialog was opened on. Example: a component with no package goes into
				// currentARPackage along with its behavior and implementation. A component already
				// placed in another package pulls its behavior and implementation into that
				// package and is not added again.
				for (ApplicationSoftwareComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					// The behavior and implementation are looked up through the component
					// controller and are moved only when it holds one for this component.
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					// Only components not yet in a package are added, so an already placed one is
					// neither moved nor listed twice.
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Any result other than OK counts as cancel. Each object the dialog created is deleted
		// with EcoreUtil.delete, which removes it from its container and clears references to it,
		// and an empty immutable list is returned.
		if (dialog.open() != Window.OK) {
			for (ApplicationSoftwareComponentType ast : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(ast);
			}
			return Collections.emptyList();
		} else {
			// On OK the dialog's own list is returned as it is.
			return dialog.getCreatedObjectList();
		}
	}
	
	
	
	
	/**
	 * Same wizard flow as the application variant; null comes back when the wizard is cancelled.
	 */
	public static SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType(ARPackage currentPackage) throws OperationCanceledException {
		SensorActuatorSoftwareComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
		return (SensorActuatorSoftwareComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Mirrors the application variant for sensor actuator types; the controllers, callbacks and
	 * package placement work the same way.
	 */
	public static List<SensorActuatorSoftwareComponentType> createSeveralSensorActuatorSoftwareComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				// Without a subject there is nothing to write, so the edit is reported as not
				// applied.
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		ABCompoundController<SensorActuatorSoftwareComponentType> controller = new ABCompoundController<SensorActuatorSoftwareComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		MultipleCreationDialog<SensorActuatorSoftwareComponentType> dialog = new MultipleCreationDialog<SensorActuatorSoftwareComponentType>(dialogUtil.getShell(), "Create Sensor Actuator Software Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(SensorActuatorSoftwareComponentType object) {
				return (object.getShortName());
			}

			@Override
			public SensorActuatorSoftwareComponentType newObject() {
				// Identifiers are computed before the object is bound as subject, so the first
				// refresh already shows them.
				SensorActuatorSoftwareComponentType newSensorActuatorSoftwareComponentType = Autosar3xFactory.eINSTANCE.createSensorActuatorSoftwareComponentType();
				IdentifiableUtil30.computeIdentifiers(newSensorActuatorSoftwareComponentType);
				controller.setSubject(newSensorActuatorSoftwareComponentType);
				return newSensorActuatorSoftwareComponentType;
			}
			
			@Override
			public void refreshFields(SensorActuatorSoftwareComponentType subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(SensorActuatorSoftwareComponentType subject,
					IField field) {

				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				// Same placement rule: the component's own package first, otherwise
				// currentARPackage.
				for (SensorActuatorSoftwareComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Cancel deletes every sensor actuator type the dialog created, so none stay in a
		// container.
		if (dialog.open() != Window.OK) {
			for (SensorActuatorSoftwareComponentType sensorActuatorSoftwareComponentType : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(sensorActuatorSoftwareComponentType);
			}
			return Collections.emptyList();
		} else {
			return dialog.getCreatedObjectList();
		}
	}
	
	/**
	 * Returns null if the wizard is cancelled.
	 */
	public static ServiceComponentType createServiceComponentType(ARPackage currentPackage) throws OperationCanceledException {
		ServiceComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createServiceComponentType();
		return (ServiceComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Service component types, built with the same controller pairing and dialog callbacks as the
	 * variants above.
	 */
	public static List<ServiceComponentType> createSeveralServiceComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		ABCompoundController<ServiceComponentType> controller = new ABCompoundController<ServiceComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		// Apart from the element type, the title is the only difference from the other dialogs.
		MultipleCreationDialog<ServiceComponentType> dialog = new MultipleCreationDialog<ServiceComponentType>(dialogUtil.getShell(), "Create Service Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(ServiceComponentType object) {
				return (object.getShortName());
			}

			@Override
			public ServiceComponentType newObject() {
				ServiceComponentType newServiceComponentType = Autosar3xFactory.eINSTANCE.createServiceComponentType();
				IdentifiableUtil30.computeIdentifiers(newServiceComponentType);
				controller.setSubject(newServiceComponentType);
				return newServiceComponentType;
			}
			
			@Override
			public void refreshFields(ServiceComponentType subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(ServiceComponentType subject,
					IField field) {

				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				// Behavior and implementation follow the component's package when it has one,
				// otherwise currentARPackage.
				for (ServiceComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Cancel removes each created service type before the empty list is returned.
		if (dialog.open() != Window.OK) {
			for (ServiceComponentType serviceComponentType : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(serviceComponentType);
			}
			return Collections.emptyList();
		} else {
			return dialog.getCreatedObjectList();
		}
	}
	
	/**
	 * Same wizard flow; a cancelled wizard yields null.
	 */
	public static ComplexDeviceDriverComponentType createComplexDeviceDriverComponentType(ARPackage currentPackage) throws OperationCanceledException {
		ComplexDeviceDriverComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createComplexDeviceDriverComponentType();
		return (ComplexDeviceDriverComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Complex device driver variant of the multiple-creation dialog, with the same controller
	 * wiring and the same placement rules.
	 */
	public static List<ComplexDeviceDriverComponentType> createSeveralComplexDeviceDriverComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		ABCompoundController<ComplexDeviceDriverComponentType> controller = new ABCompoundController<ComplexDeviceDriverComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		// Each new entry is created through newObject below and bound to the compound controller
		// before its fields are shown.
		MultipleCreationDialog<ComplexDeviceDriverComponentType> dialog = new MultipleCreationDialog<ComplexDeviceDriverComponentType>(dialogUtil.getShell(), "Create Complex Driver Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(ComplexDeviceDriverComponentType object) {
				return (object.getShortName());
			}

			@Override
			public ComplexDeviceDriverComponentType newObject() {
				ComplexDeviceDriverComponentType newComplexDeviceDriverComponentType = Autosar3xFactory.eINSTANCE.createComplexDeviceDriverComponentType();
				IdentifiableUtil30.computeIdentifiers(newComplexDeviceDriverComponentType);
				controller.setSubject(newComplexDeviceDriverComponentType);
				return newComplexDeviceDriverComponentType;
			}
			
			@Override
			public void refreshFields(ComplexDeviceDriverComponentType subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(ComplexDeviceDriverComponentType subject,
					IField field) {

				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				// A component with no package and its behavior and implementation all end up in
				// currentARPackage.
				for (ComplexDeviceDriverComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Cancel deletes the created driver types and returns an empty list.
		if (dialog.open() != Window.OK) {
			for (ComplexDeviceDriverComponentType comDeviceDriverComponentType : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(comDeviceDriverComponentType);
			}
			return Collections.emptyList();
		} else {
			return dialog.getCreatedObjectList();
		}
	}
	
	
	/**
	 * ECU abstraction variant of the single-creation flow.
	 */
	public static EcuAbstractionComponentType createEcuAbstractionComponentType(ARPackage currentPackage) throws OperationCanceledException {
		EcuAbstractionComponentType newAtomSwCT = Autosar3xFactory.eINSTANCE.createEcuAbstractionComponentType();
		
		// The helper may return null, which the cast passes through.
		return (EcuAbstractionComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);

	}
		
	/**
	 * ECU abstraction variant of the multiple-creation dialog, wired the same way as the others.
	 */
	public static List<EcuAbstractionComponentType> createSeveralEcuAbstractionComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		ABCompoundController<EcuAbstractionComponentType> controller = new ABCompoundController<EcuAbstractionComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		// Shortname edits in this dialog also refresh the behavior and implementation fields
		// through the override above.
		MultipleCreationDialog<EcuAbstractionComponentType> dialog = new MultipleCreationDialog<EcuAbstractionComponentType>(dialogUtil.getShell(), "Create ECU Abstraction Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(EcuAbstractionComponentType object) {
				return (object.getShortName());
			}

			@Override
			public EcuAbstractionComponentType newObject() {
				EcuAbstractionComponentType newEcuAbstractionComponentType = Autosar3xFactory.eINSTANCE.createEcuAbstractionComponentType();
				IdentifiableUtil30.computeIdentifiers(newEcuAbstractionComponentType);
				controller.setSubject(newEcuAbstractionComponentType);
				return newEcuAbstractionComponentType;
			}
			
			@Override
			public void refreshFields(EcuAbstractionComponentType subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(EcuAbstractionComponentType subject,
					IField field) {

				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				// Same placement rule as the other variants.
				for (EcuAbstractionComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Cancel deletes the created ECU abstraction types and returns an empty list.
		if (dialog.open() != Window.OK) {
			for (EcuAbstractionComponentType ecuAbstractionComponentType : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(ecuAbstractionComponentType);
			}
			return Collections.emptyList();
		} else {
			return dialog.getCreatedObjectList();
		}
		
	
	}
	
	
	/**
	 * The only variant in this class that has no single-creation counterpart, and whose controller
	 * returns false from canCreateIBandImpl.
	 */
	public static List<CalprmComponentType> createSeveralCalprmComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			// False here, unlike every other createSeveral method in this class.
			@Override
			public boolean canCreateIBandImpl() {
				return false;
			}
		};
		
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) return false;
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					// The refresh call is kept even though creation is disabled for this
					// controller.
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}	
			
		};
				
		ABCompoundController<CalprmComponentType> controller = new ABCompoundController<CalprmComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		MultipleCreationDialog<CalprmComponentType> dialog = new MultipleCreationDialog<CalprmComponentType>(dialogUtil.getShell(), "Create Calibration Parameter Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(CalprmComponentType object) {
				return (object.getShortName());
			}

			@Override
			public CalprmComponentType newObject() {
				CalprmComponentType newCalprmComponentType = Autosar3xFactory.eINSTANCE.createCalprmComponentType();
				IdentifiableUtil30.computeIdentifiers(newCalprmComponentType);
				controller.setSubject(newCalprmComponentType);
				return newCalprmComponentType;
			}
			
			@Override
			public void refreshFields(CalprmComponentType subject) {
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(CalprmComponentType subject,
					IField field) {

				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				for (CalprmComponentType newComponentType : getCreatedObjectList()) {
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					// Behavior and implementation are still moved if the controller reports any
					// for a component; when it reports none, these steps are skipped.
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// Cancel deletes the created calibration parameter types and returns an empty list.
		if (dialog.open() != Window.OK) {
			for (CalprmComponentType calprmComponentType : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(calprmComponentType);
			}
			return Collections.emptyList();
		} else {
			return dialog.getCreatedObjectList();
		}
	}
	/*
	 * * * * * * * * * * * * * * * * * * * *
	 * * * PRIVATE METHOD 
	 * * * * * * * * * * * * * * * * * * * *
	 */
		
	// Used to create quickly most of the AtomicSwCType, including InternalBehaviors and Implementations if asked. Returns null if the wizard is not finished.
	private static AtomicSoftwareComponentType createAtomicSoftwareComponentType(ARPackage currentPackage, AtomicSoftwareComponentType newAtomic) throws OperationCanceledException{
		// The behavior and implementation are created in advance to seed the default values of the
		// page-two shortname fields. If the checkbox is off or the wizard is cancelled, they are
		// never attached and are dropped.
		InternalBehavior newIB = Autosar3xFactory.eINSTANCE.createInternalBehavior();
		SwcImplementation newImpl = Autosar3xFactory.eINSTANCE.createSwcImplementation();
		
		// Preparing fields
		TextField fShortName = UiUtil.createShortNameTextField(newAtomic.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		// Checked by default, so page two is offered unless the user unticks the box.
		CheckBoxField fCreateInternalBehavior = new CheckBoxField("create InternalBehavior and Implementation");
		fCreateInternalBehavior.setValue(true);
		// The spacer text and the line only separate the shortname from the checkbox on page one.
		StaticText fBlankText = new StaticText("   ");
		HLine fHLine = new HLine();

		// First Page, general informations
		CustomPage page1 = new CustomPage ("Create "+newAtomic.getClass().getSimpleName().replaceFirst("Impl$", ""), "General Information", "Fill in the shortname", new IField[] { fShortName , fBlankText, fHLine, fCreateInternalBehavior });

		// Each shortname field is checked against the identifiables already in currentPackage, the
		// same list used for the component's own name.
		TextField fShortNameIB = UiUtil.createShortNameTextField(newIB.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		fShortNameIB.setLabel("Internal Behavior shortname");
		TextField fShortNameImpl = UiUtil.createShortNameTextField(newImpl.getShortName(), IdentifiableUtil30.getIdentifiables(currentPackage));
		fShortNameImpl.setLabel("Implementation shortname");
		// Page two is shown only when getNextPage returns it, which happens when the checkbox is
		// ticked.
		CustomPage page2 = new CustomPage ("Internal Behavior and Implementation", "Precise the shortnames", null, new IField[] { fShortNameIB, fShortNameImpl });

		// The title strips a trailing Impl from the runtime class's simple name, so
		// ServiceComponentTypeImpl gives Create ServiceComponentType. A name without that suffix
		// is kept whole.
		CustomWizard wizard = new CustomWizard("Create "+newAtomic.getClass().getSimpleName().replaceFirst("Impl$", ""), new CustomPage [] { page1, page2 }) {
			
			// Finishing does no work inside the wizard; all model changes happen after open
			// returns OK.
			@Override
			protected boolean doPerformFinish() {
				return true;
			}
			
			@Override
			public IWizardPage getNextPage(IWizardPage page) {
				// Leaving page one with the box ticked overwrites both page-two names from the
				// current component name; for example, Engine gives Engine_IB and Engine_Impl.
				// With the box unticked there is no next page, and page two never has a successor.
				if (page == page1) {
					if(fCreateInternalBehavior.getValue()){
						fShortNameIB.setValue(fShortName.getValue()+"_IB");
						fShortNameImpl.setValue(fShortName.getValue()+"_Impl");
						return page2 ;
					}else{
						return null;
					}
				} else {
					return null;
				}
				
			} 

		};
	
		// An empty anonymous DialogToolkit is created here only to get a shell for the wizard
		// dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {};
		int i = new CustomWizardDialog(dialogUtil.getShell(), wizard).open();
		// Cancel returns null, with nothing attached to the model.
		if (i != Window.OK) {
			return null;
		} else {
			// The name and package are set only now, so a cancelled wizard leaves the package
			// untouched.
			newAtomic.setShortName(fShortName.getValue());
			newAtomic.setARPackage(currentPackage);
			
			// The checkbox is read again here, so unticking it after visiting page two still skips
			// creation. The behavior points to the component and the implementation points to the
			// behavior, all in the same package.
			if(fCreateInternalBehavior.getValue()){
				newIB.setShortName(fShortNameIB.getValue());
				newIB.setARPackage(currentPackage);
				newIB.setComponent(newAtomic);

				newImpl.setShortName(fShortNameImpl.getValue());
				newImpl.setARPackage(currentPackage);
				newImpl.setBehavior(newIB);
			}
			
		}

		// The same object that was passed in is returned, now named and placed in currentPackage.
		return newAtomic;
		
	}

}
