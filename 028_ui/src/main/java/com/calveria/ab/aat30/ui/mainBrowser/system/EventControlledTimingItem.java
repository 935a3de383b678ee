/*
 * Gives an event-controlled timing node a single Delete menu entry; the entry names the delete
 * method, which removes the timing from the model and then refreshes the node one level up so the
 * tree stops showing it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class EventControlledTimingItem extends AbstractItem
{

  @Override
  public List< IAction > getActions( Object aUTOSARObject )
  {
    List< IAction > actions = new ArrayList< IAction >();
    // The label is taken from the EMF edit UI resources so it matches the standard EMF delete
    // entry, and the second argument is the name of the method the action runs.
    actions.add( action( EMFEditUIPlugin.INSTANCE.getString( "_UI_Delete_menu_item" ),
        "delete" ) );
    return actions;
  }

  /**
   * 
   * Delete the event controlled timing and refresh its container
   * 
   * @param current
   *          the event controlled timing element to delete
   */
  public void delete( EventControlledTiming current )
  {
    EcoreUtil.delete( current );
    // Refreshing after the deletion makes the container redraw without the removed element.
    refreshContainer( getParentValue( 1 ) );
  }

}
