/*
 * Emits three sections of #define lines. The first gives init value macros for unqueued buffers,
 * the second Com signal id macros for sender points, and the third Com signal id macros for
 * receiver points. print(Rte) walks the model once per section, writes each banner before the
 * first visited element, and hands each element to the matching print overload. macrosDeclared
 * skips names that repeat within a section. Because it is cleared before each section, a name can
 * appear in both the sender and the receiver section.
 */
package com.calveria.ab.rtegen21.generator.printer.rteC;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.util.rteModel.Rte;
import com.calveria.ab.rtegen21.util.rteModel.RteBuffer;
import com.calveria.ab.rtegen21.util.rteModel.RteReceiverPoint;
import com.calveria.ab.rtegen21.util.rteModel.RteSenderPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides macro for initialization values
 */

public class MacroForInitValues extends RtePrinter {
	RteCPrinter rtePrinter;
	
	public MacroForInitValues(RteCPrinter rtePrinter) {
		this.rtePrinter = rtePrinter;
	}
		
	/**
	 * Holds the macro names already written in the current section; print(Rte) clears it before
	 * each section.
	 */
	List<String> macrosDeclared = new ArrayList<String>();
	
	@Override
	public void print(Rte rte) {
		Boolean isFirst = true;
		macrosDeclared.clear();
		for(RteBuffer rteBuffer:rte.getRteBufferList())
			if (rteBuffer.isUnqueued()) {
				if (isFirst) {
					// The banner is written only if at least one unqueued buffer exists. Queued
					// buffers get no init value macro here.
					rtePrinter.println("\n",
							"/* Macro for InitValues definitions ==========================================*/");
					isFirst = false;
				}
				rteBuffer.printUsing(this);
			}
		
		
		
		isFirst = true;
		macrosDeclared.clear();
		for(RteBuffer rteBuffer:rte.getRteBufferList())
			for(RteSenderPoint rteSenderPoint:rteBuffer.getRteSenderPointList()) {
				// The banner is written as soon as any sender point exists, even if every id name
				// it yields turns out empty or duplicate. So the heading can stand with no macros
				// under it.
				if (isFirst) {
					rtePrinter.println("\n",
							"/* Macro for Receiver Com SignalId definitions ===============================*/");
					isFirst = false;
				}
				rteSenderPoint.printUsing(this);
			}

		isFirst = true;
		macrosDeclared.clear();
		for(RteBuffer rteBuffer:rte.getRteBufferList())
			for(RteReceiverPoint rteReceiverPoint:rteBuffer.getRteReceiverPointList()) {
				if (isFirst) {
					rtePrinter.println("\n",
							"/* Macro for Sender Com SignalId definitions =================================*/");
					isFirst = false;
				}
				rteReceiverPoint.printUsing(this);
			}
	}
	
	@Override
	public void print(RteBuffer rteBuffer) {
		
		String initValueName = rteBuffer.getInitValueName();
		// An empty name means the buffer gets no macro. A name already written in this section is
		// skipped, so buffers that share one init value produce one #define.
		if (!initValueName.isEmpty() && !macrosDeclared.contains(initValueName)) {
			String initValue = rteBuffer.getInitValueContent();
			// A primitive value is cast to its init type. For example, name X, type uint8 and
			// content 0 give #define X ((uint8)0). Any other content is written verbatim.
			if (rteBuffer.isPrimitiveData()) {
				String initType = rteBuffer.getInitTypeName();
				
				rtePrinter.println("#define ", initValueName, 
					" ((", initType, ")", initValue, ")");
			} else {
				rtePrinter.println("#define ", initValueName, 
						" ", initValue);				
			}
			macrosDeclared.add(initValueName);
		}			
	}
	
	@Override
	public void print(RteSenderPoint rteSenderPoint) {
		// Each entry gives #define NAME ((Com_SignalIdType)VALUE). The same empty-name and
		// duplicate rules as for init values apply.
		for(GCEClass comSignal:rteSenderPoint.getAbstractComSignalList()) {
			String comSignalIdName = rteSenderPoint.getComSignalIdName(comSignal);
			if (!comSignalIdName.isEmpty() && !macrosDeclared.contains(comSignalIdName)) {
				String comSignalIdvalue = rteSenderPoint.getComSignalIdvalue(comSignal);
				rtePrinter.println("#define ", comSignalIdName, 
						" ((Com_SignalIdType)", comSignalIdvalue, ")");
				macrosDeclared.add(comSignalIdName);
			}			
		}
	}
	
	@Override
	public void print(RteReceiverPoint rteReceiverPoint) {
		// Mirrors the sender-point overload for receiver points and shares its duplicate list
		// within the third section.
		for(GCEClass comSignal:rteReceiverPoint.getAbstractComSignalList()) {
			String comSignalIdName = rteReceiverPoint.getComSignalIdName(comSignal);
			if (!comSignalIdName.isEmpty() && !macrosDeclared.contains(comSignalIdName)) {
				String comSignalIdvalue = rteReceiverPoint.getComSignalIdvalue(comSignal);
				rtePrinter.println("#define ", comSignalIdName, 
						" ((Com_SignalIdType)", comSignalIdvalue, ")");
				macrosDeclared.add(comSignalIdName);
			}			
		}

	}
}
