/*
 * Edits an ArgumentPrototype's data type and direction, with a text filter that narrows the list
 * of types on offer. createFields builds the filter, type list and direction fields and wires
 * their listeners. refreshFields copies the subject into them, and updateModel writes a changed
 * type or direction back to it. The candidate types are the Datatype elements that ARPackageUtil
 * collects from the package given by getARPackage, so the type list and the New… action both
 * depend on that package.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.DirectionKind;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.IMessageProvider;

public class ArgumentPrototypeController extends ABController<ArgumentPrototype>{

	protected TextField filterField;
	/**
	 * Its value is the full or filtered range of candidate types, and its selection is the chosen
	 * type.
	 */
	protected UiUtil.SortedListField<Datatype> dataTypeChoiceField;
	protected ChoiceField<DirectionKind> dir;
	
	@Override
	public CompositeField createFields() {
		
	
		filterField = new TextField("Filter Type");
		// Any Throwable raised while building the pattern marks the filter invalid, shown as a
		// warning. The listener below then falls back to the unfiltered range.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid",IMessageProvider.WARNING){

			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
				} catch (Throwable e) {
					return false;
				}
				return true;
			}
			
		});
		dataTypeChoiceField = new UiUtil.SortedListField<Datatype>("Type");
		dataTypeChoiceField.addMandatoryValidator();
	
		
		
		dataTypeChoiceField.setActionExecuter(getActionExecuter());
		// Creates a type in the resolved package; only a non-null result is added to the list and
		// selected.
		dataTypeChoiceField.addAction(new Action.Stub("New…"){

			@Override
			public void run() {
				
				Datatype type = DataType_ExtendedApi.createType(getARPackage());
				if (type != null){
					dataTypeChoiceField.addAndSelectValue(type);
					dataTypeChoiceField.refresh(false);
				}
			}
			
		});
		
		
		
		installAutosarDocumentation(dataTypeChoiceField,
				ArgumentPrototype.class, "type");
		
		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only changes to the value property rebuild the list. A valid filter keeps the
				// types whose displayed text fully matches the pattern (matches, not find). For
				// example, with range A, B, C where only A's text matches, the list becomes [A].
				if ("value".equals(evt.getPropertyName()))	{
					if (filterField.validate() == null) {
						Pattern pattern =  UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<Datatype> filteredList = new ArrayList<Datatype>();
						for (Datatype oneDatatype : getDataTypeRange()) {
							if (pattern.matcher(dataTypeChoiceField.getText(oneDatatype)).matches()) {
								filteredList.add(oneDatatype);
							}
						}
						dataTypeChoiceField.setValue(filteredList);
					} else {
						dataTypeChoiceField.setValue(getDataTypeRange());
					}
				}
			}
		});
		dir = new ChoiceField<DirectionKind>("Direction",DirectionKind.INOUT,DirectionKind.VALUES);


		installAutosarDocumentation(dir, ArgumentPrototype.class, "direction");

		CompositeField fields=new CompositeField("Argument Prototype",new IField[] {filterField,dataTypeChoiceField,dir});
		return fields;
	}
	
	@Override
	public void refreshFields() {
		// The range is reloaded from the package on every refresh, which replaces any list the
		// filter has narrowed.
		dataTypeChoiceField.setSelection(subject.getType());
		dataTypeChoiceField.setValue(getDataTypeRange());
		dir.setValue(subject.getDirection());
		super.refreshFields();
	}
	
	@Override
	public boolean updateModel(IField field) {
		// Type and direction are written straight to the subject. Any other field, the filter
		// included, goes to the superclass; false means no handler took the change.
		if (field == dataTypeChoiceField) {
			subject.setType(dataTypeChoiceField.getSelection());
			return true;
		}else if(field == dir) {
			subject.setDirection(dir.getValue());
			return true;
		}else if (super.updateModel(field))	{
			return true;
		}
		return false;
	}
	
	/**
	 * Get the {@link ARPackage} according to the controller context, we support  only {@link OperationPrototype} or {@link ARPackage}.
	 * 
	 * @return the package, null if the package can't be found
	 */
	protected  ARPackage getARPackage() {
		// An OperationPrototype context resolves through its client-server interface to that
		// interface's package.
		if (getControllerContext() instanceof OperationPrototype) {
			return ((OperationPrototype)getControllerContext()).getClientServerInterface().getARPackage();
		} else if (getControllerContext() instanceof ARPackage) {
			return (ARPackage)getControllerContext();
		} else  {
			return null;
		}
	}
	
	protected List<Datatype> getDataTypeRange() {
		return ARPackageUtil.getAllElements(getARPackage(),
				Datatype.class);
	}
}
