/*
 * A concrete subclass that adds nothing and takes all behaviour from its abstract parent.
 */
package com.calveria.ab.gce21.ui.editors.ecucparameterdeftemplate;

import com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.AbstractEcuParameterDefinitionFormEditor;

public class EcuParameterDefinitionFormEditor extends AbstractEcuParameterDefinitionFormEditor {
}
