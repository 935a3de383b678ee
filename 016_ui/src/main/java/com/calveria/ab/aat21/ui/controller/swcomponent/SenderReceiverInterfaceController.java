/*
 * Edits a SenderReceiverInterface through an is-service checkbox and two ordered lists: its data
 * elements and its mode declaration group prototypes. refreshFields copies the subject's values
 * into these fields. updateModel replaces the matching subject list with the field contents. Each
 * New button first sets the interface's package to the controller context's ARPackage, then
 * creates the child element, and resets the package to null if creation returns null.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataElementPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

public class SenderReceiverInterfaceController extends ABController<SenderReceiverInterface> {

	protected CheckBoxField                      fIsService                   ;
	protected ListField<DataElementPrototype>    fDataelements                ;
	protected ListField<ModeDeclarationGroupPrototype> fModedeclarationgroupprototype;

	@Override
	public CompositeField createFields() {
		fIsService = new CheckBoxField("Is service", false);

		fDataelements = new ListField<DataElementPrototype>("Data elements") {
			@Override
			public String getText(DataElementPrototype element) {
				return element.getShortName();
			}
		};
		fDataelements.setActionExecuter(getActionExecuter());
		new ListFieldStandardActions<DataElementPrototype>(fDataelements) {

			// New is offered only while the data element list is enabled.
			@Override
			public boolean canNew() {
				return fDataelements.isEnabled();
			}

			@Override
			public DataElementPrototype newElement() {
				// If the controller context is not an ARPackage, the package set here is already
				// null. If creation returns null, the link is reset to null so nothing stays
				// attached.
				SenderReceiverInterfaceController.this.getSubject().setARPackage(SenderReceiverInterfaceController.this.getARPackage());
				DataElementPrototype newDEP = DataElementPrototype_ExtendedApi.createDataElement(SenderReceiverInterfaceController.this.getSubject());
				if (newDEP == null) {
					SenderReceiverInterfaceController.this.getSubject().setARPackage(null);
				}
				return newDEP;
			}
		}.addNewButton()
		.addRemoveButton()
		.addUpDownButtons();

		fModedeclarationgroupprototype = new ListField<ModeDeclarationGroupPrototype>("Mode declaration\n" +
				"group prototypes") {
			@Override
			public String getText(ModeDeclarationGroupPrototype element) {
				return element.getShortName();
			}
		};

		new ListFieldStandardActions<ModeDeclarationGroupPrototype>(fModedeclarationgroupprototype){

			@Override
			public boolean canNew() {
				// Uses the enabled state of the data element list, not the mode group list.
				return fDataelements.isEnabled();
			}

			@Override
			public ModeDeclarationGroupPrototype newElement() {
				SenderReceiverInterfaceController.this.getSubject().setARPackage(SenderReceiverInterfaceController.this.getARPackage());
				ModeDeclarationGroupPrototype newMDGP = ModeDeclarationGroupPrototype_ExtendedApi.
						createModeDeclarationGroupPrototype(SenderReceiverInterfaceController.this.getSubject());
				if (newMDGP == null) {
					SenderReceiverInterfaceController.this.getSubject().setARPackage(null);
				}
				return newMDGP;
			}
		}.addNewButton()
		.addRemoveButton()
		.addUpDownButtons();


		CompositeField fields = new CompositeField("Mode Declaration Group Prototypes",
				fIsService,
				fDataelements,
				fModedeclarationgroupprototype
				);
		return fields;
	}

	/**
	 * Every line reads from subject, so a subject must be set before this runs.
	 */
	@Override
	public void refreshFields() {
		// A null isService is shown as unchecked.
		fIsService.setValue(subject.getIsService() == null ?
				false : subject.getIsService());

		fDataelements.setValue(subject.getDataElements());
		fModedeclarationgroupprototype.setValue(subject.getModeGroups());
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == fIsService) {
			subject.setIsService(fIsService.getValue());
			return true;
		}
		if (fDataelements == field) {
			// Clearing and re-adding writes the field's full content and order, including removals
			// and Up/Down moves.
			subject.getDataElements().clear();
			subject.getDataElements().addAll(fDataelements.getValue());
			return true;
		}
		if (fModedeclarationgroupprototype == field){
			subject.getModeGroups().clear();
			subject.getModeGroups().addAll(fModedeclarationgroupprototype.getValue());
			return true;
		}
		return false;
	}

	/**
	 * Returns the controller context if it is an ARPackage.
	 * @return the ARPackage, or null if the context is not an ARPackage.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			ARPackage pack = (ARPackage) getControllerContext();
			return pack;
		}
		return null;
	}
}
