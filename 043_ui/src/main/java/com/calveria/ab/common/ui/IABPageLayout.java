package com.calveria.ab.common.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Static lookups of view, perspective, wizard and preference page ids, plus checks of which
 * explorer part is active. Every String here is a compile-time constant, so changing one needs the
 * classes that use it rebuilt.
 */
public class IABPageLayout {

  /**
   * Plugin id
   */
  public static final String ID_PLUGIN = "com.calveria.ab.common.ui";


  /**
   * Use logical views vs physical views (artop)
   */
  public static final boolean USE_LOGICAL_VIEWS=true;

  /**
   * Architecture Perspective
   */
  public static final String ID_EPC_PERSPECTIVE = "com.calveria.ab.gce.ui.perspective.epc";
  
  /**
   * EPD Perspective
   */
  public static final String ID_EPD_PERSPECTIVE = "com.calveria.ab.gce.ui.perspective.epd";
  
  /**
   * Software Modeling Configuration Perspective
   */
  public static final String ID_BMD_PERSPECTIVE = "com.calveria.ab.gce.ui.perspective.bmd";
  
  /**
   * AAT Perspective
   */
  public static final String ID_AAT_PERSPECTIVE = "com.calveria.ab.aat.ui.perspective";

  /**
   * Log View
   */
  public static final String ID_LOG_VIEW = "org.eclipse.pde.runtime.LogView";
  
  /**
   * EPD Explorer view id
   */
  public static final String ID_EPD_EXPLORER = "com.calveria.ab.gce.ui.epd.explorer";
  /**
   * EPD logical Explorer view id
   */
  public static final String ID_EPD_EXPLORER_LOGICAL = "com.calveria.ab.gce.project.ui.epd.logical";

  
  /**
   * architecture Explorer view id
   */
  public static final String ID_EPC_EXPLORER = "com.calveria.ab.gce.ui.epc.explorer";
  public static final String ID_EPC_EXPLORER_LOGICAL = "com.calveria.ab.gce.project.ui.epc.logical";
  
  /**
   * Design Explorer view id
   */
  public static final String ID_DESIGN_EXPLORER = "com.calveria.ab.gce.ui.epc.design.explorer";
  public static final String ID_DESIGN_EXPLORER_LOGICAL = "com.calveria.ab.gce.project.ui.epc.design.logical";
  
  /**
   * Software Modeling Configuration Explorer view id
   */
  public static final String ID_BMD_EXPLORER = "com.calveria.ab.gce.ui.bmd.explorer";
  public static final String ID_BMD_EXPLORER_LOGICAL = "com.calveria.ab.gce.project.ui.bmd.logical";
  
  /**
   * AAT Explorer view id
   */
  public static final String ID_AAT_EXPLORER = "com.calveria.ab.aat.ui.explorer";
  public static final String ID_AAT_SOFTWARE_EXPLORER = "com.calveria.ab.aat.ui.explorer.software";
  public static final String ID_AAT_SOFTWARE_EXPLORER_LOGICAL = "com.calveria.ab.aat.project.ui.software.logical";
  public static final String ID_AAT_ECU_EXPLORER = "com.calveria.ab.aat.ui.explorer.ecu";
  public static final String ID_AAT_ECU_EXPLORER_LOGICAL = "com.calveria.ab.aat.project.ui.ecu.logical";
  public static final String ID_AAT_SYSTEM_EXPLORER = "com.calveria.ab.aat.ui.explorer.system";
  public static final String ID_AAT_SYSTEM_EXPLORER_LOGICAL = "com.calveria.ab.aat.project.ui.system.logical";
  public static final String ID_AAT_MAPPING_EXPLORER = "com.calveria.ab.aat.ui.explorer.mapping";
  public static final String ID_AAT_MAPPING_EXPLORER_LOGICAL = "com.calveria.ab.aat.project.ui.mapping.logical";
  
  /**
   * ID physical Id
   */
  public static final String ID_PHYSICAL = "com.calveria.ab.treeviewer.physical";
  
  public static final String ID_REQUIREMENT_EXPLORER = "com.geensoft.requirement.core.ui.RequirementExplorer";

  /**
   * Property view id
   */
  public static final String ID_PROP_SHEET = "com.calveria.ab.common.ui.PropertyView";
  
  public static final String ID_AUTOSAR_PROJECT_WIZARD = "com.calveria.ab.common.ui.wizard.project";
  public static final String ID_AUTOSAR_FILE_WIZARD = "com.calveria.ab.common.ui.wizard.file";
  public static final String ID_ARPACKAGE_WIZARD = "com.calveria.ab.common.ui.wizard.arpackage";
  

  
  /**
   * Below constants could be only used in IPageLayout.createFolder layout
   */
  public static final String TOP_LEFT = "topLeft"; //$NON-NLS-1$
  public static final String BOTTOM_RIGHT = "bottomRight"; //$NON-NLS-1$
  public static final String BOTTOM_RIGHTMOST = "bottomRightmost"; //$NON-NLS-1$
  public static final String LEFT = "left"; //$NON-NLS-1$

  public static final String ID_GCE_PREFERENCE_PAGF = "com.calveria.ab.gce.ui.preferences.GCEPreferencePage";
  public static final String ID_AAT_PREFERENCE_PAGF = "com.calveria.ab.aat.ui.preferences.AATPreferencePage";
  public static final String ID_AUTOSAR_PREFERENCE_PAGE = "org.artop.aal.workspace.ui.preferencePages.autosar";
  
  public static final String ID_VALIDATION_VIEW = "com.calveria.ab.common.ui.views.validation";
  public static final String ID_PLUGLET_VIEW = "com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView";
  public static final String ID_COMPONENT_DIAGRAM_21 = "com.calveria.ab.aat21.ui.componentdiagram";
  public static final String ID_COMPONENT_DIAGRAM_30 = "com.calveria.ab.aat30.ui.diagrams.component";
  public static final String ID_WORKFLOW_VEW = "com.geensoft.workflow.diagram.Workflow";

  public static final String ID_ASIMUNIT_VEW = "com.calveria.ab.asim.ui.asimunit";
  public static final String ID_ASIMCOV_VEW = "com.calveria.ab.asim.ui.asimcov";


  
  
  /**
   * Is AAT Perspective ?
   * @return
   */
  public static boolean isAATPerspective() {
  	// True whenever none of the three other checks matches, including when no page is active and
  	// the id is null.
  	if (isEPDPerspective()==false && isEPCPerspective()==false && isBMDPerspective()==false) {
  		return true;
  	}
  	return false;
  }

  
  /**
   * Is EPD Perspective ?
   * @return
   */
  public static boolean isEPDPerspective() {
  	String id = getPerspectiveId();
  	return ID_EPD_PERSPECTIVE.equals(id);
  }

  /**
   * Is EPC Perspective ?
   * @return
   */
  public static boolean isEPCPerspective() {
  	String id = getPerspectiveId();
  	return ID_EPC_PERSPECTIVE.equals(id);
  }

  /**
   * Is BMD Perspective ?
   * @return
   */
  public static boolean isBMDPerspective() {
  	String id = getPerspectiveId();
  	return ID_BMD_PERSPECTIVE.equals(id);
  }

  /**
   * Is AAT Explorer ?
   * @return
   */
  public static boolean isAATExplorer() {
  	String id = getExplorerId();
  	// Accepts every AAT explorer id. ID_AAT_EXPLORER has no logical counterpart, while the four
  	// sub-explorers match in both physical and logical form.
  	if ( ID_AAT_EXPLORER.equals(id) || ID_AAT_SOFTWARE_EXPLORER.equals(id)
  		|| ID_AAT_ECU_EXPLORER.equals(id) || ID_AAT_SYSTEM_EXPLORER.equals(id)
  		|| ID_AAT_MAPPING_EXPLORER.equals(id) || ID_AAT_SOFTWARE_EXPLORER_LOGICAL.equals(id)
  		  || ID_AAT_ECU_EXPLORER_LOGICAL.equals(id) || ID_AAT_SYSTEM_EXPLORER_LOGICAL.equals(id)
  		  || ID_AAT_MAPPING_EXPLORER_LOGICAL.equals(id)

  			) {
  		return true;
  	}
  	return false;
  }  
  
  /**
   * Is AAT Software Explorer ?
   * @return
   */
  public static boolean isAATSoftwareExplorer() {
  	String id = getExplorerId();
  	if ( ID_AAT_SOFTWARE_EXPLORER.equals(id) || ID_AAT_SOFTWARE_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }
  
  /**
   * Is AAT System Explorer ?
   * @return
   */
  public static boolean isAATSystemExplorer() {
  	String id = getExplorerId();
  	if ( ID_AAT_SYSTEM_EXPLORER.equals(id) || ID_AAT_SYSTEM_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }
  
  /**
   * Is AAT ECU Explorer ?
   * @return
   */
  public static boolean isAATEcuExplorer() {
  	String id = getExplorerId();
  	if ( ID_AAT_ECU_EXPLORER.equals(id) || ID_AAT_ECU_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }
  
  /**
   * Is AAT Mapping Explorer ?
   * @return
   */
  public static boolean isAATMappingExplorer() {
  	String id = getExplorerId();
  	if ( ID_AAT_MAPPING_EXPLORER.equals(id) || ID_AAT_MAPPING_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }
  
  
  /**
   * Is GCE Explorer ?
   * @return
   */
  public static boolean isGCEExplorer() {
  	// True for the EPD, EPC, BMD and Design explorers in either physical or logical form; AAT
  	// explorers and the physical ARPackages tree give false.
  	if (isEPDExplorer() == false && isEPCExplorer() == false && isBMDExplorer() == false 
  	        && isDesignExplorer() == false ) {
  		return false;
  	}
  	return true;
  }

  

  /**
   * Is EPD Explorer ?
   * @return
   */
  public static boolean isEPDExplorer() {
  	String id = getExplorerId();
  	if ( ID_EPD_EXPLORER.equals(id) || ID_EPD_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }

  /**
   * Is EPC Explorer ?
   * @return
   */
  public static boolean isEPCExplorer() {
  	String id = getExplorerId();
  	if ( ID_EPC_EXPLORER.equals(id) || ID_EPC_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }

  

  /**
   * Is BMD Explorer ?
   * @return
   */
  public static boolean isBMDExplorer() {
  	String id = getExplorerId();
  	if ( ID_BMD_EXPLORER.equals(id) || ID_BMD_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }

  /**
   * Is Design Explorer ?
   * @return
   */
  public static boolean isDesignExplorer() {
  	String id = getExplorerId();
  	if ( ID_DESIGN_EXPLORER.equals(id) || ID_DESIGN_EXPLORER_LOGICAL.equals(id)
  			) {
  		return true;
  	}
  	return false;
  }
  
  /**
   * Matches only the physical tree id; there is no logical counterpart for it.
   */
  public static boolean isARPackagesExplorer() {
    String id = getExplorerId();
    if ( ID_PHYSICAL.equals(id)) {
      return true;
    }
    return false;
  }
  
  /**
   * Walks workbench, window, page, active part and site, returning null as soon as any link is
   * missing, for instance when there is no active window. PlatformUI.getWorkbench throws
   * IllegalStateException if the workbench is not running, so callers need a running workbench.
   * Each is*Explorer method calls this again, so combined checks read the active part several times.
   */
  protected static String getExplorerId() {
  	IWorkbenchPage page=getActivePage();
  	IWorkbenchPart part=(page==null) ? null : page.getActivePart();
  	IWorkbenchPartSite site=(part==null) ? null : part.getSite();
  	String id=(site==null) ? null : site.getId();
  	return id;
  }

  private static String getPerspectiveId() {
  	IWorkbenchPage page=getActivePage();
  	IPerspectiveDescriptor perspective=(page==null) ? null : page.getPerspective();
  	return (perspective==null) ? null : perspective.getId();
  }

  private static IWorkbenchPage getActivePage() {
  	IWorkbench workbench=PlatformUI.getWorkbench();
  	IWorkbenchWindow window=(workbench==null) ? null : workbench.getActiveWorkbenchWindow();
  	return (window==null) ? null : window.getActivePage();
  }
  
  /**
   * Get All AUTOSAR Views id
   * @return
   */
	public static List<String> getAutosarViewIds() { 
		// A new list on each call, so callers may modify it. Lists every explorer id above plus
		// the physical tree; the requirement explorer, the property sheet and the other views are
		// left out.
		List<String> autosarViews=new ArrayList<String>();
		autosarViews.add(ID_EPD_EXPLORER);
		autosarViews.add(ID_EPD_EXPLORER_LOGICAL);
		autosarViews.add(ID_EPC_EXPLORER);
		autosarViews.add(ID_EPC_EXPLORER_LOGICAL);
		autosarViews.add(ID_DESIGN_EXPLORER);
		autosarViews.add(ID_DESIGN_EXPLORER_LOGICAL);
		autosarViews.add(ID_BMD_EXPLORER);
		autosarViews.add(ID_BMD_EXPLORER_LOGICAL);
		autosarViews.add(ID_AAT_EXPLORER);
		autosarViews.add(ID_AAT_SOFTWARE_EXPLORER);
		autosarViews.add(ID_AAT_SOFTWARE_EXPLORER_LOGICAL);
		autosarViews.add(ID_AAT_ECU_EXPLORER);
		autosarViews.add(ID_AAT_ECU_EXPLORER_LOGICAL);
		autosarViews.add(ID_AAT_SYSTEM_EXPLORER);
		autosarViews.add(ID_AAT_SYSTEM_EXPLORER_LOGICAL);		
		autosarViews.add(ID_AAT_MAPPING_EXPLORER);
		autosarViews.add(ID_AAT_MAPPING_EXPLORER_LOGICAL);
		autosarViews.add(ID_PHYSICAL);						
  	return autosarViews;
  }
  
}
