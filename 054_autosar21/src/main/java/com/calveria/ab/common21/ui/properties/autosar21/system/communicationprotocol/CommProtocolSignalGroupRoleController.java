/*
 * Drives the property form of a communication protocol signal group role, which refers to a
 * protocol element inside a protocol instance and to a system signal group. The element insert
 * action asks for a protocol instance and then one of its type's elements, stores both in an
 * instance-reference holder and keeps the instance's list of signal group roles in step with that
 * choice. The getters name the stored references, using "?" when the holder is absent, and the
 * form is refreshed after each element insert.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;
import autosar21.system.communicationprotocol.instanceref.CommProtocolSignalGroupRoleProtocolElement;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class CommProtocolSignalGroupRoleController extends IdentifiableController {

	/**
	 * Reads the element through the holder, so "?" is shown until the first element insert creates
	 * it.
	 */
	public String getComProtocolElement(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		if (currentCommProtocolSignalGroupRole.getProtocolElement() != null)
			return IdentifiableUtil21.getRefName(currentCommProtocolSignalGroupRole.getProtocolElement().getCommProtocolElement()); 
		return "?";
	}

	/**
	 * Returns the fixed value 2 whatever the role holds; getSignalGroupVisibility does the same.
	 */
	public int getComProtocolElementVisibility(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		return 2;
	}

	/**
	 * Insert a com. protocol element into the com. protocol signal group role.
	 */
	public void comProtocolElementInsertAction(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) throws OperationCanceledException {
		  ChoiceField<CommProtocolInstance> fComprotocolinstance;

		  // Search for all communication protocol instances available in the main workspace elements
		  List<CommProtocolInstance> cpis = new ArrayList<CommProtocolInstance>();
		  // Gathers protocol instances from every reachable System. Systems without a
		  // communication part are skipped.
		  for(autosar21.system.System sys : ARPackageUtil.getAllElements(currentCommProtocolSignalGroupRole, autosar21.system.System.class)) {
			  if (sys.getCommunication() != null) {
				  cpis.addAll(sys.getCommunication().getCommunicationProtocols());
			  }
		  }
		  
		  CommProtocolInstance selectedInstance = null;
		  
		  // The instance field starts without a preselected value, and its list of instances is
		  // fixed when the dialog is built.
		  fComprotocolinstance = new ChoiceField<CommProtocolInstance>("com. protocol  instance", selectedInstance, cpis) {
			     public String getText(CommProtocolInstance c) {
			        return dialogUtil.print(c); 
			    }
			  };
		  fComprotocolinstance.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  // Element choices follow the instance field: empty with no instance, otherwise the
		  // elements of the chosen instance's protocol type.
		  final ChoiceField<CommProtocolElement> fComprotocolelement = new DynamicChoiceField<CommProtocolElement>("com. protocol  element") {
			     public String getText(CommProtocolElement c) {
			        return dialogUtil.print(c); 
			    }		     
			    protected List<CommProtocolElement> getDynamicValueRange() {			        
			         if (fComprotocolinstance.getValue() == null) return Collections.emptyList();
			         return 	fComprotocolinstance.getValue().getProtocolType().getProtocolElements();
			    	}
			  }
			  .refreshFor(fComprotocolinstance);				 
		  fComprotocolelement.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  
		  openDialog( DO_DLG, "Insert", fComprotocolinstance, fComprotocolelement);
		  selectedInstance = fComprotocolinstance.getValue(); 
		  CommProtocolElement selectedElement = fComprotocolelement.getValue(); 
		  if (selectedInstance != null && selectedElement != null) {
			  // The holder is created only on the first insert and reused afterwards.
			  if (currentCommProtocolSignalGroupRole.getProtocolElement() == null) {
				  CommProtocolSignalGroupRoleProtocolElement commProtocolSignalGroupRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolSignalGroupRoleProtocolElement();
				  currentCommProtocolSignalGroupRole.setProtocolElement(commProtocolSignalGroupRoleProtocolElement);
			  }
			  // The previous instance must be read before setCommProtocolInstance overwrites it,
			  // or the role would stay listed in the old instance's signal groups.
			  CommProtocolInstance previousInstance = currentCommProtocolSignalGroupRole.getProtocolElement().getCommProtocolInstance();
			  // Example: moving from instance A to B removes the role from A's list here and adds
			  // it to B's below; picking A again removes it and then re-adds it.
			  if (previousInstance != null) {
				  previousInstance.getProtocolSignalGroups().remove(currentCommProtocolSignalGroupRole);
			  }
			  currentCommProtocolSignalGroupRole.getProtocolElement().setCommProtocolElement(selectedElement);
			  currentCommProtocolSignalGroupRole.getProtocolElement().setCommProtocolInstance(selectedInstance);
			  // register this role with the selected protocol instance
			  currentCommProtocolSignalGroupRole.getProtocolElement().getCommProtocolInstance().getProtocolSignalGroups().add(currentCommProtocolSignalGroupRole);
			  Methods.refreshCurrentForm(currentCommProtocolSignalGroupRole);
		  }			  			  
	}

	/**
	 * Reads the instance from the holder rather than from the role itself, giving "?" until an
	 * element has been inserted.
	 */
	public String getComProtocolInstancecontext(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		if (currentCommProtocolSignalGroupRole.getProtocolElement() != null)
			return IdentifiableUtil21.getRefName(currentCommProtocolSignalGroupRole.getProtocolElement().getCommProtocolInstance()); 
		return "?";
	}

	/**
	 * Names the signal group reference directly, with no holder in between.
	 */
	public String getSignalGroup(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		return IdentifiableUtil21.getRefName(currentCommProtocolSignalGroupRole.getSignalGroupInstance()); 
	}

	public int getSignalGroupVisibility(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		return 2;
	}	

	public void signalGroupInsertAction(CommProtocolSignalGroupRole currentCommProtocolSignalGroupRole) {
		// Every SystemSignalGroup found from the role is offered, including the one already set,
		// and a null choice leaves the reference unchanged.
		SystemSignalGroup elt = dialogUtil.inputfromlist( ARPackageUtil.getAllElements(currentCommProtocolSignalGroupRole,
			autosar21.system.systemsignal.SystemSignalGroup.class), "Signal Groups" ) ;
		if (elt != null) {
			currentCommProtocolSignalGroupRole.setSignalGroupInstance(elt);
		}	 
	}
}
