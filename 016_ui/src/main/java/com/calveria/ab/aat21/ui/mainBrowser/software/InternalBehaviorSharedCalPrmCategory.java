/*
 * Presents the shared calibration parameter prototypes of an internal behavior in the tree and
 * offers one action that creates such a prototype. The creation dialog takes a short name, built
 * against the behavior's identifiables. It also takes a datatype picked from every Datatype under
 * the root package's AUTOSAR element, sorted by ARPackageUtil. After the dialog returns, the
 * chosen values go into the new prototype and identifiers are computed. The prototype is then
 * appended to the list the tree reads and revealed.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class InternalBehaviorSharedCalPrmCategory extends AbstractItem {
	public Collection<?> getChildren(final Object internalBehaviorObject) {
		final InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getSharedCalprms();
	}


	public List<IAction> getActions(final Object internalBehaviorObject) {
		return Arrays.asList(action("Create CALPRM Element Prototype", "createCALPRMElementPrototype"));
	}


	public void createCALPRMElementPrototype(final InternalBehavior currentInternalBehavior)
			throws OperationCanceledException {
		final CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE
				.createCalprmElementPrototype();
		final TextField fShortName = UiUtil.createShortNameTextField(newCalprmElementPrototype.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentInternalBehavior));

		Datatype temp = null;
		final ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", temp, ARPackageUtil
				.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentInternalBehavior).getAUTOSAR(), Datatype.class)) {
			@Override
			public String getText(final Datatype dt) {
				// The label is the short name, three spaces, then the fully qualified name in
				// brackets: a type Speed with qualified name Q shows as "Speed   [Q]".
				return dt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
			}


			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// A message from the base validation wins. Only when it has none, the field is not
				// optional and no datatype is chosen does this add an ERROR saying the field is
				// mandatory.
				if ((msg == null) && !optional && (value == null)) {
					msg = new IMessageProvider() {
						@Override
						public String getMessage() {
							return "Field is mandatory";
						}


						@Override
						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};
		openDialog(CREATE_DLG, "Create CALPRM Element Prototype", new IField[] { fShortName, fType });
		newCalprmElementPrototype.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);
		// Identifiers are computed after name and type are set and before the prototype joins the
		// behavior.
		IdentifiableUtil21.computeIdentifiers(newCalprmElementPrototype);
		currentInternalBehavior.getSharedCalprms().add(newCalprmElementPrototype);
		showObjectsInView(Collections.singleton(newCalprmElementPrototype));
	}
}
