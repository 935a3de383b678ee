/*
 * Edits a SystemSignal: its bit length, its data type (a PrimitiveType from a sorted list) and its
 * init value, which is entered as a reference name. A Filter text field is never written to the
 * model; it only narrows the data type list. Property listeners chain the fields: a valid filter
 * rebuilds the type list, and any change on the type field clears the init value text and
 * refreshes its toolbar. refreshFields shows the full sorted type list with the subject's type
 * selected, and updateModel turns the init value text back into a ValueSpecification by reference
 * lookup in the package.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PrimitiveType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * <p>
 * <b>Title:</b>SystemSignalController
 * </p>
 * 
 */
public class SystemSignalController extends ABController<SystemSignal> {

	protected TextField lengthField;
	protected TextField filterField;
	protected UiUtil.SortedListField<PrimitiveType> dataTypeField ;
	protected TextField initValueField;
	protected DataType_ExtendedApi.ConstantChooserController initController;


	/**
	 * Sorted PrimitiveTypes from getARPackage(), which is null when the context is not an
	 * ARPackage; the same list feeds the refresh, the filter and its fallback.
	 */
	protected List<PrimitiveType> getDataTypeRange() {
		return ARPackageUtil.getAllIdentifiablesSorted(getARPackage(), PrimitiveType.class);
	}

	/**
	 * Constructor.
	 */
	public SystemSignalController() {
		this(ABStyles.DEFAULT);
	}

	/**
	 * Constructor.
	 * 
	 * @param style
	 *            style
	 */
	public SystemSignalController(int style) {
		this.style = style;
	}

	public CompositeField createFields() {

		lengthField = new TextWithRadixChooserField("Length (bit)");
		// The integer validator (built with argument 1) is attached only in editable style, so a
		// read-only form skips it.
		if (!hasStyle(ABStyles.READ_ONLY)) {
			lengthField.setValidator(DialogUtils.getIntegerValidator(1));
		}
		lengthField.setOptional(true);
		installAutosarDocumentation(lengthField, SystemSignal.class, "length");

		filterField = new TextField("Filter");
		// A filter is valid when createSimpleMatcherPattern accepts it without throwing; any
		// Throwable makes it invalid and is reported as a WARNING.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
					return true;
				} catch (Throwable e) {
				}
				return false;
			}
		});

		dataTypeField = new UiUtil.SortedListField<PrimitiveType>("Filter Type");
		if (!hasStyle(ABStyles.READ_ONLY)) {
			// The mandatory check and the New action exist only when the controller is not
			// read-only.
			dataTypeField.addMandatoryValidator();
			dataTypeField.addAction(new Action.Stub("New\u2026") {
				public void run() {
					try {
						// A null result is ignored, and a cancelled creation throws
						// OperationCanceledException, which is swallowed, so the field is left
						// unchanged in both cases.
						PrimitiveType type = PrimitiveType_ExtendedApi.createPrimitiveType(getARPackage());
						if (type != null) {
							// The new type is added and selected, then the field is redrawn.
							dataTypeField.addAndSelectValue(type);
							dataTypeField.refresh(false);
						}
					} catch (OperationCanceledException e) {
					}
				}
			});
		}

		dataTypeField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(dataTypeField, SystemSignal.class, "dataType");

		// The listener uses initValueField, which is assigned further down, so no change event may
		// fire from dataTypeField before that assignment.
		dataTypeField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// This reacts to any property change, not only "value", and empties the init value
				// so text entered for the earlier type does not remain.
				initValueField.refreshToolBar();
				initValueField.setValue("");
			}
		});

		// Built by DataType_ExtendedApi from the package, the data type field and this
		// controller's style.
		initValueField = DataType_ExtendedApi.createInitValueField(getARPackage(), dataTypeField, style);
		initValueField.setOptional(false);
		initValueField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(initValueField, SystemSignal.class, "initValue");

		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt.getPropertyName())) {
					// validate() returns null when the filter has no error; only then is the
					// pattern built, so createSimpleMatcherPattern does not throw here.
					if (filterField.validate() == null) {
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<PrimitiveType> filteredList = new ArrayList<PrimitiveType>();
						for (PrimitiveType oneDatatype : getDataTypeRange()) {
							// matches() requires the whole displayed text of a type to fit the
							// pattern, not just a substring of it.
							if (pattern.matcher(dataTypeField.getText(oneDatatype)).matches()) {
								filteredList.add(oneDatatype);
							}
						}
						dataTypeField.setValue(filteredList);
					} else {
						// An invalid filter falls back to the full type list instead of leaving
						// the previous filtered list in place.
						dataTypeField.setValue(getDataTypeRange());
					}
				}
			}
		});
		filterField.setActionExecuter(actionExecuter);

		CompositeField fields = new CompositeField("Common Setting", new IField[] { lengthField, filterField, dataTypeField, initValueField });
		return fields;

	}

	public void refreshFields() {
		if (subject == null)
			return;

		lengthField.setIntegerValue(subject.getLength() == null ? null
		        : subject.getLength());
		// Refresh always reloads the unfiltered list, so text left in the filter is not applied
		// again until it changes.
		dataTypeField.setValue(getDataTypeRange());
		dataTypeField.setSelection(subject.getDataType());

		// The init value is shown as the reference name that IdentifiableUtil30 gives for the
		// subject's ValueSpecification.
		initValueField.setValue(IdentifiableUtil30.getRefName(subject.getInitValue()));
		super.refreshFields();

	}

	public boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true;
		if (hasStyle(ABStyles.READ_ONLY))
			return false;

		if (field == lengthField) {
			subject.setLength(lengthField.getIntegerValue());
			return true;
		} else if (field == dataTypeField) {
			// The selected entry of the type list becomes the subject's data type.
			subject.setDataType(dataTypeField.getSelection());
			return true;
		} else if (field == initValueField) {
			// The text is resolved back to a ValueSpecification by reference in the package, and
			// the lookup result is stored as it is.
			subject.setInitValue(Identifiable_ExtendedApi.getObjectByReference(getARPackage(), initValueField.getValue(),
			        ValueSpecification.class));
			return true;
		}

		// The filter field never writes to the model, so it ends here along with any other
		// unmatched field.
		return false;

	}

	/**
	 * @return ARPackage context
	 */
	protected ARPackage getARPackage() {
		// Narrows the context to an ARPackage, or returns null for any other context.
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		return null;
	}

}
