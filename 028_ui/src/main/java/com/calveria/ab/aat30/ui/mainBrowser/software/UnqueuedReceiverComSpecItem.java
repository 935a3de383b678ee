/*
 * Drives the browser tree node for an unqueued receiver com spec. Its label comes from
 * PrintService, its only possible child is the spec's data filter, and its context menu offers
 * fifteen actions, one per filter kind. Each action method builds a new filter through
 * FilterFactory, links it to the selected spec with setReceiverComSpec, and then shows just that
 * new filter in the view. Filter kinds that carry parameters first open a create dialog with
 * optional integer fields and copy the entered values onto the filter. The others skip the dialog
 * entirely.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.filter.Always;
import autosar3x.commonstructure.filter.DataFilter;
import autosar3x.commonstructure.filter.FilterFactory;
import autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewDiffersX;
import autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewEqualsX;
import autosar3x.commonstructure.filter.Never;
import autosar3x.commonstructure.filter.NewIsDifferent;
import autosar3x.commonstructure.filter.NewIsEqual;
import autosar3x.commonstructure.filter.NewIsGreater;
import autosar3x.commonstructure.filter.NewIsGreaterOrEqual;
import autosar3x.commonstructure.filter.NewIsLess;
import autosar3x.commonstructure.filter.NewIsLessOrEqual;
import autosar3x.commonstructure.filter.NewIsOutside;
import autosar3x.commonstructure.filter.NewIsWithin;
import autosar3x.commonstructure.filter.OneEveryN;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class UnqueuedReceiverComSpecItem extends AbstractItem {
	
	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}
	
	/**
	 * Returns a fresh list holding the spec's filter, or an empty list when none is set, so a spec
	 * never shows more than one child node.
	 */
	public Collection<?> getChildren(Object unqueuedReceiverComSpecObject) {
		UnqueuedReceiverComSpec unqueuedReceiverComSpec = (UnqueuedReceiverComSpec)unqueuedReceiverComSpecObject;
		ArrayList<DataFilter> list = new ArrayList<DataFilter>();
		if (unqueuedReceiverComSpec.getFilter() != null)
			list.add(unqueuedReceiverComSpec.getFilter());
		return list;
	}
	
	/**
	 * Each second argument is spelled exactly like the public method below that creates that
	 * filter kind, so renaming a method means changing its string here too.
	 */
	@Override
	public List<IAction> getActions(Object unqueuedReceiverComSpecObject) {
		return Arrays.asList(
				action("Always", "always"),
				action("Masked new differs masked old", "maskednewdiffersmaskedold"),
				action("Masked new differs x", "maskednewdiffersx"),
				action("Masked new equals masked old", "maskednewequalsmaskedold"),
				action("Masked new equals x", "maskednewequalsx"),
				action("Never", "never"),
				action("New is different", "newisdifferent"),
				action("New is equal", "newisequal"),
				action("New is greater", "newisgreater"),
				action("New is greater or equal", "newisgreaterorequal"),
				action("New is less", "newisless"),
				action("New is less or equal", "newislessorequal"),
				action("New is outside", "newisoutside"),
				action("New is within", "newiswithin"),
				action("One every n", "oneeveryn")
		);
	}

	/**
	 * Needs no parameters, so no dialog is opened and the filter is created, linked and shown
	 * straight away.
	 */
	public void always(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		Always newAlways = FilterFactory.eINSTANCE.createAlways();
		newAlways.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newAlways));
	}
	
	public void maskednewdiffersmaskedold(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		// The dialog runs before the filter is created, so if it ends with
		// OperationCanceledException no filter object exists and the spec is left unchanged.
		openDialog(CREATE_DLG, "Masked new differs masked old", new IField[] { fMask });
		MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();
		// Unlike the sibling methods, this check looks at the parsed number rather than at empty
		// text: an entered 0 leaves the mask unset, while 5 sets the mask to 5.
		if (fMask.getValue() != null && fMask.getIntegerValue() > 0)
			newMaskedNewDiffersMaskedOld.setMask(fMask.getIntegerValue());
		newMaskedNewDiffersMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newMaskedNewDiffersMaskedOld));
	}
	
	public void maskednewdiffersx(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs x", new IField[] { fMask, fX });
		MaskedNewDiffersX newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();
		// The mask is copied only when its text is non-empty, whereas x below is checked only
		// against null.
		if (fMask.getValue() != null && !fMask.getValue().isEmpty())
			newMaskedNewDiffersX.setMask(fMask.getIntegerValue());
		if (fX.getValue() != null)
			newMaskedNewDiffersX.setX(fX.getIntegerValue());
		newMaskedNewDiffersX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newMaskedNewDiffersX));
	}
	
	public void maskednewequalsmaskedold(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals masked old", new IField[] { fMask });
		MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();
		// Same mask rule as maskednewdiffersx: a non-null, non-empty text is parsed and set,
		// otherwise the mask keeps its default.
		if (fMask.getValue() != null && !fMask.getValue().isEmpty())
			newMaskedNewEqualsMaskedOld.setMask(fMask.getIntegerValue());
		newMaskedNewEqualsMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newMaskedNewEqualsMaskedOld));
	}
	
	public void maskednewequalsx(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals x", new IField[] { fMask, fX });
		MaskedNewEqualsX newMaskedNewEqualX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();
		if (fMask.getValue() != null && !fMask.getValue().isEmpty())
			newMaskedNewEqualX.setMask(fMask.getIntegerValue());
		// As in maskednewdiffersx, x is guarded only by a null check, not by an empty-text check.
		if (fX.getValue() != null)
			newMaskedNewEqualX.setX(fX.getIntegerValue());
		newMaskedNewEqualX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newMaskedNewEqualX));
	}
	
	/**
	 * This method and the six New-is comparison methods after it take no parameters and follow the
	 * same create, link and show steps as always.
	 */
	public void never(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		Never newNever = FilterFactory.eINSTANCE.createNever();
		newNever.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNever));
	}
	
	public void newisdifferent(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsDifferent newNewIsDifferent = FilterFactory.eINSTANCE.createNewIsDifferent();
		newNewIsDifferent.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsDifferent));
	}
	
	public void newisequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
		newNewIsEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsEqual));
	}
	
	public void newisgreater(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsGreater newNewIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
		newNewIsGreater.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsGreater));
	}
	
	public void newisgreaterorequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsGreaterOrEqual newNewIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
		newNewIsGreaterOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsGreaterOrEqual));
	}
	
	public void newisless(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsLess newNewIsLess = FilterFactory.eINSTANCE.createNewIsLess();
		newNewIsLess.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsLess));
	}
	
	public void newislessorequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {

		NewIsLessOrEqual newNewIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
		newNewIsLessOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsLessOrEqual));
	}
	
	public void newisoutside(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		// The dialog lists max before min, but the values are applied min first. Each bound is set
		// only when its field returns a non-null value, so either bound can stay unset.
		openDialog(CREATE_DLG, "New is outside", new IField[] { fMax, fMin });
		NewIsOutside newNewIsOutside = FilterFactory.eINSTANCE.createNewIsOutside();
		if (fMin.getValue() != null)
			newNewIsOutside.setMin(fMin.getIntegerValue());
		if (fMax.getValue() != null)
			newNewIsOutside.setMax(fMax.getIntegerValue());
		newNewIsOutside.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsOutside));
	}
	
	public void newiswithin(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		// Mirrors newisoutside: same field order, the same null checks, and min applied before
		// max.
		openDialog(CREATE_DLG, "New is within", new IField[] { fMax, fMin });
		NewIsWithin newNewIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();
		if (fMin.getValue() != null)
			newNewIsWithin.setMin(fMin.getIntegerValue());
		if (fMax.getValue() != null)
			newNewIsWithin.setMax(fMax.getIntegerValue());
		newNewIsWithin.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newNewIsWithin));
	}
	
	public void oneeveryn(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {

		// Occurrence and offset use the plain integer validator, while period's validator is built
		// with the argument 2.
		TextField fOccurrence = new TextField("occurrence", "", DialogUtils.getIntegerValidator());
		fOccurrence.setOptional(true);
		TextField fOffset = new TextField("offset", "", DialogUtils.getIntegerValidator());
		fOffset.setOptional(true);
		TextField fPeriod = new TextField("period", "", DialogUtils.getIntegerValidator(2));
		fPeriod.setOptional(true);
		openDialog(CREATE_DLG, "One every n", new IField[] { fOccurrence, fOffset, fPeriod });
		OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();
		// Unlike the other dialog methods, each field's integer value is passed to its setter with
		// no null or empty check, so all three attributes are written every time the dialog
		// completes.
		newOneEveryN.setOccurrence(fOccurrence.getIntegerValue());
		newOneEveryN.setOffset(fOffset.getIntegerValue());
		newOneEveryN.setPeriod(fPeriod.getIntegerValue());
		newOneEveryN.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		this.showObjectsInView(Collections.singleton(newOneEveryN));
	}
}
