/*
 * Lists and creates the communication matrix instances of a system. Children are read from the
 * system's communication element. Creation runs a dialog for a short name and a mandatory matrix
 * type chosen from all types under the AUTOSAR root. The new instance is attached to the
 * communication element, which is created first if absent, and then shown in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.SystemFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Category listing the communication matrix instances of a system.
 */
@Tree(parents = "{com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem,com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationCategory}")
public class SystemCommunicationMatrixInstancesCategory extends AbstractItem {

	/**
	 * This category appears both directly under system items and under the Communication folder.
	 */
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationMatrixInstancesCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object systemObject) {
		autosar21.system.System system = (autosar21.system.System) systemObject;
		// A system without a communication element yields null here rather than an empty list.
		if (system.getCommunication() == null) {
			return null;
		}
		return system.getCommunication().getCommunicationMatrixs();
	}

	@Override
	public List<IAction> getActions(Object systemObject) {
		return Arrays.asList(action("Create Communication Matrix Instance", "createCommunicationMatrixInstance"));
	}

	public void createCommunicationMatrixInstance(autosar21.system.System currentSystem) throws OperationCanceledException {
		CommunicationMatrixInstance newCommunicationMatrixInstance = SystemFactory.eINSTANCE.createCommunicationMatrixInstance();
		CommunicationMatrixType temp = null;

		// The short name field is built from the communication element, which may still be null at
		// this point, before it is created further down.
		TextField fShortName = UiUtil.createShortNameTextField(currentSystem.getCommunication());
		// The composite field combines the new instance, its system and the short name field into
		// one dialog field, and its value supplies the short name.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationMatrixInstance,
				currentSystem, fShortName, this);

		// Choices are every CommunicationMatrixType under the system's AUTOSAR root. The field
		// starts with no selection because temp is null.
		ChoiceField<CommunicationMatrixType> fCommunicationmatrixtype = new ChoiceField<CommunicationMatrixType>("communication matrix type", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSystem).getAUTOSAR(), CommunicationMatrixType.class)) {
			@Override
			public String getText(CommunicationMatrixType cmt) {
				// Each choice shows its short name followed by the fully qualified name in
				// brackets. For example, type "M1" in package "P" shows as "M1   [" plus the
				// qualified name plus "]".
				return cmt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(cmt) + "]";
			}
		};

		// The dialog reports an error while no type is chosen, so the type is mandatory.
		fCommunicationmatrixtype.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// No model change happens before this dialog returns. Everything below runs only after
		// openDialog returns normally.
		openDialog(CREATE_DLG, "Create Communication Matrix Instance", new IField[] { shortNameAndPackageFields, fCommunicationmatrixtype });
		newCommunicationMatrixInstance.setShortName(shortNameAndPackageFields.getValue());

		temp = fCommunicationmatrixtype.getValue();

		// Runs after the short name is set and before the instance is attached to the model.
		IdentifiableUtil21.computeIdentifiers(newCommunicationMatrixInstance);
		newCommunicationMatrixInstance.setCommunicationMatrixType(temp);

		// The communication element is created on first use, so that a system created without one
		// can still receive matrix instances.
		if (currentSystem.getCommunication() == null) {
			currentSystem.setCommunication(Autosar21Factory.eINSTANCE.createSystemCommunication());
		}
		// The back-reference is set before the instance is added to the containment list.
		newCommunicationMatrixInstance.setSystemCommunication(currentSystem.getCommunication());

		currentSystem.getCommunication().getCommunicationMatrixs().add(newCommunicationMatrixInstance);

		// Marks the system as modified. The next line then reveals and selects the new instance in
		// the view.
		this.eTouch(currentSystem);
		showObjectsInView(Collections.singleton(newCommunicationMatrixInstance));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(Object element) {
		return "Communication Matrix Instances"; //$NON-NLS-1$
	}

}
