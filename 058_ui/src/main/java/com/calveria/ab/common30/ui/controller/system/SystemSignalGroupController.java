/*
 * Edits the ordered list of SystemSignals that belong to a SystemSignalGroup. In editable style,
 * ListFieldStandardActions adds New, Add, Remove and Up/Down buttons to the list. Add opens a
 * dialog that offers only the signals in the context that the group does not already contain, and
 * it shows their details through a read-only SystemSignalController. refreshFields copies the
 * group's list into the field, and updateModel replaces the group's list with the field's contents
 * in field order.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * 
 * <p><b>Title:</b>SystemSignalGroupController</p>
 *
 */
public class SystemSignalGroupController 
extends ABController<SystemSignalGroup>
{
	/**
	 * systemSignals.
	 */
	protected ListField<SystemSignal> systemSignalsField;
	

	/**
	 * ALL Constructor.
	 */
	public SystemSignalGroupController() {
		this(ABStyles.DEFAULT);
	}
	
	/**
	 * Constructor.
	 * @param style style
	 */
	public SystemSignalGroupController(int style) {
		this.style = style;
	}
	

	

	public CompositeField createFields() {
		
		
		// Signals are listed by their short name.
		systemSignalsField = new ListField<SystemSignal>("System Signals") {
			public String getText(SystemSignal element) {
				return element.getShortName();
			}
		};
		// The action buttons are created only in editable style; a read-only list gets none.
		if(!hasStyle(ABStyles.READ_ONLY)) {
			new ListFieldStandardActions<SystemSignal>(systemSignalsField) {
				public List<SystemSignal> addElements() {
					ABSelectionController<SystemSignal> controller = new ABSelectionController<SystemSignal>(new SystemSignalController(ABStyles.READ_ONLY)) {
						@Override
						public List<SystemSignal> getElements() {
							// Candidates are every signal in the context minus those already in
							// the group: with A, B and C in the context and [B] in the group, the
							// dialog offers A and C.
							List<SystemSignal> list = ARPackageUtil.getAllElements(SystemSignalGroupController.this.getControllerContext(), SystemSignal.class); //$ANT-IGNORE-LINE$
							list.removeAll(SystemSignalGroupController.this.getSubject().getSystemSignals()); //$ANT-IGNORE-LINE$
							return list;
						}
					};
					// The dialog controller shares this controller's action executer and is given
					// the ARPackage as its context.
					controller.setActionExecuter(SystemSignalGroupController.this.getActionExecuter());
					controller.setContext(SystemSignalGroupController.this.getARPackage());
					// On OK the dialog's selection is returned to be added; on any other result an
					// empty list is returned, so nothing changes.
					if (new ABControllerDialog("Add SystemSignal to SystemSignalGroup", controller).open() == Window.OK) return controller.getSelection();
					return Collections.emptyList();
				}
				public boolean canAdd() {
					// Adding is impossible without a subject; otherwise it is allowed only when at
					// least one candidate remains after the same subtraction.
					if(SystemSignalGroupController.this.getSubject() == null) return false;
					List<SystemSignal> list = ARPackageUtil.getAllElements(SystemSignalGroupController.this.getControllerContext(), SystemSignal.class); //$ANT-IGNORE-LINE$
					list.removeAll(SystemSignalGroupController.this.getSubject().getSystemSignals()); //$ANT-IGNORE-LINE$
					return !list.isEmpty();
				}
				public boolean canNew() {
					// New is available exactly when the list field is enabled.
					return systemSignalsField.isEnabled();
				}
				@Override
				public SystemSignal newElement() {
					// A new signal is created in the package returned by getARPackage().
					return SystemSignal_ExtendedApi.createSystemSignal(SystemSignalGroupController.this.getARPackage());
				}
			}.addNewButton().addAddButton().addRemoveButton().addUpDownButtons();
		}
		// Six visible lines with multiple selection, applied whether or not the action buttons
		// exist.
		systemSignalsField.setNumLines(6);
		systemSignalsField.setMultiple(true);

		systemSignalsField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(systemSignalsField,  SystemSignalGroup.class, "systemSignals");


		CompositeField fields = new CompositeField(
				"Common Setting",
				new IField[] { systemSignalsField }
				);
		return fields;

	}

	public void refreshFields() {
		// Assumes a subject is set, because its signal list is read without a null check.
		systemSignalsField.setValue(subject.getSystemSignals());
		if (systemSignalsField.getSelection() == null) systemSignalsField.setSelection(null); //$ANT-IGNORE-LINE$
		super.refreshFields();
		
	}

	public boolean updateModel(IField field) {
		if (super.updateModel(field)) return true;
		if( hasStyle(ABStyles.READ_ONLY)) return false;

		if(field == systemSignalsField) {
			// Clearing and then calling addAll keeps the group's list object and copies the field
			// order, so Up/Down moves take effect: a field of [C, A] leaves the group as [C, A].
			subject.getSystemSignals().clear();
			subject.getSystemSignals().addAll(systemSignalsField.getValue()); //$ANT-IGNORE-LINE$
			return true;
		}
		return false;
	}
	

	
	/**
	 * @return ARPackage context 
	 */
	protected ARPackage getARPackage(){
		// Only an ARPackage context is returned; for any other context, creation and the dialog
		// receive null.
		if (getControllerContext() instanceof ARPackage)return (ARPackage)getControllerContext();
		return null;
	}
	
	

}
