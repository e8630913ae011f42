package ad.etaller.managedbean;

import java.io.File;
import java.util.Locale;

import javax.faces.component.UIViewRoot;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.myfaces.test.mock.MockExternalContext12;
import org.apache.myfaces.test.mock.MockFacesContext12;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * El context JSF dels tests: els paràmetres de context de web.xml, una sessió i, per a cada
 * petició, els seus paràmetres i la vista en català, com els rep un managed bean a Jetty.
 */
public class Peticio {

	public static final String SUFIX = ad.etaller.server.services.Serveis.SUFIX;
	private static final MockServletContext CONTEXT = new MockServletContext();
	static {
		try {
			NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("context-param");
			for (int i = 0; i < params.getLength(); i++) {
				Element param = (Element) params.item(i);
				CONTEXT.addInitParameter(param.getElementsByTagName("param-name").item(0).getTextContent(),
						param.getElementsByTagName("param-value").item(0).getTextContent());
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	public static MockHttpSession sessio;

	/** Comença una sessió nova amb una primera petició sense paràmetres */
	public static MockFacesContext12 obre() {
		sessio = new MockHttpSession(CONTEXT);
		return nova();
	}

	/** Una petició de la sessió actual amb els paràmetres donats: nom, valor, nom, valor... */
	public static MockFacesContext12 nova(String... parametres) {
		MockHttpServletRequest request = new MockHttpServletRequest(sessio);
		for (int i = 0; i < parametres.length; i += 2)
			request.addParameter(parametres[i], parametres[i + 1]);
		MockFacesContext12 context = new MockFacesContext12(
				new MockExternalContext12(CONTEXT, request, new MockHttpServletResponse()));
		UIViewRoot vista = new UIViewRoot();
		vista.setLocale(new Locale("ca", "ES"));
		context.setViewRoot(vista);
		return context;
	}
}
