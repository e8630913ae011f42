/*
 * Tests the user service directly through Serveis.servei. It creates, lists, updates and deletes
 * users and checks the user type catalogue. It also checks login: the password is stored
 * transformed, it changes only when a new one is set, and a user with dataBaixa cannot log in.
 * valor runs raw SQL to read the stored password column.
 */
package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.SUFIX;
import static ad.etaller.server.services.Serveis.servei;
import static ad.etaller.server.services.Serveis.valor;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

import ad.etaller.server.entity.Usuari;
import ad.etaller.server.interfaces.AdminService;

/** Treball 15: usuaris i inici de sessió */
public class AdminServiceTest {

	/**
	 * Creates a tipus 2 user and reads it back with recercaUsuariActiu, so the returned object
	 * carries the id the database assigned.
	 */
	private Usuari nouUsuari(String codi) throws Exception {
		Usuari usuari = new Usuari();
		usuari.setCodiUsuari(codi);
		usuari.setContrasenya("secret");
		usuari.setNom("Joan");
		usuari.setCognoms("Riba");
		usuari.setTipusUsuari(2);
		usuari.setDataAlta(new Date());
		servei(AdminService.class).creaUsuari(usuari);
		return servei(AdminService.class).recercaUsuariActiu(codi);
	}

	@Test
	public void usuaris() throws Exception {
		AdminService servei = servei(AdminService.class);
		Usuari usuari = nouUsuari("u" + SUFIX);
		// Tipus 2 is described as OPERARI.
		assertEquals("OPERARI", usuari.getDescripcioTipusUsuari());
		assertTrue(servei.llistaUsuaris().stream().anyMatch(u -> u.getId().equals(usuari.getId())));

		usuari.setNom("Pere");
		servei.modificaUsuari(usuari);
		assertEquals("Pere", servei.recercaUsuariPerId(usuari.getId()).getNom());

		servei.baixaUsuari(usuari);
		// After baixaUsuari, the lookup by id is expected to return null.
		assertNull(servei.recercaUsuariPerId(usuari.getId()));
		// There are three user types, and the one at index 1 is the administratiu type.
		assertEquals(3, servei.llistaTipusUsuari().size());
		assertEquals("GESTOR - ADMINISTRATIU", servei.llistaTipusUsuari().get(1).getDescTipusUsuari());
	}

	@Test
	public void iniciaSessio() throws Exception {
		AdminService servei = servei(AdminService.class);
		Usuari usuari = nouUsuari("s" + SUFIX);
		// la contrasenya no es desa tal com s'ha escrit, i modificar l'usuari no la canvia
		assertNotEquals("secret", valor("select contrasenya from usuaris where idUsuari = ?", usuari.getId()));
		usuari.setNom("Pere");
		servei.modificaUsuari(usuari);
		// iniciaSessio returns the matching user on a correct password and null otherwise.
		assertEquals(usuari.getId(), servei.iniciaSessio("s" + SUFIX, "secret").getId());
		assertNull(servei.iniciaSessio("s" + SUFIX, "dolenta"));

		// una contrasenya nova escrita en modificar l'usuari
		usuari.setContrasenya("nova");
		servei.modificaUsuari(usuari);
		assertNull(servei.iniciaSessio("s" + SUFIX, "secret"));
		assertEquals(usuari.getId(), servei.iniciaSessio("s" + SUFIX, "nova").getId());

		// un usuari donat de baixa no troba usuari actiu i no pot entrar
		usuari = servei.recercaUsuariPerId(usuari.getId());
		usuari.setDataBaixa(new Date());
		servei.modificaUsuari(usuari);
		assertNull(servei.iniciaSessio("s" + SUFIX, "nova"));
	}
}
