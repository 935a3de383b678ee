package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcOperationArgumentsDirectionEnum;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcOperationArgumentsOperation_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.Action;

import java.util.List;

/**
 * Edits a SwcToSwcOperationArguments' direction and its operation reference.
 */
public class SwcToSwcOperationArgumentsController extends ABController<SwcToSwcOperationArguments>
{
	protected ChoiceField<SwcToSwcOperationArgumentsDirectionEnum> directionField;
	protected ChoiceField<SwcToSwcOperationArgumentsOperation> operationsField;
	/**
	 * Constructor by default with a SwcToSwcOperationArguments,
	 * it's editable.
	 */
	public SwcToSwcOperationArgumentsController()
	{
		this(ABStyles.DEFAULT);
	}
	public SwcToSwcOperationArgumentsController(int style)
	{
		this.style = style;
	}
	
	/**
	 * Calculates the range of the operationsField field to be edited.
	 * 
	 * @return The list of elements that can be used for choice field.
	 */
	protected List<SwcToSwcOperationArgumentsOperation> getOperationsRange()
	{
		// The range is every element of this type reachable from the context, not only those tied
		// to the subject.
		return ARPackageUtil.getAllElements(context, SwcToSwcOperationArgumentsOperation.class);
	}

			
	/**
	 * Creates all fields knowing their range if it must be provided.
	 */
	@Override
	public CompositeField createFields()
	{

		// ChoiceField directionField
		directionField = new ChoiceField(
				"Direction",
				null,
				SwcToSwcOperationArgumentsDirectionEnum.VALUES);
		installAutosarDocumentation(directionField, SwcToSwcOperationArguments.class, "direction");
		
		// ChoiceField operationsField
		operationsField = new ChoiceField<SwcToSwcOperationArgumentsOperation>("Operations")
		{
			@Override
			public String getText(SwcToSwcOperationArgumentsOperation _element)
			{
				return _element.toString();
			}
		};

		operationsField.addAction(new Action.Stub("New…")
		{
			public int getVisibility()
			{
				// Visibility depends only on whether an operation is chosen, so it changes once
				// run() sets one.
				return (operationsField.getValue() == null ? Action.DISABLED : Action.VISIBLE);
			}

			public void run()
			{
				// The new operation is created in the context package, which is null unless the
				// context is an ARPackage.
				operationsField.setValue(SwcToSwcOperationArgumentsOperation_ExtendedApi.createSwcToSwcOperationArgumentsOperation(
						getARPackage()));
			}
		});

		// Must always have an object
		operationsField.setOptional(false);

		// For creating and editing new objects
		operationsField.setActionExecuter(getActionExecuter());

		// Adds on the label object an autosar tool tip text
		installAutosarDocumentation(operationsField, SwcToSwcOperationArguments.class, "operations");

		
		return new CompositeField("Common Setting",
				new IField[]
						{
									directionField, operationsField
						});
	}

	@Override
	/**
	 * Refreshes the fields with the subject content.
	 * When the subject is changed, a recalculation of the range is asked.
	 */
	public void refreshFields()
	{
		if (subject == null)
		{
			return;
		}
		
		directionField.setValue(subject.getDirection() == null ? null : subject.getDirection());
		// The range is recomputed only when the subject has changed. Elements created afterwards
		// appear only after the subject changes again.
		if (subjectchangedSinceLastRefresh)
		{
			operationsField.setValueRange(getOperationsRange());
		}
		// The field shows the first of the subject's operations.
		operationsField.setValue(subject.getOperations().isEmpty() ? null : subject.getOperations().get(0));
		super.refreshFields();
	}

	/**
	 * Updates the subject content with the fields value.
	 */
	@Override
	public boolean updateModel(IField _changedField)
	{
		if (super.updateModel(_changedField))
		{
			return true;
		}
		// With style 32 set, no field change is written to the model.
		if (hasStyle(ABStyles.READ_ONLY))
		{
			return false;
		}
		else if (_changedField == directionField)
		{
			subject.setDirection(directionField.getValue());
			return true;
		}
		else if (_changedField == operationsField && operationsField.getValue() != null)
		{
			// The chosen operation takes the place of the first one.
			if (subject.getOperations().contains(operationsField.getValue()))
			{
				subject.getOperations().move(0, operationsField.getValue());
			}
			else if (subject.getOperations().isEmpty())
			{
				subject.getOperations().add(operationsField.getValue());
			}
			else
			{
				subject.getOperations().set(0, operationsField.getValue());
			}
			return true;
		}

		return false;
	}
	/**
	 * Gets the SwcToSwcOperationArguments Parent ARPackage object.
	 * 
	 * @return The SwcToSwcOperationArguments Parent ARPackage.
	 */
	protected ARPackage getARPackage()
	{
		Object controllerContext = getControllerContext();
		if (controllerContext instanceof ARPackage)
		{
			return (ARPackage) controllerContext;
		}
		return null;
	}
}
