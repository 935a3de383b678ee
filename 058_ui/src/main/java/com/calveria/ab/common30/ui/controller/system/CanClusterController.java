/*
 * Binds a CanCluster to an editor form with two sections. "Common Settings" holds the form of a
 * nested CommunicationClusterController, and "Can Settings" holds two check boxes and three
 * validated number fields. refreshFields copies the subject into both parts. updateModel writes
 * one changed field back, asking the base controller first, then the nested controller, then its
 * own fields. createFields must run before refreshFields or updateModel, because both use the
 * fields and the nested controller it creates.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class CanClusterController extends ABController<CanCluster>
{
  // Created anew by createFields. It works on the same subject, viewed as a CommunicationCluster,
  // so the shared cluster attributes are edited through it.
  protected CommunicationClusterController parentController;

  protected CheckBoxField nmBusLoadReductionActiveField;
  protected CheckBoxField nmBusLoadReductionEnabledField;
  protected TextField nmRepeatMessageStateTimeField;
  protected TextField nmTimeoutTimeField;
  protected TextField nmWaitBusSleepTimeField;
	
  /**
   * the Constructor
   */
	public CanClusterController()
	{
	  this(ABStyles.DEFAULT);
	}
	
  public CanClusterController(int style)
  {
  	this.style = style;
  }
	
  @Override
  public CompositeField createFields()
  {
    // Only the action executer is handed to the nested controller; it is built with the
    // no-argument constructor.
    parentController = new CommunicationClusterController();
    parentController.setActionExecuter(getActionExecuter());
    SectionField commonFields = new SectionField("Common Settings", new IField[] { parentController.createFields() });

    nmBusLoadReductionActiveField = new CheckBoxField("Nm Bus Load Reduction Active");
    installAutosarDocumentation(nmBusLoadReductionActiveField, CanCluster.class, "nmBusLoadReductionActive");

    nmBusLoadReductionEnabledField = new CheckBoxField("Nm Bus Load Reduction Enabled");
    installAutosarDocumentation(nmBusLoadReductionEnabledField, CanCluster.class, "nmBusLoadReductionEnabled");

    nmRepeatMessageStateTimeField = new TextField("Nm Repeat Message State Time");
    nmRepeatMessageStateTimeField.setValidator( DialogUtils.getDoubleValidator(0.0));
    installAutosarDocumentation(nmRepeatMessageStateTimeField, CanCluster.class, "nmRepeatMessageStateTime");

    nmTimeoutTimeField = new TextField("Nm Timeout Time");
    nmTimeoutTimeField.setValidator( DialogUtils.getDoubleValidator(0.0));
    installAutosarDocumentation(nmTimeoutTimeField, CanCluster.class, "nmTimeoutTime");

    nmWaitBusSleepTimeField = new TextField("Nm Wait Bus Sleep Time");
    nmWaitBusSleepTimeField.setValidator( DialogUtils.getDoubleValidator(0.0));
    installAutosarDocumentation(nmWaitBusSleepTimeField, CanCluster.class, "nmWaitBusSleepTime");

    SectionField canClusterFields = new SectionField("Can Settings", new IField[] { nmBusLoadReductionActiveField, nmBusLoadReductionEnabledField, nmRepeatMessageStateTimeField, nmTimeoutTimeField, nmWaitBusSleepTimeField });

    return new CompositeField("CanCluster", new IField[] { commonFields, canClusterFields });
  }

	@Override
	public void refreshFields()
	{
	  // With no subject, neither the fields nor the base controller are refreshed.
	  if (subject == null){
	    return;
	  }

    // The subject is passed on at every refresh, so the nested controller follows any subject
    // change made on this controller.
    this.parentController.setSubject((CommunicationCluster)subject);
    this.parentController.refreshFields();
   
    // An unset Boolean shows as an unchecked box: a null from getNmBusLoadReductionActive() gives
    // false.
    this.nmBusLoadReductionActiveField.setValue((subject.getNmBusLoadReductionActive() == null)? false:subject.getNmBusLoadReductionActive().booleanValue());
    this.nmBusLoadReductionEnabledField.setValue((subject.getNmBusLoadReductionEnabled() == null)? false:subject.getNmBusLoadReductionEnabled().booleanValue());
    // An unset time passes null, so the field stays blank instead of showing 0.
    this.nmRepeatMessageStateTimeField.setDoubleValue((subject.getNmRepeatMessageStateTime() == null)? null:Double.valueOf(subject.getNmRepeatMessageStateTime().doubleValue()));
    this.nmTimeoutTimeField.setDoubleValue((subject.getNmTimeoutTime() == null)? null:Double.valueOf(subject.getNmTimeoutTime().doubleValue()));
    this.nmWaitBusSleepTimeField.setDoubleValue((subject.getNmWaitBusSleepTime() == null)? null:Double.valueOf(subject.getNmWaitBusSleepTime().doubleValue()));


		// The base refresh runs last, after every field holds the subject's values.
		super.refreshFields();
	}

  @Override
  public boolean updateModel(IField field){
    // The base controller gets the first chance; if it handled the field, nothing below runs.
    if(super.updateModel(field)){
        return true;
    }
    
    // A read-only controller stops here, so neither the nested controller nor the own fields write
    // to the model.
    if(hasStyle(ABStyles.READ_ONLY)){
      return false;
    }

    // The common cluster fields are handled by the nested controller. If it ended up with a
    // different subject, this controller adopts that object so both edit the same one. The cast
    // requires that object to be a CanCluster.
    if(parentController.updateModel(field) == true){
      if(this.subject != parentController.getSubject()){
        this.subject = (CanCluster)parentController.getSubject();
      }

      return true;
    }

    if(field == nmBusLoadReductionActiveField){
      this.subject.setNmBusLoadReductionActive(nmBusLoadReductionActiveField.getValue());
      return true;
    }

    if(field == nmBusLoadReductionEnabledField){
      this.subject.setNmBusLoadReductionEnabled(nmBusLoadReductionEnabledField.getValue());
      return true;
    }

    if(field == nmRepeatMessageStateTimeField){
      // An empty field gives null, which is stored and so clears the attribute.
      this.subject.setNmRepeatMessageStateTime((nmRepeatMessageStateTimeField.getDoubleValue() == null)? null:nmRepeatMessageStateTimeField.getDoubleValue());
      return true;
    }

    if(field == nmTimeoutTimeField){
      this.subject.setNmTimeoutTime((nmTimeoutTimeField.getDoubleValue() == null)? null:nmTimeoutTimeField.getDoubleValue());
      return true;
    }

    if(field == nmWaitBusSleepTimeField){
      this.subject.setNmWaitBusSleepTime((nmWaitBusSleepTimeField.getDoubleValue() == null)? null:nmWaitBusSleepTimeField.getDoubleValue());
      return true;
    }

    // False means the field belongs to neither this controller nor its nested one.
    return false;
  }

	// Returns the controller context only when it is an ARPackage, otherwise null, so callers must
	// allow for null.
	protected ARPackage getARPackage()
	{
		ARPackage arPackage = null;
		if(getControllerContext() instanceof ARPackage){
	    arPackage = (ARPackage)getControllerContext();
	  } 

	  return arPackage;
	}

}
