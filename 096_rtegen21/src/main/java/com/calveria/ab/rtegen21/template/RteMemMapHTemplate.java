/*
 * Writes an editable Rte_MemMap.h header that routes each memory-section request to a shared
 * default section. generate sets the file's name, directory and header fields, opens the file, and
 * then emits three groups of preprocessor blocks in a fixed order. First come mapping blocks that
 * turn a requested section macro into a DEFAULT_ macro, then default blocks that consume that
 * DEFAULT_ macro, and last a check that raises #error when no mapping matched. The only model
 * input is the list of internal behaviors, which supplies a pair of code-section blocks for each
 * software component.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.log.Log;
import com.calveria.ab.rtegen21.log.LogManager;
import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

/**
 * Template for generation of the Rte_MemMap.h file
 *
 */
public class RteMemMapHTemplate extends RteFileTemplate
{
 /**
 * log
 */
   private Log log=null;

public RteMemMapHTemplate()
   {
    // Obtains the logger once, at construction, through the plug-in's Activator singleton.
    this.log = LogManager.getLogInstance(Activator.getDefault()); 
   }

/**
 * @param model
 * @param conf
 */
public void generate(rteModelQueries model, RtegConfiguration conf) 
{
    // The metadata is set before openFile and putHeader are called: the configured output
    // directory, the role text and the template version, with the traceability field left empty.
    this.setFileName("Rte_MemMap.h");
    this.setDirName(conf.getDirName());
    this.setFileRole("Header File containing the definition of MemoryMappings used by the RTE.");
    this.setFileTraceability("");
    this.setFileTemplateVersion("0.1");

    this.openFile();

    this.putHeader();

    putCommentStyle2("This is just a template that can be edited in integration phase.\r\n" +
               					 "At generation time all sections are mapped to a default section.\r\n" +
               				   "This file can be included in a glonal MemMap.h file.");
    this.putLine();
    // Every inclusion starts with RTE_MEMMAP_ERROR defined. Each mapping block that matches
    // undefines it, so it survives to the final check only when the includer asked for a section
    // this file does not list.
    this.putLine("#define RTE_MEMMAP_ERROR");
    this.putLine();
    this.putCommentStyle1("Code sections for the SWCs");
    this.putLine();

    // Emits one start block and one stop block per internal behavior, keyed on the owning
    // component's short name in upper case. A component named Sensor yields SENSOR_START_SEC_CODE
    // and SENSOR_STOP_SEC_CODE, both sent to the default code section. Two behaviors of the same
    // component produce the same blocks twice.
    for(InternalBehavior ib:model.getInternalBehaviors())
    {
      AtomicSoftwareComponentType asct = ib.getComponent();
      putCommentStyle2("Software Component : "+asct.getShortName());

      this.putLine("#ifdef "+asct.getShortName().toUpperCase()+"_START_SEC_CODE");
      this.putLine("  #define DEFAULT_START_SEC_CODE");
      this.putLine("  #undef RTE_MEMMAP_ERROR");
      // The request macro is undefined inside its own block, so the next inclusion of this header,
      // made for another section, does not match it again.
      this.putLine("  #undef "+asct.getShortName().toUpperCase()+"_START_SEC_CODE");
      this.putLine("#endif");

      this.putLine("#ifdef "+asct.getShortName().toUpperCase()+"_STOP_SEC_CODE");
      this.putLine("  #define DEFAULT_STOP_SEC_CODE");
      this.putLine("  #undef RTE_MEMMAP_ERROR");
      this.putLine("  #undef "+asct.getShortName().toUpperCase()+"_STOP_SEC_CODE");
      this.putLine("#endif");
      this.putLine();
    }
    this.putLine();
    this.putCommentStyle1("RTE Memory sections");
    this.putLine();

    this.putCommentStyle2("RTE Code section");
    // Trace for an includer that defines RTE_START_SEC_CODE. This block defines
    // DEFAULT_START_SEC_CODE and removes RTE_MEMMAP_ERROR and RTE_START_SEC_CODE. The default code
    // block below then consumes DEFAULT_START_SEC_CODE, and the final check takes its #else
    // branch.
    this.putLine("#ifdef RTE_START_SEC_CODE");
    this.putLine("  #define DEFAULT_START_SEC_CODE");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_START_SEC_CODE");
    this.putLine("#endif");
    this.putLine("#ifdef RTE_STOP_SEC_CODE");
    this.putLine("  #define DEFAULT_STOP_SEC_CODE");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_STOP_SEC_CODE");
    this.putLine("#endif");
    this.putLine();

    // OS task code goes to the same default code section as RTE code; only constants and variables
    // have their own default sections.
    this.putCommentStyle2("Os Tasks Code section");
    this.putLine("#ifdef RTE_TASK_START_SEC_CODE");
    this.putLine("  #define DEFAULT_START_SEC_CODE");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_TASK_START_SEC_CODE");
    this.putLine("#endif");
    this.putLine("#ifdef RTE_TASK_STOP_SEC_CODE");
    this.putLine("  #define DEFAULT_STOP_SEC_CODE");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_TASK_STOP_SEC_CODE");
    this.putLine("#endif");
    this.putLine();

    this.putCommentStyle2("RTE constants section");
    this.putLine("#ifdef RTE_START_SEC_CONST_UNSPECIFIED");
    this.putLine("  #define DEFAULT_START_SEC_CONST_UNSPECIFIED");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_START_SEC_CONST_UNSPECIFIED");
    this.putLine("#endif");
    this.putLine("#ifdef RTE_STOP_SEC_CONST_UNSPECIFIED");
    this.putLine("  #define DEFAULT_STOP_SEC_CONST_UNSPECIFIED");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_STOP_SEC_CONST_UNSPECIFIED");
    this.putLine("#endif");
    this.putLine();

    this.putCommentStyle2("RTE variables section");
    this.putLine("#ifdef RTE_START_SEC_VAR_UNSPECIFIED");
    this.putLine("  #define DEFAULT_START_SEC_VAR_UNSPECIFIED");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_START_SEC_VAR_UNSPECIFIED");
    this.putLine("#endif");
    this.putLine("#ifdef RTE_STOP_SEC_VAR_UNSPECIFIED");
    this.putLine("  #define DEFAULT_STOP_SEC_VAR_UNSPECIFIED");
    this.putLine("  #undef RTE_MEMMAP_ERROR");
    this.putLine("  #undef RTE_STOP_SEC_VAR_UNSPECIFIED");
    this.putLine("#endif");
    this.putLine();
    this.putLine();

    this.putCommentStyle1("Default sections definition");
    this.putLine();

    this.putCommentStyle2("default constant section");
    this.putLine("#ifdef DEFAULT_START_SEC_CONST_UNSPECIFIED");
    this.putLine("  #undef      DEFAULT_START_SEC_CONST_UNSPECIFIED");
    this.putLine("  /* add here the pragmas for section start definition */");
    this.putLine("#endif");
    this.putLine("#ifdef DEFAULT_STOP_SEC_CONST_UNSPECIFIED");
    this.putLine("  #undef      DEFAULT_STOP_SEC_CONST_UNSPECIFIED");
    this.putLine("  /* add here the pragmas for section end definition */");
    this.putLine("#endif");
    this.putLine();

    this.putCommentStyle2("default variable section");
    this.putLine("#ifdef DEFAULT_START_SEC_VAR_UNSPECIFIED");
    this.putLine("  #undef      DEFAULT_START_SEC_VAR_UNSPECIFIED");
    this.putLine("  /* add here the pragmas for section start definition */");
    this.putLine("#endif");
    this.putLine("#ifdef DEFAULT_STOP_SEC_VAR_UNSPECIFIED");
    this.putLine("  #undef      DEFAULT_STOP_SEC_VAR_UNSPECIFIED");
    this.putLine("  /* add here the pragmas for section end definition */");
    this.putLine("#endif");
    this.putLine();

    this.putCommentStyle2("default code section");
    this.putLine("#ifdef DEFAULT_START_SEC_CODE");
    this.putLine("  #undef      DEFAULT_START_SEC_CODE");
    this.putLine("  /* add here the pragmas for section start definition */");
    this.putLine("#endif");
    this.putLine("#ifdef DEFAULT_STOP_SEC_CODE");
    this.putLine("  #undef      DEFAULT_STOP_SEC_CODE");
    this.putLine("  /* add here the pragmas for section end definition */");
    this.putLine("#endif");
    this.putLine();

    this.putCommentStyle1("error for undefined macro");
    // Placed last so that every mapping block has had its chance to remove RTE_MEMMAP_ERROR before
    // it is tested.
    this.putLine("#ifdef RTE_MEMMAP_ERROR");
    this.putLine("  #error \"Rte_MemMap.h, wrong pragma command\"");
    this.putLine("#else");
    this.putLine("  #undef MEMMAP_ERROR");
    this.putLine("#endif");
    this.putLine();
    this.putTrailer();
    
    this.closeFile();
}

}
