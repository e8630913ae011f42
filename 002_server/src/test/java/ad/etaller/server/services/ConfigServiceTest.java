/*
 * Saves a new config row, finds its id as the highest idconfig by raw SQL, reads it back, then
 * updates the VAT percentage and checks it is stored.
 */
package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.servei;
import static ad.etaller.server.services.Serveis.valor;
import static org.junit.Assert.*;

import org.junit.Test;

import ad.etaller.server.entity.Config;
import ad.etaller.server.interfaces.ConfigService;

/** Treball 12: la configuració del taller */
public class ConfigServiceTest {

	@Test
	public void desarActualitzarRecercar() throws Exception {
		ConfigService servei = servei(ConfigService.class);
		servei.desar(new Config(7, 4.5f, "Taller Nou", null, null, null, null, null, null, null, null, null));
		// The id is taken as the highest idconfig, which assumes the new row got the largest id.
		Integer id = (Integer) valor("select max(idconfig) from config");
		Config config = servei.recercaPerId(id);
		assertEquals("Taller Nou", config.getNomtaller());
		assertEquals(Integer.valueOf(7), config.getNumfacturaactual());

		config.setPercentatgeiva(10f);
		servei.actualitzar(config);
		assertEquals(Float.valueOf(10f), servei.recercaPerId(id).getPercentatgeiva());
	}
}
