/*
 * Edits the ordered elements of a RecordType: a list with New, Remove and Up/Down buttons, and a
 * name and type editor for the selected element that is shown only while an element is selected.
 * The button handlers change the subject's element list directly and then call refreshFields,
 * which rebinds the list and the editor. updateModel writes name and type edits into the selected
 * RecordElement. The type choices are all datatypes found from the controller context, recomputed
 * only for a new subject and leaving out the record type itself.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.swt.actions.Action;

import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.List;

public class RecordTypeController extends ABController<RecordType> {

	protected ListField<RecordElement> elementsListField;
	protected SectionField elementSectionField;
	protected TextField elementNameTextField;
	protected ChoiceField<Datatype> elementTypeChoiceField;

	protected CompositeField compositeField;

	protected MultiPageCompositeField multiPage;

	public CompositeField createFields() {
		this.elementsListField = new ListField<RecordElement>("Elements") {
			@Override
			public String getText(RecordElement element) {
				// An element whose short name is null or empty is listed as "Unnamed".
				return (element.getShortName()!=null && element.getShortName().length()!=0) ? element.getShortName() : "Unnamed";
			}
		};
		this.elementsListField.setActionExecuter(getActionExecuter());

		new ListFieldStandardActions<RecordElement>(this.elementsListField){
			public String getNewActionLabel() {
				return "New";
			}
			// The new element is selected only after refreshFields, so the list already contains
			// it when it is selected.
			public void execNew() {
				RecordElement element = Autosar3xFactory.eINSTANCE.createRecordElement();
				getSubject().getElements().add(newInsertionIndex(), element);
				refreshFields();
				list.setSelection(element);
			}

			@Override
			public void execMove(int dir) {
				RecordElement sel =list.getSelection();
				// The index comes from the list field's value but is applied to the subject's
				// element list, which relies on refreshFields having bound the list to those
				// elements. Example: with dir -1, the element at idx 2 is removed and reinserted
				// at index 1.
				int idx = list.getValue().indexOf(sel);
				int newi = idx+dir;
				sel = getSubject().getElements().remove(idx);
				getSubject().getElements().add(newi, sel);
				updateActions();
				refreshFields();
			}

			@Override
			public void execRemove() {
				// Removes by position, using the same list index as execMove, rather than by
				// object.
				getSubject().getElements().remove(list.getValue().indexOf(list.getSelection()));
				updateActions();
				refreshFields();
			};

		}
		.addNewButton()
		.addRemoveButton()
		.addUpDownButtons();


		this.elementNameTextField = new TextField("Name");
		// A name must start with a letter and continue with letters, digits or underscores, so
		// "a_1" passes while "1a" and an empty name fail.
		this.elementNameTextField.setValidator(new RegexValidator("^[a-zA-Z][a-zA-Z0-9_]*$","Name isn't valid", IMessageProvider.ERROR));

		this.elementTypeChoiceField =  new ChoiceField<Datatype>("Type") {
			@Override
			public String getText(Datatype element) {
				return PrintService.instance.print(element);
			}
		};
		this.elementTypeChoiceField.setValidator(new NotNullValidator("type is mandatory", IMessageProvider.ERROR));
		this.elementTypeChoiceField.setActionExecuter(getActionExecuter());
		this.elementTypeChoiceField.addAction(new Action.Stub("New",null,Action.STYLE_BUTTON) {
			@Override
			public void run() {
				// the record type is temporarily added to the package so that the new type can be created there
				boolean inside = false;
				// Only applies when the controller context is an ARPackage.
				if(getControllerContext() instanceof ARPackage && !((ARPackage) getControllerContext()).getElements().contains(getSubject())){
					((ARPackage) getControllerContext()).getElements().add((PackageableElement) getSubject());
					inside =true;
				}
				// getARPackage falls back to the record type's own package when the context is not
				// an ARPackage.
				Datatype newTyp = DataType_ExtendedApi.createType(getARPackage());
				// The record type is removed again only if this action added it, so a record type
				// that was already in the package stays there.
				if(inside){
					((ARPackage) getControllerContext()).getElements().remove(getSubject());
				}
				elementTypeChoiceField.setValue(newTyp);
			}
		});

		this.elementSectionField = new SectionField("Element",new IField[]{this.elementNameTextField,this.elementTypeChoiceField});

		this.multiPage = new MultiPageCompositeField("Element", new IField[]{this.elementSectionField});
		// The element editor starts hidden; refreshElementSection shows it once an element is
		// selected.
		this.multiPage.setSelection(null);


		this.compositeField = new CompositeField("Record", new IField[]{this.elementsListField,this.multiPage});

		return compositeField;
	}


	public void refreshWithNoSubject() {
		this.compositeField.setEnabled(false);
		this.elementsListField.setValue(null);

		this.elementNameTextField.setValue(null);
		this.elementTypeChoiceField.setValue(null);

		this.multiPage.setSelection(null);	
	}

	public void refreshFields() {
		if(this.getSubject() == null){
			refreshWithNoSubject();
			return;
		}
		this.compositeField.setEnabled(true);

		this.elementsListField.setValue(getSubject().getElements());

		refreshElementSection();

		// Collecting all datatypes is repeated only for a new subject. Removing the subject keeps
		// a record type from being offered as the type of its own elements.
		if(this.subjectchangedSinceLastRefresh){
			List<Datatype> valueRange = ARPackageUtil.getAllElements(getControllerContext(), Datatype.class);
			valueRange.remove(getSubject());
			this.elementTypeChoiceField.setValueRange(valueRange);
		}
		super.refreshFields();
	}

	protected void refreshElementSection() {
		RecordElement selectedElement = this.elementsListField.getSelection();
		if(selectedElement != null){
			this.multiPage.setSelection(this.elementSectionField);
			this.elementNameTextField.setValue(selectedElement.getShortName());
			this.elementTypeChoiceField.setValue(selectedElement.getType());
		}else{
			this.multiPage.setSelection(null);
			this.elementNameTextField.setValue(null);
			this.elementTypeChoiceField.setValue(null);
		}		
	}

	public boolean updateModel(IField field) {
		if(getSubject() == null){
			return false;
		}
		// A field handled by the base controller takes precedence over the checks below.
		if(super.updateModel(field)){
			return true;
		}
		if(field == this.elementsListField){
			// A selection change only rebinds the editor and reports no model change.
			refreshElementSection();
			return false;
		}

		RecordElement selectedElement = this.elementsListField.getSelection();

		if(selectedElement != null){
			if(field == this.elementNameTextField){
				selectedElement.setShortName(this.elementNameTextField.getValue());
				// The list is redrawn because its labels show the element names.
				this.elementsListField.refresh(true);
				return true;
			}else if(field == this.elementTypeChoiceField){
				selectedElement.setType(this.elementTypeChoiceField.getValue());
				return true;
			}

		}
		return false;
	}

	public void setSubject(RecordType element) {
		// Ignores null and the subject that is already set, so setting the same record type again
		// does not call super.setSubject.
		if(RecordType.class.isInstance(element) && getSubject() != element){
			super.setSubject(element);
		}
	}
	protected ARPackage getARPackage() {
		if((getControllerContext() instanceof ARPackage)){
			return (ARPackage)getControllerContext();
		}
		// Used when the controller context is not an ARPackage.
		return subject.getARPackage();
	}
}
