/*
 * Stand-in for the report viewer that the application opens at
 * ./run?__report=reports/factura.rptdesign&__format=pdf&idFactura=N. That viewer, a report
 * renderer, can't be had here: this servlet answers the one report that the application asks
 * for, the invoice, with a plain PDF made with PDFBox from the invoice that
 * ejb/FacturaService returns and the workshop's name from configuration row 1.
 */
package reportviewer;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Config;
import ad.etaller.server.entity.Factura;
import ad.etaller.server.entity.LiniaFactura;
import ad.etaller.server.interfaces.ConfigService;
import ad.etaller.server.interfaces.FacturaService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Looks up the invoice and configuration over JNDI with the factory and provider URL taken from
 * the servlet context's init parameters, then draws the text by hand at fixed coordinates, opening
 * a new A4 page whenever a line row would fall below y 80.
 */
public class ReportViewerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final String INFORME_FACTURA = "reports/factura.rptdesign";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Any other report or format gets a 404 here, whereas the real viewer renders whichever
		// design file is named, in more than one output format.
		if (!INFORME_FACTURA.equals(request.getParameter("__report"))
				|| !"pdf".equals(request.getParameter("__format"))) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "Informe desconegut");
			return;
		}
		Factura factura;
		Config config;
		try {
			Hashtable<String, String> entorn = new Hashtable<String, String>();
			entorn.put(Context.INITIAL_CONTEXT_FACTORY, getServletContext().getInitParameter(Context.INITIAL_CONTEXT_FACTORY));
			entorn.put(Context.PROVIDER_URL, getServletContext().getInitParameter(Context.PROVIDER_URL));
			InitialContext context = new InitialContext(entorn);
			factura = ((FacturaService) context.lookup("ejb/FacturaService"))
					.recercaPerId(Integer.valueOf(request.getParameter("idFactura")));
			config = ((ConfigService) context.lookup("ejb/ConfigService")).recercaPerId(1);
		} catch (Exception e) {
			throw new ServletException(e);
		}
		if (factura == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "Factura inexistent");
			return;
		}
		response.setContentType("application/pdf");
		try (PDDocument document = new PDDocument()) {
			escriuFactura(document, factura, config);
			document.save(response.getOutputStream());
		} catch (EtallerException e) {
			throw new ServletException(e);
		}
	}

	private void escriuFactura(PDDocument document, Factura factura, Config config)
			throws IOException, EtallerException {
		PDPage pagina = new PDPage(PDRectangle.A4);
		document.addPage(pagina);
		PDPageContentStream text = new PDPageContentStream(document, pagina);
		float y = 790;
		escriu(text, PDType1Font.HELVETICA_BOLD, 16, 50, y, config == null ? "" : config.getNomtaller());
		y -= 30;
		escriu(text, PDType1Font.HELVETICA_BOLD, 12, 50, y, "Factura " + factura.getNumFactura());
		escriu(text, PDType1Font.HELVETICA, 11, 350, y,
				new SimpleDateFormat("dd/MM/yyyy").format(factura.getDataEmissio()));
		y -= 18;
		escriu(text, PDType1Font.HELVETICA, 11, 50, y, "Client: " + factura.getClient().getCognomsNom());
		y -= 16;
		escriu(text, PDType1Font.HELVETICA, 11, 50, y,
				"Vehicle: " + (factura.getVehicle() == null ? "-" : factura.getVehicle().getMatricula()));
		y -= 30;
		float[] columnes = { 50, 150, 360, 430, 500 };
		String[] capcalera = { "Concepte", "Descripció", "Quantitat", "Preu", "Import" };
		for (int i = 0; i < columnes.length; i++)
			escriu(text, PDType1Font.HELVETICA_BOLD, 10, columnes[i], y, capcalera[i]);
		for (LiniaFactura linia : factura.getLiniesFactures()) {
			y -= 16;
			if (y < 80) {
				text.close();
				pagina = new PDPage(PDRectangle.A4);
				document.addPage(pagina);
				text = new PDPageContentStream(document, pagina);
				y = 790;
			}
			String[] valors = { linia.getConcepte().getDescripcio(), linia.getDescripcio(),
					linia.getQuantitat2d(), linia.getPreu2d(), linia.getImportLinia2d() };
			for (int i = 0; i < columnes.length; i++)
				escriu(text, PDType1Font.HELVETICA, 10, columnes[i], y, valors[i]);
		}
		y -= 30;
		String[][] totals = { { "Base imposable", factura.getBaseImposable2d() },
				{ "IVA " + factura.getIva2d() + " %", factura.getImportIva2d() },
				{ "Total", factura.getTotalFactura2d() } };
		for (String[] total : totals) {
			escriu(text, PDType1Font.HELVETICA_BOLD, 11, 360, y, total[0]);
			escriu(text, PDType1Font.HELVETICA, 11, 500, y, total[1]);
			y -= 16;
		}
		text.close();
	}

	private static void escriu(PDPageContentStream text, PDFont font, float mida, float x, float y, String valor)
			throws IOException {
		StringBuilder net = new StringBuilder();
		for (char c : (valor == null ? "" : valor).toCharArray())
			net.append(c < 32 || c > 255 ? '?' : c);
		text.beginText();
		text.setFont(font, mida);
		text.newLineAtOffset(x, y);
		text.showText(net.toString());
		text.endText();
	}
}
