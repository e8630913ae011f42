/*
 * Takes one client through ClientManagedBean in a single mock session: prepare with mode C and
 * create, search by surname, prepare with U and update, prepare with D and delete. Document type
 * and country are chosen from the bean's select item arrays, whose values are ids held as strings
 * and parsed with Integer.valueOf.
 */
package ad.etaller.managedbean;

import static ad.etaller.managedbean.Peticio.SUFIX;
import static org.junit.Assert.*;

import org.junit.Test;

import ad.etaller.server.entity.Client;

/** Treball 6: clients */
public class ClientManagedBeanTest {

	@Test
	public void altaRecercaModificacioIBaixaDeClient() throws Exception {
		Peticio.obre();
		ClientManagedBean bean = new ClientManagedBean();
		Peticio.nova("modalitatOperacio", "C");
		assertEquals("true", bean.preparaClient());
		assertTrue(bean.isModC());
		Client client = bean.getClient();
		client.setNom("Pere");
		client.setCognoms("Navarro" + SUFIX);
		// An empty domicili makes altaClient return "false" with the mandatory message. The second
		// call succeeds once it is filled in.
		client.setDomicili("");
		client.setPoblacio("Escaldes");
		client.setProvincia("Escaldes");
		client.setNumDocIdentificacio("X" + SUFIX);
		// Index 1 of the document items and index 2 of the country items are later expected to
		// read back as NIE and França, so the test depends on the item order the bean builds.
		client.getDocument().setIdTipusDocument(Integer.valueOf((String) bean.getDocumentItemList()[1].getValue()));
		client.getPais().setIdPais(Integer.valueOf((String) bean.getPaisItemList()[2].getValue()));
		assertEquals("false", bean.altaClient());
		assertEquals("El domicili és obligatori.", bean.getMissatgeAvis());
		client.setDomicili("Av. Meritxell 10");
		assertEquals("true", bean.altaClient());

		// Searching by the suffixed surname puts the new client first in the list.
		bean.setCognomsRecerca("Navarro" + SUFIX);
		assertEquals("true", bean.loadClientList());
		Client creat = bean.getClientList().get(0);
		assertEquals("X" + SUFIX, creat.getNumDocIdentificacio());
		assertEquals("França", creat.getPais().getNomPais());
		assertEquals("NIE", creat.getDocument().getDescripcio());

		Peticio.nova("modalitatOperacio", "U", "iden", creat.getId().toString());
		assertEquals("true", bean.preparaClient());
		assertTrue(bean.isModU());
		bean.getClient().setPoblacio("Sant Julià");
		// Country item index 3 is expected to be Portugal.
		bean.getClient().getPais().setIdPais(Integer.valueOf((String) bean.getPaisItemList()[3].getValue()));
		assertEquals("true", bean.modificacioClient());
		// The list already shows the updated values after modificacioClient, without another
		// loadClientList.
		assertEquals("Sant Julià", bean.getClientList().get(0).getPoblacio());
		assertEquals("Portugal", bean.getClientList().get(0).getPais().getNomPais());

		Peticio.nova("modalitatOperacio", "D", "iden", creat.getId().toString());
		assertEquals("true", bean.preparaClient());
		assertTrue(bean.isModD());
		// After baixaClient the deleted client's id is no longer in the list.
		assertEquals("true", bean.baixaClient());
		for (Client c : bean.getClientList())
			assertNotEquals(creat.getId(), c.getId());
	}
}
