/*
 * Provides the record-element wizard delegate for record types in this package. Its only member is
 * a constructor that forwards to AbstractRecordTypeRecordElementNewWizardDelegate.
 */
package com.calveria.ab.aat30.ui.wizards.delegates;

import com.calveria.ab.aat.ui.wizards.delegates.AbstractRecordTypeRecordElementNewWizardDelegate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

public class RecordTypeRecordElementNewWizardDelegate
  extends AbstractRecordTypeRecordElementNewWizardDelegate
{

  public RecordTypeRecordElementNewWizardDelegate(final Object propertyOwner,
                                                  final IProperty property,
                                                  final IPropertyBindingCustomizer customizer)
  {
    // Unlike most delegates in this package, this one passes no ApiHolderAUTOSAR30, so only the
    // owner, property and customizer reach the base.
    super(propertyOwner, property, customizer);
  }

}
