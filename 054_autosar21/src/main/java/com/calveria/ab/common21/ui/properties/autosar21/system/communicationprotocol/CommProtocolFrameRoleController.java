/*
 * Drives the property form of a communication protocol frame role, which points at a protocol
 * element within a protocol instance and at a frame within a communication matrix instance. Each
 * reference has a getter producing a display name, with "?" when the holder object is absent, and
 * an insert action that opens a two-field dialog where the second field's choices depend on the
 * first. After the dialog, the insert actions write the choices into instance-reference objects
 * created through Autosar21Factory. The role's own protocol instance is set only by the element
 * insert action, and getComProtocolInstancecontext reads that value.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communicationprotocol;

import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.communication.Frame;
import autosar21.system.communicationprotocol.CommProtocolElement;
import autosar21.system.communicationprotocol.CommProtocolFrameRole;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleFrameInstance;
import autosar21.system.communicationprotocol.instanceref.CommProtocolFrameRoleProtocolElement;
import autosar21.util.Autosar21Factory;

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

public class CommProtocolFrameRoleController extends IdentifiableController {

	/**
	 * Returns "?" while the role has no protocol element holder; otherwise names the element
	 * stored inside the holder.
	 */
	public String getComProtocolElement(CommProtocolFrameRole currentCommProtocolFrameRole) {
		if (currentCommProtocolFrameRole.getProtocolElement() != null)
			return IdentifiableUtil21.getRefName(currentCommProtocolFrameRole.getProtocolElement().getProtocolElement()); 
		return "?";
	}

	/**
	 * Insert a com. protocol element into the com. protocol frame role.
	 */
	public void comProtocolElementInsertAction(CommProtocolFrameRole currentCommProtocolFrameRole) throws OperationCanceledException {
		  ChoiceField<CommProtocolInstance> fComprotocolinstance;
		  
		  final ChoiceField<CommProtocolElement> fComprotocolelement;

		  // Search for all communication protocol instances available in the main workspace elements
		  List<CommProtocolInstance> cpis = new ArrayList<CommProtocolInstance>();
		  // Collects the protocol instances of every System reachable from the role. Systems
		  // without a communication part are skipped.
		  for(autosar21.system.System sys : ARPackageUtil.getAllElements(currentCommProtocolFrameRole, autosar21.system.System.class)) {
			  if (sys.getCommunication() != null) {
				  cpis.addAll(sys.getCommunication().getCommunicationProtocols());
			  }
		  }
		  
		  CommProtocolInstance selectedInstance = null;
		  // The list of instances is fixed when the field is built, and the field starts with no
		  // selection.
		  fComprotocolinstance = new ChoiceField<CommProtocolInstance>("com. protocol  instance", selectedInstance, cpis) {
			     public String getText(CommProtocolInstance c) {
			        return dialogUtil.print(c); 
			    }
			  };
		  fComprotocolinstance.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  fComprotocolelement = new DynamicChoiceField<CommProtocolElement>("com. protocol  element") {			    
			   protected List<CommProtocolElement> getDynamicValueRange() {			        
			         // With no instance chosen the element field offers nothing; once one is
			         // chosen, its choices are the elements of that instance's protocol type.
			         if (fComprotocolinstance.getValue() == null) return Collections.emptyList();
			          return 	fComprotocolinstance.getValue().getProtocolType().getProtocolElements();
			    	}
			  }
			  .refreshFor(fComprotocolinstance);			
		 
		  fComprotocolelement.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  // Open the dialog. 
		  openDialog( DO_DLG, "Insert", fComprotocolinstance, fComprotocolelement);
		  // Both fields are read back after the dialog, and the model changes only when both hold
		  // a value.
		  selectedInstance = fComprotocolinstance.getValue(); 
		  CommProtocolElement selectedElement = fComprotocolelement.getValue(); 
		  if (selectedInstance != null && selectedElement != null) {
			  // The holder is created once and then reused, so a later insert overwrites its
			  // instance and element instead of replacing the holder.
			  if (currentCommProtocolFrameRole.getProtocolElement() == null) {
				  CommProtocolFrameRoleProtocolElement commProtocolFrameRoleProtocolElement = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleProtocolElement();
				  currentCommProtocolFrameRole.setProtocolElement(commProtocolFrameRoleProtocolElement);
			  }
			  currentCommProtocolFrameRole.getProtocolElement().setCommProtocolInstance(selectedInstance);
			  currentCommProtocolFrameRole.getProtocolElement().setProtocolElement(selectedElement);
			  // The role's own instance is kept equal to the holder's instance, since
			  // getComProtocolInstancecontext reads the role's field rather than the holder.
			  currentCommProtocolFrameRole.setCommProtocolInstance(selectedInstance);
		  }			  			  
	}

	public String getComProtocolInstancecontext(CommProtocolFrameRole currentCommProtocolFrameRole) {
		return IdentifiableUtil21.getRefName(currentCommProtocolFrameRole.getCommProtocolInstance()); 
	}

	/**
	 * Returns "?" until frameInstanceInsertAction has attached a frame holder, then names the
	 * frame it points to.
	 */
	public String getFrameInstance(CommProtocolFrameRole currentCommProtocolFrameRole) {
		if (currentCommProtocolFrameRole.getFrameInstance() == null)
			return "?";
		return IdentifiableUtil21.getRefName(currentCommProtocolFrameRole.getFrameInstance().getFrameInstance()); 
	}

	public void frameInstanceInsertAction(CommProtocolFrameRole currentCommProtocolFrameRole) throws OperationCanceledException {
		  ChoiceField<CommunicationMatrixInstance> fCommunicationmatrix;
		  final ChoiceField<Frame> fFrameinstance;
		  
		  CommunicationMatrixInstance selectedMatrix = null;
		  // The matrix choices are every CommunicationMatrixInstance found from the role through
		  // ARPackageUtil.
		  fCommunicationmatrix = new ChoiceField<CommunicationMatrixInstance>("communication matrix instances", selectedMatrix,
				  															  ARPackageUtil.getAllElements(currentCommProtocolFrameRole, CommunicationMatrixInstance.class) ) {
			     public String getText(CommunicationMatrixInstance c) {
			        return dialogUtil.print(c); 
			    }
			  };
		  fCommunicationmatrix.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  
		  fFrameinstance = new DynamicChoiceField<Frame >("frame  instance") {		     
		        public String getText(  Frame a){			               
		                return dialogUtil.print(a);
			    }		    
		    protected List<Frame> getDynamicValueRange() {			        
		          // Frames come from the chosen matrix instance's type, so an empty list is shown
		          // until a matrix is picked.
		          if (fCommunicationmatrix.getValue() == null) return Collections.emptyList();
		          CommunicationMatrixInstance comMatrix = fCommunicationmatrix.getValue() ;
		          return 	comMatrix.getCommunicationMatrixType().getFrames();
		    	}
		  }
		  .refreshFor(fCommunicationmatrix);
		  fFrameinstance.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		  
		  openDialog( DO_DLG, "Insert", fCommunicationmatrix, fFrameinstance);
		  selectedMatrix =  fCommunicationmatrix.getValue(); 
		  Frame selectedFrame = fFrameinstance.getValue(); 
		  if (selectedMatrix != null && selectedFrame != null) {	
			  
			  // Unlike the element action, a fresh holder is built on every successful insert and
			  // replaces any earlier one, carrying a link back to this role plus the chosen matrix
			  // and frame.
			  CommProtocolFrameRoleFrameInstance cpfrfi = Autosar21Factory.eINSTANCE.createCommProtocolFrameRoleFrameInstance(); 
			  cpfrfi.setCommProtocolFrameRole(currentCommProtocolFrameRole);
			  cpfrfi.setCommunicationMatrix(selectedMatrix);
			  cpfrfi.setFrameInstance(selectedFrame);
			  currentCommProtocolFrameRole.setFrameInstance(cpfrfi);
		  }			  			  
	}

	/**
	 * Reads the matrix from the same holder as getFrameInstance, giving "?" while none is set.
	 */
	public String getCommunicationMatrixcontext(CommProtocolFrameRole currentCommProtocolFrameRole) {
		if (currentCommProtocolFrameRole.getFrameInstance() != null)
		 return IdentifiableUtil21.getRefName(currentCommProtocolFrameRole.getFrameInstance().getCommunicationMatrix()); 
		return "?";
	}

}
