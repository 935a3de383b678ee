package com.calveria.ab.treeviewer;

import org.eclipse.ui.IMemento;

/**
  *****************************************************************************************
 * This interface is a state manager for a viewer. It is required to call the restoreState
 * method in viewer's createPartControl
 *
 */
public interface IStatefulViewer
{

   /**
     * Save state, called to ask the viewer to store its state in the memento.
     *
     * @param memento the memento
     */
   public void saveState(IMemento memento);
   
   /**
     * Restore state.
     */
   public void restoreState();
}
