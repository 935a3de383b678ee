/*
 * Creates and looks up constant specifications. createConstantSpecification opens a dialog on a
 * default value for a datatype; on OK it wraps the value in a new constant named from the dialog
 * and adds it to the datatype's package, and on cancel it deletes the value and its constant and
 * returns null. The two lookups scan every constant specification reachable from an object, in the
 * order ARPackageUtil sorts them, and filter by the type of their value.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;

public class ConstantSpecification_ExtendedApi {

	/**
	 * The constant copies the value's short name and takes the value as its own.
	 */
	public static ConstantSpecification createConstantSpecificationWithValue(ValueSpecification value) {
		ConstantSpecification cs = Autosar21Factory.eINSTANCE.createConstantSpecification();
		cs.setShortName(value.getShortName());
		cs.setValue(value);
		return cs;
	}

	public static List<ConstantSpecification> getAllCompatibleConstantSpecifications(ARObject currentARObject, Datatype type) {
		List<ConstantSpecification> result = new ArrayList<ConstantSpecification>();
		List<ConstantSpecification> all = ARPackageUtil.getAllIdentifiablesSorted(currentARObject, ConstantSpecification.class);
		for (ConstantSpecification item : all) {
			// Identity comparison: only values whose type is this very Datatype object match;
			// constants without a value are skipped.
			if (item.getValue() != null && item.getValue().getType() == type) {
				result.add(item);
			}
		}
		return result;
	}

	public static List<ConstantSpecification> getAllUnresolvedConstantSpecifications(ARObject currentARObject) {
		List<ConstantSpecification> result = new ArrayList<ConstantSpecification>();
		List<ConstantSpecification> all = ARPackageUtil.getAllIdentifiablesSorted(currentARObject, ConstantSpecification.class);
		for (ConstantSpecification item : all) {
			// A value counts as unresolved when its type is unset or still an EMF proxy.
			if (item.getValue() != null && (item.getValue().getType() == null || item.getValue().getType().eIsProxy())) {
				result.add(item);
			}
		}
		return result;
	}

	public static ConstantSpecification createConstantSpecification(Datatype datatype) {
		IdentifiableController idCOntroller = new IdentifiableController();
		ABCompoundController<ValueSpecification> m_geensyscontroller = new ABCompoundController<ValueSpecification>(idCOntroller, new ValueSpecificationController());
		// The datatype is the dialog context, and its package is the namespace the identity
		// controller checks names in.
		m_geensyscontroller.setContext(datatype);
		idCOntroller.setNamespace(datatype.getARPackage());

		m_geensyscontroller.setActionExecuter(DialogToolkit.createActionExecuter(datatype));
		ABControllerDialog addAdminDiag = new ABControllerDialog(("Create '" + PrintService.instance.print(datatype) + "' Constant"), m_geensyscontroller);
		ValueSpecification sut = ValueSpecification_ExtendedApi.createDefaultValueSpecificationFor(datatype);
		addAdminDiag.setSubject(sut);

		if (addAdminDiag.open() != Window.OK) {
			// Cancelling removes both the value and the constant it belongs to from the model
			// before returning null.
			EcoreUtil.delete(sut.getConstantSpecification());
			EcoreUtil.delete(sut);
			return null;
		}
		ConstantSpecification newConstantSpec = createConstantSpecificationWithValue(sut);
		// The name comes from the dialog's subject after editing, replacing the one copied in
		// createConstantSpecificationWithValue.
		newConstantSpec.setShortName(m_geensyscontroller.getSubject().getShortName());
		datatype.getARPackage().getElements().add(newConstantSpec);
		return newConstantSpec;
	}
}
