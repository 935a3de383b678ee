/*
 * Shows a DcmIPdu through a nested IPduController, whose form sits in an "IPdu Settings" section.
 * There are no fields of its own: refreshing hands the subject to the nested controller, and
 * updating is delegated to it. createFields must run before refreshFields or updateModel.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class DcmIPduController extends ABController<DcmIPdu>
{
  protected IPduController parentController;

  /**
   * the Constructor
   */
	public DcmIPduController()
	{
	  this(ABStyles.DEFAULT);
	}
	
  public DcmIPduController(int style)
  {
  	this.style = style;
  }
	
  @Override
  public CompositeField createFields()
  {
    parentController = new IPduController();
    parentController.setActionExecuter(getActionExecuter());
    SectionField commonFields = new SectionField("IPdu Settings", new IField[] { parentController.createFields() });

    return new CompositeField("DcmIPdu", new IField[] { commonFields });
  }

	@Override
	public void refreshFields()
	{
	  if (subject == null){
	    return;
	  }

    // The subject is passed on at every refresh so the nested form matches it.
    this.parentController.setSubject((IPdu)subject);
    this.parentController.refreshFields();
   


		super.refreshFields();
	}

  @Override
  public boolean updateModel(IField field){
    if(super.updateModel(field)){
        return true;
    }
    
    // The nested controller is asked before the read-only check. If it swapped its subject, that
    // object is adopted here, and the cast requires it to be a DcmIPdu.
    if(parentController.updateModel(field) == true){
      if(this.subject != parentController.getSubject()){
        this.subject = (DcmIPdu)parentController.getSubject();
      }

      return true;
    }

    // With no own fields, every path below the delegation returns false.
    if(hasStyle(ABStyles.READ_ONLY)){
      return false;
    }

    return false;
  }

	protected ARPackage getARPackage()
	{
		ARPackage arPackage = null;
		if(getControllerContext() instanceof ARPackage){
	    arPackage = (ARPackage)getControllerContext();
	  } 

	  return arPackage;
	}

}
