/*
 * Edits the type of a DataPrototype in the properties view, either by typed reference with content
 * assist or through a dialog that lists data types filtered by a wildcard pattern. getDataType()
 * is the hook subclasses override to narrow the accepted type class, and setType, content assist
 * and the constant-specification range all use it. The dialog's list comes from getDataTypeRange,
 * which picks the model to search by the prototype's container and leaves out the current type.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.datatypes.DataPrototype;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.portapioptions.PortAPIOption;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.IContentProposal;

public class DataPrototypeController extends IdentifiableController {
	protected Class<? extends Datatype> getDataType() {
		return Datatype.class;
	}
	public String getType(DataPrototype proto) {
		return IdentifiableUtil30.getRefName(proto.getType());
	}
	/**
	 * Always 1, whatever the prototype.
	 */
	public int getTypeVisibility(DataPrototype proto) {
		return 1;
	}
	/**
	 * If the lookup gives null, the prototype keeps its current type rather than having it
	 * cleared.
	 */
	public void setType(DataPrototype proto, String currentString) {
		Datatype val = getOrCreateObjectByReference(proto, currentString, getDataType());
		if (val != null) {
			proto.setType(val);
		}
	}
	public IContentProposal[] getTypeContentAssistProposals(DataPrototype subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getType(), input, pos, true, getDataType());
	}
	/**
	 * Builds two dialog fields: a filter whose validator accepts any text
	 * UiUtil.createSimpleMatcherPattern can turn into a pattern without throwing, and a mandatory
	 * type choice. The listener below refills the choice list on each filter change, and the list
	 * gets entries only through that listener and the New… action.
	 */
	public void typeInsertAction(final DataPrototype proto) {
		TextField filterField = new TextField("Filter Type");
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
		final ChoiceField<Datatype> dataTypeChoiceField = new ChoiceField<Datatype>("Type") {
			@Override
			public String getText(Datatype element) {
				return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		dataTypeChoiceField.setActionExecuter(DialogToolkit
				.createActionExecuter(proto));
		dataTypeChoiceField.setValidator((IValueValidator) new NotNullValidator(
				"Type is mandatory", IMessageProvider.ERROR));
		dataTypeChoiceField.addAction(new Action.Stub("New…") {
			@Override
			public void run() {
				try {
					// New types go into the package of the current type, or the root package
					// when the prototype has no type yet. Cancelling the creation adds nothing.
					Datatype type = DataType_ExtendedApi.createType(proto.getType() != null
							? proto.getType().getARPackage()
							: IdentifiableUtil30.getRootPackage(proto));
					// A created type is added to the list and selected at once, even when it would
					// not match the current filter.
					if (type != null) {
						dataTypeChoiceField.getValueRange().add(type);
						dataTypeChoiceField.setValue(type);
						dataTypeChoiceField.refresh(false);
					}
				} catch (OperationCanceledException e) {
					// Do nothing;
				}
			}
		});
		filterField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if ("value".equals(evt
						.getPropertyName())) {
					// An invalid filter falls back to the full list instead of leaving the last
					// filtered one in place.
					if (filterField.validate() == null) {
						Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
						List<Datatype> filteredList = new ArrayList<>();
						for (Datatype oneDatatype : getDataTypeRange(proto)) {
							// The pattern must match the whole display text from getText, which is
							// name and path, not just the short name.
							if (pattern.matcher(dataTypeChoiceField.getText(oneDatatype)).matches()) filteredList.add(oneDatatype);
						}
						
						dataTypeChoiceField.setValueRange(filteredList);
					} else {
						dataTypeChoiceField.setValueRange(getDataTypeRange(proto));
					}
				}
			}
		});
		filterField.setActionExecuter(DialogToolkit
				.createActionExecuter(proto));
		// Set after the listener is attached, so this first value already goes through it.
		filterField.setValue("*");
		openDialog(CREATE_DLG, "Types", filterField, dataTypeChoiceField);
		// A null value leaves the prototype's type unchanged.
		Datatype type = dataTypeChoiceField.getValue();
		if (type != null) {
			proto.setType(type);
		}
	}
	/**
	 * Each branch collects data types from the model that holds the prototype's owner and then
	 * removes the current type, so the list offers only other types. Branches are tried in order
	 * and the first match wins; only the CalprmElementPrototype test looks at the prototype itself
	 * rather than its container.
	 */
	private List<Datatype> getDataTypeRange(DataPrototype proto) {
		List<Datatype> dataType;
		if (proto.eContainer() instanceof PortAPIOption) {
			dataType = ARPackageUtil.getAllElements(((PortAPIOption) proto.eContainer()).getInternalBehavior().getARPackage().getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else if (proto.eContainer() instanceof ConstantSpecification) {
			// Only this branch uses getDataType() and the sorted lookup; the result is copied into
			// a new List<Datatype> because the lookup is typed with a wildcard.
			List<? extends Datatype> all = ARPackageUtil.getAllIdentifiablesSorted(proto, getDataType());
			dataType= new ArrayList<Datatype>();
			dataType.addAll(all);
			dataType.remove(proto.getType());
		} else if (proto.eContainer() instanceof InternalBehavior) {
			dataType = ARPackageUtil.getAllElements(((InternalBehavior) proto.eContainer()).getARPackage().getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else if (proto instanceof CalprmElementPrototype) {
			dataType = ARPackageUtil.getAllElements(((CalprmElementPrototype)proto).getCalprmInterface().getARPackage().getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else if (proto.eContainer() instanceof SenderReceiverInterface) {
			dataType = ARPackageUtil.getAllElements(((SenderReceiverInterface) proto.eContainer()).getARPackage().getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else if (proto.eContainer() instanceof ArraySpecification) {
			dataType = ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(proto).getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else if (proto.eContainer() instanceof RecordSpecification) {
			dataType = ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(proto).getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		} else { // OperationPrototype
			dataType = ARPackageUtil.getAllElements(((OperationPrototype) proto.eContainer()).getClientServerInterface().getARPackage().getAUTOSAR(), Datatype.class);
			dataType.remove(proto.getType());
		}
		return dataType;
	}
}
