/*
 * Reads Motor records through a JPA entity manager injected by the container, either one by
 * primary key or the whole list sorted by description. Both methods catch runtime persistence
 * errors and rethrow them as EtallerException, with the method name prefixed to the original
 * message.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Motor;
import ad.etaller.server.interfaces.MotorService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding = "ejb/MotorService")
public class MotorServiceBean implements MotorService {

	@PersistenceContext(unitName = "eTallerEJBPU")
	protected EntityManager entityManager;
	
	public Motor recercaPerId(Integer id) throws EtallerException {
		try {
			return entityManager.find(Motor.class, id);
		} catch (RuntimeException rex) {
			throw new EtallerException("Error MotorService.recercaPerId : " + rex.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public List<Motor> llistaPerDescripcio() throws EtallerException {
		try {
			// Rows whose dataBaixa is set are left out, so only motors without a removal date
			// appear.
			final String queryString = "select m from Motor m where m.dataBaixa is null order by m.descripcio";
			Query query = entityManager.createQuery(queryString);
			return query.getResultList();
		} catch (RuntimeException rex) {
			throw new EtallerException("Error MotorService.llistaPerDescripcio : " + rex.getMessage());
		}
	}

}
