/*
 * Tests the admin managed bean against the real services, through the mock JSF session and
 * requests that Peticio builds. Each test first calls Peticio.obre for a fresh session, then
 * builds requests whose parameters the bean reads when it prepares an operation. The tests cover
 * login, rights by user type, logout, language switching, user create, update and delete, and
 * config save. Results are checked through the "true"/"false" outcome strings and the bean's
 * warning message. User codes end in SUFIX, and cerca finds a created user again by that code.
 */
package ad.etaller.managedbean;

import static ad.etaller.managedbean.Peticio.SUFIX;
import static org.junit.Assert.*;

import org.junit.Test;

import ad.etaller.server.entity.Usuari;

/** Treballs 1 a 5: entrada, sortida, idioma, usuaris i configuració */
public class AdminManagedBeanTest {

	@Test
	public void entradaISortida() throws Exception {
		Peticio.obre();
		AdminManagedBean admin = new AdminManagedBean();
		admin.setCodiUsuariLogin("admin");
		admin.setContrasenyaUsuariLogin("dolenta");
		// A wrong password gives outcome "false", sets the Catalan login error and leaves the
		// session inactive.
		assertEquals("false", admin.loginSistema());
		assertEquals("Usuari o contrasenya incorrectes.", admin.getMissatgeAvis());
		assertFalse(admin.isSessioActiva());

		admin.setContrasenyaUsuariLogin("admin");
		// The admin/admin account is expected to grant only admin rights, never administratiu or
		// operari.
		assertEquals("true", admin.loginSistema());
		assertTrue(admin.isSessioActiva());
		assertTrue(admin.isDretsAdmin());
		assertFalse(admin.isDretsAdministratiu() || admin.isDretsOperari());

		// el bean de sessió buida el mapa de sessió de la petició en curs
		Peticio.sessio.setAttribute("adminManagedBean", admin);
		// Although it is called with null, tancaSessio must remove the bean from the session of
		// the request Peticio built most recently, so the attribute is stored there just before.
		ControlManagedBean.getAdminServiceEJB().tancaSessio(null);
		assertNull(Peticio.sessio.getAttribute("adminManagedBean"));

		// The bean is stored again because tancaSessio removed it.
		Peticio.sessio.setAttribute("adminManagedBean", admin);
		assertEquals("true", admin.logoutSistema());
		assertFalse(admin.isSessioActiva() || admin.isDretsAdmin());
		// After logoutSistema the mock session is invalidated, so any getAttribute on it throws
		// IllegalStateException.
		try {
			Peticio.sessio.getAttribute("adminManagedBean");
			fail("la sessió s'ha d'haver tancat");
		} catch (IllegalStateException e) {
			// sessió invalidada
		}
	}

	@Test
	public void dretsSegonsElTipusDUsuari() throws Exception {
		Peticio.obre();
		AdminManagedBean admin = new AdminManagedBean();
		// One user is created per type: tipus 1 must give only administratiu rights and tipus 2
		// only operari, and the same bean logs in as each in turn.
		for (int tipus = 1; tipus <= 2; tipus++) {
			Usuari usuari = new Usuari();
			usuari.setCodiUsuari("t" + tipus + SUFIX);
			usuari.setContrasenya("clau");
			usuari.setTipusUsuari(tipus);
			ControlManagedBean.getAdminServiceEJB().creaUsuari(usuari);
			admin.setCodiUsuariLogin("t" + tipus + SUFIX);
			admin.setContrasenyaUsuariLogin("clau");
			assertEquals("true", admin.loginSistema());
			assertFalse(admin.isDretsAdmin());
			assertEquals(tipus == 1, admin.isDretsAdministratiu());
			assertEquals(tipus == 2, admin.isDretsOperari());
		}
		// un identificador que no és un número no es pot llegir
		Peticio.nova("modalitatOperacio", "U", "iden", "x");
		// "x" cannot be parsed as the user id in "iden", so preparaUsuari returns "false" with the
		// read error.
		assertEquals("false", admin.preparaUsuari());
		assertEquals("No s'ha pogut llegir l'usuari.", admin.getMissatgeAvis());
	}

	@Test
	public void idioma() throws Exception {
		Peticio.obre();
		ControlManagedBean control = new ControlManagedBean();
		// A new ControlManagedBean starts in Catalan, the locale Peticio sets on the view root.
		assertEquals("ca", control.getLocaleActual().getLanguage());
		control.seleccionarIdiomaCastella();
		assertEquals("es", control.getLocaleActual().getLanguage());
		// The static obtenirMissatge is expected to follow the language just selected on the
		// instance.
		assertEquals("Usuario o contraseña incorrectos.", ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariLoginError"));
		control.seleccionarIdiomaCatala();
		assertEquals("Usuari o contrasenya incorrectes.", ControlManagedBean.obtenirMissatge("bundles.Messages", "UsuariLoginError"));
	}

	@Test
	public void altaModificacioIBaixaDUsuari() throws Exception {
		Peticio.obre();
		AdminManagedBean admin = new AdminManagedBean();
		Peticio.nova("modalitatOperacio", "C");
		assertEquals("true", admin.preparaUsuari());
		assertTrue(admin.isModC());
		Usuari usuari = admin.getUsuari();
		// A code made only of a space counts as missing, so altaUsuari returns "false" with the
		// mandatory-code message.
		usuari.setCodiUsuari(" ");
		usuari.setContrasenya("clau");
		usuari.setNom("Anna");
		usuari.setCognoms("Vila");
		usuari.setTipusUsuari(1);
		assertEquals("false", admin.altaUsuari());
		assertEquals("El codi d'usuari és obligatori.", admin.getMissatgeAvis());
		usuari.setCodiUsuari("a" + SUFIX);
		assertEquals("true", admin.altaUsuari());
		// A successful creation leaves creation mode, and the stored user gets dataAlta even
		// though the test never sets it.
		assertFalse(admin.isModC());
		Usuari creat = cerca(admin, "a" + SUFIX);
		assertNotNull(creat.getDataAlta());

		// Update and delete requests pass the user id as "iden". preparaUsuari loads that user and
		// sets the flag for the mode given.
		Peticio.nova("modalitatOperacio", "U", "iden", creat.getId().toString());
		assertEquals("true", admin.preparaUsuari());
		assertTrue(admin.isModU());
		admin.getUsuari().setNom("Anna Maria");
		assertEquals("true", admin.modificacioUsuari());
		assertEquals("Anna Maria", cerca(admin, "a" + SUFIX).getNom());

		Peticio.nova("modalitatOperacio", "D", "iden", creat.getId().toString());
		assertEquals("true", admin.preparaUsuari());
		assertTrue(admin.isModD());
		// Deletion is logical: the user is still in getUsuariList, with dataBaixa set.
		assertEquals("true", admin.baixaUsuari());
		assertNotNull(cerca(admin, "a" + SUFIX).getDataBaixa());
	}

	@Test
	public void configuracio() throws Exception {
		Peticio.obre();
		AdminManagedBean admin = new AdminManagedBean();
		admin.getConfig().setNomtaller("Taller " + SUFIX);
		// The config is edited in the bean and saved, then record 1 is read back through the
		// service to confirm it.
		assertEquals("true", admin.modificacioConfig());
		assertEquals("Taller " + SUFIX, ControlManagedBean.getConfigServiceEJB().recercaPerId(1).getNomtaller());
	}

	/**
	 * Linear search by code. It returns null when no user matches, and callers then fail on
	 * dereference.
	 */
	private static Usuari cerca(AdminManagedBean admin, String codi) {
		for (Usuari u : admin.getUsuariList())
			if (u.getCodiUsuari().equals(codi))
				return u;
		return null;
	}
}
