/*
 * Edits the NV block needs of a software component. These are a default block chosen from the
 * internal behavior's calibration parameters, a mirror block chosen from its per-instance
 * memories, and two ordered lists of role-based port assignments. createFields builds the four
 * fields and, for each list, a "New" dialog that creates assignments against the ports of the
 * behavior's component. refreshFields copies the subject into the fields and reloads both choice
 * ranges through getInternalBehavior, which prefers the controller context over the subject's own
 * link. updateModel writes back one field at a time and replaces a whole list when a list field
 * changes.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.RoleBasedPPortAssignment;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.RoleBasedRPortAssignment;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.SwcNvBlockNeeds;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to create a composite of fields for software component NV block needs. 
 */
public class SwcNvBlockNeedsController extends ABController<SwcNvBlockNeeds>{

	protected ChoiceField<CalprmElementPrototype> defaultBlockField;
	protected ChoiceField<PerInstanceMemory> mirrorBlockField;
	protected ListField<RoleBasedRPortAssignment> serviceCallPort;
	protected ListField<RoleBasedPPortAssignment> callBackPort;
	/**
	 * Supplies only the parent shell for the creation dialogs below.
	 */
	final DialogToolkit dialogUtil = new DialogToolkit() { };
	/**
	 * Constructor
	 */
	public SwcNvBlockNeedsController() {
		super();
	}

	/**
	 * this method can be overridden in order to create your own needed widgets.
	 */
	public CompositeField createFields() {
		defaultBlockField =new ChoiceField<CalprmElementPrototype>("Default Block") {
			@Override
			public String getText(CalprmElementPrototype element) {
				// A block that is not set is shown as "?" instead of a name and path.
				if (element==null) return "?";
				  return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		defaultBlockField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(defaultBlockField, SwcNvBlockNeeds.class, "defaultBlock");
		
		mirrorBlockField =new ChoiceField<PerInstanceMemory>("Mirror Block") {
			@Override
			public String getText(PerInstanceMemory element) {
				if (element==null) return "?";
				  return IdentifiableUtil30.getNameAndPath(element);
			}
		};
		mirrorBlockField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(mirrorBlockField, SwcNvBlockNeeds.class, "mirrorBlock");

		serviceCallPort =new ListField<RoleBasedRPortAssignment>("Service Call Port") {
			@Override
			public String getText(RoleBasedRPortAssignment element) {
				// Shows each assignment as "role: port", with "?" for either part that is missing;
				// for example, "Write: ?" when no port is set yet.
				return (element.getRole()==null?"?":element.getRole())
				+ ": "+(element.getRPortPrototype()==null?"?":IdentifiableUtil30.getNameAndPath(element.getRPortPrototype()));
			}
		};
		serviceCallPort.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(serviceCallPort, RoleBasedRPortAssignment.class, "serviceCallPort");
		
		new ListFieldStandardActions<RoleBasedRPortAssignment>(serviceCallPort) {
			public void execNew() {
				final TextField role = new TextField("Role");
				// The port range is computed each time the dialog opens, from the required ports
				// of the component that owns the current internal behavior.
				final ChoiceField<RPortPrototype> rPortPrototype = new ChoiceField<RPortPrototype>("Required Port", null, ComponentType_ExtendedApi.getRPorts(getInternalBehavior().getComponent())) {
					@Override
					public String getText(RPortPrototype element) {
						return IdentifiableUtil30.getNameAndPath(element);
					}
				};
				final MultipleCreationDialog<RoleBasedRPortAssignment> dialog = new MultipleCreationDialog<RoleBasedRPortAssignment>(dialogUtil.getShell(),
						"Create Role Based RPort Assignment",
						new IField[]{role,rPortPrototype}) {
					@Override
					public String getText(RoleBasedRPortAssignment element) {
						return (element.getRole()==null?"?":element.getRole())
								+ ": "+(element.getRPortPrototype()==null?"?":IdentifiableUtil30.getNameAndPath(element.getRPortPrototype()));
					}

					@Override
					public RoleBasedRPortAssignment newObject() {
						RoleBasedRPortAssignment newElement = Autosar3xFactory.eINSTANCE.createRoleBasedRPortAssignment();
						return newElement;
					}
					@Override
					public void refreshFields(RoleBasedRPortAssignment element) {
						// Loads the assignment being edited in the dialog into its two fields.
						role.setValue(element.getRole());
						rPortPrototype.setValue(element.getRPortPrototype());
					}
					@Override
					public void updateObject(RoleBasedRPortAssignment element,IField field) {
						// Only the attribute matching the changed field is written, so editing the
						// role leaves the port untouched.
						if (field == role) {
							element.setRole(role.getValue());
						}
						if (field == rPortPrototype) {
							element.setRPortPrototype(rPortPrototype.getValue());
						}
					}
					public void addObjectsToModel() {
						// Appends the dialog's created assignments to the subject, then resets the
						// list field from the subject's list so that the view shows the new
						// entries.
						subject.getServiceCallPorts().addAll(getCreatedObjectList());
						serviceCallPort.setValue(subject.getServiceCallPorts());
					}
				};
				dialog.open();
			}}
		
		.addNewButton()
		.addUpDownButtons()
		.addRemoveButton();


		callBackPort =new ListField<RoleBasedPPortAssignment>("Call Back Port") {
			@Override
			public String getText(RoleBasedPPortAssignment element) {
				return (element.getRole()==null?"?":element.getRole())
				+ ": "+(element.getPPortPrototype()==null?"?":IdentifiableUtil30.getNameAndPath(element.getPPortPrototype()));
			}
		};
		callBackPort.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(callBackPort, RoleBasedPPortAssignment.class, "callBackPort");
		
		// Follows the same pattern as the service-call list but uses provided ports, and the
		// created assignments go into the subject's call-back ports.
		new ListFieldStandardActions<RoleBasedPPortAssignment>(callBackPort) {
			public void execNew() {
				final TextField role = new TextField("Role");
				final ChoiceField<PPortPrototype> pPortPrototype = new ChoiceField<PPortPrototype>("Provided Port", null, ComponentType_ExtendedApi.getPPorts(getInternalBehavior().getComponent())) {
					@Override
					public String getText(PPortPrototype element) {
						return IdentifiableUtil30.getNameAndPath(element);
					}
				};
				final MultipleCreationDialog<RoleBasedPPortAssignment> dialog = new MultipleCreationDialog<RoleBasedPPortAssignment>(dialogUtil.getShell(),
						"Create Role Based PPort Assignment",
						new IField[]{role,pPortPrototype}) {
					@Override
					public String getText(RoleBasedPPortAssignment element) {
						return (element.getRole()==null?"?":element.getRole())
								+ ": "+(element.getPPortPrototype()==null?"?":IdentifiableUtil30.getNameAndPath(element.getPPortPrototype()));
					}

					@Override
					public RoleBasedPPortAssignment newObject() {
						RoleBasedPPortAssignment newElement = Autosar3xFactory.eINSTANCE.createRoleBasedPPortAssignment();
						return newElement;
					}
					@Override
					public void refreshFields(RoleBasedPPortAssignment element) {
						role.setValue(element.getRole());
						pPortPrototype.setValue(element.getPPortPrototype());
					}
					@Override
					public void updateObject(RoleBasedPPortAssignment element,IField field) {
						if (field == role) {
							element.setRole(role.getValue());
						}
						if (field == pPortPrototype) {
							element.setPPortPrototype(pPortPrototype.getValue());
						}
					}
					public void addObjectsToModel() {
						subject.getCallBackPorts().addAll(getCreatedObjectList());
						callBackPort.setValue(subject.getCallBackPorts());
					}
				};
				dialog.open();
			}}
		
		.addNewButton()
		.addUpDownButtons()
		.addRemoveButton();

		// The four fields appear in this order in a single section.
		CompositeField common = new CompositeField("Common Setting",new IField[] {defaultBlockField,mirrorBlockField,serviceCallPort,callBackPort});
		return common;
	}

	public void refreshFieldsWithNoSubject() {
		defaultBlockField.setValue(null);
		mirrorBlockField.setValue(null);
		serviceCallPort.setValue(null);
		callBackPort.setValue(null);
	}

	@Override
	public void refreshFields() {
		// The superclass refresh runs first; with no subject, every field is then cleared and the
		// value ranges are left as they were.
		super.refreshFields();
		if (subject==null) {
			refreshFieldsWithNoSubject();
			return;
		}
		defaultBlockField.setValue(subject.getDefaultBlock());
		mirrorBlockField.setValue(subject.getMirrorBlock());
		serviceCallPort.setValue(subject.getServiceCallPorts());
		callBackPort.setValue(subject.getCallBackPorts());
		// The default block range lists the per-instance calibration parameters first, then the
		// shared ones; two of each give four choices in that order.
		List<CalprmElementPrototype> calprms = new ArrayList<CalprmElementPrototype>();
		calprms.addAll(getInternalBehavior().getPerInstanceCalprms());
		calprms.addAll(getInternalBehavior().getSharedCalprms());
		defaultBlockField.setValueRange(calprms);
		mirrorBlockField.setValueRange(getInternalBehavior().getPerInstanceMemories());
		
		
	}

	@Override
	public boolean updateModel(IField field) {
		// A true result from the superclass means it handled the field, which ends the method
		// before any subject attribute here is touched.
		if (super.updateModel(field)) {
			return true;
		}
		if (field == defaultBlockField) {
			subject.setDefaultBlock(defaultBlockField.getValue());
			return true;
		}
		if (field == mirrorBlockField) {
			subject.setMirrorBlock(mirrorBlockField.getValue());
			return true;
		}
		if (field == serviceCallPort) {
			// The subject's list is cleared and refilled from the field, so reordering or removing
			// entries in the field carries over as a whole.
			subject.getServiceCallPorts().clear();
			subject.getServiceCallPorts().addAll((serviceCallPort.getValue()));
			return true;
		}
		if (field == callBackPort) {
			subject.getCallBackPorts().clear();
			subject.getCallBackPorts().addAll((callBackPort.getValue()));
			return true;
		}
		return false;
	}

	/**
	 * @return the InternalBehavior related to the controller
	 */
	protected InternalBehavior getInternalBehavior() {
		// The context takes precedence when it is itself an InternalBehavior; otherwise the
		// subject's own behavior is returned.
		if (getControllerContext() instanceof InternalBehavior) {
			return (InternalBehavior) getControllerContext();
		} 
		return subject.getInternalBehavior();
	}
}
