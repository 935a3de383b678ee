/*
 * Creates atomic software component types in an ARPackage through modal UI. One path creates a
 * single component in a two-page wizard that can also create an internal behavior and an
 * implementation. The other creates several at once in a MultipleCreationDialog. In the
 * multi-creation variants an ABCompoundController combines a PackageableElementController and a
 * ComponentTypeController, the dialog moves the controller's subject between objects, and
 * addObjectsToModel places everything in packages after OK. The single-creation variants share one
 * private helper that edits the model only after the wizard returns OK, and cancel in every path
 * leaves nothing attached.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ComponentTypeController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
 * Static helpers that find, delete and interactively create atomic software component types inside
 * an ARPackage, together with their internal behaviors and implementations. Every creation entry
 * point opens a modal dialog or wizard.
 */
public class AtomicSoftwareComponentType_ExtendedApi {
	
	/**
	 * This method returns the InternalBehaviors (whatever the number) whose component is the given ComponentType.
	 * @param atom : 	the ComponentType we are interested in
	 * @return The list ... can be void.
	 */
	public static List<InternalBehavior> getInternalBehaviors(ComponentType atom) {
		List<InternalBehavior> internalBehaviors = new ArrayList<InternalBehavior>();
		// Behaviors are gathered from the whole model that atom can reach. A behavior is kept only
		// when its component is this very instance: identity decides, not equals, so a copy with
		// the same content does not match.
		for (InternalBehavior beh : ARPackageUtil.getAllElements(atom, InternalBehavior.class)) {
			if (beh.getComponent() == atom)
				internalBehaviors.add(beh);
		}
		// Never null. A component without behaviors gives an empty, modifiable list.
		return internalBehaviors;
	}
	
	
	/**
	 * All removal work is delegated; this class adds nothing of its own to it.
	 */
	public static void delete(AtomicSoftwareComponentType currentAtomic) {
		ComponentType_ExtendedApi.deleteAtomicCalprm(currentAtomic);
	}

	/**
	 * Returns the component it created, named and placed in currentPackage, with a behavior and an
	 * implementation linked to it when the checkbox stayed ticked.
	 */
	public static AtomicSoftwareComponentType createAtomicSoftwareComponentType(ARPackage currentPackage) throws OperationCanceledException {
		AtomicSoftwareComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createAtomicSoftwareComponentType();
		// When the wizard is cancelled this returns null, because a cast of null succeeds. Callers
		// must check the result before use.
		return createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Lets the user create any number of components in one dialog. newObject creates and selects
	 * each one, field edits reach it through the shared controller, and on OK addObjectsToModel
	 * places them all. idCOntroller calls into compoTypeController through a captured local, so
	 * compoTypeController has to be built first.
	 */
	public static List<AtomicSoftwareComponentType> createSeveralAtomicSoftwareComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		// Returning true lets the compound controller work with an internal behavior and an
		// implementation for each new component.
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
			@Override
			public boolean canCreateIBandImpl() {
				return true;
			}
		};
		
		// Overrides shortname handling so the behavior and implementation fields are refreshed as
		// soon as the component's shortname changes. Every other field goes to the default
		// handling.
		final IdentifiableController idCOntroller = new PackageableElementController() {
	
			@Override
			public boolean updateModel(IField field) {
				// Nothing is edited until newObject or refreshFields has set a subject.
				if (subject == null) return false;
				// The null test on shortnameField matters: before the fields exist both sides
				// could be null, and the identity test alone would then treat any null field as
				// the shortname.
				if (field == shortnameField && shortnameField!=null) {
					subject.setShortName(shortnameField.getValue());
					// Must come after setShortName, so the refreshed fields read the new name.
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				// All other fields, and every call made before the shortname field exists, use the
				// inherited handling.
				return super.updateModel(field);
			}	
			
		};
				
		// This compoTypeController instance is both a sub-controller here and the target of the
		// rename hook above, so the fields it refreshes are the ones shown in the dialog.
		ABCompoundController<AtomicSoftwareComponentType> controller = new ABCompoundController<AtomicSoftwareComponentType> (idCOntroller, compoTypeController);
		// The package is only context here. The components are placed in it later, in
		// addObjectsToModel.
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		
		
		// One field set from controller.createFields serves every object in the dialog; it edits
		// whatever subject newObject or refreshFields set last.
		MultipleCreationDialog<AtomicSoftwareComponentType> dialog = new MultipleCreationDialog<AtomicSoftwareComponentType>(dialogUtil.getShell(), "Create Atomic Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(AtomicSoftwareComponentType object) {
				return (object.getShortName());
			}

			@Override
			public AtomicSoftwareComponentType newObject() {
				AtomicSoftwareComponentType newAtomicSoftwareComponentType = Autosar21Factory.eINSTANCE.createAtomicSoftwareComponentType();
				// Identifiers are computed before the object becomes the controller's subject, so
				// the fields show them from the start.
				IdentifiableUtil21.computeIdentifiers(newAtomicSoftwareComponentType);
				controller.setSubject(newAtomicSoftwareComponentType);
				return newAtomicSoftwareComponentType;
			}
			
			@Override
			public void refreshFields(AtomicSoftwareComponentType subject) {
				// The subject is switched before refreshing; otherwise the fields would show the
				// previously selected object.
				controller.setSubject(subject);
				controller.refreshFields();

			}
			
			@Override
			public void updateObject(AtomicSoftwareComponentType subject,
					IField field) {

				// The subject argument is not used. The edit goes to the controller's current
				// subject, so refreshFields or newObject must have selected this object first.
				controller.updateModel(field);
				
			}

			@Override
			public void addObjectsToModel() {
				for (AtomicSoftwareComponentType newComponentType : getCreatedObjectList()) {
					// The target package is the current one unless the component already lies in a
					// package. In that case its behavior and implementation follow it there.
					ARPackage pack = currentARPackage ;
					if (newComponentType.getARPackage() != null) {
						 pack = newComponentType.getARPackage() ;
					} 
					// getIB and getImpl may return null; only existing ones are placed.
					if (compoTypeController.getIB(newComponentType) != null) {
						compoTypeController.getIB(newComponentType).setARPackage(pack) ;
					}
					if (compoTypeController.getImpl(newComponentType) != null) {
						compoTypeController.getImpl(newComponentType).setARPackage(pack) ;
					}
					// A component already in a package is not added a second time. One without a
					// package lands in currentARPackage, the same package its behavior and
					// implementation were given above.
					if (newComponentType.getARPackage() == null) {
						currentARPackage.getElements().add(newComponentType);
	
					}
				}
				
			}
		};

		// On cancel, every object created while the dialog was open is deleted again, including
		// the references to it that EcoreUtil.delete clears. The caller then gets an immutable
		// empty list.
		if (dialog.open() != Window.OK) {
			for (AtomicSoftwareComponentType ast : dialog.getCreatedObjectList()) {
				EcoreUtil.delete(ast);
			}
			return Collections.emptyList();
		} else {
			// On OK the caller receives the dialog's list of created objects, already added to the
			// model by addObjectsToModel.
			return dialog.getCreatedObjectList();
		}
	}
	
	
	
	
	/**
	 * Same wizard as for application components. Returns null on cancel.
	 */
	public static SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType(ARPackage currentPackage) throws OperationCanceledException {
		SensorActuatorSoftwareComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createSensorActuatorSoftwareComponentType();
		// The helper returns the object it was given, so on OK this cast always matches the
		// SensorActuatorSoftwareComponentType created just above.
		return (SensorActuatorSoftwareComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Same flow as createSeveralAtomicSoftwareComponentTypes, with its own element type and
	 * dialog title.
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
				// The rename hook is identical to the one in
				// createSeveralAtomicSoftwareComponentTypes.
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
				SensorActuatorSoftwareComponentType newSensorActuatorSoftwareComponentType = Autosar21Factory.eINSTANCE.createSensorActuatorSoftwareComponentType();
				IdentifiableUtil21.computeIdentifiers(newSensorActuatorSoftwareComponentType);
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

		// Cancel removes everything created during the dialog, as in the application variant.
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
	 * Same wizard as for application components. Returns null on cancel.
	 */
	public static ServiceComponentType createServiceComponentType(ARPackage currentPackage) throws OperationCanceledException {
		ServiceComponentType newAtomSwCT = Autosar21Factory.eINSTANCE.createServiceComponentType();
		// As in the sensor-actuator variant, the cast matches the object created above whenever
		// the result is not null.
		return (ServiceComponentType) createAtomicSoftwareComponentType(currentPackage, newAtomSwCT);
	}
	
	/**
	 * Same flow as createSeveralAtomicSoftwareComponentTypes, with its own element type and
	 * dialog title.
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
		
		
		MultipleCreationDialog<ServiceComponentType> dialog = new MultipleCreationDialog<ServiceComponentType>(dialogUtil.getShell(), "Create Service Component Types", new IField[] { controller.createFields() }) {

			@Override
			public String getText(ServiceComponentType object) {
				return (object.getShortName());
			}

			@Override
			public ServiceComponentType newObject() {
				ServiceComponentType newServiceComponentType = Autosar21Factory.eINSTANCE.createServiceComponentType();
				IdentifiableUtil21.computeIdentifiers(newServiceComponentType);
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
	 * Same flow as the other createSeveral methods, except that canCreateIBandImpl returns false
	 * here. The null checks in addObjectsToModel still guard the placement of any behavior or
	 * implementation.
	 */
	public static List<CalprmComponentType> createSeveralCalprmComponentTypes(final ARPackage currentARPackage, DialogToolkit dialogUtil) {
		
		ComponentTypeController compoTypeController = new ComponentTypeController() {
			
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
					// refreshIBandImplFields still runs on every rename, even though this
					// controller reports false from canCreateIBandImpl.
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
				CalprmComponentType newCalprmComponentType = Autosar21Factory.eINSTANCE.createCalprmComponentType();
				IdentifiableUtil21.computeIdentifiers(newCalprmComponentType);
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
		// Both objects are always created, but they are attached to the model only when the
		// checkbox is left ticked. Otherwise they stay unattached.
		InternalBehavior newIB = Autosar21Factory.eINSTANCE.createInternalBehavior();
		Implementation newImpl = Autosar21Factory.eINSTANCE.createImplementation();
		
		// Preparing fields
		TextField fShortName = UiUtil.createShortNameTextField(newAtomic.getShortName(), IdentifiableUtil21.getIdentifiables(currentPackage));
		// One checkbox covers the behavior and the implementation together, so neither can be
		// created without the other.
		CheckBoxField fCreateInternalBehavior = new CheckBoxField("create InternalBehavior and Implementation");
		// Ticked by default, so the second page is offered unless the user unticks the box.
		fCreateInternalBehavior.setValue(true);
		// A blank line and a separator set the checkbox apart from the shortname field.
		StaticText fBlankText = new StaticText("   ");
		HLine fHLine = new HLine();

		// First Page, general informations
		CustomPage page1 = new CustomPage ("Create "+newAtomic.getClass().getSimpleName().replaceFirst("Impl$", ""), "General Information", "Fill in the shortname", new IField[] { fShortName , fBlankText, fHLine, fCreateInternalBehavior });

		// These fields receive the package's existing identifiables, just like the component
		// shortname field.
		TextField fShortNameIB = UiUtil.createShortNameTextField(newIB.getShortName(), IdentifiableUtil21.getIdentifiables(currentPackage));
		// The labels tell apart the two shortname fields, which are otherwise built the same way.
		fShortNameIB.setLabel("Internal Behavior shortname");
		TextField fShortNameImpl = UiUtil.createShortNameTextField(newImpl.getShortName(), IdentifiableUtil21.getIdentifiables(currentPackage));
		fShortNameImpl.setLabel("Implementation shortname");
		// page2 can only be reached through getNextPage below, which fills both of its fields
		// before showing it.
		CustomPage page2 = new CustomPage ("Internal Behavior and Implementation", "Precise the shortnames", null, new IField[] { fShortNameIB, fShortNameImpl });

		// The title drops a trailing "Impl" from the runtime class name, e.g.
		// "ServiceComponentTypeImpl" becomes "ServiceComponentType". The $ anchor leaves any
		// "Impl" elsewhere in the name untouched.
		CustomWizard wizard = new CustomWizard("Create "+newAtomic.getClass().getSimpleName().replaceFirst("Impl$", ""), new CustomPage [] { page1, page2 }) {
			
			@Override
			protected boolean doPerformFinish() {
				// The wizard changes nothing itself. All model edits happen below, after the
				// dialog returns OK.
				return true;
			}
			
			@Override
			public IWizardPage getNextPage(IWizardPage page) {
				if (page == page1) {
					// Each Next on page1 rewrites the page2 names from the current shortname, e.g.
					// "Speed" gives "Speed_IB" and "Speed_Impl". Edits made on page2 are lost if
					// the user goes back and forward again.
					if(fCreateInternalBehavior.getValue()){
						fShortNameIB.setValue(fShortName.getValue()+"_IB");
						fShortNameImpl.setValue(fShortName.getValue()+"_Impl");
						return page2 ;
					}else{
						// With the box unticked there is no second page, so the wizard can finish
						// after page1.
						return null;
					}
				} else {
					// page2 is the last page.
					return null;
				}
				
			} 

		};
	
		// Anonymous subclass used only to obtain a shell for the dialog.
		DialogToolkit dialogUtil = new DialogToolkit() {};
		// open blocks until the wizard is finished or cancelled, and returns the dialog's code.
		int i = new CustomWizardDialog(dialogUtil.getShell(), wizard).open();
		// Cancel leaves the model untouched: nothing has been attached to currentPackage yet.
		if (i != Window.OK) {
			return null;
		} else {
			// The component is named and placed first, so the behavior below points to a component
			// that is already in the package.
			newAtomic.setShortName(fShortName.getValue());
			newAtomic.setARPackage(currentPackage);
			
			// Read after the dialog closes, so it reflects the box's final state, not the state
			// when Next was pressed.
			if(fCreateInternalBehavior.getValue()){
				newIB.setShortName(fShortNameIB.getValue());
				newIB.setARPackage(currentPackage);
				// This link is what getInternalBehaviors matches on to find the behavior from its
				// component.
				newIB.setComponent(newAtomic);

				newImpl.setShortName(fShortNameImpl.getValue());
				newImpl.setARPackage(currentPackage);
				// The implementation refers to the behavior, not directly to the component.
				newImpl.setBehavior(newIB);
			}
			
		}

		// The object passed in is returned as the same instance, so the public wrappers can cast
		// it back to their own subtype.
		return newAtomic;
		
	}

}
