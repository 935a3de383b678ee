/*
 * Static helpers that wrap a value specification in a new constant, list the constants in a
 * context by the type of their value, and create a constant for a datatype through a dialog. The
 * dialog flow uses a compound controller for the value's identity and content, seeded with a
 * default value for the type. On OK it wraps that value with createConstantSpecificationWithValue
 * and adds the constant to the datatype's package.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABCompoundController;
import com.calveria.ab.aat20.ui.extendedapi.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class ConstantSpecification_ExtendedApi {

	public static ConstantSpecification createConstantSpecificationWithValue(ValueSpecification _value) {
		ConstantSpecification constantSpec = Autosar20Factory.eINSTANCE.createConstantSpecification();
		constantSpec.setShortName(_value.getShortName());
		constantSpec.setValue(_value);
		return constantSpec;
	}
	
	public static List<ConstantSpecification> getAllCompatibleConstantSpecifications(ARObject _context, Datatype _type) {
		List<ConstantSpecification> l = new ArrayList<ConstantSpecification>();
		for (ConstantSpecification specification : ARPackageUtil.getAllIdentifiablesSorted(_context, ConstantSpecification.class)) {
			// Types are compared by identity, so only constants whose value refers to this very
			// Datatype object match; constants without a value are skipped.
			if (specification.getValue()!=null && specification.getValue().getType()== _type) {
				l.add(specification);
			}
		}
		return l;
	}

	public static List<ConstantSpecification> getAllUnresolvedConstantSpecifications(ARObject _context) {
		List<ConstantSpecification> l = new ArrayList<ConstantSpecification>();
		for (ConstantSpecification specification : ARPackageUtil.getAllIdentifiablesSorted(_context, ConstantSpecification.class)) {
			// A value counts as unresolved when it has no type or its type is an EMF proxy that
			// has not been resolved.
			if (specification.getValue()!=null && (specification.getValue().getType()==null || specification.getValue().getType().eIsProxy())) {
				l.add(specification);
			}
		}
		return l;
	}

    public static ConstantSpecification createConstantSpecification(Datatype _datatype) {
    	
    	ABCompoundController<ValueSpecification> valueSpecController = new ABCompoundController<ValueSpecification>(
    			new Identifiable_ExtendedApi.IdentifiableController(),
    			new ValueSpecificationController());
    	// The datatype serves as the dialog context and as the source of its action executer.
    	valueSpecController.setContext(_datatype);
    	valueSpecController.setActionExecuter(DialogToolkit.createActionExecuter(_datatype));
    	String title = "Create '"+PrintService.instance.print(_datatype)+"' Constant";
    	
    	ABControllerDialog dialog = new ABControllerDialog(title, valueSpecController);
    	ValueSpecification defaultValue = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(_datatype);
    	dialog.setSubject(defaultValue);
    	
    	if (dialog.open()==Window.OK) {
    		ConstantSpecification constantSpecification = ConstantSpecification_ExtendedApi.createConstantSpecificationWithValue(defaultValue);
    		// The constant is renamed to the short name of the controller's subject once the
    		// dialog closes.
    		constantSpecification.setShortName(valueSpecController.getSubject().getShortName());
    		// The constant is stored in the package that holds the datatype.
    		_datatype.getARPackage().getElements().add(constantSpecification);
        	return constantSpecification;
    	} else {
    		// On cancel the default value is removed with EcoreUtil.delete, which detaches it from
    		// its container and from any references, and null is returned.
    		EcoreUtil.delete(defaultValue);
    		return null;
    	}
    }

}
