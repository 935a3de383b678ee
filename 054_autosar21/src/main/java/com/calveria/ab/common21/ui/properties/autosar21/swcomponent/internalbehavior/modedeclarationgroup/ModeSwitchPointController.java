/*
 * Backs the property form of a ModeSwitchPoint, whose mode reference pairs a provided port with
 * one mode declaration group prototype of that port's interface. The reference is shown as a
 * combined port-and-group string and navigates to the group prototype. It is replaced through a
 * two-field dialog where the group list depends on the chosen port, or it is removed. Each insert
 * builds a fresh ModeSwitchPointModeGroup instead of editing the existing one.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.modedeclarationgroup;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for an {@link ModeSwitchPoint}.
 */
public class ModeSwitchPointController extends IdentifiableController {

	public String getMODEIREF(ModeSwitchPoint currentModeSwitchPoint) {

		// Text is produced only when both the mode group and its prototype are set, giving "(port:
		// P - group: G)"; in every other case the method returns null.
		if ((currentModeSwitchPoint.getModeGroup() != null) && (currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype() != null)){
			String result = "(port: ";
			result += IdentifiableUtil21.getRefName(currentModeSwitchPoint.getModeGroup().getPPortPrototype());
			result += " - group: ";
			result += IdentifiableUtil21.getRefName(currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype());
			result += ")";
			return result;
		}

		return null;
	}
	
	public int getMODEIREFVisibility(ModeSwitchPoint currentModeSwitchPoint) {
		return 2;
	}

	public ModeDeclarationGroupPrototype getNavigableMODEIREF(ModeSwitchPoint currentModeSwitchPoint) {

		// Navigation leads to the group prototype, not the port, and yields null when no mode
		// group is set.
		if (currentModeSwitchPoint.getModeGroup() != null) {
			return currentModeSwitchPoint.getModeGroup().getModeDeclarationGroupPrototype();
		}

		return null;


	}

	public void setMODEIREF(ModeSwitchPoint currentModeSwitchPoint, ModeSwitchPointModeGroup currentModeSwitchPointModeGroup) {

		currentModeSwitchPoint.setModeGroup(currentModeSwitchPointModeGroup);
	}

	public void mODEIREFInsertAction(ModeSwitchPoint currentModeSwitchPoint) {
		// only provided ports whose sender-receiver interface declares mode groups
		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<PPortPrototype> fpport = new AbstractController.DynamicChoiceField<PPortPrototype>("provided port") {

			@Override
			public String getText(PPortPrototype p) {
				return dialogUtil.print(p);
			}

			protected List<PPortPrototype> getDynamicValueRange() {
				List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
				for (PortPrototype port: currentModeSwitchPoint.getRunnableEntity().getInternalBehavior().getComponent().getPorts()) {
					if (port instanceof PPortPrototype) {
						PPortPrototype pport = (PPortPrototype) port;
						if (pport.getProvidedInterface() instanceof SenderReceiverInterface) {
							SenderReceiverInterface sri = (SenderReceiverInterface) pport.getProvidedInterface();
							if (!sri.getModeGroups().isEmpty()) {
								pports.add(pport);
							}
						}
					}
				}
				return pports;
			}
		};
		// Both fields carry error-level not-null validators, so the dialog demands a port and a
		// group.
		fpport.setValidator((IValueValidator) new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		final com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<ModeDeclarationGroupPrototype> fmodgrouppt = new AbstractController.DynamicChoiceField<ModeDeclarationGroupPrototype>("mode declaration group prototype") {

			@Override
			public String getText(ModeDeclarationGroupPrototype p) {
				return dialogUtil.print(p);
			}

			protected List<ModeDeclarationGroupPrototype> getDynamicValueRange() {
				// The cast to SenderReceiverInterface holds for any value chosen from the port
				// list above, because only such ports are offered there. With no port chosen, the
				// list is empty.
				if (fpport.getValue() != null) {
					return ((SenderReceiverInterface) fpport.getValue().getProvidedInterface()).getModeGroups();
				}
				else {
					return Collections.EMPTY_LIST;
				}
			}
		}.refreshFor(fpport);
		fmodgrouppt.setValidator((IValueValidator) new NotNullValidator("Mode declaration group prototype is mandatory", IMessageProvider.ERROR));

		openDialog(INSERT_DLG, "Mode", fpport, fmodgrouppt);

		// A new ModeSwitchPointModeGroup is built and set, replacing any previous one wholesale,
		// and the form is refreshed so the new reference text appears.
		ModeSwitchPointModeGroup modeSwitchPointModeGroup = Autosar21Factory.eINSTANCE.createModeSwitchPointModeGroup();
		modeSwitchPointModeGroup.setPPortPrototype(fpport.getValue());
		modeSwitchPointModeGroup.setModeDeclarationGroupPrototype(fmodgrouppt.getValue());
		currentModeSwitchPoint.setModeGroup(modeSwitchPointModeGroup);
		Methods.refreshCurrentForm(currentModeSwitchPoint);
	}

	public void mODEIREFRemoveAction(ModeSwitchPoint currentModeSwitchPoint) {
		// Removal is a no-op when no mode group is set.
		if (currentModeSwitchPoint.getModeGroup() != null) {
			currentModeSwitchPoint.setModeGroup(null);
		}
	}
}
