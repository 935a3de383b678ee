/*
 * Creates and deletes data elements of sender-receiver interfaces, and edits their type and queued
 * flag. The controller offers every datatype under the AUTOSAR root of the interface's package,
 * narrows that list by a pattern typed in a filter field, and its "New…" action creates a datatype
 * and selects it. createDataElement runs an identity controller and this controller in one dialog
 * with the interface as context; it attaches the element on OK and throws
 * OperationCanceledException on cancel. delete opens a neighbourhood dialog in which every direct
 * neighbour starts checked.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.neighborhood.DataElementPrototypeNeighborhood;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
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
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataElementPrototype_ExtendedApi {

/**
 * New elements start as not queued.
 */
public static DataElementPrototype createDefaultDataElementPrototype() {
	DataElementPrototype dataElement = Autosar21Factory.eINSTANCE.createDataElementPrototype();
	dataElement.setIsQueued(false);
	return dataElement;
}

/**
 * The fields exist only after createFields, and refreshFields and updateModel use them without
 * null checks, so createFields must run first.
 */
public static class DataElementPrototypeController extends ABController<DataElementPrototype> {

	protected TextField filterField;
	protected ChoiceField<Datatype> dataTypeChoiceField;
	protected CheckBoxField queuedCheckbox;
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {

		filterField = new TextField("Filter Type");
		// Any throwable from UiUtil while building the pattern makes the filter invalid, reported
		// with warning status.
		filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IStatus.WARNING) {
			@Override
			public boolean isValid(String value) {
				try {
					UiUtil.createSimpleMatcherPattern(value);
					return true;
				} catch (Throwable t) {// valid only if the pattern compiles
				}
				return false;
			}
		});

		// Entries show name and path, and the filter is matched against this same text.
		dataTypeChoiceField = new ChoiceField<Datatype>("Type") {
			@Override
			public String getText(Datatype element) {
				return IdentifiableUtil21.getNameAndPath(element);
			}
		};
		dataTypeChoiceField.setActionExecuter(getActionExecuter());
		dataTypeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// The new datatype is added to the current, possibly filtered, range and selected; a
		// cancelled creation is swallowed and leaves the field unchanged.
		dataTypeChoiceField.addAction(new Action.Stub("New…") {
			@Override
			public void run() {
				try {

					Datatype datatype = DataType_ExtendedApi.createType(getARPackage());
					if (datatype != null) {
						dataTypeChoiceField.getValueRange().add(datatype);
						dataTypeChoiceField.setValue(datatype);
						dataTypeChoiceField.refresh(false);
					}
				} catch (OperationCanceledException e1) {
					// creation cancelled, nothing to do
				}
			}
		});

		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// On each value change with a valid filter, the range is rebuilt from the full
				// datatype list, keeping entries whose whole text matches; a selection that falls
				// outside the new range is cleared.
				if ("value".equals(evt.getPropertyName())) {//$NON-NLS-1$
					if (filterField.validate() == null) {
						String filter = filterField.getValue();
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filter);
						List<Datatype> filteredList = new ArrayList<Datatype>();
						for (Datatype oneDatatype : getDataTypeRange()) {
							String item = dataTypeChoiceField.getText(oneDatatype);
							if (pattern.matcher(item).matches()) {
								filteredList.add(oneDatatype);
							}
						}
						dataTypeChoiceField.setValueRange(filteredList);
						if (dataTypeChoiceField.getValue() != null && !filteredList.contains(dataTypeChoiceField.getValue())) {
							dataTypeChoiceField.setValue(null);
						}
					} else {
						// Filter is wrong, display the complete list
						dataTypeChoiceField.setValueRange(getDataTypeRange());
					}
				}
			}
		});
		filterField.setActionExecuter(actionExecuter);

		queuedCheckbox = new CheckBoxField("Queued");

		compositeField = new CompositeField("DataElementPrototype", new IField[] { filterField, dataTypeChoiceField, queuedCheckbox });
		return compositeField;
	}

	/**
	 * Disables every field and clears the type and the queued flag.
	 */
	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		dataTypeChoiceField.setValue(null);
		queuedCheckbox.setValue(false);
	}
	
	@Override
	public void refreshFields() {
		if (getSubject() != null) {
			// The range is rebuilt only when the subject changed since the last refresh and a
			// package is known; otherwise the previous range is kept.
			if (subjectchangedSinceLastRefresh) {
				ARPackage currentARPackage = getARPackage();
				if (currentARPackage != null) {
					dataTypeChoiceField.setValueRange(getDataTypeRange());
				}
			}
			dataTypeChoiceField.setValue(getSubject().getType());
			queuedCheckbox.setValue(getSubject().getIsQueued());
		} else {
			refreshWithNoSubject();
		}
	}

	@Override
	public boolean updateModel(IField field) {

		// Each field writes straight into the subject, which must not be null here; any other
		// field returns false.
		if (field == dataTypeChoiceField) {
			getSubject().setType(dataTypeChoiceField.getValue());
			return true;
		}
		if (field == queuedCheckbox) {
			getSubject().setIsQueued(queuedCheckbox.getValue());
			return true;
		}

		return false;
	}

	/**
	 * A package is found only when the context is a SenderReceiverInterface; otherwise null, which
	 * makes refreshFields skip the range and is also passed to the "New…" action.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof SenderReceiverInterface) {
			ARPackage arPackage = (((SenderReceiverInterface) getControllerContext()).getARPackage());
			return arPackage;
		}
		return null;
	}

	/**
	 * Collects every Datatype under the AUTOSAR root of the interface's package, so it needs that
	 * package to be non-null.
	 */
	final List<Datatype> getDataTypeRange() {
		return ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(getARPackage()).getAUTOSAR(), Datatype.class);
	}
}

/**
 * On cancel the subject is detached from any interface before the exception is thrown; on OK it is
 * attached to senderReceiverInterface and returned.
 */
public static DataElementPrototype createDataElement(SenderReceiverInterface senderReceiverInterface) throws OperationCanceledException {
	ABCompoundController<DataElementPrototype> m_geensyscontroller = new ABCompoundController<DataElementPrototype>(new IdentifiableController(), new DataElementPrototypeController());
	m_geensyscontroller.setContext(senderReceiverInterface);
	m_geensyscontroller.setActionExecuter(DialogToolkit.createActionExecuter(senderReceiverInterface));
	ABControllerDialog addAdminDiag = new ABControllerDialog(("Create Data Element"), m_geensyscontroller);
	DataElementPrototype sut = createDefaultDataElementPrototype();
	addAdminDiag.setSubject(sut);

	if (addAdminDiag.open() != Window.OK) {
		m_geensyscontroller.getSubject().setSenderReceiverInterface(null);
		throw new OperationCanceledException();
	}
	m_geensyscontroller.getSubject().setSenderReceiverInterface(senderReceiverInterface);
	return m_geensyscontroller.getSubject();
}

public static void delete(DataElementPrototype element) {
	delete(Collections.singletonList(element));
}

/**
 * An empty list returns without a dialog; otherwise the first element's package is the context and
 * executer scope.
 */
public static void delete(List<DataElementPrototype> elements) {
	if (elements.isEmpty()) {
		return;
	}
	DataElementPrototypeNeighborhood locNgbSelector = new DataElementPrototypeNeighborhood();
	List<DataElementPrototype> locElements = new ArrayList<DataElementPrototype>(elements);

	NeighborhoodDeleteDialog<DataElementPrototype> diag = new NeighborhoodDeleteDialog<DataElementPrototype>("DataElementPrototype", locElements, locNgbSelector, NeighborhoodEnum.Direct, NeighborhoodEnum.Indirect) {

		@Override
		public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
			// Every direct neighbour starts checked; other searches keep the default.
			if (search == NeighborhoodEnum.Direct) {
				return true;
			}
			return super.startAsChecked(element, search);
		}
	};
	ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
	diag.setContext(arPackage);
	diag.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));

	if (diag.open() == Window.OK) {
		diag.deleteSelection();
	}
}
}
