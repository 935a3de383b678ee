/*
 * Edits which signal an ISignalToIPduMapping points to. createFields builds a filter text field
 * and a signal list whose entries come from getSignalFieldList, which applies the filter to a
 * signal range captured once. It also adds actions that create a new signal or signal group and
 * select it. refreshFields reloads the range when the subject has changed and selects the mapped
 * signal. updateModel writes the selected signal into the mapping and gives the mapping a short
 * name that is valid among the identifiables of currentSignalIPdu, which the constructors set.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignalGroup_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for ISignalToIPduMapping in standard AUTOSAR.
 */
public class ISignalToIPduMappingController extends ABController <ISignalToIPduMapping>
{
	protected TextField filterSignalField;
	protected ListField<AbstractSignal> signalField;
    /**
     * The IPdu whose identifiables the mapping's new short name is checked against in updateModel;
     * both constructors set it.
     */
    protected SignalIPdu currentSignalIPdu;


	@Override
	public CompositeField createFields()
	{
		String match = "*";
		filterSignalField = new TextField("Signals matching", match);
		filterSignalField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING)
		{
			@Override
			public boolean isValid(String s)
			{
				// A filter counts as valid when a pattern can be built from it; any Throwable
				// marks it invalid at WARNING level rather than ERROR.
				try { UiUtil.createSimpleMatcherPattern(s); }
				catch(final Throwable e) { return false; }
				return true;
			}
		});
		
		// The range is read once here and captured by the list's dynamic value and by both create
		// actions, which add new signals to this same list so that they survive later filtering.
		final List<AbstractSignal> signals = getSignalRange();
		signalField = new DynamicListField<AbstractSignal>("Signal")
		{
			@Override
			public String getText(AbstractSignal element)
			{
				return element.getShortName();
			}
			@Override
			protected List<AbstractSignal> getDynamicValue()
			{
				// Each refresh filters the captured range again against the current filter text.
				return getSignalFieldList(signals);
			}
		}.refreshFor(filterSignalField);
		signalField.setValidator(new ValueValidator<List<AbstractSignal>>("A signal must be selected .", IMessageProvider.ERROR)
		{
			@Override
			public boolean isValid(List<AbstractSignal> s)
			{
				// The validator ignores the list value and checks only that an entry is selected.
				if (signalField.getSelection()!=null)
					return true;
				return false;
			}
		});
		

		signalField.addAction(new Action.Stub("New Signal Group" + '\u2026') 
		{
			@Override
			public int getVisibility()
			{
				return Action.VISIBLE;
			}
			@Override
			public void run()
			{
				final SystemSignalGroup p = SystemSignalGroup_ExtendedApi.createSystemSignalGroup(getARPackage());
				// A null result from creation leaves the list and the selection unchanged.
				if(p!=null)
				{
					// Adds the new group to the captured range and filters the list again before
					// selecting the group.
					signals.add(p);
					signalField.setValue(getSignalFieldList(signals));
					signalField.setSelection(p);
				}
			}
		});

		signalField.addAction(new Action.Stub("New Signal" + '\u2026') 
		{
			@Override
			public int getVisibility()
			{
				return Action.VISIBLE;
			}
			@Override
			public void run()
			{
				final SystemSignal p = SystemSignal_ExtendedApi.createSystemSignal(getARPackage());
				if(p!=null)
				{
					// Same steps as for a new signal group.
					signals.add(p);
					signalField.setValue(getSignalFieldList(signals));
					signalField.setSelection(p);
				}
			}
		});
		
		signalField.setNumLines(10);
		installAutosarDocumentation(signalField, ISignalToIPduMapping.class, "signal");

		final CompositeField fields = new CompositeField("Common Setting",
				new IField[]{filterSignalField, signalField});
		
		return fields;
	}

    /**
     * Fills the signal field with the signals of the ARPackage and selects the mapped signal.
     */
	@Override
	public void refreshFields()
	{
		if (subject==null)
            return;

		// The range is reloaded only when the subject changed since the last refresh, and this
		// reload fills the list with the unfiltered range.
		if (subjectchangedSinceLastRefresh)
			signalField.setValue( getSignalRange() );
		// Selects the system signal of the mapping's current signal reference, if it has one.
		if(subject.getSignal()!=null)
			signalField.setSelection(subject.getSignal().getSystemSignal());
		
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field)
	{
		if (super.updateModel(field))
			return true;

		if (hasStyle(ABStyles.READ_ONLY))
			return false;
			
		if( field == signalField )
		{
			final AbstractSignal selectedSignal = signalField.getSelection();
			// With no selection the field is still reported as handled, but the model stays
			// unchanged.
			if(selectedSignal!=null)
			{
				ISignalToIPduMapping_ExtendedApi.setSystemSignal(subject, selectedSignal);
				// Identifiers are computed before the short name is derived; the name starts from
				// the signal's short name and is adjusted against the identifiables already in
				// currentSignalIPdu.
				IdentifiableUtil30.computeIdentifiers((Identifiable)subject);
				final String validShortname = IdentifiableUtil30.computeValidShortname( selectedSignal.getShortName(), IdentifiableUtil30.getIdentifiables(currentSignalIPdu));
				subject.setShortName( validShortname );
			}
			return true;
	}

		return false;
	}

	public ISignalToIPduMappingController(SignalIPdu current)
	{
		this(current,ABStyles.DEFAULT);
		currentSignalIPdu = current;
	}
	
	public ISignalToIPduMappingController(SignalIPdu current, int style)
	{
		this.style = style;
		currentSignalIPdu = current;
	}

	public ListField<AbstractSignal> getSignalField() 
	{
		return signalField;
	}
	
	/**
	 * The range of possible AbstractSignals: all signals of the current ARPackage, sorted.
	 */
	protected List<AbstractSignal> getSignalRange()
	{
		// All AbstractSignals under the package returned by getARPackage, sorted.
		return ARPackageUtil.getAllIdentifiablesSorted(getARPackage(), AbstractSignal.class);
	}

	/**
	 * A SignalIPdu context resolves to its own package, an ARPackage context to itself, and
	 * anything else to null.
	 */
	protected ARPackage getARPackage()
    {
		//signalIPdu 3.x
        if (getControllerContext() instanceof SignalIPdu)
            return ((SignalIPdu)getControllerContext()).getARPackage();

        if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();

        return null;
    }

	/**
	 * Create a new list containing only the signals whose short name matches the filter.
	 *
	 * @return The filtered list.
	 */
	public List<AbstractSignal> getSignalFieldList(List<AbstractSignal> signals)
	{
	    final List<AbstractSignal> filteredList = new ArrayList<AbstractSignal>();
	    for (AbstractSignal oneIdentifable : signals)
		{
			// Keeps the input order; for example 4 signals of which 2 short names match the filter
			// give a 2-element list.
			if (UiUtil.matches(oneIdentifable.getShortName(), filterSignalField.getValue()))
	        	filteredList.add(oneIdentifable);
	    }
	    return filteredList;
	}
}
