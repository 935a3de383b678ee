/*
 * Supplies the "Frame Roles" folder under a CommProtocolInstance node. Its children are the
 * instance's protocol frames, and its one action runs createFrameRole. That method gathers
 * candidate protocol elements, matrix instances and frames, and asks for them along with a short
 * name in one dialog. It then adds the new role to the instance and attaches only the references
 * whose choices were made, reporting any gap in an info message.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * Sits under the node whose item ID equals
 * CommProtocolInstanceCommunicationProtocolInstancesItem.ID, so every Object passed to these
 * methods is cast to CommProtocolInstance.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceCommunicationProtocolInstancesItem")
public class CommProtocolInstanceFrameRolesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolInstanceFrameRolesCategory";

	public CommProtocolInstanceFrameRolesCategory() {
	}

	@Override
	public Collection<?> getChildren(Object commProtocolInstanceObject) {
		CommProtocolInstance commProtocolInstance = (CommProtocolInstance) commProtocolInstanceObject;
		// Returns the instance's own protocol frames list, the same list createFrameRole appends
		// to, so a newly created role appears here.
		return commProtocolInstance.getProtocolFrames();
	}

	@Override
	public List<IAction> getActions(Object commProtocolInstanceObject) {
		// The second argument matches the name of createFrameRole below, which receives the
		// selected CommProtocolInstance.
		return Arrays.asList(action("Create Frame Role", "createFrameRole"));
	}

	/**
	 * The new role is added to the instance even when a dialog choice is left empty; in that case
	 * the matching reference simply stays unset.
	 */
	@SuppressWarnings("unused")
    public void createFrameRole(CommProtocolInstance currentCommProtocolInstance)
			throws OperationCanceledException {
		// Creation of frame role
		CommProtocolFrameRole newCommProtocolFrameRole = CommunicationprotocolFactory.eINSTANCE
				.createCommProtocolFrameRole();

		// Protocol element
		List<CommProtocolElement> protocolElements = new ArrayList<CommProtocolElement>();
		// Requires the instance to have a protocol type, since getProtocolType() is dereferenced;
		// its elements are copied into a fresh list for the dialog.
		protocolElements
				.addAll(currentCommProtocolInstance.getProtocolType().getProtocolElements());
		CommProtocolElement selectedProtocolElement = null;

		// Communication matrix instance
		List<CommunicationMatrixType> communicationMatrixTypes = ARPackageUtil
				.getAllElements(currentCommProtocolInstance,
						CommunicationMatrixType.class);
		// Matrix types and matrix instances are both collected through ARPackageUtil starting from
		// the current instance; the types are used only to supply frames.
		List<CommunicationMatrixInstance> communicationMatrixInstances = ARPackageUtil.getAllElements(currentCommProtocolInstance, CommunicationMatrixInstance.class);
		
		CommunicationMatrixInstance selectedMatrixInstance = null;
		
		// Frame instance
		List<Frame> frames = new ArrayList<Frame>();
		// Frames of every matrix type are merged into one list, so the frame choice is not
		// narrowed to the matrix instance picked in the dialog.
		for(CommunicationMatrixType cmt:communicationMatrixTypes){
			frames.addAll(cmt.getFrames());
		}
		Frame selectedFrame = null;
		 

		// Name and package
		TextField fShortName = UiUtil.createShortNameTextField(currentCommProtocolInstance);
		// Pairs the short-name field with the new role and its owning instance; its value becomes
		// the role's short name after the dialog.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newCommProtocolFrameRole, currentCommProtocolInstance,
				fShortName, this);
		// Dialog
		if (true) {
			// Each choice opens with nothing selected, because the selected* variables are still
			// null here; items are rendered through the dialog util's print.
			ChoiceField<CommProtocolElement> fComprotocolelement = new ChoiceField<CommProtocolElement>(
					"com. protocol  element", selectedProtocolElement,
					protocolElements) {
				@Override
				public String getText(CommProtocolElement c) {
					return CommProtocolInstanceFrameRolesCategory.this.getDialogUtil().print(
							c);
				}
			};
			
			ChoiceField<CommunicationMatrixInstance> fCommunicationmatrix = new ChoiceField<CommunicationMatrixInstance>(
					"communication matrix", selectedMatrixInstance,
					communicationMatrixInstances) {
				@Override
				public String getText(CommunicationMatrixInstance c) {
					return CommProtocolInstanceFrameRolesCategory.this.getDialogUtil().print(
							c);
				}
			};
			ChoiceField<Frame> fFrameinstance = new ChoiceField<Frame>(
					"frame  instance", selectedFrame,
					frames) {
				@Override
				public String getText(Frame frame) {
					return CommProtocolInstanceFrameRolesCategory.this.getDialogUtil().print(frame);
				}
			};
			// Every model change comes after this call, so if the dialog ends by exception the
			// instance is left untouched.
			openDialog(
					CREATE_DLG,
					"Create Frame Role",
					new IField[] { shortNameAndPackageFields,
							fComprotocolelement, fCommunicationmatrix, fFrameinstance });
			// Reading information
			newCommProtocolFrameRole.setShortName(shortNameAndPackageFields.getValue());
			// Any of these may be null, and each case is handled by the checks below.
			selectedProtocolElement = fComprotocolelement.getValue();
			selectedMatrixInstance = fCommunicationmatrix.getValue();
			selectedFrame = fFrameinstance.getValue();
		}
					
		// Changes to model
		currentCommProtocolInstance.getProtocolFrames().add(newCommProtocolFrameRole);
		// Here identifiers are computed after the role has joined the instance's list.
		IdentifiableUtil21.computeIdentifiers(newCommProtocolFrameRole);
		String report = "";
		if (currentCommProtocolInstance != null && selectedProtocolElement != null) {
			CommProtocolFrameRoleProtocolElement commProtocolFrameRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleProtocolElement();
			commProtocolFrameRoleProtocolElement.setProtocolElement(selectedProtocolElement);	
			commProtocolFrameRoleProtocolElement.setCommProtocolInstance(currentCommProtocolInstance);

			newCommProtocolFrameRole.setProtocolElement(commProtocolFrameRoleProtocolElement);
		} else {
			report = "Missing protocol information: protocol was not assigned";
		}
		// The frame reference needs both a matrix instance and a frame; choosing only one of them
		// leaves the reference unset and reports the frame as missing.
		if(selectedMatrixInstance != null && selectedFrame != null){
			CommProtocolFrameRoleFrameInstance commProtocolFrameRoleFrameInstance = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleFrameInstance();
			commProtocolFrameRoleFrameInstance.setFrameInstance(selectedFrame);
			commProtocolFrameRoleFrameInstance.setCommunicationMatrix(selectedMatrixInstance);

			newCommProtocolFrameRole.setFrameInstance(commProtocolFrameRoleFrameInstance);
			// Only this branch reveals the new role in the view, so a role without frame data is
			// added but not shown.
			showObjectsInView(Collections.singleton(newCommProtocolFrameRole));
		} else {
			// This replaces any protocol message set above, so when both parts are missing only
			// the frame message is reported.
			report = "Missing frame information: frame was not assigned";
		}
		// Example: an element and a frame chosen without a matrix instance give one info message
		// about the frame. With all three chosen, the report stays empty and no message appears.
		if(report.length() > 0){
			Ops.INFO(report);
		}

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Frame Roles";
	}
}
