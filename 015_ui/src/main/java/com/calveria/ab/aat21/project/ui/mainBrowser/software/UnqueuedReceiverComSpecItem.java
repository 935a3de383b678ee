/*
 * Tree item that shows an UnqueuedReceiverComSpec, lists its data filter as a child and offers
 * context actions that create one filter of each kind. The label comes from PrintService, and
 * getChildren reads the spec's single filter reference. Each action pairs a menu label with the
 * name of a creation method in this class. A creation method builds the filter through
 * FilterFactory and, for filters with parameters, first asks for values in a dialog. It then links
 * the filter to the spec by calling setReceiverComSpec on the filter, and some methods also pass
 * the new object to showObjectsInView.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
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

/**
 * The extendedClasses value is the same type that getChildren casts to and that every creation
 * method takes as its argument.
 */
@Tree(parents={"default"}, extendedClasses={UnqueuedReceiverComSpec.class})
public class UnqueuedReceiverComSpecItem extends AbstractItem{

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.UnqueuedReceiverComSpecItem";
		
	@Override
	public String getText(Object object) {
		// The label text is delegated to PrintService, so changing how a spec is printed there
		// changes what this tree shows.
		return PrintService.instance.print(object);
	}
	
	@Override
	public Collection<?> getChildren(Object unqueuedReceiverComSpecObject) {
		UnqueuedReceiverComSpec unqueuedReceiverComSpec = (UnqueuedReceiverComSpec) unqueuedReceiverComSpecObject;
		ArrayList<DataFilter> list = new ArrayList<DataFilter>();
		if(  unqueuedReceiverComSpec.getFilter() != null ){
			list.add( unqueuedReceiverComSpec.getFilter());
		}
		return list;
	}

	@Override
	public List<IAction> getActions(Object unqueuedReceiverComSpecObject) {
		return Arrays.asList(new IAction[]{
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
				action("One every n", "oneeveryn")});
	}

	
	
	
	// Always carries no parameters, so no dialog is opened; the filter is created, linked and
	// shown straight away.
	@SuppressWarnings("unused")
	public void always( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )  {
		Always newAlways = FilterFactory.eINSTANCE.createAlways();
		// The link is set from the filter side; the spec object itself is not written to in this
		// method.
		newAlways.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newAlways ));
	}
	
	
	
	
	// Asks for an optional mask and then creates the filter; the number passed to
	// getIntegerValidator is forwarded as it stands.
	@SuppressWarnings("unused")
	public void maskednewdiffersmaskedold( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		// openDialog is declared to throw OperationCanceledException; if it does, none of the
		// lines below run and no filter is created.
		openDialog(CREATE_DLG, "Masked new differs masked old", new IField[]{fMask});
		
		MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();
		// The mask is set only when text is present and its integer value is positive: entering 5
		// sets mask 5, while entering 0 leaves the mask at the factory default.
		if(  fMask.getValue() != null  &&  fMask.getIntegerValue() > 0 ){
			newMaskedNewDiffersMaskedOld.setMask(fMask.getIntegerValue());
		}
		newMaskedNewDiffersMaskedOld.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newMaskedNewDiffersMaskedOld ));
	}
	

	
	@SuppressWarnings("unused")
	public void maskednewdiffersx( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new differs x", new IField[]{fMask, fX});
		
		MaskedNewDiffersX  newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();
		// Here the mask is applied for any non-empty text, so a value of 0 would reach setMask,
		// unlike the positive-only test in maskednewdiffersmaskedold.
		if(  fMask.getValue() != null  &&  !fMask.getValue().isEmpty() ){
			newMaskedNewDiffersX.setMask( fMask.getIntegerValue() );
		}
		// x is set whenever getValue returns non-null; no empty-string test is made for it.
		if(  fX.getValue() != null ){
			newMaskedNewDiffersX.setX( fX.getIntegerValue() );
		}
		newMaskedNewDiffersX.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newMaskedNewDiffersX ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void maskednewequalsmaskedold( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals masked old", new IField[]{fMask});
		
		MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();
		if(   fMask.getValue() != null  &&  !fMask.getValue().isEmpty()){
			newMaskedNewEqualsMaskedOld.setMask(fMask.getIntegerValue());
		}
		newMaskedNewEqualsMaskedOld.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newMaskedNewEqualsMaskedOld ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void maskednewequalsx( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		TextField fMask = new TextField("mask", "", DialogUtils.getIntegerValidator(1));
		fMask.setOptional(true);
		TextField fX = new TextField("x", "", DialogUtils.getIntegerValidator());
		fX.setOptional(true);
		openDialog(CREATE_DLG, "Masked new equals x", new IField[]{fMask, fX});
		
		MaskedNewEqualsX newMaskedNewEqualX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();
		if(  fMask.getValue() != null  &&  !fMask.getValue().isEmpty()){
			newMaskedNewEqualX.setMask(fMask.getIntegerValue());
		}
		if( fX.getValue() != null ){
			newMaskedNewEqualX.setX(fX.getIntegerValue());
		}
		newMaskedNewEqualX.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newMaskedNewEqualX ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void never( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		Never newNever = FilterFactory.eINSTANCE.createNever();
		newNever.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newNever ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisdifferent( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsDifferent newNewIsDifferent   = FilterFactory.eINSTANCE.createNewIsDifferent();
		newNewIsDifferent.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newNewIsDifferent ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisequal( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
		newNewIsEqual.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newNewIsEqual ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisgreater( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsGreater newNewIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
		newNewIsGreater.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newNewIsGreater ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisgreaterorequal( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsGreaterOrEqual newNewIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
		newNewIsGreaterOrEqual.setReceiverComSpec( currentUnqueuedReceiverComSpec );
		showObjectsInView( Collections.singleton(newNewIsGreaterOrEqual ));
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisless( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsLess newNewIsLess = FilterFactory.eINSTANCE.createNewIsLess();
		newNewIsLess.setReceiverComSpec( currentUnqueuedReceiverComSpec );
	}
	
	
	
	@SuppressWarnings("unused")
	public void newislessorequal( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) {
		NewIsLessOrEqual newNewIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
		newNewIsLessOrEqual.setReceiverComSpec( currentUnqueuedReceiverComSpec );
	}
	
	
	
	@SuppressWarnings("unused")
	public void newisoutside( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		// The integer validator given here is replaced below by the cross-checking validator set
		// through setValidator.
		final TextField fMax  = new TextField("max", "", DialogUtils.getIntegerValidator());
		final TextField fMin  = new TextField("min", "", DialogUtils.getIntegerValidator());

		// max and min validate against each other
	    fMax.setValidator(new ValueValidator<String>() {			
			@Override
			public boolean isValid(String value) {
				// Checks are made in order: the field's own text first, then the other field's
				// text, then the comparison. For example, with max "10" and min "3", 10 >= 3
				// passes; with min "12" the message becomes "max is not >= min" and false is
				// returned.
				if( !DialogUtils.getIntegerValidator().isValid( value) ){
					this.setMessage("Invalid integer" );
					return false;
				} else {
					// If min is not yet a valid integer, max is rejected as well with "Invalid min
					// integer", so neither field passes until both hold integers. The message is
					// set before the comparison so that it is already in place if the comparison
					// fails.
					if( DialogUtils.getIntegerValidator().isValid( fMin.getValue())){
						this.setMessage("max is not >= min");
						// parseInt runs only after the integer validator has accepted the text of
						// both fields.
						if( Integer.parseInt( value) >= Integer.parseInt( fMin.getValue())) {
							return true;
						} else {
							return false;
						}
					} else {
						this.setMessage("Invalid min integer");
						return false;
					}
				}
			}
		});
  
		
	    fMin.setValidator(new ValueValidator<String>() {			
			@Override
			public boolean isValid(String value) {
				// Mirror of the max validator: with max "10", a min of "10" passes because the
				// test is <=, and "11" fails with "min is not <= max".
				if( !DialogUtils.getIntegerValidator().isValid( value) ){
					this.setMessage("Invalid integer" );
					return false;
				} else {
					if( DialogUtils.getIntegerValidator().isValid( fMax.getValue())){
						this.setMessage("min is not <= max");
						if( Integer.parseInt( value) <= Integer.parseInt( fMax.getValue())) {
							return true;
						} else {
							return false;
						}
					} else {
						this.setMessage("Invalid max integer");
						return false;
					}
				}
			}
		});
		
	    // Fields are shown in the order max, then min.
	    openDialog(CREATE_DLG, "New is outside", new IField[]{fMax, fMin});
		
		NewIsOutside newNewIsOutside  = FilterFactory.eINSTANCE.createNewIsOutside();
		// Each bound is copied only when its text is non-null; min is written before max.
		if( fMin.getValue() != null ){
			newNewIsOutside.setMin(fMin.getIntegerValue());
		}
		if( fMax.getValue() != null){
			newNewIsOutside.setMax(fMax.getIntegerValue());
		}
		newNewIsOutside.setReceiverComSpec( currentUnqueuedReceiverComSpec );
	}
	
	
	
	@SuppressWarnings("unused")
	public void newiswithin( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		final TextField fMax  = new TextField("max", "", DialogUtils.getIntegerValidator());
		final TextField fMin  = new TextField("min", "", DialogUtils.getIntegerValidator());

		// max and min validate against each other
	    fMax.setValidator(new ValueValidator<String>() {			
			@Override
			public boolean isValid(String value) {
				if( !DialogUtils.getIntegerValidator().isValid( value) ){
					this.setMessage("Invalid integer" );
					return false;
				} else {
					if( DialogUtils.getIntegerValidator().isValid( fMin.getValue())){
						this.setMessage("max is not >= min");
						if( Integer.parseInt( value) >= Integer.parseInt( fMin.getValue())) {
							return true;
						} else {
							return false;
						}
					} else {
						this.setMessage("Invalid min integer");
						return false;
					}
				}
			}
		});
  
		
	    fMin.setValidator(new ValueValidator<String>() {			
			@Override
			public boolean isValid(String value) {
				// Same three-step check as the min validator in newisoutside.
				if( !DialogUtils.getIntegerValidator().isValid( value) ){
					this.setMessage("Invalid integer" );
					return false;
				} else {
					if( DialogUtils.getIntegerValidator().isValid( fMax.getValue())){
						this.setMessage("min is not <= max");
						if( Integer.parseInt( value) <= Integer.parseInt( fMax.getValue())) {
							return true;
						} else {
							return false;
						}
					} else {
						this.setMessage("Invalid max integer");
						return false;
					}
				}
			}
		});
		
	    // The dialog title is the only dialog difference from newisoutside.
	    openDialog(CREATE_DLG, "New is within", new IField[]{fMax, fMin});
		
		NewIsWithin newNewIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();
		if( fMin.getValue() != null ){
			newNewIsWithin.setMin(fMin.getIntegerValue());
		}
		if( fMax.getValue() != null){
			newNewIsWithin.setMax(fMax.getIntegerValue());
		}
		newNewIsWithin.setReceiverComSpec( currentUnqueuedReceiverComSpec );
	}
	
	
	
	@SuppressWarnings("unused")
	public void oneeveryn( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec ) throws OperationCanceledException {
		final TextField fOccurrence = new TextField("occurrence", "", DialogUtils.getIntegerValidator());
		fOccurrence.setOptional(true);
		final TextField fOffset     = new TextField("offset", "", DialogUtils.getIntegerValidator());
		fOffset.setOptional(true);
		// Period uses getIntegerValidator(2), while occurrence and offset use the validator with
		// no argument.
		final TextField fPeriod     = new TextField("period", "", DialogUtils.getIntegerValidator(2));
		fPeriod.setOptional(true);
		
		openDialog( CREATE_DLG, "One every n", new IField[]{fOccurrence, fOffset, fPeriod} );
		
		OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();
		
		// Each value is passed directly to its setter, with no null or empty check as in the other
		// methods.
		newOneEveryN.setOccurrence(fOccurrence.getIntegerValue());
		newOneEveryN.setOffset(fOffset.getIntegerValue());
		newOneEveryN.setPeriod(fPeriod.getIntegerValue());
		newOneEveryN.setReceiverComSpec(currentUnqueuedReceiverComSpec);
		
	}
	
	
	
	
	// Every spec of this type shows the same fixed icon, whatever its filter.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/UnqueuedReceiverComSpec.gif";
	}

}
