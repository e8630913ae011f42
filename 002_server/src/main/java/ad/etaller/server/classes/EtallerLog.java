package ad.etaller.server.classes;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger
 * 
 */
public class EtallerLog implements Serializable {
	private static final long serialVersionUID = 600095536821661792L;
	private static final Logger logger;
	static {
		// Kept in a static field so the named logger stays reachable and getLogger returns this
		// same SEVERE-level instance.
		logger = Logger.getLogger("eTaller");
		logger.setLevel(Level.SEVERE);
	}
	/**
	 * Obte el gestor de loggers
	 * 
	 * @return el logger "eTaller"
	 */
	public static Logger getLogger() {
		return Logger.getLogger("eTaller");
	}
	/**
	 *  Afegeix un log d'error
	 * @param missatgeLog missatge de tipus error
	 */
	public static void addLog(String missatgeLog) {
		logger.setLevel(Level.SEVERE);
		logger.log(Level.SEVERE, missatgeLog);
	}
}
