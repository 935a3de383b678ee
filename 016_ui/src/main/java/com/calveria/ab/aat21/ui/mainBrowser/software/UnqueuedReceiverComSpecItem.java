/*
 * Tree item for an unqueued receiver com spec in the software browser. It labels the spec through
 * the shared print service, lists the spec's data filter as its only child, and offers one menu
 * action per filter kind. Each action label is paired with a string spelled like one of the
 * handler methods below. Each handler builds its filter through the filter factory and links it to
 * the com spec passed in. Handlers for filters with parameters first open a create dialog of
 * optional fields, then copy the entered values onto the new filter.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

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

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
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
	public String getText(final Object object) {
		return PrintService.instance.print(object);
	}

	@Override
	public Collection<?> getChildren(final Object unqueuedReceiverComSpecObject) {
		// The cast assumes the tree hands this item only UnqueuedReceiverComSpec objects; any
		// other type throws ClassCastException here.
		final UnqueuedReceiverComSpec unqueuedReceiverComSpec= (UnqueuedReceiverComSpec)unqueuedReceiverComSpecObject;
		List<DataFilter> list=new ArrayList<DataFilter>();
		// A spec without a filter yields an empty list, so the node shows no children; otherwise
		// the list holds exactly that one filter.
		if (unqueuedReceiverComSpec.getFilter()!=null) {
			list.add(unqueuedReceiverComSpec.getFilter());
		}
		return list;
	}


	@Override
	public List<IAction> getActions(Object unqueuedReceiverComSpecObject) {
		// Fifteen actions in a fixed menu order. The second string of each pair is spelled exactly
		// like the handler method for the same filter, e.g. "maskednewdiffersx" for
		// maskednewdiffersx, all lower case.
		return Arrays.asList(
				action("Always","always"),
				action("Masked new differs masked old","maskednewdiffersmaskedold"),
				action("Masked new differs x","maskednewdiffersx"),
				action("Masked new equals masked old","maskednewequalsmaskedold"),
				action("Masked new equals x","maskednewequalsx"),
				action("Never","never"),
				action("New is different","newisdifferent"),
				action("New is equal","newisequal"),
				action("New is greater","newisgreater"),
				action("New is greater or equal","newisgreaterorequal"),
				action("New is less","newisless"),
				action("New is less or equal","newislessorequal"),
				action("New is outside","newisoutside"),
				action("New is within","newiswithin"),
				action("One every n","oneeveryn"));
	}



	/**
	 * Always takes no parameters, so the filter is created, linked to the spec and shown without
	 * any dialog.
	 */
	public void always(final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		Always newAlways= FilterFactory.eINSTANCE.createAlways();
		newAlways.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newAlways));
	}


	public void maskednewdiffersmaskedold(final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// The mask is optional and its validator is built with 1, while the x fields in the
		// sibling handlers use the validator with no argument.
		TextField fMask=new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		// The dialog runs before the filter is created, so if it ends with
		// OperationCanceledException no filter is built or linked.
		openDialog(CREATE_DLG, "Masked new differs masked old",fMask);
		MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld= FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();
		// The mask is set only when the value is non-null and its integer is above zero, so an
		// entry of 0 leaves the mask unset. This handler compares with zero, while the other mask
		// handlers test for a non-empty string.
		if (fMask.getValue()!=null && fMask.getIntegerValue()>0) {
			newMaskedNewDiffersMaskedOld.setMask(fMask.getIntegerValue());
		}
		newMaskedNewDiffersMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);


		showObjectsInView(Collections.singleton(newMaskedNewDiffersMaskedOld));
	}



	public void maskednewdiffersx (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fMask=new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX=new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		// Mask and x appear in the dialog in that order, and nothing is created until the dialog
		// returns.
		openDialog(CREATE_DLG, "Masked new differs x",fMask,fX);
		MaskedNewDiffersX newMaskedNewDiffersX= FilterFactory.eINSTANCE.createMaskedNewDiffersX();
		// The mask is copied only when the text is non-null and non-empty, so a blank field leaves
		// the factory default in place.
		if (fMask.getValue()!=null && !fMask.getValue().isEmpty()) {
			newMaskedNewDiffersX.setMask(fMask.getIntegerValue());
		}
		// Unlike the mask, x is guarded only against null before it is converted with
		// getIntegerValue.
		if (fX.getValue()!=null) {
			newMaskedNewDiffersX.setX(fX.getIntegerValue());
		}
		newMaskedNewDiffersX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewDiffersX));	
	}

	/**
	 * Same dialog and mask handling as maskednewdiffersmaskedold's siblings, with only the mask
	 * field and no x.
	 */
	public void maskednewequalsmaskedold (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fMask=new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals masked old",fMask);
		MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld= FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();
		if (fMask.getValue()!=null && !fMask.getValue().isEmpty()) {
			newMaskedNewEqualsMaskedOld.setMask(fMask.getIntegerValue());
		}
		newMaskedNewEqualsMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewEqualsMaskedOld));	
	}

	/**
	 * Mirrors maskednewdiffersx: an optional mask tested for non-empty text, and an optional x
	 * tested only for null.
	 */
	public void maskednewequalsx (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fMask=new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX=new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals x",fMask,fX);
		MaskedNewEqualsX newMaskedNewEqualX= FilterFactory.eINSTANCE.createMaskedNewEqualsX();
		if (fMask.getValue()!=null && !fMask.getValue().isEmpty()) {
			newMaskedNewEqualX.setMask(fMask.getIntegerValue());
		}
		if (fX.getValue()!=null) {
			newMaskedNewEqualX.setX(fX.getIntegerValue());
		}
		newMaskedNewEqualX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewEqualX));	
	}

	/**
	 * Like always, Never has no parameters and is shown right after it is linked to the spec.
	 */
	public void never(final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		Never newNever= FilterFactory.eINSTANCE.createNever();
		newNever.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNever));
	}

	/**
	 * The comparison filters from here through newislessorequal carry no parameters, so none of
	 * them opens a dialog.
	 */
	public void newisdifferent  (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsDifferent newNewIsDifferent= FilterFactory.eINSTANCE.createNewIsDifferent();
		newNewIsDifferent.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsDifferent));
	}

	public void newisequal (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsEqual newNewIsEqual= FilterFactory.eINSTANCE.createNewIsEqual();
		newNewIsEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsEqual));
	}

	public void newisgreater (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreater newNewIsGreater= FilterFactory.eINSTANCE.createNewIsGreater();
		newNewIsGreater.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsGreater));
	}
	
	public void newisgreaterorequal (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreaterOrEqual newNewIsGreaterOrEqual= FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
		newNewIsGreaterOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsGreaterOrEqual));
	}

	public void newisless (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLess newNewIsLess= FilterFactory.eINSTANCE.createNewIsLess();
		newNewIsLess.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

	public void newislessorequal (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLessOrEqual newNewIsLessOrEqual= FilterFactory.eINSTANCE.createNewIsLessOrEqual();
		newNewIsLessOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

	/**
	 * The dialog lists max before min, but the filter receives min first. Each bound is copied
	 * only when its field value is non-null, so either bound can stay unset.
	 */
	public void newisoutside (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException  {
		TextField fMax=new TextField("max", "", DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin=new TextField("min", "", DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		openDialog(CREATE_DLG, "New is outside", fMax, fMin);
		NewIsOutside newNewIsOutside= FilterFactory.eINSTANCE.createNewIsOutside();
		if (fMin.getValue()!=null){
			newNewIsOutside.setMin(fMin.getIntegerValue());
		}
		if (fMax.getValue()!=null) {
			newNewIsOutside.setMax(fMax.getIntegerValue());
		}
		newNewIsOutside.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}
	
	/**
	 * Same bounds handling as newisoutside: optional max and min fields, each copied only when its
	 * value is present.
	 */
	public void newiswithin (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException  {
		TextField fMax=new TextField("max", "", DialogUtils.getIntegerValidator());
		fMax.setOptional(true);
		TextField fMin=new TextField("min", "", DialogUtils.getIntegerValidator());
		fMin.setOptional(true);
		openDialog(CREATE_DLG, "New is within", fMax, fMin);
		NewIsWithin newNewIsWithin= FilterFactory.eINSTANCE.createNewIsWithin();
		if (fMin.getValue()!=null){
			newNewIsWithin.setMin(fMin.getIntegerValue());
		}
		if (fMax.getValue()!=null) {
			newNewIsWithin.setMax(fMax.getIntegerValue());
		}
		newNewIsWithin.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

	/**
	 * Occurrence, offset and period are all optional in the dialog. The period validator is built
	 * with 2, while the other two use the validator with no argument.
	 */
	public void oneeveryn (final UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fOccurrence=new TextField("occurrence", "", DialogUtils.getIntegerValidator());
		fOccurrence.setOptional(true);
		TextField fOffset=new TextField("offset", "", DialogUtils.getIntegerValidator());
		fOffset.setOptional(true);
		TextField fPeriod=new TextField("period", "", DialogUtils.getIntegerValidator(2));
		fPeriod.setOptional(true);
		openDialog(CREATE_DLG, "One every n", fOccurrence, fOffset, fPeriod);
		OneEveryN newOneEveryN= FilterFactory.eINSTANCE.createOneEveryN();
		// The three values are copied in dialog order (occurrence, offset, then period) before the
		// filter is linked to the spec.
		newOneEveryN.setOccurrence(fOccurrence.getIntegerValue());
		newOneEveryN.setOffset(fOffset.getIntegerValue());
		newOneEveryN.setPeriod(fPeriod.getIntegerValue());
		newOneEveryN.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

}
