/*
 * Shows the value specifications of a RecordSpecification as a list and edits the selected one in
 * a dialog run by a nested ValueSpecificationController. On the first refresh after a new subject,
 * it adds a default value, through the action executer, for each record-type element that has no
 * value with the same short name, and then shows the elements. For updateModel the list is
 * display-only: a list event re-runs that refresh and reports no model change.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.swt.actions.Action;

import java.util.Objects;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class RecordSpecificationController extends ABController<RecordSpecification> {

	protected ListField<ValueSpecification> elementListField;
	protected CompositeField compositeField;
	protected SectionField elementSectionField;

	public CompositeField createFields() {
		this.elementListField = new ListField<ValueSpecification>("Elements") {
			@Override
			public String getText(ValueSpecification element) {
				return PrintService.instance.print(element);
			}
		};
		this.elementListField.setActionExecuter(getActionExecuter());
		this.elementListField.addAction(new Action.Stub("Edit…") {
			public int getVisibility() {
				// Edit is offered only while an element is selected.
				return elementListField.getSelection()!=null ? Action.VISIBLE : Action.DISABLED; 
			};
			public void run() {
				// The nested controller gets this controller's context and action executer.
				ValueSpecificationController ctrl = new ValueSpecificationController();
				ctrl.setContext(getControllerContext());
				ctrl.setActionExecuter(getActionExecuter());
				ABControllerDialog dlg = new ABControllerDialog("Edit "+elementListField.getSelection().getShortName(), ctrl);
				dlg.setSubject(elementListField.getSelection());
				if(dlg.open()==Window.OK){					
					elementListField.refresh(true);
				}else{
					// A cancelled dialog is reported to the caller by throwing
					// OperationCanceledException instead of returning normally.
					throw new OperationCanceledException();
				}
			};
		});

		this.compositeField = new CompositeField("RecordSpecification", new IField[]{this.elementListField});

		return this.compositeField;
	}

	public void refreshFields() {
		if(this.getSubject() == null){
			this.compositeField.setEnabled(false);
			this.elementListField.setValue(null);
		}else{
			this.compositeField.setEnabled(true);
			refreshElementListField();
		}
		super.refreshFields();
	}

	protected void refreshElementListField() {
		// The default-filling pass runs only on a refresh after the subject changed, not on every
		// list event that calls this method.
		if(this.subjectchangedSinceLastRefresh){
			// add a default value specification for each record element that has none yet
			getActionExecuter().executeAction(new Action.Stub() {
				public void run() {
					// When the specification's type is not a RecordType nothing is added, but the
					// list is still shown.
					if(getSubject().getType() instanceof RecordType){
						RecordType type = (RecordType) getSubject().getType();
						for(RecordElement element : type.getElements()){
							boolean founded=false;
							for(ValueSpecification v : getSubject().getElements()){
								// Values are matched by short name with Objects.equals, so two
								// null names also match. Example: for a type with elements A and B
								// and a specification holding only A, one default value named B is
								// appended at the end.
								if(Objects.equals(v.getShortName(), element.getShortName())){
									founded=true;
									break;
								}
							}
							if(!founded){
								ValueSpecification spec = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(element.getType());
								spec.setShortName(element.getShortName());
								getSubject().getElements().add(spec);
							}
						}
					}
				}
			});
		}
		this.elementListField.setValue(getSubject().getElements());
	}

	@Override
	public boolean updateModel(IField field) {
		if(field == this.elementListField){
			refreshElementListField();
			// Rebuilding the list never counts as a model change.
			return false;
		}
		return false;
	}

	public void setSubject(RecordSpecification element) {
		// Class.isInstance is false for null, so null never replaces the current subject.
		if(RecordSpecification.class.isInstance(element)){
			super.setSubject(element);
		}
	}

}
