/*
 * Tests the client and vehicle services with test rows built by Serveis.nouClient and nouVehicle.
 * Deletion here is logical: the row keeps existing with dataBaixa set but drops out of the
 * searches. The surname search is also checked to start from the nom given.
 */
package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.SUFIX;
import static ad.etaller.server.services.Serveis.nouClient;
import static ad.etaller.server.services.Serveis.nouVehicle;
import static ad.etaller.server.services.Serveis.servei;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import ad.etaller.server.entity.Client;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.ClientService;
import ad.etaller.server.interfaces.VehicleService;

/** Treball 13: clients i vehicles, amb la baixa lògica */
public class ClientVehicleServiceTest {

	@Test
	public void client() throws Exception {
		ClientService servei = servei(ClientService.class);
		Client client = nouClient("ZCognom" + SUFIX);
		assertEquals("ZCognom" + SUFIX, client.getCognoms());
		assertEquals("Andorra", client.getPais().getNomPais());
		// getCognomsNom joins as "cognoms, nom", so this fixes the nom that nouClient sets.
		assertEquals("ZCognom" + SUFIX + ", Nom" + SUFIX, client.getCognomsNom());

		client.setPoblacio("Canillo");
		servei.actualitzar(client);
		assertEquals("Canillo", servei.recercaPerId(client.getId()).getPoblacio());

		servei.esborrar(client);
		// After esborrar the client can still be read by id, now with dataBaixa, but
		// llistaPerCognomsNom leaves it out.
		assertNotNull(servei.recercaPerId(client.getId()).getDataBaixa());
		assertFalse(conte(servei.llistaPerCognomsNom("ZCognom" + SUFIX, ""), client.getId()));
	}

	@Test
	public void vehicle() throws Exception {
		VehicleService servei = servei(VehicleService.class);
		Vehicle vehicle = nouVehicle("ZV" + SUFIX);
		assertEquals("Peugeot", vehicle.getMarca().getNomMarca());

		vehicle.setKmAlta(2000);
		servei.actualitzar(vehicle);
		assertEquals(Integer.valueOf(2000), servei.recercaPerId(vehicle.getIdVehicle()).getKmAlta());

		servei.esborrar(vehicle);
		// As with clients, the vehicle remains readable by id with dataBaixa but is missing from
		// llistaPerMatricula.
		assertNotNull(servei.recercaPerId(vehicle.getIdVehicle()).getDataBaixa());
		for (Vehicle v : servei.llistaPerMatricula("ZV" + SUFIX))
			assertNotEquals(vehicle.getIdVehicle(), v.getIdVehicle());
	}

	@Test
	public void recercaDeClientsPerCognomsINom() throws Exception {
		Client client = nouClient("ZRecerca" + SUFIX);
		// With the client's exact nom the search includes it.
		List<Client> llista = servei(ClientService.class).llistaPerCognomsNom("ZRecerca" + SUFIX, client.getNom());
		assertTrue(conte(llista, client.getId()));
		// la recerca és a partir del valor donat: un nom posterior deixa fora el client
		llista = servei(ClientService.class).llistaPerCognomsNom("ZRecerca" + SUFIX, client.getNom() + "z");
		assertFalse(conte(llista, client.getId()));
	}

	/**
	 * Linear check for a client id in a list, comparing with equals.
	 */
	private static boolean conte(List<Client> llista, Integer id) {
		for (Client c : llista)
			if (c.getId().equals(id))
				return true;
		return false;
	}
}
