package ad.etaller.server.services;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.naming.InitialContext;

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
