/*
 * Edits a SignalIPdu: two text fields for its length and unused bit pattern, and a list of its
 * ISignalToIPduMapping entries. createFields builds the fields and, unless the style is READ_ONLY,
 * adds map, remove and reorder buttons to the list. refreshFields fills the fields from the
 * subject, and updateModel writes back only the one field that changed. The package used for
 * creating mappings comes solely from the controller context.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.ISignalToIPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

public class SignalIPduController extends ABController<SignalIPdu>
{
	/**
	 * Mappings are listed by short name and created through ISignalToIPduMapping_ExtendedApi.
	 */
	protected ListField<ISignalToIPduMapping> signalToPduMappingsField;

	/**
	 * Shows the subject's length as text; an empty string stands for no length.
	 */
	protected TextField signalLengthField;
	protected TextField unusedBitPatternField;

	/**
	 * Constructor by default with a SignalIPdu,
	 * it's editable.
	 */
	public SignalIPduController()
	{
		
			this(ABStyles.DEFAULT);
		
	}

	public SignalIPduController(int style)
	{
		this.style = style;
	}

	// Returns all IPduTiming elements reachable from the context
	protected List<IPduTiming> getIPduTimingSpecificationRange()
	{
		// Collects every IPduTiming that ARPackageUtil finds under the controller context.
		return ARPackageUtil.getAllElements(this.context, IPduTiming.class);
	}

	/**
	 * Creates all fields knowing their range if it must be provided.
	 */
	@Override
	public CompositeField createFields()
	{

		// ListField signalToPduMappingsField
		signalToPduMappingsField = new ListField<ISignalToIPduMapping>("Signal To Pdu Mappings")
		{
			@Override
			public String getText(ISignalToIPduMapping _element)
			{
				return _element.getShortName();
			}
		};
		if (!hasStyle(ABStyles.READ_ONLY))
		{
			(new ListFieldStandardActions<ISignalToIPduMapping>(signalToPduMappingsField)
			{
				// Replaces the default add label with a mapping-specific one.
				public String getAddActionLabel()
				{
					return "Map Signal…";
				}

				public boolean canAdd()
				{
					return signalToPduMappingsField.isEnabled();
				}

				public java.util.List<ISignalToIPduMapping> addElements()
				{
					// Creation receives the edited subject along with the package and the
					// inherited dialogUtil, so new mappings are made for this PDU.
					return ISignalToIPduMapping_ExtendedApi.createSeveralISignalToIPduMappings(
							SignalIPduController.this.subject, getARPackage(),dialogUtil);
				}

				public boolean canRemove()
				{
					// Unlike the signal path lists, removal needs only a selection and allows the
					// list to become empty.
					return(signalToPduMappingsField.getSelection()!= null);
				}

			}).addAddButton().addRemoveButton().addUpDownButtons();
		}

		signalToPduMappingsField.setNumLines(6);
		signalToPduMappingsField.setMultiple(true);

		// For creating and editing new objects
		signalToPduMappingsField.setActionExecuter(DialogToolkit.createActionExecuter(getARPackage()));

		// Adds on the label object an autosar tool tip text
		installAutosarDocumentation(signalToPduMappingsField, SignalIPdu.class, "signalToPduMappings");

		
		// TextField signalLengthField
		signalLengthField = new TextField("Length (bit)", "", DialogUtils.getIntegerValidator(1));
		
		// TextField unusedBitPatternField
		unusedBitPatternField = new TextField("Unused bit pattern", "", DialogUtils.getIntegerValidator(0,255));
		// Length and bit pattern are shown above the mapping list.
		return new CompositeField("Common Setting",
				new IField[]
						{
									signalLengthField, unusedBitPatternField, signalToPduMappingsField
						});
	}

	@Override
	/**
	 * Refreshes the fields with the subject content.
	 */
	public void refreshFields()
	{
		if (subject == null)
		{
			return;
		}
		
		// Refresh TextField
		if (subject.getLength() == null)
		{
			signalLengthField.setValue("");
		}
		else
		{
			signalLengthField.setValue(subject.getLength().toString());
		}

		// Same null-to-empty rule for the unused bit pattern.
		if (subject.getUnusedBitPattern() == null)
		{
			unusedBitPatternField.setValue("");
		}
		else
		{
			unusedBitPatternField.setValue(subject.getUnusedBitPattern().toString());
		}
			
		signalToPduMappingsField.setValue(subject.getSignalToPduMappings());
		if (signalToPduMappingsField.getSelection() == null)
		{
			signalToPduMappingsField.setSelection(null);
		}
		
		super.refreshFields();
	}

	/**
	 * Updates the subject content with the fields value.
	 */
	@Override
	public boolean updateModel(IField _changedField)
	{
		// Base-class fields are handled first, and a READ_ONLY style stops any write.
		if (super.updateModel(_changedField))
		{
			return true;
		}
		if (hasStyle(ABStyles.READ_ONLY))
		{
			return false;
		}
		else
		{
			if (_changedField == signalLengthField)
			{
				// The text is converted with getIntegerValue before being stored as the length.
				subject.setLength(signalLengthField.getIntegerValue());
				return true;
			}
			else if (_changedField == unusedBitPatternField)
			{
				subject.setUnusedBitPattern(unusedBitPatternField.getIntegerValue());
				return true;
			}
			else if (_changedField == signalToPduMappingsField)
			{
				// The subject's mappings are cleared and refilled so they match the field's
				// contents and order.
				subject.getSignalToPduMappings().clear();
				subject.getSignalToPduMappings().addAll(signalToPduMappingsField.getValue());
				return true;
			}
		}

		return false;
	}

	/**
	 * Gets the SignalIPdu Parent ARPackage object.
	 * 
	 * @return The SignalIPdu Parent ARPackage.
	 */
	protected ARPackage getARPackage()
	{
		// No fallback exists here; without an ARPackage context this returns null, and that null
		// reaches both the action executer and the mapping creation.
		Object controllerContext = getControllerContext();
		if (controllerContext instanceof ARPackage)
		{
			return (ARPackage) controllerContext;
		}
		return null;
	}
}
