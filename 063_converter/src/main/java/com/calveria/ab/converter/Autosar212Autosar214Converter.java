/*
 * Converts AUTOSAR 2.1 XML between the 2.1.2 resource form and the 2.1 release form through four
 * element rewrites, each applied on load (to 214) and reversed on save (to 212). COMPU-SCALE and
 * GATEWAY-INSTANCE content is packed into an escaped S attribute on save and unpacked on load.
 * DATA-ELEMENT-IREF under DATA-WRITE-ACCESS is renamed to DATA-ELEMEMENT-IREF and back, and LIN
 * ENTRIES children are numbered with POSITION-IN-TABLE. On load that order is rebuilt into a
 * static map that dispose clears. The static convertTo212 and convertTo214 apply the same rewrites
 * to a whole file and then swap the namespace strings as plain text.
 */
package com.calveria.ab.converter;

import autosar21.util.Autosar21ReleaseDescriptor;
import autosar21.util.Autosar21ResourceFactoryImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Parent;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * A converter that converts the AUTOSAR 2.1.2 resource version to the AUTOSAR 2.1.4 resource version.
 * 
 */
@SuppressWarnings("nls")
public class Autosar212Autosar214Converter extends AbstractAutosarModelConverter {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getMetaModelVersionDescriptor()
     */
    @Override
    public IMetaModelDescriptor getMetaModelVersionDescriptor() {
        // The model side of the conversion is the AUTOSAR 2.1 release;
        // getResourceVersionDescriptor names the 2.1.2 file form it is read from and written to.
        return Autosar21ReleaseDescriptor.INSTANCE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.artop.aal.workspace.domain.AbstractAutosarModelConverter#getResourceVersionDescriptor()
     */
    @Override
    public IMetaModelDescriptor getResourceVersionDescriptor() {
        // Subclasses override only this descriptor and reuse every conversion step unchanged.
        return Autosar21ResourceFactoryImpl.AUTOSAR_2_1_2_RESOURCE_DESCRIPTOR;
    }

	/*
	 * (non-Javadoc)
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#convertLoadElement(org.jdom.Element, java.util.Map)
	 */
	@Override
	protected void convertLoadElement(Element element, Map<?, ?> options) {
		// Each of the four steps checks the element name itself, so calling all of them on any
		// element changes at most the ones whose name matches.
		try{
			//Here, convert from 212 to 214.
			convertCompuScaleTo214(element);
			convertDataElemementTo214(element);
			convertGatewayInstanceTo214(element);
			convertLinSchedulingTableEntryTo214(element);
		}catch(Exception ex){			
			// The conversion steps throw checked JDOM and IO exceptions, which this override
			// cannot declare, so they are wrapped in an unchecked exception.
			throw new RuntimeException(ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#convertSaveElement(org.jdom.Element, java.util.Map)
	 */
	@Override
	protected void convertSaveElement(Element element, Map<?, ?> options) {
		try{
			// Here, convert from 214 to 212
			convertCompuScaleTo212(element);
			// Mirrors convertLoadElement; each step here undoes the matching load step.
			convertDataElemementTo212(element);
			convertGatewayInstanceTo212(element);
			convertLinSchedulingTableEntryTo212(element);
		}catch(Exception ex){
			// Same wrapping as on load, so a failure to serialize an element aborts the save.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Creates a SAX builder that does not resolve external entities.
	 */
	private static SAXBuilder createSaxBuilder(){
		SAXBuilder saxBuilder = new SAXBuilder();
		// These two features stop the parser from fetching or expanding external general and
		// parameter entities, both for whole files and for the S attribute contents parsed later.
		saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return saxBuilder;
	}

	/**
     * Static routine to convert a file from 214 to 212.
     */
	public static void convertTo212(String inFileName, String outFileName){
        // Any exception is only printed, so callers get no signal that the output file is missing
        // or incomplete.
        try{
            SAXBuilder saxBuilder = createSaxBuilder();
            Document document = saxBuilder.build(new File(inFileName));
            Element root = document.getRootElement();
            // The descendants are copied into a list before any rewrite, because the conversions
            // rename, add and remove content while the live descendant iterator would still be
            // walking the tree.
            List<Object> descendants = new ArrayList<Object>();
            Iterator<?> iterator = root.getDescendants();
            while (iterator.hasNext()){
                    descendants.add(iterator.next());
            }
            iterator = descendants.iterator();
            while (iterator.hasNext()){
                    Object next = iterator.next();
                    // The descendant iterator also yields text and comments; only elements are
                    // passed to the rewrites.
                    if (next instanceof Element){
                            Element element = (Element) next;
                            convertCompuScaleTo212(element);
                            convertDataElemementTo212(element);
                            convertGatewayInstanceTo212(element);
                            convertLinSchedulingTableEntryTo212(element);
                    }
            }				                       
            XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
            // The output file is written directly here, and the FileWriter below then truncates it
            // and writes it again with the namespace replaced.
            out.output(document, new FileOutputStream(new File(outFileName)));        
            
            // The pretty-printed document goes to a temporary file so it can be reread line by
            // line for the textual namespace swap.
            File tmpFile = File.createTempFile("conv", "tmp");
            FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
            out.output(document, fileOutputStream);
                        
            BufferedWriter writer = new BufferedWriter(new FileWriter(new File(outFileName)));
            BufferedReader reader = new BufferedReader(new FileReader(tmpFile));
            String line = reader.readLine();
            while(line != null){
                final String initialNs = Autosar21ReleaseDescriptor.INSTANCE.getNamespace();
                final String targetNs = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_2_RESOURCE_DESCRIPTOR.getNamespace();
                // Every occurrence of the release namespace on a line is replaced by the 2.1.2
                // resource namespace, and each line ends with a single newline character.
                writer.write(line.replace(initialNs, targetNs) + "\n");
                line = reader.readLine();
            }
            writer.close();
            reader.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
    * Static routine to convert a file from 212 to 214.
    */
	public static void convertTo214(String inFileName, String outFileName){
		try{
			SAXBuilder saxBuilder = createSaxBuilder();
			Document document = saxBuilder.build(new File(inFileName));
			Element root = document.getRootElement();
			// The snapshot is needed for the same reason as in convertTo212: the rewrites change
			// the tree that getDescendants walks.
			List<Object> descendants = new ArrayList<Object>();
			Iterator<?> iterator = root.getDescendants();
			while (iterator.hasNext()){
				descendants.add(iterator.next());
			}
			iterator = descendants.iterator();
			while (iterator.hasNext()){
				    Object next = iterator.next();
		        if (next instanceof Element){
	                Element element = (Element) next;
	                convertCompuScaleTo214(element);
	                convertDataElemementTo214(element);
	                convertGatewayInstanceTo214(element);
	                convertLinSchedulingTableEntryTo214(element);
		        }
			}
			// Unlike convertTo212, the document is written only to the temporary file before the
			// namespace pass.
			XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
			File tmpFile = File.createTempFile("conv", "tmp");
			FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
			out.output(document, fileOutputStream);

			BufferedWriter writer = new BufferedWriter(new FileWriter(new File(outFileName)));
			BufferedReader reader = new BufferedReader(new FileReader(tmpFile));
			String line = reader.readLine();
			while(line != null){
				final String initialNs = Autosar21ResourceFactoryImpl.AUTOSAR_2_1_2_RESOURCE_DESCRIPTOR.getNamespace();
			  final String targetNs  = Autosar21ReleaseDescriptor.INSTANCE.getNamespace();
				// This is the reverse swap: the 2.1.2 resource namespace becomes the release
				// namespace.
				writer.write(line.replace(initialNs, targetNs) + "\n");
				line = reader.readLine();
			}
			writer.close();
			reader.close();
		}catch (Exception ex){
		  ex.printStackTrace();
		}
	}

	/**
   * <ul>
    * <li>Adds a POSITION-IN-TABLE attribute holding the index of each LIN schedule entry</li>
   * </ul>
	 */
    @SuppressWarnings("unchecked")
    protected static void convertLinSchedulingTableEntryTo212(Element element){
        // Numbering starts at 0 in document order; for example, three entries A, B and C get
        // POSITION-IN-TABLE values 0, 1 and 2.
        if ("ENTRIES".equals(element.getName())){
            int positionInTable = 0;
            Element child;
            Iterator<Element> iterator = element.getChildren().iterator();
            while (iterator.hasNext()){
                Object childObject = iterator.next();
                if (childObject instanceof Element){
                    child = (Element) childObject;
                    // Only child elements are numbered, so the values run from 0 to the child
                    // count minus 1 with no gaps.
                    child.setAttribute("POSITION-IN-TABLE", "" + positionInTable++);
                }
            }
        }
    }

    /**
    * 
    * <ul>
    * <li>Restore position of LIN schedule entries based on POSITION-IN-TABLE attribute</li>
    * <li>Removes POSITION-IN-TABLE attribute</li>
    * </ul>
    */
    @SuppressWarnings({
    "unchecked", "boxing"
    })
    protected static void convertLinSchedulingTableEntryTo214(Element element){
        if (element != null){
	        if ("ENTRIES".equals(element.getName())){
	        	if(element.getChildren() == null){
	        		return;
	        	}
	            // The array has one slot per child element, so a valid position must lie in 0 to
	            // length minus 1.
	            Element[] sortedChildren = new Element[element.getChildren().size()];
	            Element child;
	            int count = 0;
	            try{
		            Iterator<Element> iterator = element.getChildren().iterator();
		            while (iterator.hasNext()){
		            Object childObject = iterator.next();
		                if (childObject instanceof Element){
		                    child = (Element) childObject;
		                    // Children without the attribute are skipped and not counted, which
		                    // leads to the fallback below.
		                    Attribute positionInTable = child.getAttribute("POSITION-IN-TABLE");
		                    if (positionInTable != null){
		                        try{
		                            int position = positionInTable.getIntValue();
		                            assert (position < sortedChildren.length);
		                            // Positions place each child in its saved slot; for example, A
		                            // at 2, B at 0 and C at 1 give the order B, C, A.
		                            sortedChildren[position] = child;
		                            count++;
		                            // The attribute is removed as soon as it is used, so the 2.1.4
		                            // form carries no POSITION-IN-TABLE.
		                            child.removeAttribute(positionInTable);
		                        }catch (DataConversionException e){
		                            // A value that is not an integer leaves that child uncounted,
		                            // so the fallback order is used.
		                            e.printStackTrace();
		                        }
		                    }
		                }
		            }
	            }
	            catch (Exception e){
	                // A position outside the array throws an index exception that lands here; -1
	                // can never equal a length, which forces the fallback.
	                count = -1;
	            }
	            
	            // positions missing or invalid: keep the document order
	            if (count != sortedChildren.length){
	                
	                // The fallback overwrites the array from slot 0 in document order, discarding
	                // any slots set above. For example, three children with only two positions
	                // give count 2, not 3, so A, B and C keep their order.
	                int index = 0;
	                Attribute positionInTable;
	                Iterator<Element> iterator = element.getChildren().iterator();
	                while (iterator.hasNext()){
	                    Object childObject = iterator.next();
	                    if (childObject instanceof Element){
	                        child = (Element) childObject;
	                        positionInTable = child.getAttribute("POSITION-IN-TABLE");
	                        if (positionInTable != null){
	                            // Attributes not yet removed in the first pass are removed here,
	                            // so no child keeps one.
	                            child.removeAttribute(positionInTable);
	                        }
	                        sortedChildren[index++] = child;
	                    }
	                }
	            }
	            
	            // The element's own children are not reordered here; the sorted list is only
	            // stored in the map under the ENTRIES element.
	            if (sortedChildren.length > 0){
	                List<Element> newChildren = Arrays.asList(sortedChildren);
	                // The map is created on first use, so it stays null until an ENTRIES element
	                // with at least one child is loaded.
	                if (linSchedulingTableEntries == null){
	                    linSchedulingTableEntries = new WeakHashMap<Element, List<Element>>();
	                }				                   
	                linSchedulingTableEntries.put(element, newChildren);
	            }
	        }
        }
    }
	
    /**
    * <li> Serialize COMPU-SCALE into the S attribute and remove SHORT-LABEL and DESC
    */
    protected static void convertCompuScaleTo212(Element element) throws IOException{
        // The full element, including SHORT-LABEL and DESC, is serialized before those children
        // are removed, so the S attribute keeps everything that convertCompuScaleTo214 needs.
        if ("COMPU-SCALE".equals(element.getName())){
            XMLOutputter x = new XMLOutputter();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            x.output(element, baos);
            String s = new String(baos.toByteArray());
            // The text is escaped here and escaped again when the attribute is written, so loading
            // needs the parser's unescape plus unescapeXml to get the markup back.
            String escapedString = StringEscapeUtils.escapeXml(s);
            element.setAttribute(new Attribute("S", escapedString));
            // removeChild removes only the first child with that name.
            element.removeChild("SHORT-LABEL");
            element.removeChild("DESC");
        }
    }

	/**
	* <li> Restore SHORT-LABEL and DESC of COMPU-SCALE from the serialized S attribute, then remove S
	*/
	protected static void convertCompuScaleTo214(Element element) throws JDOMException, IOException{
	    // Without an S attribute the element is left as it is.
	    if ("COMPU-SCALE".equals(element.getName())){
	        Attribute sAttribute = element.getAttribute("S");
	        if (sAttribute != null){
	            String content = sAttribute.getValue();
	            String unescapedContent = StringEscapeUtils.unescapeXml(content);
	            SAXBuilder saxBuilder = createSaxBuilder();
	            // The bytes use the platform default charset, the same one used when the S string
	            // was built on save.
	            ByteArrayInputStream bais = new ByteArrayInputStream(unescapedContent.getBytes());
	            Document document = saxBuilder.build(bais);
	            Element gatewayInstance = document.getRootElement();
	            String[] childNames = {
	                    "SHORT-LABEL", "DESC"
	            };
	            for(String childName : childNames){
	                Element child = gatewayInstance.getChild(childName);
	                if (child != null){
	                    // Detached children are appended after the element's existing content
	                    // rather than put back at their former place.
	                    element.addContent(child.detach());
	                }							                
            }
            // S is removed only after both children are restored.
            element.removeAttribute("S");
        }
    }
}
	
/**
 * <li> Serialize GATEWAY-INSTANCE into the S attribute and remove UUID, SHORT-NAME, LONG-NAME, DESC, CATEGORY, ADMIN-DATA
 */
protected static void convertGatewayInstanceTo212(Element element) throws IOException{
    // The element is serialized with its UUID attribute and all children before they are stripped,
    // so the S attribute can restore them on load.
    if ("GATEWAY-INSTANCE".equals(element.getName())){
        XMLOutputter x = new XMLOutputter();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        x.output(element, baos);
        String s = new String(baos.toByteArray());
        String escapedString = StringEscapeUtils.escapeXml(s);
        element.setAttribute(new Attribute("S", escapedString));
        // Only the UUID attribute and the first child of each listed name are removed; other
        // content stays on the element.
        element.removeAttribute("UUID");
        element.removeChild("SHORT-NAME");
        element.removeChild("LONG-NAME");
        element.removeChild("DESC");
        element.removeChild("CATEGORY");
        element.removeChild("ADMIN-DATA");
    }
}
/**
 * 
 * <li> Restore SHORT-NAME, LONG-NAME, DESC, CATEGORY, ADMIN-DATA and UUID of GATEWAY-INSTANCE from the serialized S attribute, then remove S
 */
protected static void convertGatewayInstanceTo214(Element element) throws JDOMException, IOException{
    // Elements without an S attribute pass through unchanged.
    if ("GATEWAY-INSTANCE".equals(element.getName())){
        Attribute sAttribute = element.getAttribute("S");
        if (sAttribute != null){
            String content = sAttribute.getValue();
            String unescapedContent = StringEscapeUtils.unescapeXml(content);
            SAXBuilder saxBuilder = createSaxBuilder();
            ByteArrayInputStream bais = new ByteArrayInputStream(unescapedContent.getBytes());
            Document document = saxBuilder.build(bais);
            Element gatewayInstance = document.getRootElement();
            String[] childNames = {
                    "SHORT-NAME", "LONG-NAME", "DESC", "CATEGORY", "ADMIN-DATA"
            };
            for(String childName : childNames){
                Element child = gatewayInstance.getChild(childName);
                if (child != null){
                    // Restored children are appended after the element's existing content.
                    element.addContent(child.detach());
                }							                
            }
            Attribute uuidAttribute = gatewayInstance.getAttribute("UUID");
            if (uuidAttribute != null){
                // UUID is taken from the root of the serialized copy, which is the element as it
                // was before saving.
                element.setAttribute("UUID", uuidAttribute.getValue());
            }
            element.removeAttribute("S");
        }
    }
}

/**
 * <li> Rename DATA-ELEMENT-IREF to DATA-ELEMEMENT-IREF but only inside DATA-WRITE-ACCESS 
 */
protected static void convertDataElemementTo212(Element element){
    // Only DATA-ELEMENT-IREF whose direct parent is DATA-WRITE-ACCESS is renamed; the same name
    // under other parents is left as it is.
    if ("DATA-ELEMENT-IREF".equals(element.getName())){
        Parent parent = element.getParent();
        if (parent instanceof Element){
            Element parentElement = (Element) parent;
            if ("DATA-WRITE-ACCESS".equals(parentElement.getName())){
                element.setName("DATA-ELEMEMENT-IREF");
            }
        }
    }
}
/**
* <li> Rename DATA-ELEMEMENT-IREF to DATA-ELEMENT-IREF
*/
protected static void convertDataElemementTo214(Element element){
    // The reverse rename applies under any parent, since only DATA-WRITE-ACCESS children received
    // this name on save.
    if ("DATA-ELEMEMENT-IREF".equals(element.getName())){
        element.setName("DATA-ELEMENT-IREF");
    }
}

	/**
	 * Static, so all converter instances and both conversion paths share one map; weak keys let
	 * entries go once an ENTRIES element is no longer referenced elsewhere.
	 */
	protected static Map<Element, List<Element>> linSchedulingTableEntries = null;


	/*
	 * (non-Javadoc)
	 * @see org.artop.aal.workspace.domain.AbstractAutosarModelConverter#dispose()
	 */
	@Override
	public void dispose() {
		// Because the map is static, clearing it drops the recorded orders for every converter
		// instance, not just this one.
		if (linSchedulingTableEntries != null){
			linSchedulingTableEntries.clear();
		}
		
	}

}
