package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.rteevents;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * User interaction implementation for {@link RTEEvent} element.
 * <p>
 * Methods in this class are named according each EReference of
 * {@link RTEEvent#eClass() RTEEvent element}.
 *  Given an EReference <code>anEReference</code>, the controller will use the following naming scheme:
 * <ul><li> <b>anEReferenceText( RTEEvent elt )</b><br/>
 *  The corresponding form must then be a textfield
 *  and the method must be <b>public</b> and return {@link String}.
 * </li><li> <b>anEReferenceVisibility( RTEEvent elt )</b><br/>
 * When present, the corresponding EReference field visibility is defined by the result (an integer) of the call to this method.<br/>
 * Possible values are <code>SWT.VISIBLE, SWT.HIDE_SELECTION, SWT.SINGLE, SWT.MULTI</code>
 * <br/>-SWT.SINGLE for a single object (object button or text)
 * <br/>-SWT.MULTI for a list (list, list buttons or table) 
 * <br/>-SWT.VISIBLE for a field visible and read only,
 * <br/>-SWT.HIDDEN for a field  invisible and read only.
 * <br/><b>It is not mandatory</b> to define this method.<br/>
 * When not defined, a field associated with <i>anEReference</i>
 *  will be generated and "greyed" if the EReference is marked as derived or read only.
 * </li><li> <b>anEReferenceList( RTEEvent elt )</b><br/>
 * It must return a List object (of the corresponding reference type).<br/>
 * Using the keyword <i>this</i> in a list method is a convention for <i>current selected element</i> in a list.
 * Hence <i>anEReferenceList(this)</i> will return the current selected element in the list.
 * </li><li><b>anEReferenceInsertAction( RTEEvent elt )</b><br/>
 * Called when a user chooses to insert an element in a field. Its up to the implementation
 * to make the necessary initialisation to a new element. Be very carefull with containment/nested elements.
 * Call refresh methods  in order to have a graphical response to your operation
 * (see {@link Methods}, from here, you can call refreshCurrentForm)
 * </li>
 * <li><b>anEReferenceRemoveAction( RTEEvent elt )</b><br/>
 * Called when a user chooses to delete an element in a field. Same notice as for the InsertAction applies.
 * </li>
 * <li><b>anEReferenceXXXXXAction( RTEEvent elt, Object otherElements )</b>Â»<br/>
 *	we first need to explain that any method referencing an EReference
 *  with the ending keywords "List" or "Action" or "Visibility" or "Text" may
 *  use this EReference as a parameter.<br/>
 *  Therefore, you can modify the signature of  method <i>anEReferenceXXXXXAction( RTEEvent elt)</i>
 *  to <i>anEReferenceXXXXXAction( RTEEvent elt, Object otherElements )</i>
 *  where <i>otherElements</i> is an EReference of this element (its content will be <i>this.GetatherElements()</i>).<br/>
 *  That's useful if you need to do operations on reference element (like setting a single container even if
 *  the framework expects otherwise).
 *  </li>
 *  </ul>
 *
 * @generated NOT
 */
public class RTEEventController extends IdentifiableController{


  public int getRunnableVisibility(RTEEvent ignored) {
    return 2;
  }

  /**
   * Text for {@link RunnableEntity}
   * @generated NOT
   */
  public String getRunnable(RTEEvent event) {
    return IdentifiableUtil21.getRefName(event.getStartOnEvent());
  }

/**
   * Runnable insertion action
   */
  public void  runnableInsertAction(RTEEvent event) {
      List<RunnableEntity> runnables = new ArrayList<RunnableEntity>(event.getInternalBehavior().getRunnables());
      runnables.remove(event.getStartOnEvent());
      RunnableEntity value = dialogUtil.inputfromlist(runnables, "Runnables");
      if (value != null) {
        event.setStartOnEvent(value);
        this.refreshTree();
      }
    }

  /**
  * Part of the DependentOnMode list attribute for {@link RTEEvent}
  */
  public List<ModeDisablingDependencyDependentOnMode> getModeDeclaration(RTEEvent subject) {
	List<ModeDisablingDependencyDependentOnMode> result = new ArrayList<ModeDisablingDependencyDependentOnMode>();
	if (subject.getModeDependency() == null)
		return result;
    for (ModeDisablingDependencyDependentOnMode mdddom : subject.getModeDependency().getDependentOnModes())
      result.add(mdddom);
    return result;
  }

  public String getModeDeclarationText(ModeDisablingDependencyDependentOnMode elt) {
    return PrintService.instance.print(elt);
  }

  public int getModeDeclarationVisibility(RTEEvent subject) {
    return 1;
  }

  /**
   * Add a DependentOnMode list reference
   */
  public void modeDeclarationInsert(RTEEvent subject) {
	  ModeDisablingDependencyDependentOnMode newDependentOnMode = InternalBehavior_ExtendedApi.createModeDisablingDependency(subject);
      if (newDependentOnMode != null)
        Methods.refreshCurrentForm(subject);
  }

  /**
   * Remove the DependentOnMode list attribute for {@link RTEEvent}
   */
  public void modeDeclarationRemove(RTEEvent subject) {
	  if (subject.getModeDependency() != null) {
	    List<ModeDisablingDependencyDependentOnMode> l = dialogUtil.inputfrommlist(subject.getModeDependency().getDependentOnModes(), "Mode Declarations");
	    if (l != null) {
	      subject.getModeDependency().getDependentOnModes().removeAll(l);
	      Methods.refreshCurrentForm(subject);
	    }
	  }
  }






}
