/**
 * Sets a qualified default namespace for this package through a JAXB package annotation.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, namespace = "http://db.vendor.example/xml")
package milato.bx06.db.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
