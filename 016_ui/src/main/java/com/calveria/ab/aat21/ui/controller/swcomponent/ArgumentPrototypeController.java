/*
 * Builds the edit form for an argument prototype: a filter text field, a data type choice and a
 * direction choice. Typing in the filter rebuilds the type choice's list from the Datatypes of the
 * resolved package whose displayed name-and-path matches the filter. An invalid filter restores
 * the full list. refreshFields copies the subject's type and direction into the fields, and
 * updateModel writes a changed type or direction back to the subject. Both the type list and the
 * "New…" action take their package from getARPackage, which reads the controller context.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ArgumentPrototypeController extends ABController<ArgumentPrototype> {

	protected TextField filterField;
	protected ChoiceField<Datatype> dataTypeChoiceField;
	protected ChoiceField<DirectionKind> dir;

	@Override
	public CompositeField createFields() {
		filterField = new TextField("Filter Type");
		// The check only asks whether the pattern helper accepts the text. Any Throwable it raises
		// marks the filter with a warning rather than an error.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
					return true;
				} catch (Throwable e) {
					return false;
				}
			}
		});
		dataTypeChoiceField = new ChoiceField<Datatype>("Type") {
			@Override
			public String getText(Datatype element) {
				return IdentifiableUtil21.getNameAndPath(element);
			}
		};
		dataTypeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		dataTypeChoiceField.setActionExecuter(getActionExecuter());
		// A created type is appended to the current range and selected. A null result leaves the
		// choice untouched.
		dataTypeChoiceField.addAction(new Action.Stub("New…") {
			@Override
			public void run() {
				Datatype type = DataType_ExtendedApi.createType(getARPackage());
				if (type != null) {
					dataTypeChoiceField.getValueRange().add(type);
					dataTypeChoiceField.setValue(type);
					dataTypeChoiceField.refresh(false);
				}
			}
		});
		
		// Documentation for Attribute
		installAutosarDocumentation(dataTypeChoiceField,ArgumentPrototype.class, "type");
		
		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only "value" changes refilter. validate() returning null means the filter is
				// valid.
				if ("value".equals(evt.getPropertyName())) {
					if (filterField.validate() == null) {
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<Datatype> filteredList = new ArrayList<Datatype>();
						for (Datatype oneDatatype : getDataTypeRange()) {
							// The pattern is matched against getText, which is the name and path,
							// so a filter can select types by package as well as by name.
							if (pattern.matcher(dataTypeChoiceField.getText(oneDatatype)).matches()) {
								filteredList.add(oneDatatype);
							}
						}
						dataTypeChoiceField.setValueRange(filteredList);
					} else {
						// An invalid filter falls back to the unfiltered package contents, so the
						// list is never left empty because of a bad pattern.
						dataTypeChoiceField.setValueRange(getDataTypeRange());
					}
				}
			}
		});
		
		// Offers every DirectionKind value, starting at INOUT until refreshFields loads the
		// subject's direction.
		dir = new ChoiceField<DirectionKind>("Direction", DirectionKind.INOUT, DirectionKind.VALUES);
		// Documentation for Attribute
		installAutosarDocumentation(dir, ArgumentPrototype.class, "direction");
		
		CompositeField fields = new CompositeField("Argument Prototype", filterField, dataTypeChoiceField, dir);
		return fields;
	}

	@Override
	public void refreshFields() {
		// The range is set before the value, so the subject's current type is among the choices
		// even if a filter had narrowed the list.
		dataTypeChoiceField.setValueRange(getDataTypeRange());
		dataTypeChoiceField.setValue(subject.getType());
		dir.setValue(subject.getDirection());
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		// Fields are compared by identity. The filter field matches neither branch and is left to
		// the superclass, so it never changes the model.
		if (field == dataTypeChoiceField) {
			subject.setType(dataTypeChoiceField.getValue());
			return true;
		}
		if (field == dir) {
			subject.setDirection(dir.getValue());
			return true;
		}
		if (super.updateModel(field)) {
			return true;
		}
		return false;
	}
	
	/**
	 * An OperationPrototype context yields the package of its client-server interface, and an
	 * ARPackage context is used directly. Any other context gives null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof OperationPrototype) {
			return ((OperationPrototype) getControllerContext()).getClientServerInterface().getARPackage();
		}
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		return null;
	}

	protected List<Datatype> getDataTypeRange() {
		return ARPackageUtil.getAllElements(getARPackage(), Datatype.class);
	}

}
