package ad.etaller.server.classes;

import java.io.Serializable;

/**
 * <EM>EtallerException</EM>. Classe heretada de Exception on s'heretaran les 
 * classes que seran especifiques del programa
 * 
 */
public class EtallerException extends Exception implements Serializable {
	private static final long serialVersionUID = 4325939304892386590L;

	/**
	 * constructor buit
	 */
	public EtallerException () {
	}
	/**
	 * constructor amb el missatge a retornar
	 * @param textError representa el missatge a mostrar
	 */
	public EtallerException(String textError) {
		// Prefixes the message and logs it at SEVERE; the no-argument constructor logs nothing.
		super("ERROR eTaller: " + textError);
		EtallerLog.addLog("ERROR eTaller: " + textError);
	}

}
