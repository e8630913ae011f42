package ad.etaller.server.services;

import static ad.etaller.server.services.Serveis.SUFIX;
import static ad.etaller.server.services.Serveis.servei;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Usuari;
import ad.etaller.server.interfaces.AdminService;

/** Treball 15: usuaris i inici de sessió */
public class AdminServiceTest {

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
		assertEquals("OPERARI", usuari.getDescripcioTipusUsuari());
		assertTrue(servei.llistaUsuaris().stream().anyMatch(u -> u.getId().equals(usuari.getId())));

		usuari.setNom("Pere");
		servei.modificaUsuari(usuari);
		assertEquals("Pere", servei.recercaUsuariPerId(usuari.getId()).getNom());

		servei.baixaUsuari(usuari);
		assertNull(servei.recercaUsuariPerId(usuari.getId()));
		assertEquals(3, servei.llistaTipusUsuari().size());
		assertEquals("GESTOR - ADMINISTRATIU", servei.llistaTipusUsuari().get(1).getDescTipusUsuari());
	}

	@Test
	public void iniciaSessio() throws Exception {
		AdminService servei = servei(AdminService.class);
		Usuari usuari = nouUsuari("s" + SUFIX);
		assertEquals(usuari.getId(), servei.iniciaSessio("s" + SUFIX, "secret").getId());
		assertNull(servei.iniciaSessio("s" + SUFIX, "dolenta"));

		// un usuari donat de baixa no troba usuari actiu i no pot entrar
		usuari.setDataBaixa(new Date());
		servei.modificaUsuari(usuari);
		try {
			servei.iniciaSessio("s" + SUFIX, "secret");
			fail("un usuari de baixa no pot iniciar sessió");
		} catch (EtallerException e) {
			// esperat: recercaUsuariActiu no el troba
		}
	}
}
