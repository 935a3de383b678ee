/*
 * Shows an "ECU prototypes" folder under an ExecutionTime item and lets the user create or replace
 * that execution time's single ECU prototype. getChildren yields at most one child, the
 * ECUPrototype returned by getEcu. createECUPrototype offers every ECU found under the AUTOSAR
 * root of the implementation, reached through getResourceConsumption. It then asks for one ECU and
 * confirms replacement when a prototype already exists. Finally it links a new prototype to the
 * chosen ECU, stores it on the execution time and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.resources.executiontime.ECUPrototype;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

@Tree(parents={
	"com.calveria.ab.aat21.ui.mainBrowser.software.AbstractExecutionTimeExecutionTimeItem"
})
public class AbstractExecutionTimeECUprototypesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AbstractExecutionTimeECUprototypesCategory";
	
	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
	    
	    ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		List<ECUPrototype> result = new ArrayList<ECUPrototype>();
		// A missing ECU prototype gives an empty list rather than a list holding null.
		if (abstractExecutionTime.getEcu() != null) {
			result.add(abstractExecutionTime.getEcu());
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(action("Create ECU Prototype", "createECUPrototype"));
	}
	
	public void createECUPrototype(final ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {

		ECUPrototype newECUPrototype = ExecutiontimeFactory.eINSTANCE
				.createECUPrototype();
		
		ECU t_ecu = null;
		// t_ecu is still null here, so the field opens with no selection. The choices are all ECU
		// elements under the AUTOSAR root reached from the execution time's implementation,
		// labelled by fully qualified name.
		ChoiceField<ECU> fECUs = new ChoiceField<ECU>("ECUs", t_ecu, 
				ARPackageUtil.getAllElements(IdentifiableUtil21.
				getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR(), ECU.class)) {
		@Override
		public String getText(ECU e) {
			return IdentifiableUtil21.getFullyQualifiedName(e);
			} 
		};
		
		fECUs.setValidator(new NotNullValidator("Ecu is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG, "Create/Replace ECU Prototype", new IField[]{fECUs});
		t_ecu = fECUs.getValue();
		
		// If the dialog leaves no ECU chosen, an information box is shown and the model is not
		// changed. The prototype created above is then simply dropped.
		if (t_ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
			return;
		}
		
		// setEcu overwrites any existing prototype, so the user is asked first. Answering no
		// leaves the old prototype in place and discards the new one.
		if (currentAbstractExecutionTime.getEcu() != null) {
			if (!MessageDialog.openQuestion(null, "Replacement", "Do you want to replace the existing ECU prototype ?")) {
				return;
			}
		}
		
		// The prototype is pointed at the chosen ECU before it is attached, so it is never stored
		// without an ECU.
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
