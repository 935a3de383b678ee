/*
 * Removes container definitions and keeps the owning BSW module description's preconfigured and
 * recommended configurations consistent with them. doExecute looks up the module description from
 * the first removed item and picks one of four messages by which of the two configurations exist.
 * The private doExecute then combines that message with whether every item may be removed, asks
 * for confirmation where needed, deletes matching instances in those configurations and finally
 * runs the inherited remove.
 */
package com.calveria.ab.gce21.commands;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;

public class RemoveContainerDefCommand extends ValidateRemoveCommand {

	private String msgPreconfigured = "The corresponding (sub)instances in Preconfigured Module Configuration will be deleted \n";
	private String msgRecommended = "The corresponding (sub)instances in Recommended Module Configuration will be deleted \n";
	private String msgPreconfiguredRecommended = "The corresponding (sub)instances in Preconfigured and Recommended Module Configurations will be deleted \n";
	private String msgLowerMultiplicity = "The reference lower multiplicity will be violated \n";
	/**
	 * Empty sentinel meaning neither configuration exists; it is compared with equals to choose
	 * the no-dialog or lower-multiplicity-only path.
	 */
	private String noMsg = "";

	public RemoveContainerDefCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	public RemoveContainerDefCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, Collections.singleton(value));
	}

	public RemoveContainerDefCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection<?> collection) {
		super(domain, owner, feature, collection);
	}

	@Override
	public void doExecute() {
		// Only the first item decides the branch, and an empty collection makes next() throw
		// NoSuchElementException; if that item is not a ParamConfMultiplicity or has no module
		// description, the plain inherited remove runs.
		Object object = collection.iterator().next();
		if (object instanceof ParamConfMultiplicity) {
			ParamConfMultiplicity container = (ParamConfMultiplicity)object;
			BswModuleDescription bswModuleDescription = GceUtil21.getBswModuleDescription(GceUtil21.getModuleDef(container));
			if (bswModuleDescription == null) {
				super.doExecute();
				return;
			}
			// The four checks cover every combination of the two configurations, so once past the
			// null check one of them returns, and the final super.doExecute is reached only for a
			// first item that is not a ParamConfMultiplicity.
			if (bswModuleDescription.getPreconfiguredConfiguration() != null
					&& bswModuleDescription.getRecommendedConfiguration() != null) {
				doExecute(bswModuleDescription, msgPreconfiguredRecommended); // 0
				return;
			}
			if (bswModuleDescription.getPreconfiguredConfiguration() != null
					&& bswModuleDescription.getRecommendedConfiguration() == null) { // 1
				doExecute(bswModuleDescription, msgPreconfigured);
				return;
			}
			if (bswModuleDescription.getPreconfiguredConfiguration() == null
					&& bswModuleDescription.getRecommendedConfiguration() != null) { // 2
				doExecute(bswModuleDescription, msgRecommended);
				return;
			}
			if (bswModuleDescription.getPreconfiguredConfiguration() == null
					&& bswModuleDescription.getRecommendedConfiguration() == null) { // 3
				doExecute(bswModuleDescription, noMsg);
				return;
			}
		}
		super.doExecute();
	}

	private void doExecute(BswModuleDescription bswModuleDescription, String msg) {

		// With removable items and a non-empty message the dialog shows the configuration text;
		// when some item cannot be removed the lower-multiplicity warning is appended, so case 1
		// shows the preconfigured text, then the multiplicity text, then the continue question.
		// Cancelling any dialog removes nothing.
		if (canRemoveAll()) {
			if (!msg.equals(noMsg)) { // 0,1,2
				if (MessageDialog.openConfirm(getShell(), confirmDeletion, msg + continueQuestion)) {
					removeFromPreconfiguredAndRecommended(bswModuleDescription);
					super.doExecute();
				} else {
					affectedObjects = Collections.EMPTY_LIST;
					return;
				}
			} else {
				super.doExecute(); // 3
			}
		} else {
			if (!msg.equals(noMsg)) { // 0,1,2
				if (MessageDialog.openConfirm(getShell(), confirmDeletion,
						msg + msgLowerMultiplicity + continueQuestion)) {
					removeFromPreconfiguredAndRecommended(bswModuleDescription);
					super.doExecute();
				} else {
					affectedObjects = Collections.EMPTY_LIST;
					return;
				}
			} else {
				if (MessageDialog.openConfirm(getShell(), confirmDeletion, msgLowerMultiplicity + continueQuestion)) { // 3
					super.doExecute();
				} else {
					affectedObjects = Collections.EMPTY_LIST;
					return;
				}
			}
		}
	}

	private void removeFromPreconfiguredAndRecommended(BswModuleDescription bswModuleDescription) {
		for (Object object : collection) {
			if (object instanceof ParamConfMultiplicity) {
				// A choice container is handled through each of its choices rather than through
				// itself.
				if (object instanceof ChoiceContainerDef) {
					ChoiceContainerDef choice = (ChoiceContainerDef) object;
					for (ParamConfContainerDef cont : choice.getChoices()) {
						GceBmdUtil.deleteInPreconfRecom(bswModuleDescription, cont);
					}
				} else {
					GceBmdUtil.deleteInPreconfRecom(bswModuleDescription, (ParamConfMultiplicity) object);
				}
			}
		}
	}

	/**
	 * Returns false at the first ParamConfMultiplicity that GceUtil21.canBeRemoved rejects; other
	 * items are ignored, and an empty collection gives true.
	 */
	private boolean canRemoveAll() {
		for (Object object : collection) {
			if(object instanceof ParamConfMultiplicity) {
				ParamConfMultiplicity param = (ParamConfMultiplicity)object;
				if (GceUtil21.canBeRemoved(param)==false)
					return false;
			}
		}
		return true;
	}
}
