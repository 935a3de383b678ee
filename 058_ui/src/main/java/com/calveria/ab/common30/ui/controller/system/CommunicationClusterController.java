/*
 * Edits the attributes that every CommunicationCluster carries: two integer fields with a radix
 * chooser, three check boxes and two plain text fields. It runs alone or nested inside
 * CanClusterController, which hands it its own subject and forwards updates to it. createFields
 * must run first, because refreshFields and updateModel dereference the fields it creates.
 * updateModel returns false for any field it does not own, so an enclosing controller can try its
 * own fields next.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class CommunicationClusterController extends ABController<CommunicationCluster>
{
  protected TextField maxFrameLengthField;
  protected CheckBoxField nmNodeDetectionEnabledField;
  protected CheckBoxField nmNodeIdEnabledField;
  protected CheckBoxField nmRepeatMessageSupportField;
  protected TextField protocolNameField;
  protected TextField protocolVersionField;
  protected TextField speedField;
	
  /**
   * the Constructor
   */
	public CommunicationClusterController()
	{
	  this(ABStyles.DEFAULT);
	}
	
  public CommunicationClusterController(int style)
  {
  	this.style = style;
  }
	
  @Override
  public CompositeField createFields()
  {
    // Stored as a TextField but read and written as an integer through setIntegerValue and
    // getIntegerValue.
    maxFrameLengthField = new TextWithRadixChooserField("Max Frame Length");
    installAutosarDocumentation(maxFrameLengthField, CommunicationCluster.class, "maxFrameLength");

    nmNodeDetectionEnabledField = new CheckBoxField("Nm Node Detection Enabled");
    installAutosarDocumentation(nmNodeDetectionEnabledField, CommunicationCluster.class, "nmNodeDetectionEnabled");

    nmNodeIdEnabledField = new CheckBoxField("Nm Node Id Enabled");
    installAutosarDocumentation(nmNodeIdEnabledField, CommunicationCluster.class, "nmNodeIdEnabled");

    nmRepeatMessageSupportField = new CheckBoxField("Nm Repeat Message Support");
    installAutosarDocumentation(nmRepeatMessageSupportField, CommunicationCluster.class, "nmRepeatMessageSupport");

    protocolNameField = new TextField("Protocol Name");
    installAutosarDocumentation(protocolNameField, CommunicationCluster.class, "protocolName");

    protocolVersionField = new TextField("Protocol Version");
    installAutosarDocumentation(protocolVersionField, CommunicationCluster.class, "protocolVersion");

    speedField = new TextWithRadixChooserField("Speed");
    installAutosarDocumentation(speedField, CommunicationCluster.class, "speed");

    CompositeField fields = new CompositeField("Common Setting", new IField[] { maxFrameLengthField,
      nmNodeDetectionEnabledField, nmNodeIdEnabledField, nmRepeatMessageSupportField,
      protocolNameField, protocolVersionField, speedField });

    return fields;
  }

	@Override
	public void refreshFields()
	{
	  if (subject == null){
	    return;
	  }

		// A null attribute leaves the field empty; otherwise the integer is shown.
		this.maxFrameLengthField.setIntegerValue((subject.getMaxFrameLength() == null)? null:subject.getMaxFrameLength());
		// An unset Boolean shows as unchecked instead of being unboxed, which would fail on null.
		this.nmNodeDetectionEnabledField.setValue((subject.getNmNodeDetectionEnabled() == null)? false:subject.getNmNodeDetectionEnabled());
		this.nmNodeIdEnabledField.setValue((subject.getNmNodeIdEnabled() == null)? false:subject.getNmNodeIdEnabled());
		this.nmRepeatMessageSupportField.setValue((subject.getNmRepeatMessageSupport() == null)? false:subject.getNmRepeatMessageSupport());
		this.protocolNameField.setValue((subject.getProtocolName() == null)? null:subject.getProtocolName());
		this.protocolVersionField.setValue((subject.getProtocolVersion() == null)? null:subject.getProtocolVersion());
		this.speedField.setIntegerValue((subject.getSpeed() == null)? null:subject.getSpeed());


		super.refreshFields();
  }

	@Override
	public boolean updateModel(IField field){
		// The base controller is tried first; a true result ends the call.
		if(super.updateModel(field)){
			return true;
		}
		
		// Read-only controllers never write to the subject.
		if(hasStyle(ABStyles.READ_ONLY)){
			return false;
		}

		if(field == maxFrameLengthField){
			// The field's integer value is stored as it comes, with no range check here.
			this.subject.setMaxFrameLength(maxFrameLengthField.getIntegerValue());
			return true;
		}

		if(field == nmNodeDetectionEnabledField){
			this.subject.setNmNodeDetectionEnabled(nmNodeDetectionEnabledField.getValue());
			return true;
		}

		if(field == nmNodeIdEnabledField){
			this.subject.setNmNodeIdEnabled(nmNodeIdEnabledField.getValue());
			return true;
		}

		if(field == nmRepeatMessageSupportField){
			this.subject.setNmRepeatMessageSupport(nmRepeatMessageSupportField.getValue());
			return true;
		}

		if(field == protocolNameField){
			this.subject.setProtocolName(protocolNameField.getValue());
			return true;
		}

		if(field == protocolVersionField){
			this.subject.setProtocolVersion(protocolVersionField.getValue());
			return true;
		}

		if(field == speedField){
			this.subject.setSpeed(speedField.getIntegerValue());
			return true;
		}

		// False tells a caller such as CanClusterController that the field was not one of these
		// seven.
		return false;
	}
	

	// Yields the controller context when it is an ARPackage, otherwise null.
	protected ARPackage getARPackage()
	{
		ARPackage arPackage = null;
		if(getControllerContext() instanceof ARPackage){
	    arPackage = (ARPackage)getControllerContext();
	  } 

	  return arPackage;
	}

}
