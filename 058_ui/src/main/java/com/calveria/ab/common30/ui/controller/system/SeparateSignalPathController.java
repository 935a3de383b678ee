/*
 * Edits a SeparateSignalPath through two list fields, one of SwcToSwcSignal and one of
 * SwcToSwcOperationArguments. createFields must run first because it builds both fields, and
 * unless the style is READ_ONLY it attaches buttons whose remove check counts both lists together.
 * refreshFields copies the subject's two lists into the fields, and updateModel writes a changed
 * list back by replacing the subject's contents. getARPackage and getSystem feed the create
 * actions: each first uses the controller context or the stored system, and otherwise walks up the
 * model from the first listed element.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.signalpaths.SeparateSignalPath;
import autosar3x.system.signalpaths.SwcToSwcOperationArguments;
import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcOperationArguments_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToSwcSignal_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import java.util.List;

public class SeparateSignalPathController extends  ABController<SeparateSignalPath>
{

	/**
	 * System given to the constructor; getSystem returns it in preference to anything derived from
	 * the list contents.
	 */
	protected autosar3x.system.System sys;
	/**
	 * Built in createFields; both canRemove checks read it, so it must exist before either list's
	 * remove button is evaluated.
	 */
	protected ListField<SwcToSwcOperationArguments> operationsField;

	protected ListField<SwcToSwcSignal> signalsField;



	// Constructor
	public SeparateSignalPathController()
	{

		// The default constructor goes through the style constructor with ABStyles.DEFAULT.
		this(ABStyles.DEFAULT);
		
	}
	
	/**
	 * Stores the system so getSystem can answer even while both lists are still empty.
	 */
	public SeparateSignalPathController(autosar3x.system.System sy)
	{
		sys = sy;
	}
	


	/**
	 * The style set here is what hasStyle tests in createFields and updateModel.
	 */
	public SeparateSignalPathController(int style)
	{

		this.style = style;
	}

	// No Range to define for signals and operations

	/**
	 * Creates all fields knowing their range if it must be provided.
	 */
	@Override
	public CompositeField createFields()
	{
		// ListField signalsField
		signalsField = new ListField<SwcToSwcSignal>("Signals")
		{
			// Signals are labelled by the shared PrintService instance.
			@Override
			public String getText(SwcToSwcSignal _element)
			{
				return PrintService.instance.print(_element);
			}
		};
		// Add, remove and up/down buttons are attached only when the style lacks READ_ONLY.
		if (!hasStyle(ABStyles.READ_ONLY))
		{
			(new ListFieldStandardActions<SwcToSwcSignal>(signalsField)
			{
				public boolean canAdd()
				{
					return signalsField.isEnabled();
				}

				public java.util.List<SwcToSwcSignal> addElements()
				{
					// Both arguments can be null when the context is not an ARPackage, no system
					// was given and both lists are empty.
					return SwcToSwcSignal_ExtendedApi.createSeveralSwcToSwcSignals(getARPackage(),getSystem());
				}

				public boolean canRemove()
				{					
					// If either field has no value yet, removal is allowed without counting.
					if(SeparateSignalPathController.this.signalsField.getValue() != null && SeparateSignalPathController.this.operationsField.getValue() != null )
					{
						// The count covers both lists together, so the last remaining entry of the
						// path cannot be removed: 1 signal plus 0 operations gives 1 and returns
						// false, while 2 signals plus 0 operations gives 2 and returns true.
						if((SeparateSignalPathController.this.signalsField.getValue().size())+(SeparateSignalPathController.this.operationsField.getValue().size()) > 1)
						{	
							return true;
						}
						else
						{
							return false;
						}
					}				
					return true;
				}

			}).addAddButton().addRemoveButton().addUpDownButtons();
		}

		signalsField.setNumLines(6);
		signalsField.setMultiple(true);
		// Only the signals list gets the at-least-one-element validator; operations have no such
		// check.
		signalsField.setValidator(DialogUtils.getAtLeastOneElementInTheListValidator(signalsField));

		// For creating new objects
		signalsField.setActionExecuter(getActionExecuter());

		// Adds on the label object an autosar tool tip text
		installAutosarDocumentation(signalsField, SeparateSignalPath.class, "signals");


		// ListField operationsField
		operationsField = new ListField<SwcToSwcOperationArguments>("Operations")
		{
			@Override
			public String getText(SwcToSwcOperationArguments _element)
			{

				return UiUtil.getText(_element);
			}
		};

		if (!hasStyle(ABStyles.READ_ONLY))
		{
			(new ListFieldStandardActions<SwcToSwcOperationArguments>(operationsField)
			{

				public boolean canNew()
				{
					return operationsField.isEnabled();
				}

				@Override
				public SwcToSwcOperationArguments newElement()
				{

					// A single new element is created in the package from getARPackage, which may
					// be null.
					return SwcToSwcOperationArguments_ExtendedApi.createSwcToSwcOperationArguments((getARPackage()));
				}

				// Same combined-count rule as for signals, so removing the last operation is
				// blocked only if no signals remain either.
				public boolean canRemove()
				{
					if(SeparateSignalPathController.this.signalsField.getValue() != null && SeparateSignalPathController.this.operationsField.getValue() != null )
					{
						if((SeparateSignalPathController.this.signalsField.getValue().size())+(SeparateSignalPathController.this.operationsField.getValue().size()) > 1)
						{	
							return true;
						}
						else
						{
							return false;
						}
					}
					return true;
				}

			}).addNewButton().addRemoveButton().addUpDownButtons();
		}

		operationsField.setNumLines(6);
		operationsField.setMultiple(true);

		// For creating and editing new objects
		operationsField.setActionExecuter(getActionExecuter());

		// Adds on the label object an autosar tool tip text
		installAutosarDocumentation(operationsField, SeparateSignalPath.class, "operations");

		// Signals are shown above operations in one group.
		return new CompositeField("Common Setting",
				new IField[]
						{
				signalsField, operationsField
						});
	}

	@Override
	/**
	 * Refreshes the fields with the subject content.
	 */
	public void refreshFields()
	{
		// Without a subject the fields keep whatever they showed before.
		if (subject == null)
		{
			return;
		}
		
		operationsField.setValue(subject.getOperations());
		if (operationsField.getSelection() == null)
		{
			operationsField.setSelection(null);
		}
		

		signalsField.setValue(subject.getSignals());
		if (signalsField.getSelection() == null)
		{
			signalsField.setSelection(null);
		}

		super.refreshFields();
	}

	/**
	 * Updates the subject content with the fields value.
	 */
	@Override
	public boolean updateModel(IField _changedField)
	{
		// The base class gets the first chance at the change; if it handled the field, nothing
		// more is written.
		if (super.updateModel(_changedField))
		{
			return true;
		}
		if (hasStyle(ABStyles.READ_ONLY))
		{
			return false;
		}
		else if (_changedField == operationsField)
		{
			// The subject list is cleared and refilled from the field, so removals and up/down
			// reordering in the field carry over to the model.
			subject.getOperations().clear();
			subject.getOperations().addAll(operationsField.getValue());
			return true;
		}

		else if (_changedField == signalsField)
		{
			subject.getSignals().clear();
			subject.getSignals().addAll(signalsField.getValue());
			return true;
		}
		return false;
	}

	/**
	 * Gets the SeparateSignalPath Parent ARPackage object.
	 * 
	 * @return The SeparateSignalPath Parent ARPackage.
	 */
	protected ARPackage getARPackage()
	{
		// A package given as context takes priority over anything derived from the lists.
		Object controllerContext = getControllerContext();
		if (controllerContext instanceof ARPackage)
		{
			return (ARPackage) controllerContext;
		}
		
		if (!signalsField.getValue().isEmpty())
		{
			// The package is reached from the first signal through its SeparateSignalPath,
			// SystemMapping and System; signals are consulted before operations.
			return signalsField.getValue().get(0).getSeparateSignalPath().getSystemMapping().getSystem().getARPackage();
		}
		else if(!operationsField.getValue().isEmpty())
		{
			return operationsField.getValue().get(0).getSeparateSignalPath().getSystemMapping().getSystem().getARPackage();
		}
		else
		{
			// Null when there is no package context and both lists are empty.
			return null;
		}
	}
	/**
	 * Gets the Parent system object.
	 * 
	 * @return The Parent system.
	 */

	protected autosar3x.system.System getSystem()
	{
		// The constructor-supplied system wins; the lists are walked only when it is null.
		if(sys != null)
		{
			return sys;
		}
		else if (!signalsField.getValue().isEmpty())
		{
			return signalsField.getValue().get(0).getSeparateSignalPath().getSystemMapping().getSystem();
		}
		else if(!operationsField.getValue().isEmpty())
		{
			return operationsField.getValue().get(0).getSeparateSignalPath().getSystemMapping().getSystem();
		}
		else
		{
			return null;
		}
	}


}
