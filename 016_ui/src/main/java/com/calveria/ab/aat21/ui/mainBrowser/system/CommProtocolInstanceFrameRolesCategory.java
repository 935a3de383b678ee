/*
 * Adds a "Frame Roles" category under a CommProtocolInstance, listing its protocol frames and
 * offering one creation action. createFrameRole gathers four choice lists from the model around
 * the current instance: protocol instances, the protocol elements of all of them, communication
 * matrix instances and the frames of all matrix types. After the dialog it always adds the named
 * role to the current instance. It then links a protocol element and a frame instance only when
 * both choices of each pair were made.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.Frame;
import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolFrameRole;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommunicationprotocolFactory;
import autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleFrameInstance;
import autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleProtocolElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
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

public class CommProtocolInstanceFrameRolesCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		// The cast assumes the parent node is a CommProtocolInstance; its live frame list is
		// returned.
		CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		return commProtocolInstance.getProtocolFrames();
	}

	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		return Arrays.asList(new IAction[] { action("Create Frame Role",
				"createFrameRole") });
	}

	public void createFrameRole(CommProtocolInstance currentCommProtocolInstance)
			throws OperationCanceledException {
		CommProtocolFrameRole newCommProtocolFrameRole = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolFrameRole();

		// Candidates for the protocol instance choice.
		List<CommProtocolInstance> temps1 = new ArrayList<CommProtocolInstance>();
		// The instance choices cover every System found from the current instance. A System without
		// communication is skipped.
		for(autosar21.system.System sy: ARPackageUtil.getAllElements(currentCommProtocolInstance, autosar21.system.System.class)) {
			if (sy.getCommunication() != null)
				temps1.addAll(sy.getCommunication().getCommunicationProtocols());
		} 
		CommProtocolInstance temp1 = null;
		// Elements come from every collected protocol instance, not only the one picked later, so
		// an element and an instance from different protocols can be paired.
		List<CommProtocolElement> temps2 = new ArrayList<CommProtocolElement>();
		for(CommProtocolInstance cpi:temps1) {
			temps2.addAll(cpi.getProtocolType().getProtocolElements());
		}
		CommProtocolElement temp2 = null;
// Matrix instances feed the matrix choice, while matrix types only supply frames; the frame list
// is not narrowed to the chosen matrix.
List<CommunicationMatrixType> temps3 = ARPackageUtil.getAllElements(currentCommProtocolInstance, CommunicationMatrixType.class);List<CommunicationMatrixInstance> temps10 = ARPackageUtil.getAllElements(currentCommProtocolInstance, CommunicationMatrixInstance.class);
		CommunicationMatrixInstance temp10 = null;
		List<Frame> temps4 = new ArrayList<Frame>();
		for(CommunicationMatrixType cmt:temps3) {
			temps4.addAll(cmt.getFrames());
		}
		// Each temp value starts as null and is passed as the field's initial value, so no entry
		// is preselected.
		Frame temp4 = null;

		TextField fShortName = UiUtil
				.createShortNameTextField(currentCommProtocolInstance);
		ChoiceField<CommProtocolInstance> fComprotocolinstance = new ChoiceField<CommProtocolInstance>(
				"com. protocol  instance", temp1, temps1) {
			@Override
			public String getText(CommProtocolInstance c) {
				return dialogUtil.print(c);
			}
		};
		ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>("com. protocol  element", temp2, temps2) {
			@Override
			public String getText(CommProtocolElement c) {
				return dialogUtil.print(c);
			}
		};
		ChoiceField<CommunicationMatrixInstance> fCommunicationmatrix = new ChoiceField<CommunicationMatrixInstance>("communication matrix", temp10, temps10) {
			@Override
			public String getText(CommunicationMatrixInstance c) {
				return dialogUtil.print(c);
			}
		};
		ChoiceField<Frame> fFrameinstance = new ChoiceField<Frame>("frame  instance", temp4, temps4) {
			@Override
			public String getText(Frame a) {
				return dialogUtil.print(a);
			}
		};
		// A cancel that throws OperationCanceledException leaves the model untouched; past this
		// call the role is always created.
		openDialog(CREATE_DLG, "Create Frame Role", new IField[] { fShortName, fComprotocolinstance, fComprotocolelement, fCommunicationmatrix, fFrameinstance });
		
		newCommProtocolFrameRole.setShortName(fShortName.getValue());
		temp1 = fComprotocolinstance.getValue();
		temp2 = fComprotocolelement.getValue();
		temp10 = fCommunicationmatrix.getValue();
		temp4 = fFrameinstance.getValue();

		// The role joins the instance before any reference is checked, so it stays even when both
		// pairs below are incomplete.
		currentCommProtocolInstance.getProtocolFrames().add(
				newCommProtocolFrameRole);
		IdentifiableUtil21.computeIdentifiers(newCommProtocolFrameRole);
		String report = "";
		// A protocol element without an instance, or the reverse, is dropped; both are needed to
		// build the reference.
		if((temp1!=null)&&(temp2!=null)){
			CommProtocolFrameRoleProtocolElement commProtocolFrameRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleProtocolElement();
			commProtocolFrameRoleProtocolElement.setProtocolElement(temp2);
			commProtocolFrameRoleProtocolElement.setCommProtocolInstance(temp1);
			newCommProtocolFrameRole.setProtocolElement( commProtocolFrameRoleProtocolElement );
		}else {
			report = "Missing protocol information: protocol was not assigned";
		}
		// Only this branch reveals the new role in the view; a missing frame choice adds it
		// without showing it.
		if((temp10!=null)&&(temp4!=null)){
			CommProtocolFrameRoleFrameInstance commProtocolFrameRoleFrameInstance = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleFrameInstance();
			commProtocolFrameRoleFrameInstance.setFrameInstance(temp4);
			commProtocolFrameRoleFrameInstance.setCommunicationMatrix(temp10);
			newCommProtocolFrameRole.setFrameInstance( commProtocolFrameRoleFrameInstance );
		showObjectsInView(Collections.singleton(newCommProtocolFrameRole));
		}else {
			// When both pairs are incomplete, this message replaces the protocol one, so only the
			// frame message is shown.
			report = "Missing frame information: frame was not assigned";
		}
		
		// An empty report means both references were set.
		if(report.length()>0){
			Ops.INFO(report);
		}
	}
}
