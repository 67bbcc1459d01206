/*
 * Wraps a DOM Element as an XmlNodeSource, storing it as a plain Node; a null element throws
 * NullPointerException.
 */
package xml.node;

import xml.XmlNodeSource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomNodeWrapper implements XmlNodeSource {
    public final Node node;
    public DomNodeWrapper(Element element){
        if(element == null) {
            throw new NullPointerException("node cannot be null");
        }else {
            this.node = (Node) element;
        }
    }
}
