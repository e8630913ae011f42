package ad.etaller.server.services;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;

import javax.naming.InitialContext;

import ad.etaller.server.entity.Client;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.ClientService;
import ad.etaller.server.interfaces.VehicleService;

/**
 * Ajudes dels tests: els serveis es busquen per JNDI com ho fa ControlManagedBean, i la base de
 * dades es consulta directament per veure què ha quedat desat.
 */
public class Serveis {

	public static final String SUFIX = String.valueOf(System.currentTimeMillis() % 1000000);

	@SuppressWarnings("unchecked")
	public static <T> T servei(Class<T> interficie) throws Exception {
		System.setProperty("java.naming.factory.initial", "org.apache.openejb.core.LocalInitialContextFactory");
		return (T) new InitialContext().lookup("ejb/" + interficie.getSimpleName());
	}

	/** Desa un client nou i el retorna llegit de la base de dades */
	public static Client nouClient(String cognoms) throws Exception {
		Client client = new Client();
		client.setNom("Nom" + SUFIX);
		client.setCognoms(cognoms);
		client.setDomicili("Carrer 1");
		client.setPoblacio("Encamp");
		client.setProvincia("Encamp");
		client.setNumDocIdentificacio("X" + SUFIX);
		client.getPais().setIdPais(1);
		client.getDocument().setIdTipusDocument(1);
		client.setDataAlta(new Date());
		servei(ClientService.class).desar(client);
		return servei(ClientService.class).llistaPerCognomsNom(cognoms, "").get(0);
	}

	/** Desa un vehicle nou i el retorna llegit de la base de dades */
	public static Vehicle nouVehicle(String matricula) throws Exception {
		Vehicle vehicle = new Vehicle();
		vehicle.setMatricula(matricula);
		vehicle.setModel("Model");
		vehicle.setKmAlta(1000);
		vehicle.getPais().setIdPais(1);
		vehicle.getMarca().setIdMarca(1);
		vehicle.getCategoria().setIdCategoria(1);
		vehicle.getMotor().setIdTipusMotor(1);
		vehicle.setDataAlta(new Date());
		servei(VehicleService.class).desar(vehicle);
		return servei(VehicleService.class).llistaPerMatricula(matricula).get(0);
	}

	/** Primera columna de la primera fila, o null si no n'hi ha cap */
	public static Object valor(String sql, Object... parametres) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/etaller", "etaller", "etaller")) {
			java.sql.PreparedStatement ps = con.prepareStatement(sql);
			for (int i = 0; i < parametres.length; i++)
				ps.setObject(i + 1, parametres[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
