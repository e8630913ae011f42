/*
 * Checks the totals Factura computes from its lines. Each line has quantity 1 and a price equal to
 * its amount. The base is the sum of the line amounts, and VAT and total are rounded to cents.
 */
package ad.etaller.server.entity;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

/** Els totals de la factura i el seu arrodoniment a cèntims */
public class FacturaTest {

	/**
	 * The helper adds one line per amount to the invoice's own line set, so the totals see them
	 * without any service call.
	 */
	private Factura factura(Float iva, float... imports) {
		Factura factura = new Factura(1, new Client(), 1, new Date(), iva);
		for (float i : imports)
			factura.getLiniesFactures().add(new LiniaFactura(null, factura, new Concepte(), "", 1f, i, i));
		return factura;
	}

	@Test
	public void totalsArrodonits() throws Exception {
		// 12.344 + 7.5 = 19.844, rounded to 19.84. 21% of it is 4.17, and the total is 24.01.
		Factura factura = factura(21f, 12.344f, 7.5f);
		assertEquals(19.84f, factura.getBaseImposable(), 0.0001);
		assertEquals(4.17f, factura.getImportIva(), 0.0001);
		assertEquals(24.01f, factura.getTotalFactura(), 0.0001);
	}

	@Test
	public void senseLiniesNiIva() throws Exception {
		// With no lines the total is 0. A null iva counts as zero VAT, so the total equals the
		// base.
		assertEquals(0f, factura(21f).getTotalFactura(), 0.0001);
		Factura senseIva = factura(null, 10f);
		assertEquals(10f, senseIva.getBaseImposable(), 0.0001);
		assertEquals(0f, senseIva.getImportIva(), 0.0001);
		assertEquals(10f, senseIva.getTotalFactura(), 0.0001);
	}
}
