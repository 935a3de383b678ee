/*
 * Writes Rte_Cfg.h, the RTE configuration header, into the configured directory. Its content comes
 * from the model: a global VFB trace switch, a pair of trace macros for each runnable of each
 * internal behavior, and the hook definitions the user has configured.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

public class RteCfgHTemplate extends RteFileTemplate {

	protected rteModelQueries model;
	
	public void generate(rteModelQueries model,RtegConfiguration conf) {
	
		this.model = model;
		
		String fName = "Rte_Cfg.h";
		
		setFileName(fName);    //  don't forget to set the {fileName}
		setDirName(conf.getDirName()); // To set the {dirName}
		setFileRole("Provide the configuration of the RTE"); // To set the {role}
		setFileTraceability("[rte sws 1003][rte sws 1321][COMPILER055][COMPILER054]"); // To set the {traceability}
		setFileTemplateVersion("0.1"); // To set the {templVersion}
		openFile();
		putHeader();
		putLine("#ifndef RTE_CFG_H");
		putLine("#define RTE_CFG_H");
		putLine();
		putLine("/* Enable Globally the VFB Tracing */");
		// The model's trace value is inserted as-is inside parentheses after the macro name.
		putLine("#define RTE_VFB_TRACE ("+model.getRteVfbTrace()+")");

		putLine();
		putLine();
		
		putLine("/* VFB Tracing functions definition for Runnables */");

		// Each runnable gets two macros named after its component and itself; for example,
		// component Ctrl with runnable Run10ms gives Rte_Runnable_Ctrl_Run10ms_Return and
		// Rte_Runnable_Ctrl_Run10ms_Start.
		for (InternalBehavior ib : model.getInternalBehaviors()) {
			for (RunnableEntity r : ib.getRunnables()) {
				
				putLine("#define Rte_Runnable_" + ib.getComponent().getShortName()+"_"+r.getShortName()+"_Return /*XXXXXXXXXX*/");
				putLine("#define Rte_Runnable_" + ib.getComponent().getShortName()+"_"+r.getShortName()+"_Start /*XXXXXXXXXX*/");
			}			
		}
		
		putLine();
		putLine("/* Hook functions configured by the user */");
		// Each string follows "#define " unchanged, so it must carry both the macro name and its
		// body; for example, "A B" becomes #define A B.
		for(String s : model.getRteVfbTraceFunctions()) {
			putLine("#define " + s);
		}
		
		putLine();
		putLine("#endif /* ifndef RTE_CFG_H  */");
		putTrailer();
		closeFile();
	}
}
