/*
 * Edits a SwcToSwcOperationArgumentsOperation: its software composition, list of component
 * prototypes, port prototype and operation prototype. createFields builds the fields; the
 * component list gets an add action that offers only prototypes not yet referenced by the subject.
 * refreshFields recalculates the choice ranges from the controller context, but only when the
 * subject has changed since the last refresh, and it sets every field's value each time.
 * updateModel copies back only the field that changed, after the base class and the READ_ONLY
 * check.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.signalpaths.instanceref.SwcToSwcOperationArgumentsOperation;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;

public class SwcToSwcOperationArgumentsOperationController extends ABController<SwcToSwcOperationArgumentsOperation>
{
	/**
	 * Each choice field draws its range from all elements of its type under the context, through
	 * the matching get…Range method.
	 */
	protected ChoiceField<SoftwareComposition> softwareCompositionField;
	protected ListField<ComponentPrototype> componentPrototypesField;
	protected ChoiceField<PortPrototype> portPrototypeField;
	protected ChoiceField<OperationPrototype> operationPrototypeField;

	/**
	 * Constructor by default with a SwcToSwcOperationArgumentsOperation,
	 * it's editable.
	 */
	public SwcToSwcOperationArgumentsOperationController()
	{
		// The default constructor delegates with ABStyles.DEFAULT.
		this(ABStyles.DEFAULT);
	}
	public SwcToSwcOperationArgumentsOperationController(int style)
	{
		this.style = style;
	}
	
	/**
	 * Calculates the range of the softwareCompositionField field to be edited.
	 * 
	 * @return The list of elements that can be used for choice field.
	 */
	protected List<SoftwareComposition> getSoftwareCompositionRange()
	{
		// Returns every SoftwareComposition under the context, with no filtering by the subject.
		return ARPackageUtil.getAllElements(context, SoftwareComposition.class);
	}

	
	/**
	 * Calculates the range of the portPrototypeField field to be edited.
	 * 
	 * @return The list of elements that can be used for choice field.
	 */
	protected List<PortPrototype> getPortPrototypeRange()
	{
		// Returns every PortPrototype under the context, whichever composition is selected.
		return ARPackageUtil.getAllElements(context, PortPrototype.class);
	}	
						
	/**
	 * Calculates the range of the operationPrototypeField field to be edited.
	 * 
	 * @return The list of elements that can be used for choice field.
	 */
	protected List<OperationPrototype> getOperationPrototypeRange()
	{
		// Returns every OperationPrototype under the context, whichever port is selected.
		return ARPackageUtil.getAllElements(context, OperationPrototype.class);
	}
	
	/**
	 * Creates all fields knowing their range if it must be provided.
	 */
	@Override
	public CompositeField createFields()
	{

		// ChoiceField softwareCompositionField
		softwareCompositionField = new ChoiceField<SoftwareComposition>("Software Composition")
		{
			@Override
			public String getText(SoftwareComposition _element)
			{
				return _element.getShortName();
			}
		};
		// Marked not optional, so a composition is expected to be chosen.
		softwareCompositionField.setOptional(false);
		softwareCompositionField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(softwareCompositionField, SwcToSwcOperationArgumentsOperation.class, "softwareComposition");
		
		
		// ListField componentPrototypesField
		componentPrototypesField = new ListField<ComponentPrototype>("Component Prototypes")
		{
			@Override
			public String getText(ComponentPrototype _element)
			{
				return _element.getShortName();
			}
		};
		// Outside READ_ONLY the list gets new, add, remove, up/down buttons and a double-click
		// action.
		if (!hasStyle(ABStyles.READ_ONLY))
		{
			(new ListFieldStandardActions<ComponentPrototype>(componentPrototypesField)
			{
			// Opens a dialog listing the candidate prototypes; cancelling returns an empty list so
			// nothing is added, while OK returns whatever the selection controller holds.
			public java.util.List<ComponentPrototype> addElements()
			{
				ABSelectionController<ComponentPrototype> controller = new ABSelectionController<ComponentPrototype>()
				{
					@Override
					public List<ComponentPrototype> getElements()
					{
						// Candidates are all ComponentPrototypes under the context, minus those
						// the subject already references, so none is offered twice.
						List<ComponentPrototype> list = ARPackageUtil.getAllElements(SwcToSwcOperationArgumentsOperationController.this.getControllerContext(), ComponentPrototype.class);
						list.removeAll(SwcToSwcOperationArgumentsOperationController.this.getSubject().getComponentPrototypes());
						return list;
					}
				};
				controller.setActionExecuter(SwcToSwcOperationArgumentsOperationController.this.getActionExecuter());
				ABControllerDialog dialog = new ABControllerDialog("Add ComponentPrototype to SwcToSwcOperationArgumentsOperation", controller);
				// Any result other than Window.OK is treated as a cancel.
				if (dialog.open() != Window.OK)
				{
					return Collections.emptyList();
				}
				return controller.getSelection();
			}

				// Add is disabled without a subject or once every prototype under the context is
				// already referenced; the candidate list is rebuilt on every call.
				public boolean canAdd()
				{
					if(SwcToSwcOperationArgumentsOperationController.this.getSubject() == null)
					{
						return false;
					}
					List<ComponentPrototype> list = ARPackageUtil.getAllElements(SwcToSwcOperationArgumentsOperationController.this.getControllerContext(), ComponentPrototype.class);
					list.removeAll(SwcToSwcOperationArgumentsOperationController.this.getSubject().getComponentPrototypes());
					return !list.isEmpty();
					
				}
				
			}).addNewButton().addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
		}

		// Six visible rows and multiple selection, matching the other list fields.
		componentPrototypesField.setNumLines(6);
		componentPrototypesField.setMultiple(true);

		// For creating and editing new objects
		componentPrototypesField.setActionExecuter(getActionExecuter());

		// Adds on the label object an autosar tool tip text
		installAutosarDocumentation(componentPrototypesField, SwcToSwcOperationArgumentsOperation.class, "componentPrototypes");
		
		
		// ChoiceField portPrototypeField
		portPrototypeField = new ChoiceField<PortPrototype>("Port Prototype")
		{
			@Override
			public String getText(PortPrototype _element)
			{
				return _element.getShortName();
			}
		};
		// Like the composition, the port prototype is marked not optional.
		portPrototypeField.setOptional(false);
		portPrototypeField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(portPrototypeField, SwcToSwcOperationArgumentsOperation.class, "portPrototype");
		
		
		// ChoiceField operationPrototypeField
		operationPrototypeField = new ChoiceField<OperationPrototype>("Operation Prototype")
		{
			@Override
			public String getText(OperationPrototype _element)
			{
				return _element.getShortName();
			}
		};
		operationPrototypeField.setOptional(true);
		operationPrototypeField.setValidator((IValueValidator) new NotNullValidator("toto", IMessageProvider.NONE));
		operationPrototypeField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(operationPrototypeField, SwcToSwcOperationArgumentsOperation.class, "operationPrototype");
	
		// Fields appear in the order composition, component prototypes, port, operation.
		return new CompositeField("Common Setting",
				new IField[]
						{
								softwareCompositionField, componentPrototypesField, portPrototypeField, operationPrototypeField
						});
	}

	@Override
	/**
	 * Refreshes the fields with the subject content.
	 * When the subject is changed, a recalculation of the range is asked.
	 */
	public void refreshFields()
	{
		// With no subject the fields are left as they are.
		if (subject == null)
		{
			return;
		}
		
		// Ranges are rebuilt only when the subject has changed since the last refresh; otherwise
		// the earlier ranges are reused while the values are still refreshed.
		if (subjectchangedSinceLastRefresh)
		{
			softwareCompositionField.setValueRange(getSoftwareCompositionRange());
		}
		softwareCompositionField.setValue(subject.getSoftwareComposition());
		
		
		// The list field receives the subject's component prototypes and shows them in the model's
		// order.
		componentPrototypesField.setValue(subject.getComponentPrototypes());
		if (componentPrototypesField.getSelection() == null)
		{
			componentPrototypesField.setSelection(null);
		}
		
		if (subjectchangedSinceLastRefresh)
		{
			portPrototypeField.setValueRange(getPortPrototypeRange());
		}
		portPrototypeField.setValue(subject.getPortPrototype());
		
		if (subjectchangedSinceLastRefresh)
		{
			operationPrototypeField.setValueRange(getOperationPrototypeRange());
		}
		operationPrototypeField.setValue(subject.getOperationPrototype());
	
		
		// The base refresh runs after this class has set its own fields.
		super.refreshFields();
	}

	/**
	 * Updates the subject content with the fields value.
	 */
	@Override
	public boolean updateModel(IField _changedField)
	{
		// A change handled by the base class ends the update at once.
		if (super.updateModel(_changedField))
		{
			return true;
		}
		if (hasStyle(ABStyles.READ_ONLY))
		{
			return false;
		}
		else if (_changedField == softwareCompositionField)
		{
			// The chosen composition is stored directly, without checking it against the port or
			// component choices.
			subject.setSoftwareComposition(softwareCompositionField.getValue());
			return true;
		}

		else if (_changedField == componentPrototypesField)
		{
			// Clearing and refilling keeps the subject's list in the field's order, including
			// up/down moves.
			subject.getComponentPrototypes().clear();
			subject.getComponentPrototypes().addAll(componentPrototypesField.getValue());
			return true;
		}
		else if (_changedField == portPrototypeField)
		{
			subject.setPortPrototype(portPrototypeField.getValue());
			return true;
		}
		else if (_changedField == operationPrototypeField)
		{
			subject.setOperationPrototype(operationPrototypeField.getValue());
			return true;
		}
		
		return false;
	}
	/**
	 * Gets the SwcToSwcOperationArgumentsOperation Parent ARPackage object.
	 * 
	 * @return The SwcToSwcOperationArgumentsOperation Parent ARPackage.
	 */
	protected ARPackage getARPackage()
	{
		// Returns the context only when it is an ARPackage, otherwise null.
		Object controllerContext = getControllerContext();
		if (controllerContext instanceof ARPackage)
		{
			return (ARPackage) controllerContext;
		}
		return null;
	}
}
