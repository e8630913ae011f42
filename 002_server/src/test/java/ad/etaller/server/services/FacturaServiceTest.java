/*
 * Tests the invoice service. The first test creates an invoice, updates its VAT, adds two lines,
 * edits one and deletes the other, checking the base after each step. The second checks
 * llistaPerNumFactura with its three criteria and with none. Invoice numbers come from a
 * class-wide counter so each test run uses its own range.
 */
package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.SUFIX;
import static ad.etaller.server.services.Serveis.servei;
import static ad.etaller.server.services.Serveis.valor;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import ad.etaller.server.entity.Client;
import ad.etaller.server.entity.Concepte;
import ad.etaller.server.entity.Factura;
import ad.etaller.server.entity.LiniaFactura;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.ConcepteService;
import ad.etaller.server.interfaces.FacturaService;

/** Treball 14: factures i les seves línies */
public class FacturaServiceTest {

	/**
	 * The start is 900000 plus twice the current seconds modulo 90000. For example, a remainder of
	 * 12345 gives 924690. Starts are even numbers from 900000 to 1079998, and each novaFactura
	 * takes the next one.
	 */
	private static int numero = 900000 + (int) (System.currentTimeMillis() / 1000 % 90000) * 2;

	private Factura novaFactura(Client client, Vehicle vehicle) throws Exception {
		// desar returns the saved invoice, which carries its generated id.
		return servei(FacturaService.class).desar(new Factura(null, vehicle, client, numero++, new Date(), 21f, new HashSet<LiniaFactura>()));
	}

	private LiniaFactura linia(Factura factura, float quantitat, float preu) throws Exception {
		Concepte concepte = servei(ConcepteService.class).recercaPerId(1);
		// The line is given id 0, and its amount is worked out here as quantity × price, not by
		// the service.
		return new LiniaFactura(0, factura, concepte, "Canvi d'oli", quantitat, preu, quantitat * preu);
	}

	@Test
	public void facturaILinies() throws Exception {
		FacturaService servei = servei(FacturaService.class);
		Factura factura = novaFactura(Serveis.nouClient("ZFactura" + SUFIX), null);
		assertNotNull(factura.getIdFactura());
		factura.setIva(10f);
		servei.actualitzar(factura);
		assertEquals(Float.valueOf(10f), servei.recercaPerId(factura.getIdFactura()).getIva());

		// The lines are 2 × 10 = 20 and 1 × 5.5 = 5.5, so after rereading the invoice the base is
		// 25.5.
		LiniaFactura primera = servei.desarLinia(factura, linia(factura, 2, 10));
		LiniaFactura segona = servei.desarLinia(factura, linia(factura, 1, 5.5f));
		factura = servei.recercaPerId(factura.getIdFactura());
		assertEquals(2, factura.getLiniesFactures().size());
		assertEquals(25.5f, factura.getBaseImposable(), 0.001);

		segona.setQuantitat(3f);
		// The amount is set by hand to match 3 × 5.5 = 16.5, since actualitzarLinia stores what it
		// is given.
		segona.setImportLinia(16.5f);
		servei.actualitzarLinia(segona);
		assertEquals(16.5f, servei.recercaPerIdLinia(segona.getIdLiniaFactura()).getImportLinia(), 0.001);

		servei.esborrarLinia(factura, primera);
		// esborrarLinia removes the row itself, so the raw SQL lookup finds nothing.
		assertNull(valor("select idLiniaFactura from liniesfactures where idLiniaFactura = ?", primera.getIdLiniaFactura()));
		factura = servei.recercaPerId(factura.getIdFactura());
		assertEquals(1, factura.getLiniesFactures().size());
		// Only the edited 16.5 line remains.
		assertEquals(16.5f, factura.getBaseImposable(), 0.001);
	}

	@Test
	public void llistaPerNumFacturaMatriculaOCognoms() throws Exception {
		FacturaService servei = servei(FacturaService.class);
		Client client = Serveis.nouClient("ZZLlista" + SUFIX);
		Vehicle vehicle = Serveis.nouVehicle("ZZL" + SUFIX);
		Factura ambVehicle = novaFactura(client, vehicle);
		Factura senseVehicle = novaFactura(client, null);

		// per número: les factures des d'aquell número, en ordre
		List<Factura> llista = servei.llistaPerNumFactura(ambVehicle.getNumFactura(), "", "");
		assertEquals(ambVehicle.getNumFactura(), llista.get(0).getNumFactura());
		assertEquals(senseVehicle.getNumFactura(), llista.get(1).getNumFactura());

		// sense número, per matrícula: només les que tenen vehicle
		llista = servei.llistaPerNumFactura(0, "ZZL" + SUFIX, "ZZLlista" + SUFIX);
		assertEquals(ambVehicle.getIdFactura(), llista.get(0).getIdFactura());
		for (Factura f : llista)
			assertNotEquals(senseVehicle.getIdFactura(), f.getIdFactura());

		// sense número ni matrícula, per cognoms del client
		llista = servei.llistaPerNumFactura(0, " ", "ZZLlista" + SUFIX);
		assertEquals(ambVehicle.getIdFactura(), llista.get(0).getIdFactura());
		assertEquals(senseVehicle.getIdFactura(), llista.get(1).getIdFactura());

		// sense cap criteri, totes per número
		llista = servei.llistaPerNumFactura(0, "", "");
		// With no criteria every invoice is returned, matching a raw count, and the numbers never
		// decrease along the list.
		assertEquals(((Number) valor("select count(*) from factures")).intValue(), llista.size());
		for (int i = 1; i < llista.size(); i++)
			assertTrue(llista.get(i - 1).getNumFactura() <= llista.get(i).getNumFactura());
	}
}
