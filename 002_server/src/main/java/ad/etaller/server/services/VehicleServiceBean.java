/*
 * Saves, soft-deletes, updates and searches Vehicle records through a JPA entity manager injected
 * by the container. Deletion goes through actualitzar, so both end in a merge. Every method wraps
 * the exceptions it catches in EtallerException, with the method name prefixed.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Vehicle;
import ad.etaller.server.interfaces.VehicleService;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding = "ejb/VehicleService")
public class VehicleServiceBean implements VehicleService {

	@PersistenceContext (unitName ="eTallerEJBPU")
	private EntityManager entityManager;
	
	public void desar(Vehicle vehicle) throws EtallerException {
		try {
	        entityManager.persist(vehicle);
	    } catch (RuntimeException rex) {
	    	throw new EtallerException("Error VehicleService.desar : " + rex.getMessage());
	    }
	}
	
	public void esborrar(Vehicle vehicle) throws EtallerException {
		try {
			// Deletion is logical: the row stays and gets the current date in dataBaixa, which
			// makes llistaPerMatricula skip it. The merge in actualitzar writes the change.
			vehicle.setDataBaixa(new Date());
			actualitzar(vehicle);
		} catch (Exception rex) {
	    	throw new EtallerException("Error VehicleService.esborrar : " + rex.getMessage());
		}
	}
	
	public Vehicle actualitzar(Vehicle vehicle) throws EtallerException {
		try {
			return entityManager.merge(vehicle);
	    } catch (Exception rex) {
	    	throw new EtallerException("Error VehicleService.actualitzar : " + rex.getMessage());
	    }
	}

	public Vehicle recercaPerId(Integer id) throws EtallerException {
		try {
			return entityManager.find(Vehicle.class, id);
	    } catch (RuntimeException rex) {
	    	throw new EtallerException("Error VehicleService.recercaPerId : " + rex.getMessage());
	    }
	}

	@SuppressWarnings("unchecked")
	public List<Vehicle> llistaPerMatricula(Object matriculaRecerca) throws EtallerException {
	    try {
			String queryString = "select v from Vehicle v where v.dataBaixa is null "
				+ "and v.matricula >= :matriculaRecerca order by v.matricula";
			Query query = entityManager.createQuery(queryString);
			query.setParameter("matriculaRecerca", matriculaRecerca);
	        return query.getResultList();
	    } catch (RuntimeException rex) {
	    	throw new EtallerException("Error VehicleService.llistaPerMatricula : " + rex.getMessage());
	    }
	}
}
