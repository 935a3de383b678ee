/*
 * Tree item for an UnqueuedReceiverComSpec node in the main browser. It labels the node through
 * PrintService, shows the comspec's data filter as its only child, and offers one menu action per
 * filter kind. Each action method builds a filter with FilterFactory and may first ask for its
 * parameters in a create dialog. It then links the filter to the selected comspec with
 * setReceiverComSpec and, in most methods, shows it in the view. Dialog methods call openDialog
 * before building anything, so an OperationCanceledException thrown there leaves the comspec as it
 * was. The two range filters tie their max and min fields together through validators that read
 * each other's current text.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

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

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {"default"}, extendedClasses = {UnqueuedReceiverComSpec.class})
public class UnqueuedReceiverComSpecItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.UnqueuedReceiverComSpecItem";
	
	/** {@inheritDoc} */
	@Override
	public String getText(Object object) {
		// The node label comes entirely from the shared PrintService singleton, so changing how a
		// comspec prints changes it here and everywhere else that uses the same printer.
		return PrintService.instance.print(object);
	}
	
	/** {@inheritDoc} */
	public Collection<?> getChildren(Object unqueuedReceiverComSpecObject) {
		
		// The cast throws ClassCastException for any object that is not an
		// UnqueuedReceiverComSpec.
		UnqueuedReceiverComSpec unqueuedReceiverComSpec = (UnqueuedReceiverComSpec) unqueuedReceiverComSpecObject;
		ArrayList<DataFilter> list = new ArrayList<DataFilter>();
		// A comspec without a filter yields an empty list, so the node shows no children;
		// otherwise the list holds exactly that one filter.
		if (unqueuedReceiverComSpec.getFilter()!= null) list.add(unqueuedReceiverComSpec.getFilter());
		return list;
	}
	
	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object unqueuedReceiverComSpecObject) {
		// Each second string is the name of one of the public methods below, all of which take the
		// selected comspec. Adding a filter kind means adding both an entry here and a method with
		// exactly that name.
		return Arrays.asList(new IAction [] {
				// Filters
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
		        action("One every n","oneeveryn")
			});
	}
	
	public void always(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		// This filter has no parameters, so it is created and linked without a dialog.
		Always newAlways = FilterFactory.eINSTANCE.createAlways();
		newAlways.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newAlways));
	}

	public void maskednewdiffersmaskedold(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// The mask field is optional, so the user may leave it blank.
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs masked old", new IField[]{fMask});
		MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();
		// The mask is set only when the field has text and its integer value is above zero. For
		// example, entering 4 sets mask 4, while 0 leaves the mask unset.
		if (fMask.getValue() != null && (fMask.getIntegerValue()>0)) newMaskedNewDiffersMaskedOld.setMask(fMask.getIntegerValue());
		newMaskedNewDiffersMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewDiffersMaskedOld));
	}	
	
	public void maskednewdiffersx(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// The same optional mask as above, plus an optional comparison value x.
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs x", new IField[]{fMask,fX});
		MaskedNewDiffersX newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();
		// Here the mask test is non-null and non-empty text rather than a positive value, so a
		// blank mask is skipped.
		if ((fMask.getValue() != null) && ! fMask.getValue().isEmpty()) newMaskedNewDiffersX.setMask(fMask.getIntegerValue());
		// x is tested only for null before its integer value is read.
		if (fX.getValue() != null) newMaskedNewDiffersX.setX(fX.getIntegerValue());
		newMaskedNewDiffersX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewDiffersX));
	}	
	
	public void maskednewequalsmaskedold(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals masked old", new IField[]{fMask});
		MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();
		// A blank optional mask is skipped, so the filter keeps whatever mask it had at creation.
		if (fMask.getValue() != null  && ! fMask.getValue().isEmpty()) newMaskedNewEqualsMaskedOld.setMask(fMask.getIntegerValue());
		newMaskedNewEqualsMaskedOld.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewEqualsMaskedOld));
	}	
	
	public void maskednewequalsx(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals x", new IField[]{fMask,fX});
		MaskedNewEqualsX newMaskedNewEqualX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();
		// Same mask and x handling as maskednewdiffersx, but the factory call builds the equals
		// variant.
		if (fMask.getValue() != null  && ! fMask.getValue().isEmpty()) newMaskedNewEqualX.setMask(fMask.getIntegerValue());
		if (fX.getValue() != null) newMaskedNewEqualX.setX(fX.getIntegerValue());
		newMaskedNewEqualX.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newMaskedNewEqualX));
	}	
	
	public void never(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		// Like always, this and the six comparison filters that follow take no input and are
		// linked to the comspec directly.
		Never newNever = FilterFactory.eINSTANCE.createNever();
		newNever.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNever));
	}

	public void newisdifferent(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsDifferent newNewIsDifferent = FilterFactory.eINSTANCE.createNewIsDifferent();
		newNewIsDifferent.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsDifferent));
	}

	public void newisequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
		newNewIsEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newNewIsEqual));
	}

	public void newisgreater(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreater newIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
		newIsGreater.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newIsGreater));
	}

	public void newisgreaterorequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsGreaterOrEqual newIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
		newIsGreaterOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newIsGreaterOrEqual));
	}

	public void newisless(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLess newIsLess = FilterFactory.eINSTANCE.createNewIsLess();
		newIsLess.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newIsLess));
	}

	public void newislessorequal(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) {
		NewIsLessOrEqual newIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
		newIsLessOrEqual.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newIsLessOrEqual));
	}

	public void newisoutside(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// Both range fields start with the plain integer validator and then receive validators
		// that also check the other field. They are final so the anonymous validators can read
		// them.
		final TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
		final TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
		fMax.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				// The field's own text must parse as an integer before the other field is looked
				// at.
				if (!DialogUtils.getIntegerValidator().isValid(value)) {
					setMessage("Invalid integer");
					return false;
				} else 
					if (!DialogUtils.getIntegerValidator().isValid(fMin.getValue())) {
						setMessage("Invalid min integer");
						return false;
					} else {
						// The message is set before the comparison so that it is in place whenever
						// the check fails. For example, max "2" with min "3" gives 2 >= 3, which
						// is false.
						setMessage("max is not >= min");
						// With max "10" and min "3", 10 >= 3 holds and the field is valid. Equal
						// values also pass.
						return (Integer.parseInt(value)>=Integer.parseInt(fMin.getValue()))?true:false;
					}
			}
		});
		fMin.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				// Mirror of the max validator: the field's own text is checked first, then max,
				// then min <= max.
				if (!DialogUtils.getIntegerValidator().isValid(value)) {
					setMessage("Invalid integer");
					return false;
				} else 
					if (!DialogUtils.getIntegerValidator().isValid(fMax.getValue())) {
						setMessage("Invalid max integer");
						return false;
					} else {
						setMessage("min is not <= max");
						// With min "3" and max "10", 3 <= 10 holds. Since both validators accept
						// equal bounds, min = max = 5 is allowed.
						return (Integer.parseInt(value)<=Integer.parseInt(fMax.getValue()))?true:false;
					}
			}
		});
		// Max is listed first, so it appears first in the dialog.
		openDialog(CREATE_DLG, "New is outside", new IField[]{fMax,fMin});
		NewIsOutside newIsOutside = FilterFactory.eINSTANCE.createNewIsOutside();
		// Min and max are copied only when their text is non-null.
		if (fMin.getValue() != null) newIsOutside.setMin(fMin.getIntegerValue());
		if (fMax.getValue() != null) newIsOutside.setMax(fMax.getIntegerValue());
		// The filter is linked to the comspec, but unlike most methods here this one does not pass
		// it to showObjectsInView.
		newIsOutside.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

	public void newiswithin(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// Same paired max and min validation as in newisoutside, applied to the within filter.
		final TextField fMax = new TextField("max", "", DialogUtils.getIntegerValidator());
		final TextField fMin = new TextField("min", "", DialogUtils.getIntegerValidator());
		fMax.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if (!DialogUtils.getIntegerValidator().isValid(value)) {
					setMessage("Invalid integer");
					return false;
				} else 
					if (!DialogUtils.getIntegerValidator().isValid(fMin.getValue())) {
						setMessage("Invalid min integer");
						return false;
					} else {
						setMessage("max is not >= min");
						return (Integer.parseInt(value)>=Integer.parseInt(fMin.getValue()))?true:false;
					}
			}
		});
		fMin.setValidator(new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				if (!DialogUtils.getIntegerValidator().isValid(value)) {
					setMessage("Invalid integer");
					return false;
				} else 
					if (!DialogUtils.getIntegerValidator().isValid(fMax.getValue())) {
						setMessage("Invalid max integer");
						return false;
					} else {
						setMessage("min is not <= max");
						return (Integer.parseInt(value)<=Integer.parseInt(fMax.getValue()))?true:false;
					}
			}
		});
		// The dialog shows the same max-then-min field order as newisoutside.
		openDialog(CREATE_DLG, "New is within", new IField[]{fMax,fMin});
		NewIsWithin newIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();
		// Bounds are copied under the same null checks as in newisoutside.
		if (fMin.getValue() != null) newIsWithin.setMin(fMin.getIntegerValue());
		if (fMax.getValue() != null) newIsWithin.setMax(fMax.getIntegerValue());
		// As in newisoutside, the filter is linked to the comspec and not shown in the view.
		newIsWithin.setReceiverComSpec(currentUnqueuedReceiverComSpec);
	}

	public void oneeveryn(UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec) throws OperationCanceledException {
		// Offset and period are both optional fields, each checked by an integer validator.
		TextField fOffset = new TextField("offset", "", DialogUtils.getIntegerValidator());
		fOffset.setOptional(true);
		TextField fPeriod = new TextField("period", "", DialogUtils.getIntegerValidator(2));
		fPeriod.setOptional(true);
		openDialog(CREATE_DLG, "One every n", new IField[]{fOffset,fPeriod});
		OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();
		newOneEveryN.setOffset(fOffset.getIntegerValue());
		newOneEveryN.setPeriod(fPeriod.getIntegerValue());
		// Linking happens after both values are set, and the new filter is then shown in the view.
		newOneEveryN.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		showObjectsInView(Collections.singleton(newOneEveryN));
	}	
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getImageName(java.lang.Object)
	 */
	@Override
	public String getImageName(Object element) {
		// Every receiver comspec node uses this one fixed icon, whatever the object's state.
		return "/icons/full/obj16/UnqueuedReceiverComSpec.gif";
	}
	

}
