/*
 * Dialog-driven operations around an InternalBehavior in the AUTOSAR model: creating one or
 * several behaviors, creating an SwcImplementation that references a behavior, finding
 * implementations by that reference, deleting a behavior with an optional cascade to its
 * implementations, and editing or adding mode disabling dependencies of an RTE event. Behavior
 * creation uses a compound controller of a packageable-element controller and an internal behavior
 * controller, with the target package as context. Implementations and mode dependencies use
 * hand-built fields shown through a DialogToolkit and read back after the dialog returns. delete
 * calls getImplementations to find what to cascade.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar3x.swcomponent.modedeclaration.ModedeclarationFactory;
import autosar3x.swcomponent.modedeclaration.instanceref.InstancerefFactory;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.InternalBehaviorController;
import com.calveria.ab.common30.ui.controller.swcomponent.RTEEventController;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class InternalBehavior_ExtendedApi {

	// -------------------------------------------------------------------------
	// createImplementation
	// -------------------------------------------------------------------------
	public static SwcImplementation createImplementation(
			InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The implementation is created first so that its initial short name can seed the name
		// field. It joins the model only at the end of the method.
		final SwcImplementation newImplementation = Autosar3xFactory.eINSTANCE
				.createSwcImplementation();
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();

		// Besides the starting name, the name field is given the identifiables of the behavior's
		// package.
		final TextField fShortName = UiUtil
				.createShortNameTextField(
						newImplementation.getShortName(),
						IdentifiableUtil30
								.getIdentifiables(currentInternalBehavior
										.getARPackage()));

		// processors
		for (ECU ecu : ARPackageUtil.getAllElements( 
				currentInternalBehavior, ECU.class )
				) {
			// Each ProcessingUnit contained in any ECU reachable from the behavior becomes a
			// selectable processor. Other hardware elements are skipped.
			for (HWElement hw : ecu.getContainedElements()) {
				if (hw instanceof ProcessingUnit) {
					pus.add((ProcessingUnit) hw);
				}
			}
		}

		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>(
				"Processors", pus) {
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName()
						+ "   ["
						+ IdentifiableUtil30.getFullyQualifiedName(pu) + "]";
			}
		};
		// Multiple selection lets one implementation name several processors.
		fProcessors.setMultiple(true);

		DialogToolkit dialogToolkit = new DialogToolkit() {
		};
		dialogToolkit.openDialog(DialogToolkit.CREATE_DLG, "Create Implementation",
				new IField[] { fShortName, fProcessors });

		// Field values are read back only after openDialog returns.
		newImplementation.setShortName(fShortName.getValue());
		pus = fProcessors.getSelections();
		// Identifiers are computed after the short name has been set.
		IdentifiableUtil30.computeIdentifiers(newImplementation);

		// An empty selection leaves the processor list untouched.
		if (!pus.isEmpty()) {
			newImplementation.getProcessors().addAll(pus);
		}

		// The implementation points back to the behavior and is stored in the behavior's own
		// package.
		newImplementation.setBehavior(currentInternalBehavior);
		currentInternalBehavior.getARPackage().getElements().add(newImplementation);
		return newImplementation;
	}

	// -------------------------------------------------------------------------
	// getImplementations
	// -------------------------------------------------------------------------
	/**
	 * Search all SwcImplementations and returns the ones referencing this
	 * InternalBehavior.<br>
	 * 
	 * @param beh
	 *            InternalBehavior whose implementations are to be returned
	 * @return the all implementations referencing the internal behavior
	 */
	public static List<SwcImplementation> getImplementations(InternalBehavior beh) {
		List<SwcImplementation> impls = new ArrayList<SwcImplementation>();
		// search all implementations and add values where
		// implementation.getBehavior() == behavior
		for (SwcImplementation impl : ARPackageUtil.getAllElements(
				beh,SwcImplementation.class  )  ) {
			// Matching compares object identity against the behavior, not equality.
			if (impl.getBehavior() == beh) {
				impls.add(impl);
			}
		}
		return impls;
	}

	// ---------------------------------------------------------------------------
	// InternalBehavior
	// ---------------------------------------------------------------------------
	public static InternalBehavior createInternalBehavior(
			final ARPackage currentARPackage
			){ 
		PackageableElementController packElem = new PackageableElementController();

		InternalBehaviorController configurationClassContr = new InternalBehaviorController();
		// compound controller
		ABCompoundController<InternalBehavior> controller = 
			new ABCompoundController<InternalBehavior>(
				packElem,  configurationClassContr );
		// The target package is both the controllers' context and the source of the action
		// executer.
		controller.setContext(currentARPackage);
		controller.setActionExecuter( DialogToolkit.createActionExecuter( currentARPackage ) );
		
		ABControllerDialog dialog = new ABControllerDialog( 
				"Create InternalBehavior", controller );

		InternalBehavior dialog_model = Autosar3xFactory.eINSTANCE
				.createInternalBehavior();
		dialog.setSubject(dialog_model);
		// Cancel returns null and adds nothing to the package.
		if (dialog.open() != Window.OK) {
			return null;
		}
		// model update
		final InternalBehavior newInternalBehavior = controller
				.getSubject();

		// add to model
		currentARPackage.getElements()
		.add(newInternalBehavior);

		return newInternalBehavior;
	}

	/**
	 * Unlike the other multi-creation dialogs, the result of open is ignored, so cancelling does
	 * not throw. The method returns whatever the dialog's created list holds.
	 */
	public static List<InternalBehavior> createSeveralInternalBehaviors(
			final ARPackage currentARPackage, 
			DialogToolkit dialogUtil
			){
		PackageableElementController packageablecontr = new PackageableElementController();
		InternalBehaviorController implr = new InternalBehaviorController();
		// compound controller
		final ABCompoundController<InternalBehavior> controller = new ABCompoundController<InternalBehavior>(
				packageablecontr, implr);
		controller.setContext(currentARPackage);
		controller.setActionExecuter( DialogToolkit.createActionExecuter( currentARPackage ) );
		
		MultipleCreationDialog<InternalBehavior> dialog = new MultipleCreationDialog<InternalBehavior>(
				dialogUtil.getShell(),
				"Create InternalBehavior", 
				new IField[] { controller.createFields() }) {

			@Override
			public String getText(InternalBehavior object) {
				return object.getShortName();
			}

			@Override
			public InternalBehavior newObject() {
				InternalBehavior newInternalBehavior = Autosar3xFactory.eINSTANCE
						.createInternalBehavior();
				IdentifiableUtil30.computeIdentifiers(newInternalBehavior);

				// newObject also points the controller at the new behavior, so edits reach it even
				// before any refreshFields call.
				controller.setSubject(newInternalBehavior);
				return newInternalBehavior;
			}

			@Override
			public void refreshFields(InternalBehavior subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}

			@Override
			public void updateObject(InternalBehavior subject, IField field) {
				controller.updateModel(field);
			}

			// Hook that appends every created behavior to the package in a single addAll.
			public void addObjectsToModel() {
				currentARPackage
				.getElements()
				.addAll(getCreatedObjectList());
			}
		};
		dialog.open();
		return dialog.getCreatedObjectList();
	} // END createSeveralInternalBehaviors()

	// -------------------------------------------------------------------------
	// delete
	// -------------------------------------------------------------------------
	/**
	 * Deletes the InternalBehavior and returns a report of the deleted elements.
	 * @param dialog if false no dialog are displayed, other wise user would be
	 *        prompted in order to delete some more elements
	 * @return report
	 */
	public static String delete(
			InternalBehavior currentIB, 
			boolean dialog,
			DialogToolkit dialogUtil ){
		String reportOfDeletedElements = "";

		// -------------------------------
		// check if  InternalBehavior are used before deleting
		// in this version of use relationShip, only SwcImplementation is 
		// searched

		List<SwcImplementation> impls = new ArrayList<SwcImplementation>();
		String implsStr = "";
		// Each implementation's name and path is collected for the confirmation message.
		for(SwcImplementation impl : getImplementations(currentIB)) {
			impls.add(impl);
			implsStr += IdentifiableUtil30.getNameAndPath(impl) + "\n";
		}

		boolean someImplDeleted=false;
		// Implementations are deleted only when dialog is true and the user confirms. With dialog
		// false they stay in the model and the report names just the behavior.
		if(!impls.isEmpty() && dialog) {   
			String msg = "Following Implementations are related to the deleted InternalBehavior :\n"+ 
			implsStr + "\n" + "delete them ?";
			if(dialogUtil.confirm( msg )) {
				// Names and paths are read before any deletion, while each implementation is still
				// in its container.
				for(SwcImplementation impl : impls) {
					reportOfDeletedElements += "- " + IdentifiableUtil30.getNameAndPath(impl) + "\n";
				}
				for(SwcImplementation impl : impls) {
					// EcoreUtil.delete removes the implementation from its container and clears
					// references to it.
					EcoreUtil.delete(impl);
					someImplDeleted=true;
				}
			}
		} 

		// Example: behavior B with confirmed implementations I1 and I2 gives the report "B", "-
		// I1", "- I2", one per line.
		reportOfDeletedElements = IdentifiableUtil30.getNameAndPath(currentIB) + "\n" + reportOfDeletedElements;
		EcoreUtil.delete(currentIB);
		// The summary appears only when a cascade took place. A plain behavior deletion shows no
		// info dialog.
		if(dialog && someImplDeleted) {
			dialogUtil.info("Deleted elements:\n\n"+ reportOfDeletedElements);
		}
		return reportOfDeletedElements;
	} // END delete()

	/**
	 * EditModeDisablingDependency
	 */
	public static void editModeDisablingDependency(
			final RTEEvent rteEvent
	) {
		RTEEventController rteController =  
			new RTEEventController();
		ABCompoundController<RTEEvent> controller = 
			new ABCompoundController<RTEEvent>( rteController );
		controller.setContext(rteEvent);
		controller.setActionExecuter( DialogToolkit.createActionExecuter(rteEvent) );
		// The event is the context, the action executer's source, the controller's current event
		// and the dialog subject, so the dialog edits the event in the model directly.
		rteController.setCurrentRTEEvent(rteEvent);
		ABControllerDialog dialog = new ABControllerDialog( 
				"Edit Exclusing Mode (" + rteEvent.getShortName() + ")" , controller );	
		dialog.setSubject(rteEvent);
		dialog.open();
	}

	/**
	 * createModeDisablingDependency
	 * Defines the mode for the disabling: 
	 *   - RPort Prototype
	 *   - Mode Declaration Group Prototype
	 *   - Mode Declaration
	 * @throws OperationCanceledException
	 */
	public static ModeDisablingDependencyDependentOnMode createModeDisablingDependency(
		final RTEEvent rteEvent
	) throws  OperationCanceledException {
		// typeList stays null when the event has no behavior or the behavior has no component.
		List<RPortPrototype> typeList = null;
		if ( (rteEvent.getInternalBehavior() != null) &&
		     (rteEvent.getInternalBehavior().getComponent() != null) ) {
			typeList = new ArrayList<RPortPrototype>();
			for ( PortPrototype pp : 
				rteEvent.getInternalBehavior().getComponent().getPorts() ) { 
				// Only required ports whose interface is sender-receiver with at least one mode
				// group qualify. That filter is what allows the group field to cast the required
				// interface later.
				if ( pp instanceof RPortPrototype ) {
					PortInterface pi =  ( (RPortPrototype)pp).getRequiredInterface();
					if ( ( pi instanceof SenderReceiverInterface) &&
					     ( ( (SenderReceiverInterface) pi).getModeGroups().size() > 0) )	{
						typeList.add( (RPortPrototype)pp);
					}
				}	
			}
			// Ports are listed in short-name order using String.compareTo, which is case
			// sensitive.
			Collections.sort( typeList,
					new Comparator<RPortPrototype>(){ 
					public int compare(RPortPrototype o1, RPortPrototype o2) 
						{return o1.getShortName().compareTo( o2.getShortName() );}
			});
		}
		
		final ChoiceField<RPortPrototype> fRPortPrototype = 
			new ChoiceField<RPortPrototype>("RPort Prototype", null, typeList) {
			@Override
			public String getText(RPortPrototype element) {
				return element.getShortName() + 
				" ["  +IdentifiableUtil30.getRefName( element ) + "]";
			}	
		};
		fRPortPrototype.setOptional( false );
		
		//-----------------------
		final ChoiceField<ModeDeclarationGroupPrototype> fModeDeclarationGroupPrototype = 
			new DynamicChoiceField<ModeDeclarationGroupPrototype>( "Mode Declaration Group Prototype"  ){
			// The groups come from the selected port's interface; with no port selected the range
			// is null.
			public List<ModeDeclarationGroupPrototype> getDynamicValueRange(){
				RPortPrototype rport = fRPortPrototype.getValue();
				if ( rport==null ) return null;
				return ( (SenderReceiverInterface)rport.getRequiredInterface() )
					.getModeGroups();
			}
			public String getText(ModeDeclarationGroupPrototype element) {
				return element.getShortName() + 
				" ["  +IdentifiableUtil30.getRefName( element ) + "]";
			}	
		}.refreshFor( fRPortPrototype );
		fModeDeclarationGroupPrototype.setOptional( false );
		// Stays disabled until the port listener sees a chosen port.
		fModeDeclarationGroupPrototype.setEnabled( false );

		// -----------------------
		final ChoiceField<ModeDeclaration> fModeDeclaration = 
			new DynamicChoiceField<ModeDeclaration>( "Mode Declaration"  ){
			// retrieves modes of the mode declaration group prototype
			// and selects only those that are not used for the same RTEEvent
			public List<ModeDeclaration> getDynamicValueRange(){
				// Works on a copy of the group type's declarations, so removing modes that are
				// already used leaves the model's list intact. Example: a group type with modes A,
				// B and C, where the event already depends on B, offers A and C.
				ModeDeclarationGroupPrototype modeGroup = 
					fModeDeclarationGroupPrototype.getValue();
				if ( modeGroup==null ) return null;
				List<ModeDeclaration> list = new ArrayList<ModeDeclaration>( 
						modeGroup.getType().getModeDeclarations() );
				if ( rteEvent.getModeDependency() != null ) {
					if ( rteEvent.getModeDependency().getDependentOnModes() != null ) {
						for ( ModeDisablingDependencyDependentOnMode depend :	
							rteEvent.getModeDependency().getDependentOnModes() )  {
							// List.remove drops one matching occurrence for each existing
							// dependency.
							list.remove( depend.getModeDeclaration() );
						}
					}
				}
				return list;
			}
			public String getText(ModeDeclaration element) {
				return element.getShortName() + 
				" ["  +IdentifiableUtil30.getRefName( element ) + "]";
			}	
		}.refreshFor( fModeDeclarationGroupPrototype );
		fModeDeclaration.setOptional( false );
		// Stays disabled until a group is chosen, so the three fields are filled in order.
		fModeDeclaration.setEnabled( false );
		
		//--------------------------------------
		fRPortPrototype.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// The source check ignores events fired by other fields. Choosing a port enables
				// the group field, and clearing it disables that field again.
				if ( evt.getSource() == fRPortPrototype ) {
					fModeDeclarationGroupPrototype.setEnabled(
							fRPortPrototype.getValue() != null );
				}	
			}
		});

		fModeDeclarationGroupPrototype.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ( evt.getSource() == fModeDeclarationGroupPrototype ) {
					fModeDeclaration.setEnabled(
							fModeDeclarationGroupPrototype.getValue() != null );
				}	
			}
		});

		// All three fields are non-optional, and their values are read only after openDialog
		// returns.
		DialogToolkit dialogToolkit = new DialogToolkit() {};
		dialogToolkit.openDialog( 
				DialogToolkit.CREATE_DLG, 
				AatUIMessages.createModeDisablingDependency, 
				new IField[] { 
						fRPortPrototype, 
						fModeDeclarationGroupPrototype, 
						fModeDeclaration  } );
		ModeDisablingDependency newModeDisablingDenpendency = 
			rteEvent.getModeDependency();
		// An existing dependency on the event is reused, so the new mode is appended to its list.
		// A new dependency is created only when the event has none.
		if ( newModeDisablingDenpendency == null ) {
			newModeDisablingDenpendency = ModedeclarationFactory.eINSTANCE.
				createModeDisablingDependency();
		}		
		ModeDisablingDependencyDependentOnMode newDependentOnMode = 
			InstancerefFactory.eINSTANCE.createModeDisablingDependencyDependentOnMode() ;
		// The instance reference records the chosen mode, its group prototype and the port, which
		// together identify the mode through the port.
		newDependentOnMode.setModeDeclaration( fModeDeclaration.getValue() );
		newDependentOnMode.setModeDeclarationGroupPrototype( 
				fModeDeclarationGroupPrototype.getValue() );
		newDependentOnMode.setRPortPrototype( fRPortPrototype.getValue() );  
		newModeDisablingDenpendency.getDependentOnModes().add( newDependentOnMode );
		
		//--
		rteEvent.setModeDependency( newModeDisablingDenpendency );
		
		// setModeDependency attaches a newly created dependency, or sets the same object again
		// when one was reused.
		return newDependentOnMode;
	} // END createModeDisablingDependency()
	

}
