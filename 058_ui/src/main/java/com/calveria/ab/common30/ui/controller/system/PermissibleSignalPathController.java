/*
 * Edits a permissible signal path through three lists: physical channels, SwcToSwc signals, and
 * SwcToSwc operation arguments. Unless the controller is read-only, channels are picked in a
 * dialog from all channels under the context that the path does not yet hold, signals are created
 * in batches, and operations are created one at a time. Across signals and operations, removal is
 * refused once only one entry remains between the two lists. refreshFields copies the subject's
 * lists into the fields, and updateModel replaces a subject list with the edited field's contents.
 * getARPackage and getSystem fall back on the owners of the first listed element.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.signalpaths.PermissibleSignalPath;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcOperationArguments_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class PermissibleSignalPathController extends ABController<PermissibleSignalPath> {

	/*
	 * Utility Attributes and methods
	 */
	protected autosar3x.system.System sys;
	
	protected ListField<PhysicalChannel> physicalChannelsField; 
	protected ListField<SwcToSwcSignal> signalsField; 
	protected ListField<SwcToSwcOperationArguments> operationsField; 
	
	/*
	 * Configuration
	 */
	
	public  PermissibleSignalPathController() {
		this(ABStyles.DEFAULT);
	}
	
	/**
	 * Supplies the system used for signal creation; this constructor does not assign style.
	 */
	public  PermissibleSignalPathController(autosar3x.system.System sys) {
		this.sys = sys;
	}

	public  PermissibleSignalPathController(int style) {
		this.style = style;
	}

	public CompositeField createFields() {
				
		physicalChannelsField = new ListField<PhysicalChannel>("Physical Channels") {

			@Override
			public String getText(PhysicalChannel element) {
				return element.getShortName();
			}
		};
		// In read-only style the lists get no add, new, remove or reorder buttons.
		if(!hasStyle(ABStyles.READ_ONLY))
			new ListFieldStandardActions<PhysicalChannel>(physicalChannelsField) {

				public List<PhysicalChannel> addElements() {
					
					// Offers every PhysicalChannel under the context minus those already on the
					// path, so a channel cannot be added twice.
					ABSelectionController<PhysicalChannel> controller = new ABSelectionController<PhysicalChannel>() {

						@Override
						public List<PhysicalChannel> getElements() {
							List<PhysicalChannel> list = ARPackageUtil.getAllElements(PermissibleSignalPathController.this.getControllerContext(), PhysicalChannel.class);
							list.removeAll(PermissibleSignalPathController.this.getSubject().getPhysicalChannels());
							return list;
						}
					};
					controller.setActionExecuter(PermissibleSignalPathController.this.getActionExecuter());
					
					ABControllerDialog dialog = new ABControllerDialog("Add PhysicalChannel to PermissibleSignalPath", controller);
					// Closing the dialog with anything but OK adds nothing.
					if(dialog.open() != Window.OK) return Collections.emptyList();
					return controller.getSelection();
				}
				
				// Add is disabled with no subject or when every channel in the context is already
				// on the path; the full channel list is recomputed on each check.
				public boolean canAdd() {
					if(PermissibleSignalPathController.this.getSubject()== null)
						return false;
					List<PhysicalChannel> list = ARPackageUtil.getAllElements(PermissibleSignalPathController.this.getControllerContext(), PhysicalChannel.class);
					list.removeAll(PermissibleSignalPathController.this.getSubject().getPhysicalChannels());
					return !list.isEmpty();
				}
				
			}.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		
		physicalChannelsField.setNumLines(6);
		physicalChannelsField.setMultiple(true);
		// The channel list is invalid while empty.
		physicalChannelsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(physicalChannelsField));
		
		physicalChannelsField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(physicalChannelsField, PermissibleSignalPath.class, "physicalChannels" );
		
		signalsField = new ListField<SwcToSwcSignal>("Signals") {

			@Override
			public String getText(SwcToSwcSignal element) {
				return PrintService.instance.print(element);
			}
		};
		if(!hasStyle(ABStyles.READ_ONLY))
			new ListFieldStandardActions<SwcToSwcSignal>(signalsField) {

				public List<SwcToSwcSignal> addElements() {
					// One add may return several new signals, created against the resolved package
					// and system.
					return SwcToSwcSignal_ExtendedApi.createSeveralSwcToSwcSignals(getARPackage(), getSystem());
				}

				public boolean canAdd() {
					// Add follows the field's enabled state.
					return signalsField.isEnabled();
				}

				// At least one signal or operation has to remain
				public boolean canRemove() {
					// Example: one signal and no operations gives 1, which is not greater than 1,
					// so remove is refused; one of each gives 2, so it is allowed. If either list
					// is null, remove is allowed.
					if(signalsField.getValue() == null || operationsField.getValue() == null) return true;
					
					if(signalsField.getValue().size() + operationsField.getValue().size() > 1)
						return true;
					return false;
				}

				
			}.addAddButton().addRemoveButton().addUpDownButtons();
		
		signalsField.setNumLines(6);
		signalsField.setMultiple(true);
		// Signals also carry an at-least-one validator, while operations have none.
		signalsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(signalsField));
		
		signalsField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(signalsField, PermissibleSignalPath.class, "signals" );
		
		
		
		operationsField = new ListField<SwcToSwcOperationArguments>("Operations") {

			@Override
			public String getText(SwcToSwcOperationArguments element) {
				return UiUtil.getText(element);
			}
		};
		if(!hasStyle(ABStyles.READ_ONLY))
			new ListFieldStandardActions<SwcToSwcOperationArguments>(operationsField) {

				public boolean canNew() {
					return operationsField.isEnabled();
				}
				@Override
				public SwcToSwcOperationArguments newElement() {
					// Creates a single operation-arguments element in the resolved package.
					return SwcToSwcOperationArguments_ExtendedApi.createSwcToSwcOperationArguments(getARPackage());
				}
				
				// Same shared rule as for signals: at least one signal or operation must remain.
				public boolean canRemove() {
					if(signalsField.getValue() == null || operationsField.getValue() == null) return true;
					
					if(signalsField.getValue().size() + operationsField.getValue().size() > 1)
						return true;
					return false;
				}
				
			}.addNewButton().addRemoveButton().addUpDownButtons();
		
		operationsField.setNumLines(6);
		operationsField.setMultiple(true);
		
		operationsField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(operationsField, PermissibleSignalPath.class, "operations" );
		
		
		CompositeField fields = new CompositeField("Common Setting", new IField[]{
				physicalChannelsField, signalsField, operationsField
			});

		return fields;
	}

	public void refreshFields() {
		if(subject == null) return;		
		
		// Fields are loaded straight from the subject's lists, so edits made in the dialog reach
		// the model only through updateModel.
		operationsField.setValue(subject.getOperations());
		if(operationsField.getSelection() == null) operationsField.setSelection(null);
		physicalChannelsField.setValue(subject.getPhysicalChannels());
		if(physicalChannelsField.getSelection() == null) physicalChannelsField.setSelection(null);
		signalsField.setValue(subject.getSignals());
		if(signalsField.getSelection() == null) signalsField.setSelection(null);

		super.refreshFields();
	}
	
	/*
	 * Listeners
	 */
	public boolean updateModel(IField field) {

		if(super.updateModel(field)) return true;

		if(hasStyle(ABStyles.READ_ONLY)) return false;
		
		if(field == operationsField ){
			// Clearing then re-adding copies the field's order too, so up/down moves in the list
			// reorder the subject's list.
			subject.getOperations().clear();
			subject.getOperations().addAll(operationsField.getValue());
			return true;
		}
		if(field == physicalChannelsField ){
			subject.getPhysicalChannels().clear();
			subject.getPhysicalChannels().addAll(physicalChannelsField.getValue());
			return true;
		}
		if(field == signalsField ){
			subject.getSignals().clear();
			subject.getSignals().addAll(signalsField.getValue());
			return true;
		}
		
		return false;
	}

	/**
	 * Resolution order: a package context, then the first channel's cluster package, then the
	 * package of the system that owns the first signal's or first operation's path; null if all
	 * lists are empty.
	 */
	protected ARPackage getARPackage(){
		if(getControllerContext() instanceof ARPackage)
			return (ARPackage)getControllerContext();
		if(!physicalChannelsField.getValue().isEmpty())
			return physicalChannelsField.getValue().get(0).getCommunicationCluster().getARPackage();
		if(!signalsField.getValue().isEmpty())
			return signalsField.getValue().get(0).getPermissibleSignalPath().getSystemMapping().getSystem().getARPackage();
		if(!operationsField.getValue().isEmpty())
			return operationsField.getValue().get(0).getPermissibleSignalPath().getSystemMapping().getSystem().getARPackage();
		return null;
	}	
	/**
	 * The explicit system wins; otherwise it is reached from the first signal's or operation's
	 * path through its system mapping, and channels are not consulted.
	 */
	protected autosar3x.system.System getSystem(){
		if(sys != null)
			return sys;
		if(!signalsField.getValue().isEmpty())
			return signalsField.getValue().get(0).getPermissibleSignalPath().getSystemMapping().getSystem();
		if(!operationsField.getValue().isEmpty())
			return operationsField.getValue().get(0).getPermissibleSignalPath().getSystemMapping().getSystem();
		return null;
	}


}
