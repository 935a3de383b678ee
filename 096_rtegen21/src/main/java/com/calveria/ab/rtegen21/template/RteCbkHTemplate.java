/*
 * Writes Rte_Cbk.h into the configured directory. The file holds an include guard and a MemMap
 * code section, which encloses one extern callback prototype per mapped received system signal.
 * generate stores the model in a field so the private helpers can query it while the file is open.
 */
package com.calveria.ab.rtegen21.template;

import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.rtegen21.modelinterface.rteModelQueries;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

public class RteCbkHTemplate extends RteFileTemplate {

	private rteModelQueries model;
	
	public void generate(rteModelQueries model,RtegConfiguration conf) {
	
		this.model = model;
		
		String fName = "Rte_Cbk.h";
		
		setFileName(fName);    //  don't forget to set the {fileName}
		setDirName(conf.getDirName()); // To set the {dirName}
		setFileRole("Callbacks module"); // To set the {role}
		setFileTraceability(""); // To set the {traceability}
		setFileTemplateVersion("0.1"); // To set the {templVersion}
		openFile();
		putHeader();
		putLine("#ifndef RTE_CBK_H");
		putLine("#define RTE_CBK_H");
		putLine();
		// The START and STOP defines, each followed by including MemMap.h, place every prototype
		// written in between inside the RTE code section.
		putLine("#define RTE_START_SEC_CODE");
		putLine("#include \"MemMap.h\"");
		putLine();
		
		// Received-signal prototypes are written before transmitted ones.
		generateComCallbackPrototypes();
		
		putLine();
		putLine("#define RTE_STOP_SEC_CODE");
		putLine("#include \"MemMap.h\"");
		putLine();
		putLine("#endif /* ifndef RTE_CBK_H  */");
		putTrailer();
		putLine();
		closeFile();
	}
	
	private void generateComCallbackPrototypes() {
		generateRxComCallbackPrototypes();
		generateTxComCallbackPrototypes();
	}
	
	private void generateRxComCallbackPrototypes() {
		for (SystemSignal s : model.getMappedReceivedSystemSignals()) {
			// Each prototype is built from the signal's short name; for example, a signal named
			// Speed gives extern FUNC(void, RTE_CODE) Rte_COMCbk_Speed(void);.
			putLine("extern FUNC(void, RTE_CODE) Rte_COMCbk_"+s.getShortName()+"(void);");
		}
	}

	private void generateTxComCallbackPrototypes() {
	}
}
