/*
 * Takes one vehicle through VehicleManagedBean in a single mock session: prepare with C and
 * create, search by matricula, prepare with U and update, prepare with D and delete. Brand,
 * category, engine and country are chosen by index from the bean's select item arrays, whose
 * string values are parsed as ids. The later asserts on their names fix which entry each index
 * must hold.
 */
package ad.etaller.managedbean;

import static ad.etaller.managedbean.Peticio.SUFIX;
import static org.junit.Assert.*;

import org.junit.Test;

import ad.etaller.server.entity.Vehicle;

/** Treball 7: vehicles */
public class VehicleManagedBeanTest {

	@Test
	public void altaRecercaModificacioIBaixaDeVehicle() throws Exception {
		Peticio.obre();
		VehicleManagedBean bean = new VehicleManagedBean();
		Peticio.nova("modalitatOperacio", "C");
		assertEquals("true", bean.preparaVehicle());
		assertTrue(bean.isModC());
		Vehicle vehicle = bean.getVehicle();
		vehicle.setMatricula("V" + SUFIX);
		// A model made only of a space counts as missing, so the first altaVehicle returns "false"
		// with the mandatory message.
		vehicle.setModel(" ");
		vehicle.setKmAlta(15000);
		// Brand index 1, category 2, engine 2 and country 1 are expected to read back as Renault,
		// Turisme, Gasolina and Espanya.
		vehicle.getMarca().setIdMarca(Integer.valueOf((String) bean.getMarcaItemList()[1].getValue()));
		vehicle.getCategoria().setIdCategoria(Integer.valueOf((String) bean.getCategoriaItemList()[2].getValue()));
		vehicle.getMotor().setIdTipusMotor(Integer.valueOf((String) bean.getMotorItemList()[2].getValue()));
		vehicle.getPais().setIdPais(Integer.valueOf((String) bean.getPaisItemList()[1].getValue()));
		assertEquals("false", bean.altaVehicle());
		assertEquals("El model és obligatori.", bean.getMissatgeAvis());
		vehicle.setModel("Clio");
		assertEquals("true", bean.altaVehicle());

		// Searching by the suffixed matricula puts the new vehicle first in the list.
		bean.setMatriculaRecerca("V" + SUFIX);
		assertEquals("true", bean.loadVehicleList());
		Vehicle creat = bean.getVehicleList().get(0);
		assertEquals("V" + SUFIX, creat.getMatricula());
		assertEquals("Renault", creat.getMarca().getNomMarca());
		assertEquals("Turisme", creat.getCategoria().getDescripcio());
		assertEquals("Gasolina", creat.getMotor().getDescripcio());
		assertEquals("Espanya", creat.getPais().getNomPais());

		Peticio.nova("modalitatOperacio", "U", "iden", creat.getIdVehicle().toString());
		assertEquals("true", bean.preparaVehicle());
		assertTrue(bean.isModU());
		bean.getVehicle().setModel("Megane");
		// Engine item index 0 is expected to be Dièsel.
		bean.getVehicle().getMotor().setIdTipusMotor(Integer.valueOf((String) bean.getMotorItemList()[0].getValue()));
		assertEquals("true", bean.modificacioVehicle());
		// The list already shows the update after modificacioVehicle, with no new search.
		assertEquals("Megane", bean.getVehicleList().get(0).getModel());
		assertEquals("Dièsel", bean.getVehicleList().get(0).getMotor().getDescripcio());

		Peticio.nova("modalitatOperacio", "D", "iden", creat.getIdVehicle().toString());
		assertEquals("true", bean.preparaVehicle());
		assertTrue(bean.isModD());
		// After baixaVehicle the vehicle's id is no longer in the list.
		assertEquals("true", bean.baixaVehicle());
		for (Vehicle v : bean.getVehicleList())
			assertNotEquals(creat.getIdVehicle(), v.getIdVehicle());
	}
}
