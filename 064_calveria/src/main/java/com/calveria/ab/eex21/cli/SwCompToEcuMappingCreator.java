/*
 * Batch script that creates or updates a SwCompToEcuMapping in a given SystemMapping so that it
 * lists every atomic component prototype of the system's top-level composition, then saves the
 * project. main reads the options, copies the -a inputs into a temporary project and loads it,
 * applies all changes inside one modifyModel transaction, and saves only after that transaction
 * ends. fillComponents, lookForAtomicPrototypes and createTargetMapping do the recursive walk and
 * read only the model reached from the mapping. EcuExtractor calls fillComponents on a mapping it
 * builds itself.
 */
package com.calveria.ab.eex21.cli;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.topology.ECUInstance;
import autosar21.util.Autosar21Factory;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ecl.pluglet.scripting.CLIApplication;

import java.util.ArrayList;
import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.resource.FilteringResourceSet;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class SwCompToEcuMappingCreator extends CLIApplication.AbstractBatchScript
{
   private static final Autosar21Factory factory = Autosar21Factory.eINSTANCE;
   
   private static final AutosarReleaseDescriptor AUTOSAR_RELEASE = Autosar21ReleaseDescriptor.INSTANCE;
   
   /**
    * Temporary project whose editing domain serves both findAutosarObject and modifyModel;
    * createAAT must set it before either runs.
    */
   protected IProject aatPrj;
   
   
   
   @Override
   public void usage ( )
   {
      printUsage(new String[] { "-a <autosarFile1.xml|dir1>",
                                "-a <autosarFile2.xml|dir2>",
                                "...",
                                "",
                                "-systemMapping </ABSOLUTE/QUALIFIED/NAME>",
                                "-swCompToEcuMappingName <name>",
                                "",
                                "[-ecuInstance </ABSOLUTE/QUALIFIED/NAME>]"
      });
   }

   
   /**
    * Same setup sequence as in EcuExtractor, but the project location is also registered for
    * deletion on JVM exit. Loading uses loadModel with the release read back from the project
    * preference set just before.
    */
   protected void createAAT (String name, String files[]) throws CoreException
   {
      aatPrj = createProject(name,monitor);
      aatPrj.getLocation().toFile().deleteOnExit();
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
      populateProject(aatPrj,files,monitor);
      AutosarNature.addAutosarNature(aatPrj,monitor);
      AutosarPreferenceUtil.setAutosarRelease(aatPrj,AUTOSAR_RELEASE);
      ModelLoadManager.INSTANCE.loadModel(aatPrj,false,AutosarPreferenceUtil.getAutosarRelease(aatPrj),false,monitor);
   }

   
   
   @Override
   protected void cleanup ( ) throws CoreException
   {
      aatPrj = deleteProject(aatPrj,monitor);
   }
   
   
   /**
    * A null name returns null without a lookup, which lets main pass the optional ecuInstance
    * straight through. Lookups use loading on demand off, so only resources already loaded are
    * searched.
    */
   protected <E extends EObject> E findAutosarObject (String absoluteQualifiedName, Class<E> cls)
   {
      if (absoluteQualifiedName == null) return null;
      final URI uri = AutosarURIFactory.createAutosarURI(absoluteQualifiedName,cls.getSimpleName());
      final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(aatPrj,AUTOSAR_RELEASE);
      E result = (E) ((FilteringResourceSet) editingDomain.getResourceSet()).getEObject(uri,false);
      return result;
   }   
   
   
   
   
   
   
   /**
    * Runs the runnable as one non-undoable operation on aatPrj's editing domain. An exception
    * thrown inside is stored and rethrown after execute returns: a RuntimeException unchanged,
    * anything else through error.
    */
   protected void modifyModel (final Runnable run)
   {
      final Exception ex[] = new Exception[1];
      final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain (aatPrj,AUTOSAR_RELEASE);
      AbstractEMFOperation operation = new AbstractEMFOperation (editingDomain,"modifying model",WorkspaceTransactionUtil.getDefaultTransactionOptions())
      {
         @Override
         protected IStatus doExecute (IProgressMonitor monitor, IAdaptable info) throws ExecutionException
         {
            try { run.run(); return Status.OK_STATUS; }
            catch (Exception e) { ex[0] = e; return Status.CANCEL_STATUS; }
         }

         @Override
         public boolean canUndo ( )
         {
            return false;
         }
      };
      
      try
      {
         WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(operation,monitor,null);
      }
      catch (ExecutionException e) { error(e); }
      if (ex[0] instanceof RuntimeException) throw (RuntimeException)ex[0];
      if (ex[0] != null) error(ex[0]);
   }   
   
   
   
   
   

   /**
    * Reads -systemMapping and -swCompToEcuMappingName as required options and -ecuInstance as
    * optional, then makes every model change in one transaction before saving.
    */
   public void main (String[] args) throws Exception
   {
      final String systemMappingName = arg("systemMapping",true);
      final String ecuInstanceName = arg("ecuInstance",false);
      final String mappingName = arg("swCompToEcuMappingName",true);
      final String filesOrDir[] = args("a",true);
      
      createAAT(".mappingTmp"+System.currentTimeMillis(),filesOrDir);
      
      modifyModel( new Runnable()
                   {
                      public void run ( )
                      {
                         SystemMapping systemMapping = findAutosarObject(systemMappingName,SystemMapping.class);
                         if (systemMapping == null) error ("Can not find SystemMapping : "+systemMappingName);
                         
                         // Without -ecuInstance, ecu is null and no error is raised. The reference
                         // set below then becomes null, which clears an ECU that an existing
                         // mapping already had.
                         ECUInstance ecu = findAutosarObject(ecuInstanceName,ECUInstance.class);
                         if (ecu == null && ecuInstanceName != null) error ("Can not find ECUInstance : "+ecuInstanceName);

                         SwCompToEcuMapping swCompToEcuMapping = null;
                         // The first mapping whose short name matches is reused; any later mapping
                         // with the same name is left untouched.
                         for (SwCompToEcuMapping m : systemMapping.getSwMappings())
                         {
                            if (mappingName.equals(m.getShortName()))
                            {
                               swCompToEcuMapping = m;
                               break;
                            }
                         }
                         
                         // With no match, a new mapping is created and attached to the
                         // SystemMapping through setSystemMapping.
                         if (swCompToEcuMapping == null)
                         {
                            swCompToEcuMapping = factory.createSwCompToEcuMapping();
                            swCompToEcuMapping.setShortName(mappingName);
                            swCompToEcuMapping.setSystemMapping(systemMapping);
                         }
                         if (swCompToEcuMapping.getEcuInstance() == null) swCompToEcuMapping.setEcuInstance(factory.createSwCompToEcuMappingEcuInstance());
                         // The reference is written only when it differs, so an unchanged ECU
                         // leaves the model as it was.
                         if (swCompToEcuMapping.getEcuInstance().getEcuInstance() != ecu) swCompToEcuMapping.getEcuInstance().setEcuInstance(ecu);
                         
                         // Replaces the mapping's component entries with one entry per atomic
                         // prototype.
                         fillComponents(swCompToEcuMapping);
                         
                         verbose("Saving "+WorkspaceSynchronizer.getFile(systemMapping.eResource()).getLocation().toString());
                      }
                   }
                 );
      
      // Reached only if the transaction raised nothing, so a failed change is never saved.
      EcorePlatformUtil.saveProject(aatPrj,false,monitor);
   }
   
   
   

   
   /**
    * Fails through error when the system has no top-level software composition. Existing component
    * entries are cleared first, so running it again rebuilds the list instead of adding
    * duplicates.
    */
   protected void fillComponents (SwCompToEcuMapping swCompToEcuMapping)
   {
      SystemMapping systemMapping = swCompToEcuMapping.getSystemMapping();
      
      SoftwareComposition topLevelComposition = systemMapping.getSystem().getSoftwareComposition();
      if (topLevelComposition == null) error("No top level software composition for system : "+systemMapping.getSystem().getShortName());
      CompositionType compositionType = topLevelComposition.getSoftwareComposition();
      
      swCompToEcuMapping.getComponents().clear();
      
      // Holds the enclosing composition prototypes, innermost first. For example, top-level
      // prototype A of composition type TA containing B of composition type TB, which contains
      // atomic C, gives C the path [B, A].
      List<ComponentPrototype> context = new ArrayList<ComponentPrototype>();
      
      for (ComponentPrototype prototype : compositionType.getComponents())
      {
         ComponentType type = prototype.getType();
         if (type instanceof CompositionType)
         {
            // Adding at index 0 and removing at index 0 after the recursion restores the list for
            // the next sibling.
            context.add(0,prototype);
            lookForAtomicPrototypes((CompositionType)type,context,topLevelComposition,swCompToEcuMapping);
            context.remove(0);
         }
         else createTargetMapping(prototype,context,topLevelComposition,swCompToEcuMapping);
      }
   }


   
   /**
    * Depth-first walk of one composition type. Nested compositions extend the shared path and
    * recurse, and every other prototype becomes a mapping entry. A prototype whose type is not a
    * CompositionType, including one with no type, counts as atomic.
    */
   protected void lookForAtomicPrototypes (CompositionType compositionType, List<ComponentPrototype> path, SoftwareComposition topLevelComposition, SwCompToEcuMapping swCompToEcuMapping)
   {
      List<ComponentPrototype> childComponents = compositionType.getComponents();
      for (ComponentPrototype prototype : childComponents)
      {
         ComponentType type = prototype.getType();
         if (type instanceof CompositionType)
         {
            path.add(0,prototype);
            lookForAtomicPrototypes((CompositionType)type,path,topLevelComposition,swCompToEcuMapping);
            path.remove(0);
         }
         else createTargetMapping(prototype,path,topLevelComposition,swCompToEcuMapping);
      }
   }
   
   
   
   
   /**
    * Creates one entry that points at the top-level composition, the target prototype and the
    * owning mapping. addAll copies the current path into the entry, so later add and remove calls
    * on the shared list do not change it.
    */
   protected void createTargetMapping (ComponentPrototype target, List<ComponentPrototype> path, SoftwareComposition topLevelComposition, SwCompToEcuMapping swCompToEcuMapping)
   {
      SwCompToEcuMappingComponent swcMapping = factory.createSwCompToEcuMappingComponent();
      swcMapping.setSoftwareComposition(topLevelComposition);
      swcMapping.setTargetComponentPrototype(target);
      swcMapping.setSwCompToEcuMapping(swCompToEcuMapping);
      swcMapping.getComponentPrototypes().addAll(path);
   }
}
