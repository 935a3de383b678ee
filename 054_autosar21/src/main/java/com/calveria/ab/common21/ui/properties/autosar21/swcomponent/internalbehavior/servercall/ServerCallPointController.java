package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.servercall;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * User interaction implementation for {@link ServerCallPoint} element.
 * <p>
 * Methods in this class are named according each EReference of
 * {@link ServerCallPoint#eClass() ServerCallPoint element}.
 *  Given an EReference {@code anEReference}, the controller will use the following naming scheme:
 * <ul><li> <b>anEReferenceText( ServerCallPoint elt )</b><br/>
 *  The corresponding form must then be a textfield
 *  and the method must be <b>public</b> and return {@link String}.
 * </li><li> <b>anEReferenceVisibility( ServerCallPoint elt )</b><br/>
 * When present, the corresponding EReference field visibility is defined by the result (an integer) of the call to this method.<br/>
 * Possible values are <code>SWT.VISIBLE, SWT.HIDE_SELECTION, SWT.SINGLE, SWT.MULTI</code>
 * <br/>-SWT.SINGLE for a single object (object button or text)
 * <br/>-SWT.MULTI for a list (list, list buttons or table) 
 * <br/>-SWT.VISIBLE for a field visible and read only,
 * <br/>-SWT.HIDDEN for a field  invisible and read only.
 * <br/><b>It is not mandatory</b> to define this method.<br/>
 * When not defined, a field associated with <i>anEReference</i>
 *  will be generated and "greyed" if the EReference is marked as derived or read only.
 * </li><li> <b>anEReferenceList( ServerCallPoint elt )</b><br/>
 * It must return a List object (of the corresponding reference type).<br/>
 * Using the keyword <i>this</i> in a list method is a convention for <i>current selected element</i> in a list.
 * Hence <i>anEReferenceList(this)</i> will return the current selected element in the list.
 * </li><li><b>anEReferenceInsertAction( ServerCallPoint elt )</b><br/>
 * Called when a user chooses to insert an element in a field. Its up to the implementation
 * to make the necessary initialisation to a new element. Be very carefull with containment/nested elements.
 * Call refresh methods  in order to have a graphical response to your operation
 * (see {@link Methods}, from here, you can call refreshCurrentForm)
 * </li>
 * <li><b>anEReferenceRemoveAction( ServerCallPoint elt )</b><br/>
 * Called when a user chooses to delete an element in a field. Same notice as for the InsertAction applies.
 * </li>
 * <li><b>anEReferenceXXXXXAction( ServerCallPoint elt, Object otherElements )</b>Â»<br/>
 *	we first need to explain that any method referencing an EReference
 *  with the ending keywords "List" or "Action" or "Visibility" or "Text" may
 *  use this EReference as a parameter.<br/>
 *  Therefore, you can modify the signature of  method <i>anEReferenceXXXXXAction( ServerCallPoint elt)</i>
 *  to <i>anEReferenceXXXXXAction( ServerCallPoint elt, Object otherElements )</i>
 *  where <i>otherElements</i> is an EReference of this element (its content will be <i>this.GetatherElements()</i>).<br/>
 *  That's useful if you need to do operations on reference element (like setting a single container even if
 *  the framework expects otherwise).
 *  </li>
 *  </ul>
 *
 * @generated NOT
 */
public class ServerCallPointController extends IdentifiableController {


 /**
  * ServerCallPointOperation references list
  */
 public List<ServerCallPointOperation> getOperation(ServerCallPoint subject) {
    return subject.getOperations();
 }
 
 public String getOperationText(ServerCallPointOperation elt) {
	 return IdentifiableUtil21.getRefName(elt.getOperationPrototype()) + " (port: "+IdentifiableUtil21.getRefName(elt.getRPortPrototype()) + ")";
 }
 
 public int getOperationVisibility(ServerCallPoint ignored){
    return 1;
 }

 /**
  * Insert an ServerCallPointOperation in the ServerCallPoint:Operattions list reference
  */
  public void operationInsertAction(final ServerCallPoint subject) throws OperationCanceledException {
    ChoiceField<RPortPrototype> fRequiredports = new AbstractController.DynamicChoiceField<RPortPrototype>("required ports") {
      @Override protected List<RPortPrototype> getDynamicValueRange() {
      	List <RPortPrototype> l = new ArrayList<RPortPrototype>();
      	for (InternalBehavior ib : ARPackageUtil.getAllElements(subject, InternalBehavior.class))
      	  for (RunnableEntity re : ib.getRunnables())
      	    if (re.getServerCallPoints().contains(subject))
      	      for (PortPrototype pp : re.getInternalBehavior().getComponent().getPorts())
    			if (pp instanceof RPortPrototype && ((RPortPrototype)pp).getRequiredInterface() instanceof ClientServerInterface)
    			  l.add((RPortPrototype)pp);
		return l;
      }
    };
	fRequiredports.setValidator(new NotNullValidator("Field is mandatpry",IMessageProvider.ERROR));
    ChoiceField<OperationPrototype> fOperations = new AbstractController.DynamicChoiceField<OperationPrototype>("operations") {
      @Override protected List<OperationPrototype> getDynamicValueRange() {
      	List <OperationPrototype> res = new ArrayList<OperationPrototype>();
      	RPortPrototype rp = fRequiredports.getValue();
      	if (rp != null && rp.getRequiredInterface() instanceof ClientServerInterface) {
      		// offer only the operations not yet referenced through this port
      		for (OperationPrototype op : ((ClientServerInterface)rp.getRequiredInterface()).getOperations()) {
      		  boolean eq = false;
      		  for (ServerCallPointOperation scpo : subject.getOperations())
      			if (scpo.getRPortPrototype() == rp)
      			  eq |= (scpo.getOperationPrototype() == op);
      		  if (!eq)
      			res.add(op);
      		}
      		return res;
      	}
        return res;
      };
    }.refreshFor(fRequiredports);
	fOperations.setValidator(new NotNullValidator("Field is mandatpry",IMessageProvider.ERROR));
    this.openDialog(DO_DLG, "Insert", fRequiredports, fOperations);
    if (fOperations.getValue() != null) {
      ServerCallPointOperation scpo = null;
      for (ServerCallPointOperation s : subject.getOperations())
  		if (s.getRPortPrototype() == fRequiredports.getValue() && s.getOperationPrototype() == fOperations.getValue()) {
  		  scpo = s;
  		  break;
  		}
      if (scpo == null) {
    	scpo = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
    	scpo.setServerCallPoint(subject);
    	scpo.setRPortPrototype(fRequiredports.getValue());
      }
      scpo.setOperationPrototype(fOperations.getValue());
      Methods.refreshCurrentForm(subject);
    }
 }
  
 /**
  * Remove an ServerCallPointOperation in the operations list reference
  */
  public void operationRemoveAction(ServerCallPoint subject, List<ServerCallPointOperation> operationPorts) throws OperationCanceledException {
    subject.getOperations().removeAll(operationPorts);
    Methods.refreshCurrentForm(subject);
  }
  
  public void setTimeout(ServerCallPoint subject, Double value) {
	  subject.setTimeout(value);
  }

}
