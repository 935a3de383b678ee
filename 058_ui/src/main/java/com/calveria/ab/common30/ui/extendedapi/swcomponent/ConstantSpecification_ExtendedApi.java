/*
 * Creates and looks up constant specifications, which wrap a value specification under a short
 * name. The lookups scan all constants reachable from a context, sorted by the package utility,
 * and filter them by the value's datatype. Dialog-based creation edits a default value built for a
 * datatype, copies the edited name onto the constant linked to that value, and adds the constant
 * to the datatype's package. On cancel, both objects are deleted.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Class API for the metamodel class extension of ConstantSpecification_ExtendedApi.
 */

public class ConstantSpecification_ExtendedApi {


	/**
	 * The constant takes the value's short name, so both share one name.
	 */
	public static ConstantSpecification createConstantSpecificationWithValue(ValueSpecification value) {
		ConstantSpecification constant = Autosar3xFactory.eINSTANCE.createConstantSpecification();
		constant.setShortName(value.getShortName());
		constant.setValue(value);
		return constant;
	}
	
	public static List<ConstantSpecification> getAllCompatibleConstantSpecifications(ARObject context, Datatype type){
		List<ConstantSpecification> values = new ArrayList<ConstantSpecification>();
		for (ConstantSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(context, ConstantSpecification.class)) {
			// Types are compared by identity, so only constants whose value references this exact
			// datatype object match; constants without a value are skipped.
			if(spec.getValue() != null && spec.getValue().getType() == type) {
				values.add(spec);
			}
		}
		return values;
	}
	
	public static List<ConstantSpecification> getAllUnresolvedConstantSpecifications(ARObject context){
		List<ConstantSpecification> values = new ArrayList<ConstantSpecification>();
		for (ConstantSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(context, ConstantSpecification.class)) {
			// A type counts as unresolved when it is missing or is still an EMF proxy.
			if(spec.getValue() != null && (spec.getValue().getType() == null || spec.getValue().getType().eIsProxy())) {
				values.add(spec);
			}
		}
		return values;
	}
	
	
	/**
	 * Returns null on cancel; otherwise returns the new constant, already added to the datatype's
	 * package, so the datatype must belong to a package.
	 */
	public static ConstantSpecification createConstantSpecification(Datatype datatype) {
		IdentifiableController identifiableController = new IdentifiableController();
		ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(identifiableController, new ValueSpecificationController());

		controller.setContext(datatype);
		identifiableController.setNamespace(datatype.getARPackage());
		controller.setActionExecuter(DialogToolkit.createActionExecuter(datatype));
		
		ABControllerDialog dialog = new ABControllerDialog("Create Constant For: " + PrintService.instance.print(datatype), controller);
		ValueSpecification createDefaultValueSpecificationFor = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(datatype);
		dialog.setSubject(createDefaultValueSpecificationFor);
		// Read before the dialog opens so the constant can be deleted along with the value on
		// cancel.
		ConstantSpecification constant = createDefaultValueSpecificationFor.getConstantSpecification();
		if (dialog.open() != Dialog.OK) {
			// EcoreUtil.delete detaches each object from its container and removes references to
			// it, so cancelling leaves no partial constant in the model.
			EcoreUtil.delete(constant);
			EcoreUtil.delete(createDefaultValueSpecificationFor);
			return null;
		}
		// The dialog edits the value specification's name, so that name is copied onto the
		// constant here.
		constant.setShortName(controller.getSubject().getShortName());
		datatype.getARPackage().getElements().add(constant);
		return constant;
	}
}
