/*
 * Validation rules for an AUTOSAR 3.x system communication model: each method annotated with @Rule
 * receives one model element and returns a message string describing a problem, and the methods
 * with their own checks return null when those checks pass. Most rules test that a mandatory
 * attribute is set. The layout rules work out which bit positions a signal takes in its IPdu, or a
 * PDU takes in its frame, from a start position, a length and a packing byte order. The two
 * getPositionToBitNum overloads build those position maps, and the overlap rules intersect them
 * with the map of each sibling mapping. The uniqueness rules scan the triggerings of the owning
 * physical channel, and the gateway rule gathers the signal mappings of every IPdu routed by a
 * gateway. No state is kept between calls.
 */
package com.calveria.ab.aat30.validation.scripts;

import autosar3x.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import autosar3x.system.fibex.fibex4can.cancommunication.CanFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class defines system related rules.
 */
public class RulesForSystems extends Rules {

	public static final String CATEGORY = "System";

	/**
	 * The DataType of a SystemSignal is mandatory 
	 */
	@Rule(label = "Geensoft - Type of a SystemSignal", 
		features = "dataType", 
		category = CATEGORY, 
		description = "The DataType of a SystemSignal is mandatory")
	public String missingDataTypeForSystemSignal(SystemSignal current) {
		// The condition and its message go to chk from Rules, which produces this rule's result.
		return chk(current.getDataType() != null, "The DataType of a SystemSignal is mandatory");
	}

	/**
	 * The Identifier for a Can or Lin frame is mandatory 
	 */
	@Rule(label = "Geensoft - Identifier of a FrameTriggering", 
		features = "identifier", 
		category = CATEGORY, 
		description = "The Identifier for a Can or Lin frame is mandatory")
	public String missingIdentifierForFrameTriggering(FrameTriggering current) {
		// Only CAN and LIN triggerings carry an identifier here, so each one is cast to read it.
		if (current instanceof CanFrameTriggering) {
			return chk(((CanFrameTriggering) current).getIdentifier() != null, "The Identifier of this CanFrameTriggering is missing");
		} else if (current instanceof LinFrameTriggering) {
			return chk(((LinFrameTriggering) current).getIdentifier() != null, "The Identifier of this LinFrameTriggering is missing");
		}
		// Any other kind of FrameTriggering is not checked and yields no finding.
		return null;
	}

	/**
	 * The StartPosition of a ISignalToIPduMapping is mandatory and should not overlap another SystemSignal in the IPdu
	 */ 
	@Rule(label = "Geensoft - StartPosition of a ISignalToIPduMapping", 
		features = "startPosition", 
		category = CATEGORY, 
		description = "The StartPosition for a ISignalToIPduMapping is mandatory and should not override a SystemSignal of another ISignalToIPduMapping")
	public String missingStartPositionForISignalToIPduMapping(ISignalToIPduMapping current) {
		// A missing start position is reported at once, because the overlap scan below needs it.
		if (current.getStartPosition() == null) {
			return "The StartPosition of this ISignalToIPduMapping is missing";
		}
		// This only tests whether the first bit of the current mapping falls inside another
		// signal's bits; the full bit-by-bit comparison is done by
		// overlappingISignalToIPduMapping.
		int startPos = current.getStartPosition();
		// getSignalIPdu() is dereferenced without a check, so the mapping is expected to belong to
		// a SignalIPdu; the current mapping itself appears in this list and is skipped by
		// identity.
		for (ISignalToIPduMapping other : current.getSignalIPdu().getSignalToPduMappings()) {
			if (other != current && other.getStartPosition() != null && other.getSignal() != null && other.getSignal().getSystemSignal() instanceof SystemSignal) {
				SystemSignal systemSignal = (SystemSignal) other.getSignal().getSystemSignal();
				int start = other.getStartPosition();
				Integer length = systemSignal.getLength();
				// A sibling whose SystemSignal has no length takes up no known bits and is skipped
				// rather than treated as zero-length.
				if (length == null) {
					continue;
				}
				// With the most significant byte last, the signal takes a contiguous range: for
				// example start 8 and length 4 give stop 12, so start positions 8 to 11 collide
				// and 12 does not.
				if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST.equals(other.getPackingByteOrder())) {
					int stop = start + length.intValue();
					if (start <= startPos && startPos < stop) {
						return "The StartPosition of this ISignalToIPduMapping is overriding the SystemSignal: " +
								IdentifiableUtil30.getFullyQualifiedName(systemSignal) + " in the other ISignalToIPduMapping: " +
								IdentifiableUtil30.getFullyQualifiedName(other);
					}
				} else if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST.equals(other.getPackingByteOrder())) {
					// With the most significant byte first, the bits are walked one by one from
					// the start position. Any packing byte order other than the two tested leaves
					// the sibling unchecked.
					int pos = start;
					for (int i = 0; i < length.intValue(); i++) {
						if (startPos == pos) {
							return "The StartPosition of this ISignalToIPduMapping is overriding the SystemSignal: " +
								IdentifiableUtil30.getFullyQualifiedName(systemSignal) + " in the other ISignalToIPduMapping: " +
								IdentifiableUtil30.getFullyQualifiedName(other);
						}
						// Within a byte the walk goes down; after bit 0 of a byte it jumps to the
						// top bit of the next byte. For example start 3 and length 6 visit 3, 2,
						// 1, 0, 15, 14.
						if (pos % 8 == 0) {
							pos += 15;
						} else {
							pos--;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The StartPosition of a ISignalToIPduMapping should not cause the SystemSignal to overlap another ISignalToIPduMapping
	 */ 
	@Rule(label = "Geensoft - Overlapping ISignalToIPduMapping", 
		features = "startPosition", 
		category = CATEGORY, 
		description = "The StartPosition of an ISignalToIPduMapping should not cause the SystemSignal ot overlap another ISignalToIPduMapping in the IPdu")
	public String overlappingISignalToIPduMapping(ISignalToIPduMapping current) {
		// Maps each IPdu bit position taken by the current signal to that signal's own bit number;
		// an empty map means there is not enough data to place it, so there is nothing to compare.
		Map<Integer, Integer> currentBitMap = getPositionToBitNum(current);
		if (currentBitMap.isEmpty()) {
			return null;
		}
		for (ISignalToIPduMapping other : current.getSignalIPdu().getSignalToPduMappings()) {
			if (other != current) {
				// getPositionToBitNum builds a new map on every call, so trimming its key set in
				// place touches neither the model nor currentBitMap.
				Map<Integer, Integer> otherBitMap = getPositionToBitNum(other);
				// After retainAll only the positions shared with the current signal are left, each
				// still mapped to the other signal's bit number.
				otherBitMap.keySet().retainAll(currentBitMap.keySet());
				if (otherBitMap.size() > 0) {
					StringBuilder sb = new StringBuilder("Overlapping bits found:");
					boolean first = true;
					// The message lists every shared position in the other map's insertion order,
					// pairing the current signal's bit with the other signal's bit at that IPdu
					// position.
					for (Map.Entry<Integer, Integer> me : otherBitMap.entrySet()) {
						if (!first) {
							sb.append(";");
						}
						first = false;
						sb.append(" bit ").append(currentBitMap.get(me.getKey())).append(" collides with bit ").
							append(me.getValue()).append(" of ").append(other.getShortName()).append(" at bit ").
							append(me.getKey()).append(" of the IPDU");
					}
					// Only the first sibling found to overlap is reported.
					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * Returns IPdu bit position to signal bit number, in insertion order, and is empty when the
	 * start position, the signal, a SystemSignal or its length is missing, or when the packing
	 * byte order is neither of the two handled values.
	 */
	protected Map<Integer, Integer> getPositionToBitNum(ISignalToIPduMapping signal) {
		Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
		if (signal.getStartPosition() == null || signal.getSignal() == null || signal.getSignal().getSystemSignal() instanceof SystemSignal == false) {
			return map;
		}
		int start = signal.getStartPosition();
		SystemSignal systemSignal = (SystemSignal) signal.getSignal().getSystemSignal();
		if (systemSignal.getLength() == null) {
			return map;
		}
		int length = systemSignal.getLength();
		if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST.equals(signal.getPackingByteOrder())) {
			int pos = start;
			for (int bit = 0; bit < length; bit++) {
				// Most significant byte last puts signal bit 0 at the start position and counts
				// upward: start 4 with length 3 gives {4=0, 5=1, 6=2}.
				map.put(pos++, bit);
			}
		} else if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST.equals(signal.getPackingByteOrder())) {
			int pos = start;
			// Most significant byte first puts the highest signal bit at the start position and
			// counts the bit number down to 0 while the position moves.
			for (int bit = length; --bit >= 0; ) {
				map.put(pos, bit);
				// (pos & 7) == 0 is the same byte-boundary test as pos % 8 == 0 for positions that
				// are not negative. Start 3 with length 6 gives {3=5, 2=4, 1=3, 0=2, 15=1, 14=0}.
				if ((pos & 7) == 0) {
					pos += 15;
				} else {
					pos--;
				}
			}
		}
		return map;
	}

	/**
	 * The UpdateIndicationBitPosition of a ISignalToIPduMapping should be set. 
	 */
	@Rule(label = "Geensoft - UpdateIndicationBitPosition of a ISignalToIPduMapping", 
		features = "updateIndicationBitPosition", 
		category = CATEGORY, 
		LEVEL = 3,
		description = "The UpdateIndicationBitPosition for a ISignalToIPduMapping should be set")
	public String missingUpdateBitPositionForISignalToIPduMapping(ISignalToIPduMapping current) {
		// LEVEL = 3 in the annotation sets this rule apart from the others in the class, which
		// leave LEVEL at its default.
		return chk(current.getUpdateIndicationBitPosition() != null, "The UpdateIndicationBitPosition of this ISignalToIPduMapping is missing");
	}

	/**
	 * The Length of a SystemSignal is mandatory 
	 */
	@Rule(label = "Geensoft - Length of a SystemSignal", 
		features = "length", 
		category = CATEGORY, 
		description = "The Length for a SystemSignal is mandatory")
	public String missingLengthForSystemSignal(SystemSignal current) {
		// Same pattern as the DataType check: the condition and its message go to chk.
		return chk(current.getLength() != null, "The length of this SystemSignal is missing");
	}

	/**
	 * The Length of a IPdu is mandatory 
	 */
	@Rule(label = "Geensoft - Length of an IPdu", 
		features = "length", 
		category = CATEGORY, 
		description = "The Length for a IPdu is mandatory")
	public String missingLengthForSystemSignal(IPdu current) {
		// This overload shares its name with the SystemSignal and Frame rules; Java picks the
		// overload from the parameter type, and the @Rule label tells them apart.
		return chk(current.getLength() != null, "The length of this IPdu is missing");
	}

	/**
	 * The Length for a Frame is mandatory and shall be large enough to contain all its IPDUs or NmPDUs.
	 */
	@Rule(label = "Geensoft - Length of a Frame", 
		features = "frameLength", 
		category = CATEGORY, 
		description = "The Length for a Frame is mandatory and shall be large enough to contain all its IPDUs or NmPDUs.")
	public String missingLengthForSystemSignal(Frame current) {
		if (current.getFrameLength() == null) {
			return "The length of this Frame is missing";
		}
		// max ends as the largest start plus length over all mapped PDUs that have both values;
		// PDUs without them add nothing.
		int max = 0;
		for (PduToFrameMapping ptfm : current.getPduToFrameMappings()) {
			if (ptfm.getStartPosition() != null) {
				int start = ptfm.getStartPosition();
				if (ptfm.getPdu() instanceof IPdu && ((IPdu) ptfm.getPdu()).getLength() != null) {
					max = Math.max(max, start + ((IPdu) ptfm.getPdu()).getLength());
				}
				if (ptfm.getPdu() instanceof NmPdu && ((NmPdu) ptfm.getPdu()).getLength() != null) {
					max = Math.max(max, start + ((NmPdu) ptfm.getPdu()).getLength());
				}
			}
		}
		// The frame length is multiplied by 8 before it is compared with max. For example a frame
		// length of 8 gives 64, and a PDU at start 32 with length 40 reaches 72, so it is
		// reported.
		if (current.getFrameLength() * 8 < max) {
			return "The length of this frame is too small to contain all the PDUs or NmPDUs";
		}
		return null;
	}

	/**
	 * The StartPosition for a PduToFrameMapping is mandatory and should not override a PDu of another PduToFrameMapping
	 */ 
	@Rule(label = "Geensoft - StartPosition of a PduToFrameMapping", 
		features = "startPosition", 
		category = CATEGORY, 
		description = "The StartPosition for a PduToFrameMapping is mandatory and should not override a PDu of another PduToFrameMapping")
	public String missingStartPositionForISignalToIPduMapping(PduToFrameMapping current) {
		if (current.getStartPosition() == null) {
			return "The StartPosition of this PduToFrameMapping is missing";
		}
		// As in the signal version, only the first position of the current PDU is tested against
		// each sibling's extent.
		int startPos = current.getStartPosition();
		for (PduToFrameMapping other : current.getFrame().getPduToFrameMappings()) {
			if (other != current && other.getStartPosition() != null && other.getPdu() != null) {
				// len stays 0 when the sibling's PDU is neither an IPdu nor an NmPdu with a
				// length; such a sibling then covers no positions. A PDU that passes both checks
				// takes the NmPdu length, because that check runs second.
				int len = 0;
				if (other.getPdu() instanceof IPdu && ((IPdu) other.getPdu()).getLength() != null) {
					len = ((IPdu) other.getPdu()).getLength();
				}
				if (other.getPdu() instanceof NmPdu && ((NmPdu) other.getPdu()).getLength() != null) {
					len = ((NmPdu) other.getPdu()).getLength();
				}
				int start = other.getStartPosition();
				if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST.equals(other.getPackingByteOrder())) {
					int stop = start + len;
					if (start <= startPos && startPos < stop) {
						return "The StartPosition of this PduToFrameMapping is overriding the PDu: " +
								IdentifiableUtil30.getFullyQualifiedName(other.getPdu()) + " in the other PduToFrameMapping: " +
								IdentifiableUtil30.getFullyQualifiedName(other);
					}
				} else if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST.equals(other.getPackingByteOrder())) {
					int pos = start;
					for (int i = 0; i < len; i++) {
						if (startPos == pos) {
							return "The StartPosition of this PduToFrameMapping is overriding the PDu: " +
								IdentifiableUtil30.getFullyQualifiedName(other.getPdu()) + " in the other PduToFrameMapping: " +
								IdentifiableUtil30.getFullyQualifiedName(other);
						}
						// Same byte walk as for signals: down within a byte, then up 15 from bit 0
						// to the top bit of the next byte.
						if (pos % 8 == 0) {
							pos += 15;
						} else {
							pos--;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The StartPosition of a PduToFrameMapping should not cause the SystemSignal to overlap another ISignalToIPduMapping
	 */ 
	@Rule(label = "Geensoft - Overlapping PduToFrameMapping", 
	features = "startPosition", 
	category = CATEGORY, 
	description = "The StartPosition of a PduToFrameMapping should not cause the SystemSignal ot overlap another ISignalToIPduMapping")
	public String overlappingPduToFrameMapping(PduToFrameMapping current) {
		// Same intersection as overlappingISignalToIPduMapping, but over the PDUs mapped into one
		// frame.
		Map<Integer, Integer> currentBitMap = getPositionToBitNum(current);
		if (currentBitMap.isEmpty()) {
			return null;
		}
		for (PduToFrameMapping other : current.getFrame().getPduToFrameMappings()) {
			if (other != current) {
				Map<Integer, Integer> otherBitMap = getPositionToBitNum(other);
				// Safe to trim in place, because each call of getPositionToBitNum returns a fresh
				// map.
				otherBitMap.keySet().retainAll(currentBitMap.keySet());
				if (otherBitMap.size() > 0) {
					StringBuilder sb = new StringBuilder("Overlapping bits found:");
					boolean first = true;
					for (Map.Entry<Integer, Integer> me : otherBitMap.entrySet()) {
						if (!first) {
							sb.append(";");
						}
						first = false;
						sb.append(" bit ").append(currentBitMap.get(me.getKey())).append(" collides with bit ").
							append(me.getValue()).append(" of ").append(other.getShortName()).append(" at bit ").
							append(me.getKey()).append(" of the PDU");
					}
					return sb.toString();
				}
			}
		}
		return null;
	}

	/**
	 * Maps each frame bit position taken by the PDU to the PDU's own bit number. The map is empty
	 * when there is no start position, when no length is known (length 0), or when the packing
	 * byte order is neither handled value.
	 */
	protected Map<Integer, Integer> getPositionToBitNum(PduToFrameMapping signal) {
		Map<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
		if (signal.getStartPosition() == null) {
			return map;
		}
		int start = signal.getStartPosition();
		int length = 0;
		// The NmPdu check follows this one, so its length wins when a PDU matches both.
		if (signal.getPdu() instanceof IPdu && ((IPdu) signal.getPdu()).getLength() != null) {
			length = ((IPdu) signal.getPdu()).getLength();
		}
		if (signal.getPdu() instanceof NmPdu && ((NmPdu) signal.getPdu()).getLength() != null) {
			length = ((NmPdu) signal.getPdu()).getLength();
		}
		if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_LAST.equals(signal.getPackingByteOrder())) {
			int pos = start;
			for (int bit = 0; bit < length; bit++) {
				map.put(pos++, bit);
			}
		} else if (ByteOrderEnum.MOST_SIGNIFICANT_BYTE_FIRST.equals(signal.getPackingByteOrder())) {
			int pos = start;
			// Counts the bit number down from length - 1 to 0, as in the ISignalToIPduMapping
			// overload.
			for (int bit = length; --bit >= 0; ) {
				map.put(pos, bit);
				if ((pos & 7) == 0) {
					pos += 15;
				} else {
					pos--;
				}
			}
		}
		return map;
	}

	/**
	 * reference : §2.2.2 AUTOSAR_SystemTemplate
	 * Channels may have assigned an arbitrary number of frame triggerings but a frame can only 
	 * be assigned to a single frame triggering per channel. 
	 */
	@Rule(label = "Geensoft - Frame in Channel", 
		features = "frame", 
		category = CATEGORY, 
		description = "Reference : \u00c2\u00a72.2.2 AUTOSAR_SystemTemplate. Channels may have assigned an arbitrary number of frame triggerings but a frame can only be assigned to a single frame triggering per channel.")
	public String frameUniquePerChannel(FrameTriggering current) {
		// Triggerings are compared by reference, and frames by identity with ==, so two
		// triggerings that both have no frame also count as a match.
		for (FrameTriggering other : current.getPhysicalChannel().getFrameTriggerings()) {
			if (other != current && other.getFrame() == current.getFrame()) {
				return "This FrameTriggering references a frame which is already used by an other FrameTriggering (" + IdentifiableUtil30.getFullyQualifiedName(other) + ") in the channel";
			}
		}
		return null;
	}

	/**
	 * reference : §2.2.2 AUTOSAR_SystemTemplate
	 * Channels may have assigned an arbitrary number of IPdu triggerings but an IPdu can only 
	 * be assigned to a single IPdu triggering per channel. 
	 */
	@Rule(label = "Geensoft - IPdu in Channel", 
		features = "iPdu", 
		category = CATEGORY, 
		description = "Reference : \u00c2\u00a72.2.2 AUTOSAR_SystemTemplate. Channels may have assigned an arbitrary number of IPdu triggerings but an IPdu can only be assigned to a single IPdu triggering per channel.")
	public String ipduUniquePerChannel(IPduTriggering current) {
		// Same identity comparison as frameUniquePerChannel, applied to the IPdu of each
		// triggering in the channel.
		for (IPduTriggering other : current.getPhysicalChannel().getIPduTriggerings()) {
			if (other != current && other.getIPdu() == current.getIPdu()) {
				return "This IPduTriggering references an IPdu which is already used by an other IPduTriggering (" + IdentifiableUtil30.getFullyQualifiedName(other) + ") in the channel";
			}
		}
		return null;
	}

	/**
	 * reference : §2.2.2 AUTOSAR_SystemTemplate
	 * Channels may have assigned an arbitrary number of signal triggerings but an ISignal can 
	 * only be assigned to a single signal triggering per channel. 
	 */
	@Rule(label = "Geensoft - Signal in Channel", 
		features = "signal", 
		category = CATEGORY, 
		description = "Reference : \u00c2\u00a72.2.2 AUTOSAR_SystemTemplate. Channels may have assigned an arbitrary number of ISignal triggerings but an ISignal can only be assigned to a single ISignal triggering per channel.")
	public String isignalUniquePerChannel(ISignalTriggering current) {
		// Same identity comparison, applied to the ISignal of each signal triggering in the
		// channel.
		for (ISignalTriggering other : current.getPhysicalChannel().getISignalTriggerings()) {
			if (other != current && other.getSignal() == current.getSignal()) {
				return "This ISignalTriggering references an ISignal which is already used by an other ISignalTriggering (" + IdentifiableUtil30.getFullyQualifiedName(other) + ") in the channel";
			}
		}
		return null;
	}

	/**
	 * The source and target signal of a signal gateway shall not be routed by the PDU gateway
	 */
	@Rule(label = "Geensoft - Source and target of Signal Gateway", 
		features = {"sourceSignal", "targetSignal"}, 
		category = CATEGORY, 
		description = "The source and target signal of a signal gateway shall not be routed by the PDU gateway")
	public String signalGatewaySourceTarget(SignalMapping current) {
		// A signal mapping with no gateway is not checked.
		Gateway gateway = current.getGateway();
		if (gateway != null) {
			// The set collects the ISignalToIPduMappings of every SignalIPdu that the gateway's
			// IPdu mappings route as source or target; any non-signal IPdu on either side is
			// ignored.
			Set<ISignalToIPduMapping> set = new HashSet<ISignalToIPduMapping>();
			for (IPduMapping mapping : gateway.getIPduMappings()) {
				if (mapping.getSourceIPdu() != null && mapping.getSourceIPdu().getSourceIPdu() != null && mapping.getSourceIPdu().getSourceIPdu().getIPdu() instanceof SignalIPdu) {
					set.addAll(((SignalIPdu) mapping.getSourceIPdu().getSourceIPdu().getIPdu()).getSignalToPduMappings());
				}
				if (mapping.getTargetIPdu() != null && mapping.getTargetIPdu().getTargetIPdu() != null && mapping.getTargetIPdu().getTargetIPdu().getIPdu() instanceof SignalIPdu) {
					set.addAll(((SignalIPdu) mapping.getTargetIPdu().getTargetIPdu().getIPdu()).getSignalToPduMappings());
				}
			}
			// Dropping null means a mapping with no source or target signal can never match, which
			// keeps the getShortName calls below from reaching a null signal.
			set.remove(null);
			// The source signal is tested before the target, so when both are routed only the
			// source is reported.
			if (set.contains(current.getSourceSignal())) {
				return "The sourceSignal \"" + current.getSourceSignal().getShortName() + "\" of this signal gateway is already routed by the PDU gateway";
			}
			if (set.contains(current.getTargetSignal())) {
				return "The targetSignal \"" + current.getTargetSignal().getShortName() + "\" of this signal gateway is already routed by the PDU gateway";
			}
		}
		return null;
	}
}
