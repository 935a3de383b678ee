/*
 * Backs a property form for an unqueued receiver com spec. Getters turn referenced model objects
 * into reference names for display, and setters and insert actions write the user's choices back
 * into the spec. The init value can be set by typing a reference, which is resolved through
 * getOrCreateObjectByReference, or by picking from the primitive, record and array constants found
 * from the spec. The data element is picked from the unqueued elements of the port's required
 * sender-receiver interface and stored in a data element holder that is created on first use. The
 * filter actions replace the spec's single filter with a fresh one, asking for its integer
 * parameters where it has any.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.communication;

import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.communication.filter.Always;
import autosar21.swcomponent.communication.filter.DataFilter;
import autosar21.swcomponent.communication.filter.FilterFactory;
import autosar21.swcomponent.communication.filter.MaskedNewDiffersMaskedOld;
import autosar21.swcomponent.communication.filter.MaskedNewDiffersX;
import autosar21.swcomponent.communication.filter.MaskedNewEqualsMaskedOld;
import autosar21.swcomponent.communication.filter.MaskedNewEqualsX;
import autosar21.swcomponent.communication.filter.Never;
import autosar21.swcomponent.communication.filter.NewIsDifferent;
import autosar21.swcomponent.communication.filter.NewIsEqual;
import autosar21.swcomponent.communication.filter.NewIsGreater;
import autosar21.swcomponent.communication.filter.NewIsGreaterOrEqual;
import autosar21.swcomponent.communication.filter.NewIsLess;
import autosar21.swcomponent.communication.filter.NewIsLessOrEqual;
import autosar21.swcomponent.communication.filter.NewIsOutside;
import autosar21.swcomponent.communication.filter.NewIsWithin;
import autosar21.swcomponent.communication.filter.OneEveryN;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.DialogUtils;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Adds the unqueued-receiver fields (alive timeout, resync time, init value, data element, port
 * and filter) to what ReceiverComSpecController provides. Every method takes the spec it works on
 * as its first argument, and the class declares no fields of its own.
 */
public class UnqueuedReceiverComSpecController extends ReceiverComSpecController {

	public UnqueuedReceiverComSpecController() {
		super();
	}

	public Double getAliveTimeout(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return currentUnqueuedReceiverComSpec.getAliveTimeout();
	}

	/**
	 * Writes the value straight to the model with no range check, so a null Double is passed on as
	 * it is.
	 */
	public void setAliveTimeout(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, Double value) {
		currentUnqueuedReceiverComSpec.setAliveTimeout(value);
	}


	/**
	 * Shows the init value as its reference name through IdentifiableUtil21.getRefName, and
	 * setInitValue accepts text in that same form.
	 */
	public String getInitValue(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return IdentifiableUtil21.getRefName(currentUnqueuedReceiverComSpec.getInitValue());
	}

	public void setInitValue(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, String currentString) {
		// Strips any "(unresolved)" marker and the blanks around it so the name is looked up bare;
		// for example "/Consts/Init (unresolved)" becomes "/Consts/Init". A null string throws
		// here.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Blank input clears the init value instead of trying to resolve an empty reference.
		if(currentString.isEmpty()) {
			currentUnqueuedReceiverComSpec.setInitValue(null);
		} else {
			ValueSpecification value = getOrCreateObjectByReference(currentUnqueuedReceiverComSpec,  currentString, ValueSpecification.class);
			// When the lookup returns null, the current init value is kept rather than cleared.
			if(value != null) {
				currentUnqueuedReceiverComSpec.setInitValue(value);
			}
		}
	}

	/**
	 * Offers every PrimitiveSpecification, then every RecordSpecification, then every
	 * ArraySpecification found from the spec, and sets the chosen constant as the init value. The
	 * inherited dialogUtil returns null when nothing is picked, and the value then stays as it
	 * was.
	 */
	public void initValueInsertAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		List<ValueSpecification> elts = new ArrayList<ValueSpecification>();
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedReceiverComSpec, PrimitiveSpecification.class));
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedReceiverComSpec, RecordSpecification.class));
		elts.addAll(ARPackageUtil.getAllElements(currentUnqueuedReceiverComSpec, ArraySpecification.class));
		
		ValueSpecification val = dialogUtil.inputfromlist(elts, "Constants");
		if(val != null) {
			currentUnqueuedReceiverComSpec.setInitValue(val);
		}
	}

	/**
	 * Writes the resync time straight to the model; this class defines no matching getter.
	 */
	public void setResyncTime(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, Double value) {
		currentUnqueuedReceiverComSpec.setResyncTime(value);
	}

	/**
	 * Returns the name of the prototype inside the spec's data element holder, and passes null to
	 * getRefName when no holder exists yet.
	 */
	public String getDataElement(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return IdentifiableUtil21.getRefName(currentUnqueuedReceiverComSpec.getDataElement() == null ? null : currentUnqueuedReceiverComSpec.getDataElement().getDataElementPrototype());
	}

	/**
	 * Lets the user pick one data element for the spec's port, then records both the element and
	 * the port in the holder. Nothing is written before openDialog returns, so an
	 * OperationCanceledException from the dialog leaves the spec untouched.
	 */
	public void dataElementInsertAction(final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// Declared final so the anonymous choice field below can read the port when it builds its
		// value range.
		final RPortPrototype rp = currentUnqueuedReceiverComSpec.getRPortPrototype();
		
		ChoiceField<DataElementPrototype> fDataelements = new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {

			// only unqueued data elements of the required sender-receiver interface
			@Override
			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				// A required interface that is not a SenderReceiverInterface, or no interface at
				// all, yields an empty list, so the dialog offers nothing to pick.
				if(rp.getRequiredInterface() instanceof SenderReceiverInterface) {
					for(DataElementPrototype dep : ((SenderReceiverInterface) rp.getRequiredInterface()).getDataElements()) {
						// Queued elements are left out; for example, an interface with A (queued)
						// and B (unqueued) offers only B.
						if(!dep.getIsQueued()) {
							res.add(dep);
						}
					}
					return res;
				} else {
					return res;
				}
			}
		};

		// Flags an empty choice as an error in the dialog, and the null check after openDialog
		// still guards against no value coming back.
		fDataelements.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		openDialog(DO_DLG, "Insert", fDataelements);
		if(fDataelements.getValue() != null) {
			// The holder is created only when absent, so an existing holder is reused and only its
			// prototype and port are overwritten.
			if(currentUnqueuedReceiverComSpec.getDataElement() == null) {
				currentUnqueuedReceiverComSpec.setDataElement(Autosar21Factory.eINSTANCE.createReceiverComSpecDataElement());
			}
			
			currentUnqueuedReceiverComSpec.getDataElement().setDataElementPrototype(fDataelements.getValue());
			// Stores the port read before the dialog, so the holder names the same port as the
			// spec.
			currentUnqueuedReceiverComSpec.getDataElement().setRPortPrototype(rp);
			// Refreshes the open form so that getDataElement's new name is shown.
			Methods.refreshCurrentForm(currentUnqueuedReceiverComSpec);
		}
	}

	
	/**
	 * Shows the receive port as its reference name; this class defines no setter for it.
	 */
	public String getPort(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return IdentifiableUtil21.getRefName(currentUnqueuedReceiverComSpec.getRPortPrototype());
	}

	/**
	 * Returns the constant 2 whatever the model holds, and getFilterVisibility does the same.
	 */
	public int getPortVisibility(UnqueuedReceiverComSpec datamodel) {
		return 2;
	}

	public DataFilter getFilter(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return currentUnqueuedReceiverComSpec.getFilter();
	}

	public int getFilterVisibility(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		return 2;
	}

	/**
	 * Filters without parameters are swapped at once: the old filter is passed to Ops.DESTROY and
	 * the new one is attached, with no dialog and no chance to cancel.
	 */
	public void filterAlwaysAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		Always newAlways = FilterFactory.eINSTANCE.createAlways();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newAlways);
	}

	/**
	 * Every parameterised filter follows the same order. The new filter is created and the dialog
	 * is opened; only then is the old one destroyed and the new one attached. If the dialog ends
	 * in OperationCanceledException, the current filter stays as it was.
	 */
	public void filterMaskedNewDiffersMaskedOldAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();

		// The field is prefilled from the fresh filter, not from the current one, so earlier
		// settings are not carried over.
		TextField fMask = new TextField("mask", DialogUtils.integerToString(newMaskedNewDiffersMaskedOld.getMask()), DialogUtils.getIntegerValidator());
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs masked old", fMask);
		// Reached only when openDialog returns normally. The new filter is attached before its
		// fields are set, so the spec already holds it while the mask is copied in.
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newMaskedNewDiffersMaskedOld);

		// The mask is read from the dialog text through DialogUtils.stringToInteger, and the field
		// is optional, so the user may leave it blank.
		newMaskedNewDiffersMaskedOld.setMask(DialogUtils.stringToInteger(fMask.getValue()));
	}

	public void filterMaskedNewDiffersXAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		MaskedNewDiffersX newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();

		TextField fMask = new TextField("mask", DialogUtils.integerToString(newMaskedNewDiffersX.getMask()), DialogUtils.getIntegerValidator());
		fMask.setOptional(true);
		// x is asked for in the same dialog as the mask, and both are copied to the new filter
		// after it is attached.
		TextField fX = new TextField("x", DialogUtils.integerToString(newMaskedNewDiffersX.getX()), DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs x", fMask, fX);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newMaskedNewDiffersX);

		newMaskedNewDiffersX.setMask(DialogUtils.stringToInteger(fMask.getValue()));
		newMaskedNewDiffersX.setX(DialogUtils.stringToInteger(fX.getValue()));
	}

	public void filterMaskedNewEqualsMaskedOldAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();

		TextField fMask = new TextField("mask", DialogUtils.integerToString(newMaskedNewEqualsMaskedOld.getMask()), DialogUtils.getIntegerValidator());
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals masked old", fMask);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newMaskedNewEqualsMaskedOld);

		newMaskedNewEqualsMaskedOld.setMask(DialogUtils.stringToInteger(fMask.getValue()));
	}

	public void filterMaskedNewEqualsXAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		MaskedNewEqualsX newMaskedNewEqualsX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();

		TextField fMask = new TextField("mask", DialogUtils.integerToString(newMaskedNewEqualsX.getMask()), DialogUtils.getIntegerValidator());
		fMask.setOptional(true);
		TextField fX = new TextField("x", DialogUtils.integerToString(newMaskedNewEqualsX.getX()), DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals x", fMask, fX);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newMaskedNewEqualsX);

		newMaskedNewEqualsX.setMask(DialogUtils.stringToInteger(fMask.getValue()));
		newMaskedNewEqualsX.setX(DialogUtils.stringToInteger(fX.getValue()));
	}

	/**
	 * Takes no parameters, so it replaces the filter at once, like filterAlwaysAction.
	 */
	public void filterNeverAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		Never newNever = FilterFactory.eINSTANCE.createNever();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNever);
	}

	public void filterNewIsDifferentAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsDifferent newNewIsDifferent = FilterFactory.eINSTANCE.createNewIsDifferent();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsDifferent);
	}

	public void filterNewIsEqualAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsEqual);
	}

	public void filterNewIsGreaterAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreater newNewIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsGreater);
	}

	public void filterNewIsGreaterOrEqualAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreaterOrEqual newNewIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsGreaterOrEqual);
	}

	public void filterNewIsLessAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLess newNewIsLess = FilterFactory.eINSTANCE.createNewIsLess();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsLess);
	}

	public void filterNewIsLessOrEqualAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLessOrEqual newNewIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsLessOrEqual);
	}

	public void filterNewIsOutsideAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		NewIsOutside newNewIsOutside = FilterFactory.eINSTANCE.createNewIsOutside();

		// Both bounds are optional integer fields, and max is listed before min in the dialog.
		TextField fMax = new TextField("max", DialogUtils.integerToString(newNewIsOutside.getMax()), DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin = new TextField("min", DialogUtils.integerToString(newNewIsOutside.getMin()), DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		openDialog(CREATE_DLG, "New is outside", fMax, fMin);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsOutside);

		newNewIsOutside.setMax(DialogUtils.stringToInteger(fMax.getValue()));
		newNewIsOutside.setMin(DialogUtils.stringToInteger(fMin.getValue()));
	}

	/**
	 * Uses the same dialog and field order as filterNewIsOutsideAction, copying max and min into a
	 * NewIsWithin filter instead.
	 */
	public void filterNewIsWithinAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		NewIsWithin newNewIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();

		TextField fMax = new TextField("max", DialogUtils.integerToString(newNewIsWithin.getMax()), DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin = new TextField("min", DialogUtils.integerToString(newNewIsWithin.getMin()), DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		openDialog(CREATE_DLG, "New is within", fMax, fMin);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newNewIsWithin);

		newNewIsWithin.setMax(DialogUtils.stringToInteger(fMax.getValue()));
		newNewIsWithin.setMin(DialogUtils.stringToInteger(fMin.getValue()));
	}

	/**
	 * Asks for occurrence, offset and period, each optional and checked as an integer, and copies
	 * all three to the new filter after it replaces the old one.
	 */
	public void filterOneEveryNAction(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();

		TextField fOccurrence = new TextField("occurrence", DialogUtils.integerToString(newOneEveryN.getOccurrence()), DialogUtils.getIntegerValidator());
		fOccurrence.setOptional(true);
		TextField fOffset = new TextField("offset", DialogUtils.integerToString(newOneEveryN.getOffset()), DialogUtils.getIntegerValidator());
		fOffset.setOptional(true);
		TextField fPeriod = new TextField("period", DialogUtils.integerToString(newOneEveryN.getPeriod()), DialogUtils.getIntegerValidator());
		fPeriod.setOptional(true);
		openDialog(CREATE_DLG, "One every n", fOccurrence, fOffset, fPeriod);
		Ops.DESTROY(currentUnqueuedReceiverComSpec.getFilter());
		currentUnqueuedReceiverComSpec.setFilter(newOneEveryN);

		newOneEveryN.setOccurrence(DialogUtils.stringToInteger(fOccurrence.getValue()));
		newOneEveryN.setOffset(DialogUtils.stringToInteger(fOffset.getValue()));
		newOneEveryN.setPeriod(DialogUtils.stringToInteger(fPeriod.getValue()));
	}
	
	
}
