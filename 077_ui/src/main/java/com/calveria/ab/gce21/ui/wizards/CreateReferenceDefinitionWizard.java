/*
 * Creates one new reference definition inside a ParamConfContainerDef, of the reference type given
 * by the class passed to the constructor. The constructor stores the container and the class and
 * sets the window title. addPages then builds the one input page that matches the class. At
 * finish, performFinish runs the runnable from getRunnable on the wizard container. That runnable
 * calls createReferenceDefinition, which reads the page, builds the model object through
 * Autosar21Factory and appends it to the container's references. Finishing therefore depends on
 * addPages having run first.
 */
package com.calveria.ab.gce21.ui.wizards;

import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.GceUI;
import com.calveria.ab.gce21.ui.internal.Activator;
import com.calveria.ab.gce21.ui.wizards.pages.configref.BasicCreateConfigRefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configref.CreateChoiceRefDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configref.CreateForeignRefDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configref.CreateInstanceRefDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configref.CreateRefDefPage;
import com.calveria.ab.gce21.ui.wizards.pages.configref.CreateSymbolicNameRefDefPage;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.artop.aal.common.util.IdentifiableUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;

public class CreateReferenceDefinitionWizard<T extends ConfigReference> extends Wizard implements IWizard {

  /**
   * Selects both the page built in addPages and the object built in createReferenceDefinition; the
   * two if-chains must stay in step, because creation casts the page to the subclass chosen for
   * the same class.
   */
  private Class<T> clazz;
  /**
   * Stays null until addPages runs, and it is read again at finish for the name, the multiplicity
   * and the type-specific values.
   */
  private BasicCreateConfigRefPage page;
  /**
   * Container that is handed to the page and that receives the new reference.
   */
  private ParamConfContainerDef arParamConfContainerDef;
  
  private void createReferenceDefinition(IProgressMonitor monitor) throws CoreException {
    String referenceDefinitionName = page.getReferenceDefinitionName();
    ConfigReference configReference = null;
    // A name clash with any existing reference makes the method return without creating anything
    // and without an error, so performFinish still returns true and the wizard closes.
    configReference = IdentifiableUtil21.findIdentifiableByShortName(arParamConfContainerDef.getReferences(), ConfigReference.class, referenceDefinitionName);
    if (configReference != null) {
      // Already existing reference definition
      return;
    }
    
    // Only ParamConfContainerDef entries become destinations; for example, a page selection of [a
    // ParamConfContainerDef A, a ChoiceContainerDef B] yields a destinations list holding only A.
    if (clazz.equals(ChoiceReferenceDef.class)) {
      configReference = Autosar21Factory.eINSTANCE.createChoiceReferenceDef();
      
      CreateChoiceRefDefPage choicePage = (CreateChoiceRefDefPage)page;
      List<ParamConfContainerDef> destinations = ((ChoiceReferenceDef)configReference).getDestinations();
      for(ContainerDef containerDef : choicePage.getDestinationReferences()) {
        if (containerDef instanceof ParamConfContainerDef) {
          destinations.add((ParamConfContainerDef)containerDef);
        }
      }
    }
    else if (clazz.equals(ForeignReferenceDef.class)) {
      configReference = Autosar21Factory.eINSTANCE.createForeignReferenceDef();
      
      CreateForeignRefDefPage foreignPage = (CreateForeignRefDefPage)page;
      String destination = foreignPage.getDestinationType();
      ((ForeignReferenceDef)configReference).setDestinationType(destination);
    }
    else if (clazz.equals(InstanceReferenceDef.class)) {
      configReference = Autosar21Factory.eINSTANCE.createInstanceReferenceDef();
      
      CreateInstanceRefDefPage instancePage = (CreateInstanceRefDefPage)page;
      String destinationType = instancePage.getDestinationType();
      String destinationContext = instancePage.getDestinationContext();
      ((InstanceReferenceDef)configReference).setDestinationType(destinationType);
      ((InstanceReferenceDef)configReference).setDestinationContext(destinationContext);
    }
    else if (clazz.equals(SymbolicNameReferenceDef.class)) {
      configReference = Autosar21Factory.eINSTANCE.createSymbolicNameReferenceDef();
      
      CreateSymbolicNameRefDefPage symbolicNamePage = (CreateSymbolicNameRefDefPage)page;
      ParamConfContainerDef destRef = symbolicNamePage.getDestinationReference();
      ((SymbolicNameReferenceDef)configReference).setDestination(destRef);
    }
    else if (clazz.equals(ReferenceDef.class)) {
      // A plain ReferenceDef accepts only a ParamConfContainerDef destination; any other container
      // kind is logged as a warning and the reference is still created, just without a
      // destination.
      configReference = Autosar21Factory.eINSTANCE.createReferenceDef();
      
      CreateRefDefPage refPage = (CreateRefDefPage)page;
      ContainerDef destRef = refPage.getDestinationReference();
      if (destRef instanceof ParamConfContainerDef) {
        ((ReferenceDef)configReference).setDestination((ParamConfContainerDef)destRef);
      }
      else {
        PlatformLogUtil.logAsWarning(Activator.getDefault(), "\"Destination reference\" has not been set since it is not a 'ParamConfContainerDef'.");
      }
    }
    
    // Common attributes are set after the type-specific branch so they apply to whichever subtype
    // was built; each call generates a fresh UUID.
    configReference.setUuid(IdentifiableUtil.generateUUID());
    configReference.setShortName(referenceDefinitionName);
    configReference.setLongName(IdentifiableUtil21.createLongName(referenceDefinitionName));
    // The page's multiplicity array holds the lower bound at index 0 and the upper bound at index
    // 1.
    configReference.setLowerMultiplicity(page.getMultiplicity()[0]);
    configReference.setUpperMultiplicity(page.getMultiplicity()[1]);
    
    // The reference is added to the container only after it is fully initialised.
    arParamConfContainerDef.getReferences().add(configReference);
  }
  
  /**
   * Maps the reference class to the label bound into the window title; an unmatched class gives
   * "", so the title is bound with an empty label.
   */
  private String getReferenceDefinitionType() {
    if (clazz.equals(ChoiceReferenceDef.class)) {
      return GceUI.configRef_choiceRefDef;
    }
    if (clazz.equals(ForeignReferenceDef.class)) {
      return GceUI.configRef_foreignRefDef;
    }
    if (clazz.equals(InstanceReferenceDef.class)) {
      return GceUI.configRef_instanceRefDef;
    }
    if (clazz.equals(SymbolicNameReferenceDef.class)) {
      return GceUI.configRef_symbNameRefDef;
    }
    if (clazz.equals(ReferenceDef.class)) {
      return GceUI.configRef_RefDef;
    }
    return "";
  }
    
  protected IRunnableWithProgress getRunnable() {
    // Adapts createReferenceDefinition to IRunnableWithProgress: a CoreException is wrapped so it
    // fits the run signature, and monitor.done runs in every case through the finally block.
    return new IRunnableWithProgress() {
      public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
          createReferenceDefinition(monitor);
        }
        catch (CoreException e) {
          throw new InvocationTargetException(e);
        }
        finally {
          monitor.done();
        }
      }
    };
  }
  
  /**
   * @param container
   * @param clazz 
   */
  public CreateReferenceDefinitionWizard(ParamConfContainerDef container, Class<T> clazz) {
    super();
    this.arParamConfContainerDef = container;
    this.clazz = clazz;
    // The title can be computed here because clazz is assigned on the line before.
    setWindowTitle(NLS.bind(CommonUIMessages.generic_wizard_title, getReferenceDefinitionType()));
  }

  /**
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  @Override
  public void addPages() {
    if (clazz.equals(ChoiceReferenceDef.class)) {
      page = new CreateChoiceRefDefPage(arParamConfContainerDef);
    }
    else if (clazz.equals(ForeignReferenceDef.class)) {
      page = new CreateForeignRefDefPage(arParamConfContainerDef);
    }
    else if (clazz.equals(InstanceReferenceDef.class)) {
      page = new CreateInstanceRefDefPage(arParamConfContainerDef);
    }
    else if (clazz.equals(SymbolicNameReferenceDef.class)) {
      page = new CreateSymbolicNameRefDefPage(arParamConfContainerDef);
    }
    else if (clazz.equals(ReferenceDef.class)) {
      page = new CreateRefDefPage(arParamConfContainerDef);
    }
    else{
      // Definition of a reference definition type that have not yet been customized
      page = new BasicCreateConfigRefPage(arParamConfContainerDef);
    }
    
    // Exactly one page is added, and it is a plain BasicCreateConfigRefPage when the class matches
    // none of the five branches.
    addPage(page);
  }

  /**
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  @Override
  public boolean performFinish() {
    IRunnableWithProgress op = getRunnable();
    try {
      // fork=false runs the creation on the calling UI thread and cancelable=true lets the user
      // cancel from the progress area.
      getContainer().run(false, true, op);
    }
    catch (InterruptedException e) {
      // A cancellation returns false, so the wizard stays open.
      return false;
    }
    catch (InvocationTargetException e) {
      // A creation failure is logged and the wizard stays open.
      PlatformLogUtil.logAsError(Activator.getDefault(), e);
      return false;
    }

    // Returning true closes the wizard; this also happens when a duplicate name made creation a
    // no-op.
    return true;
  }
}
