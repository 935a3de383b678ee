/*
 * Shows an implementation's code descriptor as a child list of zero or one entry and offers a
 * Create Code Descriptor action. The action asks for confirmation when a descriptor already
 * exists, then collects a short name and a code type in one dialog. The values are written to a
 * new Code, its identifiers are computed, it becomes the implementation's descriptor and it is
 * revealed in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Code;
import autosar21.swcomponent.implementation.CodeTypeEnum;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.ImplementationFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class ImplementationCodeDescriptorsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object implementationObject) {
		Implementation implementation = (Implementation) implementationObject;
		List<Code> result = new ArrayList<Code>();

		// A null descriptor gives an empty list, so the tree shows no child for it.
		if (implementation.getCodeDescriptor() != null) {
			result.add(implementation.getCodeDescriptor());
		}
	
		return result;
	}

	@Override
	public List<IAction> getActions(Object implementationObject) {	
		return  Arrays.asList(new IAction[] {
				action("Create Code Descriptor", "createCodeDescriptor")
				});
	}

		public void createCodeDescriptor (Implementation currentImplementation) throws OperationCanceledException {
			// Declining the confirmation returns before any Code is created; accepting leads to
			// the old descriptor being replaced below.
			if (currentImplementation.getCodeDescriptor() != null) {
				if (! MessageDialog.openConfirm(null, "Code Descriptor creation", "Do you want to replace the existing one ?")) {
					return ;
				}
			}
			Code newCode = ImplementationFactory.eINSTANCE.createCode();
			
			// The name field starts from the new Code's default short name and is given the
			// identifiables of the implementation's package.
			TextField fShortName = UiUtil.createShortNameTextField(newCode.getShortName(), IdentifiableUtil21.getIdentifiables(currentImplementation.getARPackage()));
			
			// Offers every CodeTypeEnum value, starts at the new Code's default type and shows
			// each value through toString.
			ChoiceField<CodeTypeEnum> fType = new ChoiceField<CodeTypeEnum>("type", newCode.getType(), CodeTypeEnum.VALUES) {
				@Override
				public String getText(CodeTypeEnum c) {
					return c.toString();
				}
			};
			// Marks the type as required, so the dialog needs a choice before the value is read.
			fType.setOptional(false);
			
			openDialog(CREATE_DLG, "Create Code Descriptor", new IField[] { fShortName, fType });
			
			// Values are read only after openDialog returns, so the Code stays unset while the
			// dialog is open.
			newCode.setShortName(fShortName.getValue());
			newCode.setType(fType.getValue());
			
			IdentifiableUtil21.computeIdentifiers(newCode);
			
			// Setting the single-valued descriptor replaces any existing one rather than adding a
			// second.
			currentImplementation.setCodeDescriptor(newCode);
			
			showObjectsInView(Collections.singleton(newCode));
		}


}
