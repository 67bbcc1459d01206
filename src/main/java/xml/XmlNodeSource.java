package xml;

/**
 * A source of XML nodes, such as DomNodeWrapper around a DOM element.
 */
public interface XmlNodeSource {
}
