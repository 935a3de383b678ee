/*
 * Shows a "Service Needs" folder under each internal behavior node, lists that behavior's service
 * needs, and offers three create actions: Swc Nv Block, Com Manager and Ecu State Manager. Every
 * create method follows one pattern. It builds a compound controller from an identifiable
 * controller plus any type-specific controllers, an action executer made from the behavior, and a
 * controller dialog whose subject is a fresh factory object. Only when the dialog returns OK is
 * the controller's subject added to the behavior's service needs and returned. Any other result
 * returns null.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.SwcNvBlockNeeds;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.commonstructure.ComMgrUserNeedsController;
import com.calveria.ab.common30.ui.controller.commonstructure.NvBlockNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.SwcNvBlockNeedsController;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem", priority = 700)
public class InternalBehaviorServiceNeedsCategory extends AbstractItem {

	public static final String ID ="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorServiceNeedsCategory";
	
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = ((InternalBehavior) internalBehaviorObject);
		return internalBehavior.getServiceNeeds();
	}
	
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// Each second argument is the name of the create method the action runs, so a method and
		// its string must be renamed together.
		return Arrays.asList(
				action("Create Swc Nv Block", "createSwcNvBlockNeeds"),
				action("Create Com Manager", "createComMgrUserNeeds"),
				action("Create Ecu State Manager", "createEcuStateMgrUserNeeds"));
	}

	public NvBlockNeeds createNvBlock(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Plain Nv block needs are edited by the identifiable and Nv block controllers. Unlike the
		// other create methods, no context is set on this controller.
		ABCompoundController<NvBlockNeeds> controller = new ABCompoundController<NvBlockNeeds>(new ABController[] { new IdentifiableController(), new NvBlockNeedsController() }); 
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		ABControllerDialog dialog = new ABControllerDialog("Create Nv Block", controller);
		NvBlockNeeds nvBlockNeeds = Autosar3xFactory.eINSTANCE.createNvBlockNeeds();
		dialog.setSubject(nvBlockNeeds);
		// Any result other than OK_ID, such as a cancel, returns null. On OK, the object added and
		// returned is the controller's subject, not the local variable.
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		} else {	
			currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());
			return controller.getSubject();
		}
	}
	
	public NvBlockNeeds createSwcNvBlockNeeds(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Adds SwcNvBlockNeedsController as a third controller, and sets the behavior as context
		// before the dialog is built.
		ABCompoundController<SwcNvBlockNeeds> controller = new ABCompoundController<SwcNvBlockNeeds>(new ABController[] { new IdentifiableController(), new NvBlockNeedsController(), new SwcNvBlockNeedsController() }); 
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		controller.setContext(currentInternalBehavior);
		ABControllerDialog dialog = new ABControllerDialog("Create Swc Nv Block", controller);
		SwcNvBlockNeeds nvBlockNeeds = Autosar3xFactory.eINSTANCE.createSwcNvBlockNeeds();
		dialog.setSubject(nvBlockNeeds);
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		} else {	
			currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());
			// The subject is created as a SwcNvBlockNeeds and is returned through a cast to the
			// declared NvBlockNeeds return type.
			return (NvBlockNeeds) controller.getSubject();
		}
	}
	
	public ComMgrUserNeeds createComMgrUserNeeds(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Com manager needs use the identifiable and ComMgrUserNeeds controllers. Here the context
		// is set after the dialog is built but before its subject is set and the dialog opens.
		ABCompoundController<ComMgrUserNeeds> controller = new ABCompoundController<ComMgrUserNeeds>(new ABController[] { new IdentifiableController(), new ComMgrUserNeedsController() }); 
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		ABControllerDialog dialog = new ABControllerDialog("Create Com Manager", controller);
		ComMgrUserNeeds comMgrUserNeeds = Autosar3xFactory.eINSTANCE.createComMgrUserNeeds();
		controller.setContext(currentInternalBehavior);
		dialog.setSubject(comMgrUserNeeds);
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		} else {	
			currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());
			return controller.getSubject();
		}
	}
	
	public EcuStateMgrUserNeeds createEcuStateMgrUserNeeds(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Ecu state manager needs get only the identifiable controller; no type-specific
		// controller is added.
		ABCompoundController<EcuStateMgrUserNeeds> controller = new ABCompoundController<EcuStateMgrUserNeeds>(new ABController[] { new IdentifiableController() }); 
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));
		ABControllerDialog dialog = new ABControllerDialog("Create Ecu State Manager", controller);
		EcuStateMgrUserNeeds ecuStateMgrUserNeeds = Autosar3xFactory.eINSTANCE.createEcuStateMgrUserNeeds();
		controller.setContext(currentInternalBehavior);
		dialog.setSubject(ecuStateMgrUserNeeds);
		if (dialog.open() != IDialogConstants.OK_ID) {
			return null;
		} else {	
			currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());
			return controller.getSubject();
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Service Needs";
	}

}
