package com.calveria.ab.aat20.ui.extendedapi;

import autosar20.genericstructure.infrastructure.ARObject;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

/**
 * Simply an ABController which contains sub ABController.
 * So it is possible to compose a ABController instance with:
 * - a list of sub ABController instances,
 * - plus its own field(s).
 * 
 * It is also possible to build a ABController with only a list of sub controllers:
 * the ABCompoundController instance utility is then to manage a list of controllers
 * with the same subject.
 * 
 *
 */
public class ABCompoundController<T extends ARObject>
	extends ABController<T>
{
	/**
	 * sub controllers list.
	 */
	private List<ABController<?>> subControllers = new ArrayList<ABController<?>>();
	
	/**
	 * fake compositeField to manage sub-controller field. It does not correspond to
	 * any UI items. It is just used to manage sub-controller fields and simplify their
	 * integration in the controller (without forcing them to use EnclosureFields).
	 */
	protected CompositeField compositeField;
	
	/**
	 * constructor from controller elements to compound.
	 * @param subControllers
	 */
	public ABCompoundController(ABController<?> ... subControllers)
	{
		// A null array is rejected, but null elements inside it are added as they are.
		if (subControllers == null)
		{
			throw new NullPointerException();
		}
		for (ABController<?> oneController : subControllers)
		{
			includes(oneController);
		}
	}
	
	
	/**
	 * Overriden to manage the local context setting + put it to the sub-controller.
	 */
	@Override
	public void setContext(ARObject context)
	{
		super.setContext(context);
		// The context is stored locally first, then copied to every sub-controller in inclusion
		// order.
		for (ABController<?> controller : subControllers)
		{
			controller.setContext(context); 
		}
	}
	
	/**
	 * to be used during initialization phase in the constructor of the concrete
	 * compoundController:
	 * it has for effect to add a controller in its list.
	 * @param controller the controller to add.
	 * @return the included controller, so the included controller
	 */
	protected ABController<?> includes(ABController<?> controller)
	{
		subControllers.add(controller);
		return controller;
	}
	
	/**
	 * The index must be in 0 to getSubControllerCount() - 1, or List.get throws
	 * IndexOutOfBoundsException.
	 */
	public ABController<?> getSubController(int index)
	{
		return subControllers.get(index);
	}
	
	public int getSubControllerCount()
	{
		return subControllers.size();
	}
	
	
	/**
	 * get the fake composite Field which includes the sub-controllers fields.
	 * @return the fake CompositeField to include the subcontroller fields.
	 */
	public CompositeField getCompositeField()
	{
		return compositeField;
	}

	@Override
	public CompositeField createFields()
	{
		// Each call builds a new composite and replaces the previous one. getCompositeField
		// returns null until this has run.
		compositeField = new CompositeField(null);
		for (ABController<?> controller : subControllers)
		{
			compositeField.addField(controller.createFields());
		}
		return compositeField;
	}
	
	@Override
	public void refreshFields()
	{
		// Sub-controllers are refreshed before this controller's own fields. The change flag is
		// cleared only after both.
		for (ABController<?> controller : subControllers)
		{
			controller.refreshFields();
		}
		super.refreshFields();
		subjectchangedSinceLastRefresh = false;
	}

	@Override
	public boolean updateModel(IField field)
	{
		// The first sub-controller, in inclusion order, that accepts the field wins. This
		// controller's own handling runs only if none accepted it.
		for (ABController<?> controller : subControllers)
		{
			if (controller.updateModel(field))
			{
				return true;
			}
		}
		return super.updateModel(field);
	}

	@Override
	public void setSubject(T subject)
	{
		// Sub-controllers receive the subject before super.setSubject raises this controller's
		// change flag.
		for (ABController<?> controller : subControllers)
		{
			controller.setObjectSubject(subject);
		}
		super.setSubject(subject);
	}
	
	@Override
	public void setActionExecuter(ActionExecuter actionExecuter)
	{
		// The executer is handed to every sub-controller before this controller keeps it.
		for (ABController<?> controller : subControllers)
		{
			controller.setActionExecuter(actionExecuter);
		}
		super.setActionExecuter(actionExecuter);
	}
	
	
}
