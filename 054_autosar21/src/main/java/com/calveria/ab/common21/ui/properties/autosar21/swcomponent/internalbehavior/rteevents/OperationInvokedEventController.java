package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.rteevents;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * User interaction implementation for {@link OperationInvokedEvent} element.
 * <p>
 * Methods in this class are named according each EReference of
 * {@link OperationInvokedEvent#eClass() OperationInvokedEvent element}.
 *  Given an EReference {@code anEReference}, the controller will use the following naming scheme:
 * <ul><li> <b>anEReferenceText( OperationInvokedEvent elt )</b><br/>
 *  The corresponding form must then be a textfield
 *  and the method must be <b>public</b> and return {@link String}.
 * </li><li> <b>anEReferenceVisibility( OperationInvokedEvent elt )</b><br/>
 * When present, the corresponding EReference field visibility is defined by the result (an integer) of the call to this method.<br/>
 * Possible values are <code>SWT.VISIBLE, SWT.HIDE_SELECTION, SWT.SINGLE, SWT.MULTI</code>
 * <br/>-SWT.SINGLE for a single object (object button or text)
 * <br/>-SWT.MULTI for a list (list, list buttons or table) 
 * <br/>-SWT.VISIBLE for a field visible and read only,
 * <br/>-SWT.HIDDEN for a field  invisible and read only.
 * <br/><b>It is not mandatory</b> to define this method.<br/>
 * When not defined, a field associated with <i>anEReference</i>
 *  will be generated and "greyed" if the EReference is marked as derived or read only.
 * </li><li> <b>anEReferenceList( OperationInvokedEvent elt )</b><br/>
 * It must return a List object (of the corresponding reference type).<br/>
 * Using the keyword <i>this</i> in a list method is a convention for <i>current selected element</i> in a list.
 * Hence <i>anEReferenceList(this)</i> will return the current selected element in the list.
 * </li><li><b>anEReferenceInsertAction( OperationInvokedEvent elt )</b><br/>
 * Called when a user chooses to insert an element in a field. Its up to the implementation
 * to make the necessary initialisation to a new element. Be very carefull with containment/nested elements.
 * Call refresh methods  in order to have a graphical response to your operation
 * (see {@link Methods}, from here, you can call refreshCurrentForm)
 * </li>
 * <li><b>anEReferenceRemoveAction( OperationInvokedEvent elt )</b><br/>
 * Called when a user chooses to delete an element in a field. Same notice as for the InsertAction applies.
 * </li>
 * <li><b>anEReferenceXXXXXAction( OperationInvokedEvent elt, Object otherElements)</b>Â»<br/>
 *	we first need to explain that any method referencing an EReference
 *  with the ending keywords "List" or "Action" or "Visibility" or "Text" may
 *  use this EReference as a parameter.<br/>
 *  Therefore, you can modify the signature of  method <i>anEReferenceXXXXXAction( OperationInvokedEvent elt)</i>
 *  to <i>anEReferenceXXXXXAction( OperationInvokedEvent elt, Object otherElements )</i>
 *  where <i>otherElements</i> is an EReference of this element (its content will be <i>this.GetatherElements()</i>).<br/>
 *  That's useful if you need to do operations on reference element (like setting a single container even if
 *  the framework expects otherwise).
 *  </li>
 *  </ul>
 *
 * @generated NOT
 */
public class OperationInvokedEventController extends RTEEventController{

  public int getOperationVisibility(OperationInvokedEvent currentOperationInvokedEvent) {
	  return 2;
	}

  /**
  * Return the text to show on the object dialog button for {@link ClientServerOperation}
  * @generated NOT
  */
  public String getOperation(OperationInvokedEvent currentOperationInvokedEvent) {
	  if (currentOperationInvokedEvent.getOperation() == null)
		return "?";
	  return IdentifiableUtil21.getRefName(currentOperationInvokedEvent.getOperation().getOperationPrototype());
	}

  /**
  * Implementation of the insert action for {@link ClientServerOperation}
  */
  public void  operationInsertAction(final OperationInvokedEvent currentOperationInvokedEvent) throws OperationCanceledException {
	  ChoiceField<PPortPrototype> fProvidedports = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
	    @Override protected List<PPortPrototype> getDynamicValueRange() {
	    	List <PPortPrototype> res = new ArrayList<PPortPrototype>();
	    	for (InternalBehavior ib : ARPackageUtil.getAllElements(currentOperationInvokedEvent, InternalBehavior.class))
	    	  if (ib.getEvents().contains(currentOperationInvokedEvent) && ib.getComponent() != null)
	    		for (PortPrototype pp : ib.getComponent().getPorts())
	    		  if (pp instanceof PPortPrototype && ((PPortPrototype)pp).getProvidedInterface() instanceof ClientServerInterface)
	    			res.add( (PPortPrototype)pp);
		  return res;
	    }
	  };
	  fProvidedports.setValidator(new NotNullValidator("field is mandatory",IMessageProvider.ERROR));
	  ChoiceField<OperationPrototype> fOperations = new AbstractController.DynamicChoiceField<OperationPrototype>("operations") {
	    @Override protected List<OperationPrototype> getDynamicValueRange() {
	    	List <OperationPrototype> res = new ArrayList<OperationPrototype>();
		    PPortPrototype pp= fProvidedports.getValue();
		    if (pp != null && pp.getProvidedInterface() instanceof ClientServerInterface)
		      res.addAll(((ClientServerInterface)pp.getProvidedInterface()).getOperations());
		    return res;
	    };
	  }.refreshFor(fProvidedports);
	  fOperations.setValidator(new NotNullValidator("field is mandatory",IMessageProvider.ERROR));
	  this.openDialog(DO_DLG, "Insert", fProvidedports, fOperations);
	  if (fOperations.getValue() != null) {
		if (currentOperationInvokedEvent.getOperation() == null)
		  currentOperationInvokedEvent.setOperation(Autosar21Factory.eINSTANCE.createOperationInvokedEventOperation()); 
		currentOperationInvokedEvent.getOperation().setOperationPrototype(fOperations.getValue());
		currentOperationInvokedEvent.getOperation().setPPortPrototype(fProvidedports.getValue());
		Methods.refreshCurrentForm(currentOperationInvokedEvent);
	  }
	}

  
  
  /**
  * Return the text to show on the object dialog button for {@link ProvidedServerPort}
  * @generated NOT
  */
  public String getPort(OperationInvokedEvent currentOperationInvokedEvent) {
	  if (currentOperationInvokedEvent.getOperation() == null)
		return "?";
	  return IdentifiableUtil21.getRefName(currentOperationInvokedEvent.getOperation().getPPortPrototype());
	}

  public int getPortVisibility(OperationInvokedEvent currentOperationInvokedEvent) {
	return 2;
  }

  
  
  
}
