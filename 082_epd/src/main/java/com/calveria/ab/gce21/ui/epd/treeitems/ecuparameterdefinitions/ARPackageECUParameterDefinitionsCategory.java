/*
 * Tree item for an ARPackage that lists the package's EcuParameterDefinition elements as children
 * and offers one action to create a new one. That action opens a create dialog asking for a short
 * name. The entered name is then stored on a freshly built definition. The definition is added to
 * the package and shown in the view.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

public class ARPackageECUParameterDefinitionsCategory extends AbstractItem {

	public Collection<?> getChildren(Object aRPackageObject) {
		if (aRPackageObject instanceof EObject && isReadOnlyResource(((EObject)aRPackageObject).eResource()))
			return ARPackageUtil.getElementsForType((ARPackage)aRPackageObject, EcuParameterDefinition.class);
		return ARPackageUtil.getElementsForType((ARPackage)aRPackageObject, EcuParameterDefinition.class);
	}

    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        // The second argument of action matches the name of the handler method
        // createECUParameterDefinition below, so the two have to be renamed together.
        return Arrays.asList(
                        action(GceUIMessages.createEcuParamDef, "createECUParameterDefinition"));
    }

	public void createECUParameterDefinition(ARPackage currentARPackage) {
		EcuParameterDefinition newEcuParameterDefinition = EcucparameterdefFactory.eINSTANCE.createEcuParameterDefinition();
		// The field starts with the new element's default short name and receives the package's
		// existing identifiables, which the helper gets for comparison with the entered name.
		TextField fShortName = UiUtil.createShortNameTextField(newEcuParameterDefinition.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
		openDialog(CREATE_DLG, GceUIMessages.createEcuParamDef, new IField[]{fShortName});
		newEcuParameterDefinition.setShortName(fShortName.getValue());
		// Identifiers are computed once the dialog's short name is set, and before the element
		// joins the package and is revealed.
		IdentifiableUtil21.computeIdentifiers(newEcuParameterDefinition);
        currentARPackage.getElements().add(newEcuParameterDefinition);
        showObjectsInView(Collections.singleton(newEcuParameterDefinition));
	}


}
