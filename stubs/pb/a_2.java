// Stand-in for the UPnP library's action (obfuscated pb.a_2) and its builder a_3 (b name, c the
// argument builders). a(...) posts a SOAP request to the service's control address and answers
// the reply's out arguments by name.
package pb;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class a_2 implements ob.Service, app.media.Track {
    public final n_2 service;
    public final String name;
    public final List<c_2> arguments;

    public a_2(n_2 service, String name, List<c_2> arguments) {
        this.service = service;
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public Map<String, String> a(Map<String, String> values, boolean returnErrorResponse) throws IOException {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
                .append("<u:").append(name).append(" xmlns:u=\"").append(escape(service.serviceType)).append("\">");
        for (c_2 argument : arguments) {
            if (!argument.input) {
                continue;
            }
            String value = values.get(argument.name);
            body.append('<').append(argument.name).append('>')
                    .append(escape(value == null ? "" : value))
                    .append("</").append(argument.name).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        URL url = ob.f_2.a(service.device.scopeId, service.device.getBasePath(), service.controlUrl);
        String soapAction = "\"" + service.serviceType + "#" + name + "\"";
        String reply = service.device.http.b(url, soapAction, body.toString()).b.d();
        Document document = b8.a_2.m(reply);
        Map<String, String> result = new LinkedHashMap<>();
        Element response = firstElement(document, name + "Response");
        if (response != null) {
            putChildren(response, result);
            return result;
        }
        Element fault = firstElement(document, "Fault");
        if (fault == null) {
            throw new IOException("no response to " + name);
        }
        putChildren(fault, result);
        Element error = firstElement(document, "UPnPError");
        if (error != null) {
            putChildren(error, result);
        }
        if (!returnErrorResponse) {
            throw new IOException(name + " failed: " + result.get("errorCode") + " " + result.get("errorDescription"));
        }
        return result;
    }

    private static Element firstElement(Document document, String localName) {
        NodeList nodes = document.getElementsByTagNameNS("*", localName);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }

    private static void putChildren(Element parent, Map<String, String> into) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                into.put(child.getLocalName(), child.getTextContent());
            }
        }
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static final class a_3 {
        public String b;
        public final ArrayList c = new ArrayList();

        a_2 build(n_2 service) {
            List<c_2> built = new ArrayList<>();
            for (Object item : c) {
                c_2.a_2 argument = (c_2.a_2) item;
                built.add(new c_2(argument.a, argument.b, argument.c));
            }
            return new a_2(service, b, built);
        }
    }
}
