package com.calveria.ab.gce30.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractEcuParameterDefinitionFormEditor;

/**
 * Form editor displayed to edit for AUTOSAR 3.0 {@link EcuParameterDefinition}.
 * 
 */
public class EcuParameterDefinitionFormEditor extends AbstractEcuParameterDefinitionFormEditor {

	
}
