/*
 * Encodes an object to XML text with XMLEncoder; close flushes it before the buffer is read.
 */
package xml;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;

public class XmlUtils {
	public static String getXmlString(Object o) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XMLEncoder e = new XMLEncoder(bos);
		e.writeObject(o);
		e.close();
		return bos.toString();
	}
}
