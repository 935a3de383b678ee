/*
 * Tree category under an ExecutionTime that shows its ECU prototype, zero or one item, and offers
 * an action to create one. The action lets the user pick an ECU from all ECUs in the AUTOSAR model
 * that holds the execution time's implementation. It then builds a new ECUPrototype pointing to
 * that ECU and sets it on the execution time, first asking for confirmation when a prototype is
 * already present.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ECUPrototype;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.ecuresource.ECU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Category listing the ECU prototype of an ExecutionTime.
 */
@Tree(parents =
		"com.calveria.ab.aat30.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem"
		)

public class AbstractExecutionTimeECUprototypesCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractExecutionTimeECUprototypesCategory";

	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		List<ECUPrototype> result = new ArrayList<ECUPrototype>();
		// The list holds the single prototype when getEcu is set and is empty otherwise.
		if (abstractExecutionTime.getEcu()!=null){
			result.add(abstractExecutionTime.getEcu());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(new IAction[]{
				action("Create ECU Prototype", "createECUPrototype")
				});
	}

	public void createECUPrototype(ExecutionTime currentAbstractExecutionTime)
	throws OperationCanceledException {
		ECUPrototype newECUPrototype = ExecutiontimeFactory.eINSTANCE.<ECUPrototype>createECUPrototype();

		ECU t_ecu = null;
		// The choices are every ECU under the AUTOSAR root reached from resource consumption,
		// implementation and root package; each is labelled by its fully qualified name, and
		// nothing is preselected because t_ecu is null.
		ChoiceField<ECU> fECUs = new ChoiceField<ECU>("ECUs", t_ecu,ARPackageUtil.getAllElements(
				(IdentifiableUtil30.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation())).getAUTOSAR(), ECU.class)){
			@Override
			public String getText(ECU e) {
				return IdentifiableUtil30.getFullyQualifiedName(e);
			}
		};
		// Marks an empty choice as an error in the dialog with the message "Ecu is mandatory".
		fECUs.setValidator(new NotNullValidator("Ecu is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create ECU Prototype", new IField[]{fECUs});
		t_ecu = fECUs.getValue();
		// If no ECU comes back, an info message is shown and the prototype already made by the
		// factory is dropped without being attached.
		if (t_ecu == null) {
			MessageDialog.openInformation(null,"Info", "no ECU : action canceled");
			return;
		}

		// An existing prototype is replaced only when the user answers yes; answering no leaves
		// the execution time unchanged.
		if (currentAbstractExecutionTime.getEcu()!=null){
			if (!MessageDialog.openQuestion(null,"Replacement", "Do you want to replace the existing ECU prototype ?"))
				return;
		}

		// The ECU is set on the new prototype before the prototype is set on the execution time.
		newECUPrototype.setECU(t_ecu);
		currentAbstractExecutionTime.setEcu(newECUPrototype);
		showObjectsInView(Collections.singleton(newECUPrototype));
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "ECU prototypes";
	}
}
