/*
 * Stateless remote EJB that stores and searches invoices and their lines through JPA. desar and
 * actualitzar both use merge, so they accept new and existing invoices alike and return the
 * managed copy. The search applies one filter chosen by priority, first invoice number, then
 * vehicle plate, then client surname, and otherwise lists every invoice. The line methods work on
 * the invoice's liniesFactures collection, and each method rethrows runtime failures as
 * EtallerException named after it.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Factura;
import ad.etaller.server.entity.LiniaFactura;
import ad.etaller.server.interfaces.FacturaService;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding = "ejb/FacturaService")
public class FacturaServiceBean implements FacturaService
{
  @PersistenceContext(unitName = "eTallerEJBPU")
  private EntityManager entityManager;

  @Override
  public Factura desar(Factura factura) throws EtallerException 
  {
    try
    {
        // merge rather than persist, so a detached invoice that already has a row is updated and a
        // new one is inserted; the returned instance holds the merged state.
        return this.entityManager.merge(factura);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.desar : "+rex.getMessage());
    }
    }
  
  @Override
  public Factura recercaPerId(Integer idFactura) throws EtallerException 
  {
    try
    {
        return this.entityManager.find(Factura.class, idFactura);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.recercaPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public Factura actualitzar(Factura factura) throws EtallerException 
  {
    try
    {
        return this.entityManager.merge(factura);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.actualitzar : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Factura> llistaPerNumFactura(Object numFactura, Object matriculaVehicle, Object cognomsClient)
      throws EtallerException 
  {
    try
    {
        // numFactura must be a non-null Integer: another type throws here, and null throws at
        // intValue, both reported as EtallerException.
        Integer nf = (Integer)numFactura;
        String mv = (String)matriculaVehicle;
        String cc = (String)cognomsClient;
        Query query = null;
        String queryString = "select f from Factura f ";
        // Any number above zero wins over the other filters, and 0 or less means no number filter.
        // For example, (0, " ", "Puig") skips the number, finds the plate blank after trim, and
        // lists invoices whose client surname sorts from Puig upward.
        if (nf.intValue()>0)
        {
            queryString += "where f.numFactura>= :numFactura order by f.numFactura";
            query = this.entityManager.createQuery(queryString);
            query.setParameter("numFactura", numFactura);
        }
        else
        {
            // treurem per matricula + numFactura
            if ((mv!=null)&&(mv.trim().compareTo("")!=0))
            {
                queryString += " where f.vehicle.matricula>= :matriculaVehicle order by f.vehicle.matricula, f.numFactura";
                query = this.entityManager.createQuery(queryString);
                // The test trims the plate, but the untrimmed matriculaVehicle is bound, so
                // leading spaces move where the lower bound falls.
                query.setParameter("matriculaVehicle", matriculaVehicle);
            }
            else
            {
                // treurem per cognoms client + numFactura
                if ((cc!=null)&&(cc.trim().compareTo("")!=0))
                {
                    queryString += " where f.client.cognoms>= :cognomsClient order by f.client.cognoms, f.numFactura";
                    query = this.entityManager.createQuery(queryString);
                    query.setParameter("cognomsClient", cognomsClient);
                }
                else
                {
                    //treurem totes les factures
                    queryString += "order by f.numFactura";
                    query = this.entityManager.createQuery(queryString);
                }
            }
        }
        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.llistaPerNumFactura : "+rex.getMessage());
    }
  }
  
  @Override
  public LiniaFactura desarLinia(Factura factura, LiniaFactura lf) throws EtallerException 
  {
    try
    {
        // Adds the line to the given invoice object's list but merges only the line; the returned
        // managed line should replace lf in the caller.
        factura.getLiniesFactures().add(lf);
        return this.entityManager.merge(lf);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.desarLinia : "+rex.getMessage());
    }
  }
  
  @Override
  public void esborrarLinia(Factura factura, LiniaFactura linfra) throws EtallerException 
  {
    try
    {
        // Both are reloaded as managed instances, so removing the line from the collection is
        // tracked by the persistence context; an unknown invoice id makes f null and the call
        // fails as EtallerException.
        LiniaFactura lf=this.entityManager.find(LiniaFactura.class, linfra.getIdLiniaFactura());
        Factura f=this.entityManager.find(Factura.class, factura.getIdFactura());
        f.getLiniesFactures().remove(lf);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.esborrarLinia : "+rex.getMessage());
    }
  }
  
  @Override
  public LiniaFactura actualitzarLinia(LiniaFactura linfra) throws EtallerException 
  {
    try
    {
        return this.entityManager.merge(linfra);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.actualitzarLinia : "+rex.getMessage());
    }
  }

  @Override
  public LiniaFactura recercaPerIdLinia(Integer id) throws EtallerException 
  {
    try
    {
        return this.entityManager.find(LiniaFactura.class, id);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error FacturaService.recercaPerIdLinia : "+rex.getMessage());
    }
  }
}
