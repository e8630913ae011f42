/*
 * Tests FacturaManagedBean end to end. Setup makes a client and a vehicle through Serveis and sets
 * VAT to 21% in config record 1. Invoices are then created, given lines, edited, reopened in a new
 * session, searched and printed. The invoice number comes from config's numfacturaactual: a
 * successful creation is expected to take the next number and store it back. The second test
 * covers an invoice without a vehicle, failed creations that must not use up a number, and a
 * search with a non-numeric number.
 */
package ad.etaller.managedbean;

import static ad.etaller.managedbean.Peticio.SUFIX;
import static org.junit.Assert.*;

import org.junit.Test;

import com.icesoft.faces.context.effects.JavascriptContext;

import ad.etaller.server.entity.Config;
import ad.etaller.server.entity.LiniaFactura;
import ad.etaller.server.interfaces.ConfigService;
import ad.etaller.server.services.Serveis;

/** Treballs 8 i 9: factures amb línies i totals, recerca i impressió */
public class FacturaManagedBeanTest {

	@Test
	public void facturaAmbLiniesTotalsRecercaIImpressio() throws Exception {
		Integer idClient = Serveis.nouClient("ZFra" + SUFIX).getId();
		Integer idVehicle = Serveis.nouVehicle("F" + SUFIX).getIdVehicle();
		ConfigService configService = ControlManagedBean.getConfigServiceEJB();
		Config config = configService.recercaPerId(1);
		// VAT is set before the bean is created, so the new invoice is expected to copy 21.
		config.setPercentatgeiva(21f);
		configService.actualitzar(config);

		Peticio.obre();
		FacturaManagedBean bean = new FacturaManagedBean();
		Peticio.nova("modalitatOperacio", "C");
		assertEquals("true", bean.preparaFactura());
		assertTrue(bean.isModC());
		// The first vehicle item has value "0". The second test shows this id gives an invoice
		// with no vehicle.
		assertEquals("0", bean.getVehicleItemList()[0].getValue());
		bean.getFactura().getClient().setId(idClient);
		bean.getFactura().getVehicle().setIdVehicle(idVehicle);
		assertEquals("true", bean.altaFactura());
		// The expected number is the counter read before creation plus one, and the counter itself
		// must advance to that number.
		Integer numero = config.getNumfacturaactual() + 1;
		assertEquals(numero, bean.getFactura().getNumFactura());
		assertEquals(numero, configService.recercaPerId(1).getNumfacturaactual());
		assertEquals(Float.valueOf(21f), bean.getFactura().getIva());
		// Only the vehicle id was set, yet after creation its matricula is filled in.
		assertEquals("F" + SUFIX, bean.getFactura().getVehicle().getMatricula());

		// The lines are 2 × 12.5 = 25 and 1.5 × 40 = 60, so the base is 85.
		LiniaFactura filtre = afegeixLinia(bean, "Filtre d'oli", 2f, 12.5f);
		LiniaFactura maDObra = afegeixLinia(bean, "Canvi d'oli", 1.5f, 40f);
		assertEquals(2, bean.getFactura().getLiniesFactures().size());
		assertEquals(85f, bean.getFactura().getBaseImposable(), 0.001);

		// A line is edited by passing its own id in "iden".
		Peticio.nova("modalitatOperacio", "U", "iden", filtre.getIdLiniaFactura().toString());
		assertEquals("true", bean.preparaLiniaFactura());
		assertTrue(bean.isModLinU());
		bean.getLiniaFactura().setQuantitat(3f);
		assertEquals("true", bean.modificarLiniaFactura());

		// la factura es torna a obrir en una sessió nova per eliminar-ne una línia
		Peticio.obre();
		// The id must be read from the old bean before it is replaced, because the new session
		// starts with a new bean.
		String idFactura = bean.getFactura().getIdFactura().toString();
		bean = new FacturaManagedBean();
		Peticio.nova("modalitatOperacio", "U", "iden", idFactura);
		assertEquals("true", bean.preparaFactura());
		assertEquals(numero, bean.getFactura().getNumFactura());
		// Deleting a line needs only "iden", with no modalitatOperacio.
		Peticio.nova("iden", maDObra.getIdLiniaFactura().toString());
		assertEquals("true", bean.eliminarLiniaFactura());
		assertEquals(1, bean.getFactura().getLiniesFactures().size());
		// Only the 37.5 filter line remains. 21% of it is 7.875, shown as 7.88, and 37.5 + 7.88
		// gives 45.38.
		assertEquals(37.5f, bean.getFactura().getBaseImposable(), 0.001);
		assertEquals(7.88f, bean.getFactura().getImportIva(), 0.001);
		assertEquals(45.38f, bean.getFactura().getTotalFactura(), 0.001);

		// A search by number takes the number as text. It is then cleared to "" so the next search
		// goes by matricula.
		bean.setNumFraRecerca(numero.toString());
		assertEquals("true", bean.loadFacturaList());
		assertEquals(bean.getFactura().getIdFactura(), bean.getFacturaList().get(0).getIdFactura());
		bean.setNumFraRecerca("");
		bean.setMatriculaRecerca("F" + SUFIX);
		assertEquals("true", bean.loadFacturaList());
		assertEquals(bean.getFactura().getIdFactura(), bean.getFacturaList().get(0).getIdFactura());

		// Printing is checked through the JavaScript call queued on the current FacesContext: a
		// window opening the factura report as PDF for this invoice id.
		bean.imprimirFactura();
		assertTrue(JavascriptContext.getJavascriptCalls(javax.faces.context.FacesContext.getCurrentInstance()).contains(
				"window.open(\"./run?__report=reports/factura.rptdesign&__format=pdf&idFactura="
						+ bean.getFactura().getIdFactura() + "\""));
	}

	@Test
	public void facturaSenseVehicleIRecercaErronia() throws Exception {
		Integer idClient = Serveis.nouClient("ZFraSense" + SUFIX).getId();
		Peticio.obre();
		FacturaManagedBean bean = new FacturaManagedBean();
		Peticio.nova("modalitatOperacio", "C");
		bean.preparaFactura();
		bean.getFactura().getClient().setId(idClient);
		// Vehicle id 0 makes the created invoice have a null vehicle.
		bean.getFactura().getVehicle().setIdVehicle(0);
		assertEquals("true", bean.altaFactura());
		assertNull(bean.getFactura().getVehicle());
		assertEquals(idClient, bean.getFactura().getClient().getId());
		// numero is the counter value this creation took.
		Integer numero = bean.getFactura().getNumFactura();

		// sense client no es crea la factura ni es gasta cap número
		ConfigService configService = ControlManagedBean.getConfigServiceEJB();
		Peticio.nova("modalitatOperacio", "C");
		bean.preparaFactura();
		bean.getFactura().getVehicle().setIdVehicle(0);
		// Without a client, altaFactura returns "false" and the counter stays at numero.
		assertEquals("false", bean.altaFactura());
		assertEquals(numero, configService.recercaPerId(1).getNumfacturaactual());

		// una sessió que havia llegit el número anterior no torna a donar el mateix número
		Config config = configService.recercaPerId(1);
		// Rewinding the counter makes the next creation try numero again. It must fail and leave
		// exactly one invoice with that number, after which the counter is restored.
		config.setNumfacturaactual(numero - 1);
		configService.actualitzar(config);
		Peticio.nova("modalitatOperacio", "C");
		bean.preparaFactura();
		bean.getFactura().getClient().setId(idClient);
		bean.getFactura().getVehicle().setIdVehicle(0);
		assertEquals("false", bean.altaFactura());
		assertEquals(1, ((Number) Serveis.valor("select count(*) from factures where numFactura = ?", numero)).intValue());
		config.setNumfacturaactual(numero);
		configService.actualitzar(config);

		// "u" is not a number, so loading the list fails with the load error.
		bean.setNumFraRecerca("u");
		assertEquals("false", bean.loadFacturaList());
		assertEquals("No s'ha pogut carregar la llista.", bean.getMissatgeAvis());
	}

	/**
	 * Prepares a new line, takes the first concept item, fills in the fields and saves. It returns
	 * the bean's line after saving, whose generated id the test later uses in "iden".
	 */
	private static LiniaFactura afegeixLinia(FacturaManagedBean bean, String descripcio, float quantitat, float preu) {
		Peticio.nova("modalitatOperacio", "C");
		assertEquals("true", bean.preparaLiniaFactura());
		assertTrue(bean.isModLinC());
		LiniaFactura linia = bean.getLiniaFactura();
		linia.getConcepte().setIdConcepte(Integer.valueOf((String) bean.getConcepteItemList()[0].getValue()));
		linia.setDescripcio(descripcio);
		linia.setQuantitat(quantitat);
		linia.setPreu(preu);
		assertEquals("true", bean.altaLiniaFactura());
		return bean.getLiniaFactura();
	}
}
